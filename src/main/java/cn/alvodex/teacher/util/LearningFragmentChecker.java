/*
 * Reports whether a support-library Fragment is an instance of one of six BLearning fragment
 * classes; null yields false.
 */
package cn.alvodex.teacher.util;

import android.support.v4.app.Fragment;

import cn.alvodex.teacher.ui.fragment.BLearningOpenQuestionFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoAppreciateFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoCourseFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoDialogFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoLeadInFragment;
import cn.alvodex.teacher.ui.fragment.BLearningVideoLongDialogFragment;

public class LearningFragmentChecker {

    public static boolean isVideoLearningFragment(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        // instanceof also matches subclasses of these six, so a fragment derived from any of them
        // counts as well; every other fragment returns false.
        if (fragment instanceof BLearningVideoLeadInFragment
                || fragment instanceof BLearningVideoCourseFragment
                || fragment instanceof BLearningVideoLongDialogFragment
                || fragment instanceof BLearningVideoAppreciateFragment
                || fragment instanceof BLearningOpenQuestionFragment
                || fragment instanceof BLearningVideoDialogFragment) {
            return true;
        } else {
            return false;
        }

    }
}
