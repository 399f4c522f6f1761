/*
 * Tells whether a course fragment is one of the six video-lesson fragment types listed here.
 */
package com.alvodex.teacher.utils.tools;

import com.alvodex.teacher.ui.commons.BaseCourseFragment;
import com.alvodex.teacher.ui.fragment.LearningOpenQuestionFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoAppreciateFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoCourseWithQuestionFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoDialogFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoLeadInFragment;
import com.alvodex.teacher.ui.fragment.LearningVideoLongDialogFragment;

/**
 * 视频课声音控制工具类
 */
public class RemoteCourseVideoVolumeUtils {

    /**
     * 是否在一个视频课的fragment
     * @param fragment
     * @return
     */
    public static boolean isOnVideoFragment(BaseCourseFragment fragment){
        // Null gives false; instanceof also matches subclasses of these types, so a new video
        // fragment type counts only once it is added to this list.
        return fragment!=null &&(
                fragment instanceof LearningVideoLeadInFragment
                ||fragment instanceof LearningVideoCourseWithQuestionFragment
                ||fragment instanceof LearningVideoLongDialogFragment
                ||fragment instanceof LearningVideoAppreciateFragment
                ||fragment instanceof LearningOpenQuestionFragment
                ||fragment instanceof LearningVideoDialogFragment
        );
    }

}
