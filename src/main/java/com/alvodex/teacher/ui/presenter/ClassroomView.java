package com.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.model.ClassMate;

import com.alvodex.teacher.model.GemInfo;

import java.util.List;
import java.util.Map;

/**
 * Mixes recording controls with score and classmate updates. getParams and getGemInfos pull data
 * back from the implementer.
 */
public interface ClassroomView {

    void setRecordId(int recordId);

    void updateScore(ClassMate classMate, float max);

    void startRecording();

    void resumeRecording();

    void release();

    void stopRecording();

    void pauseRecording();

    void setClassMates(List<ClassMate> list);

    Map<String, String> getParams();

    List<GemInfo> getGemInfos();
}
