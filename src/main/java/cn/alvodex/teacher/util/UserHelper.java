/*
 * Reads and saves the signed-in user through TeacherInfoManager, keyed by the application's
 * current user id. It also derives a display name and copies nested queue and Qcloud settings into
 * flat fields of the same UserInfo.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.helper.TeacherInfoManager;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.model.QcloudConfig;
import cn.alvodex.teacher.model.QueueConfig;
import cn.selvonia.commons.tools.StringU;

public class UserHelper {
    public static UserInfo getCurrentUser() {
        TeacherInfoManager teacherInfoManager = TeacherInfoManager.getInstance();
        UserInfo teacherInfo = teacherInfoManager.getTeacherInfo(String.valueOf(CustomApplication.getUserId()));
        return teacherInfo;
    }

    public static void saveCurrentUser(UserInfo user) {
        TeacherInfoManager.getInstance().save(user);
    }

    public static String getCurrentUserDisplayName() {
        UserInfo user = getCurrentUser();
        // Null when no user is stored for the current id.
        if (user == null) return null;
        String username = user.getNickname();
        // Fallback order is nickname, then username, then realname; the real name is used only
        // when both of the others are empty.
        if (StringU.isEmpty(username)) {
            username = user.getUsername();
            if (StringU.isEmpty(username)) username = user.getRealname();
        }
        return username;
    }

    /**
     * Mutates and returns the same object; a missing QueueConfig or QcloudConfig leaves the
     * matching flat fields unchanged.
     */
    public static UserInfo mergeUserConfig(UserInfo user) {
        QueueConfig queueConfig = user.getQueueConfig();
        if (queueConfig != null) {
            user.setEvent_queue_url(queueConfig.getEvent_queue_url());
            user.setEvent_queue_name(queueConfig.getEvent_queue_name());
            user.setLog_queue_name(queueConfig.getLog_queue_name());
            user.setLog_queue_url(queueConfig.getLog_queue_url());
        }

        QcloudConfig qcloud = user.getQcloud();
        if (qcloud != null) {
            user.setQcloud_identifier(qcloud.getIdentifier());
            user.setQcloud_sign(qcloud.getSign());
        }
        return user;
    }
}
