/*
 * Reads and saves the signed-in teacher's record in the local TeacherInfo store, keyed by the
 * application's user ID. It also moves the four event and log queue fields between their flat form
 * on TeacherInfo and a nested QueueConfig. revert builds the nested config from the flat fields,
 * and convert copies the nested values back.
 */
package com.alvodex.teacher.utils.tools;

import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.database.model.QueueConfig;
import com.alvodex.teacher.database.model.TeacherInfo;
import com.alvodex.teacher.database.service.TeacherInfoService;
import cn.selvonia.commons.tools.StringU;

/**
 * 用户信息相关工具类
 */
public class UsermeU {


    public static TeacherInfo getTeacherInto(){
        TeacherInfoService service = TeacherInfoService.getInstance(TeacherApplication.context());
        // The numeric user ID is turned into a string because the lookup takes a string ID.
        return service.displayById(String.valueOf(TeacherApplication.userID()));
    }

    public static void setTeacherInfo(TeacherInfo teacherInfo){
        TeacherInfoService service = TeacherInfoService.getInstance(TeacherApplication.context());
        service.insertOrReplace(teacherInfo);
    }

    public static String getNameAndId(){
        TeacherInfo teacherInfo = getTeacherInto();
        if(teacherInfo == null){
            return null;
        }
        // For username abc and id 7 this gives abc(id:7).
        return teacherInfo.getUsername() + "(id:" + teacherInfo.getId() + ")";
    }


    public static TeacherInfo revert(TeacherInfo studentInfo){
        if(studentInfo == null){
            return null;
        }
        // A new config replaces any existing one, and null flat fields become empty strings; the
        // same object is modified and returned.
        QueueConfig queueConfig = new QueueConfig();
        queueConfig.setEvent_queue_name(StringU.defaultString(studentInfo.getEvent_queue_name(), ""));
        queueConfig.setEvent_queue_url(StringU.defaultString(studentInfo.getEvent_queue_url(), ""));
        queueConfig.setLog_queue_name(StringU.defaultString(studentInfo.getLog_queue_name(), ""));
        queueConfig.setLog_queue_url(StringU.defaultString(studentInfo.getLog_queue_url(), ""));
        studentInfo.setQueueConfig(queueConfig);
        return studentInfo;
    }
    public static TeacherInfo convert(TeacherInfo studentInfo){
        QueueConfig queueConfig = studentInfo.getQueueConfig();
        // Without a nested config the flat fields are left as they are.
        if(queueConfig != null) {
            studentInfo.setEvent_queue_url(queueConfig.getEvent_queue_url());
            studentInfo.setEvent_queue_name(queueConfig.getEvent_queue_name());
            studentInfo.setLog_queue_name(queueConfig.getLog_queue_name());
            studentInfo.setLog_queue_url(queueConfig.getLog_queue_url());
        }
        return studentInfo;
    }
}
