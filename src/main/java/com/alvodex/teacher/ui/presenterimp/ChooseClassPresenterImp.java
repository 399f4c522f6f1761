/*
 * Builds the tabbed study-situation screen for one class from two per-class cached JSON files: a
 * situation file and a report file. When the network is available, the situation is fetched and
 * cached, then the report is fetched, cached and its ETag stored, and only then are the tabs
 * assembled; offline, assembly reads whatever the files already hold. allStudentSituationData
 * turns the cached data into three parallel lists of fragments, titles and colours, and hands them
 * to the view, or reports that there is nothing to show. The merge helpers walk studentInfoList,
 * which only loadingStudentSituation assigns, so that call must come before any other path reaches
 * assembly.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.event.SituationColor;
import com.alvodex.teacher.interactors.StudentSituationInteractor;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.StudentInfo;
import com.alvodex.teacher.model.StudentRecord;
import com.alvodex.teacher.model.StudentReport;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.commons.BaseStudySituationFragment;
import com.alvodex.teacher.ui.features.IStudentSituationView;
import com.alvodex.teacher.ui.fragment.LectureLessonFragment;
import com.alvodex.teacher.ui.fragment.StudentRecordingFragment;
import com.alvodex.teacher.ui.fragment.StudentsReportFragment;
import com.alvodex.teacher.ui.presenter.ChooseClassPresenter;
import com.alvodex.teacher.utils.tools.CourseU;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.JsonU;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChooseClassPresenterImp extends BasePresenterImp implements ChooseClassPresenter {

    IStudentSituationView viewInterface;
    StudentSituationInteractor interactor;
    /**
     * fragmentList, titleList and titleColorList are filled together, one entry each per tab, so
     * index i in all three describes the same tab.
     */
    List<BaseStudySituationFragment> fragmentList;
    /**
     * Scratch slot holding the fragment most recently created during assembly; it is overwritten
     * for every tab.
     */
    BaseStudySituationFragment baseFragment = null;
    private List<String> titleList;
    private List<SituationColor> titleColorList;
    /**
     * The class roster; it decides which students appear in each score tab, whatever the server
     * returned.
     */
    private List<StudentInfo> studentInfoList;

    public ChooseClassPresenterImp(IStudentSituationView viewInterface,
                                   StudentSituationInteractor interactor) {
        this.viewInterface = viewInterface;
        this.interactor = interactor;
    }

    @Override
    public void loadingStudentSituation(List<StudentInfo> studentInfos, final int classId, final String planet_id) {

        // Stored before branching, because both the network chain and the offline path end in
        // allStudentSituationData, whose merge helpers read this list.
        this.studentInfoList = studentInfos;
        if (TeacherApplication.isRealNet()) {
            loadingStudentSituationByNet(classId,planet_id);
        } else {
            // 本地化方案
            allStudentSituationData(classId);
        }
    }

    /**
     * Returns the raw cached situation JSON for the class; the file path is keyed by the class id
     * as a string.
     */
    public String loadingStudentSituationByLocal(int classId) {
        String fileName = FilePathU.getStudentSituation(String.valueOf(classId));
        String student_situation_content = FileU.readDataFromFile(fileName);
        return student_situation_content;
    }

    /**
     * Starts a chain: situation request, cache write, report request, cache write, tab assembly.
     * The loading dialog shown here stays up until assembly or either failure callback hides it.
     */
    public void loadingStudentSituationByNet(final int classId, final String planet_id) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        viewInterface.showLoadingDialog(getString(R.string.loading_data));
        // The directory must exist before the success callback writes the situation file into it.
        FileU.ifNotExistCreateDir(FilePathU.getStudentSituationDir(String.valueOf(classId)));
        //获取学生学习情况信息
        interactor.getSutdentSituation(classId, planet_id, new StringCallback() {
            @Override
            public void success(String response) {
                // Written to disk first because assembly reads only from files, never from this
                // response string.
                FileU.writeDataToFile(FilePathU.getStudentSituation(String.valueOf(classId)), response);
                // The report is requested only after the situation is saved, so both files are
                // current when tabs are built.
                loadingStudentReportByNet(classId, planet_id);
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                viewInterface.interError(error);
            }
        });
    }

    @Override
    public void loadingStudyReport(int classId, String planet_id) {
        if (TeacherApplication.isRealNet()) {
            loadingStudentReportByNet(classId, planet_id);
        } else {
            // 本地化方案
            allStudentSituationData(classId);
        }
    }

    public String loadingStudentReportsByLocal(int classId) {
        String fileName = FilePathU.getStudentReport(String.valueOf(classId));
        String student_report_content = FileU.readDataFromFile(fileName);
        return student_report_content;
    }

    /**
     * Sends null in the ETag position, so the request is unconditional, then saves the ETag for
     * later conditional checks by checkStudyReport.
     */
    public void loadingStudentReportByNet(final int classId, final String planet_id) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }
        FileU.ifNotExistCreateDir(FilePathU.getStudentReportDir(String.valueOf(classId)));
        //获取学生成绩情况信息
        interactor.getStudyReport(null, classId, planet_id,
                new StringCallback() {
                    @Override
                    public void success(String response) {
                        FileU.writeDataToFile(FilePathU.getStudentReport(String.valueOf(classId)), response);
                        // The stored ETag is keyed by both class id and planet_id, so each
                        // combination keeps its own value.
                        configService.setStudentAchievementETag(classId, planet_id, getETag());
                        allStudentSituationData(classId);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        viewInterface.hideLoadingDialog();
                        viewInterface.interError(error);
                    }
                }
        );
    }

    @Override
    public void checkStudyReport(final int classId, final String planet_id) {
        if (TeacherApplication.isRealNet()) {
            FileU.ifNotExistCreateDir(FilePathU.getStudentReportDir(String.valueOf(classId)));
            //获取学生成绩情况信息
            interactor.getStudyReport(configService.getStudentAchievementETag(classId, planet_id), classId, planet_id,
                    new StringCallback() {
                        @Override
                        public void success(String response) {
                            viewInterface.hideLoadingDialog();
                            FileU.writeDataToFile(FilePathU.getStudentReport(String.valueOf(classId)), response);
                            configService.setStudentAchievementETag(classId, planet_id, getETag());
                            allStudentSituationData(classId);
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            viewInterface.interError(error);
                        }
                    }
            );
        }
    }

    /**
     * Rebuilds the tab lists from cached files only. The lists are recreated first, so repeated
     * calls replace the tabs rather than append. Tab order is fixed: spoken practice, then one tab
     * per recognised report type in the order of the "type" array, then taught words.
     */
    public void allStudentSituationData(int classId) {
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        titleColorList = new ArrayList<>();
        String student_situation_content = loadingStudentSituationByLocal(classId);
        String student_report_content = loadingStudentReportsByLocal(classId);
        //读取颜色配置文件
        String getSituationColor = ResourceU.getSituationColorByPath("config" + File.separator + "statistics.json");
        List<StudentRecord> studentRecords = GsonU.getListByKey(student_situation_content, "record",
                new TypeToken<List<StudentRecord>>() {
                }.getType());
        List<Achievements> achievementses = GsonU.getListByKey(student_situation_content, "learning",
                new TypeToken<List<Achievements>>() {
                }.getType());
        // The "type" array names further keys in the same report JSON, and each of those keys
        // holds that type's score list.
        List<String> typeList = GsonU.getListByKey(student_report_content, "type",
                new TypeToken<ArrayList<String>>() {
                }.getType());

        //口语练习
        if (ListU.notEmpty(studentRecords)) {
            // Merged with the roster and sorted by score before being serialised into the
            // fragment's argument string.
            List<StudentRecord> studentRecordList = getStudentsRecord(studentRecords);
            String situationColor = JsonU.getString(getSituationColor, "口语练习");
            baseFragment = StudentRecordingFragment.newInstance(situationColor, GsonU.string(studentRecordList));
            fragmentList.add(baseFragment);
            titleList.add("口语练习");
            // The same colour string goes to the fragment raw and is also parsed into a
            // SituationColor for the title bar.
            titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
        }
        //成绩统计
        if (ListU.notEmpty(typeList)) {
            // Each type string is both the JSON key and the tab title; a type matching none of the
            // branches below adds no tab. For example, types ["拼写练习", "x"] give one tab.
            for (String type : typeList) {
                List<StudentReport> studentReport = GsonU.getListByKey(student_report_content, type,
                        new TypeToken<List<StudentReport>>() {
                        }.getType());
                List<StudentReport> studentReportList = getStudentReport(studentReport);
                if (StringU.equals(type, "词句练习")) {
                    String situationColor = JsonU.getString(getSituationColor, "词句练习");
                    baseFragment = StudentsReportFragment.newInstance(situationColor, GsonU.string(studentReportList));
                    fragmentList.add(baseFragment);
                    titleList.add("词句练习");
                    titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
                } else if (StringU.equals(type, "词义练习")) {
                    String situationColor = JsonU.getString(getSituationColor, "词义练习");
                    baseFragment = StudentsReportFragment.newInstance(situationColor, GsonU.string(studentReportList));
                    fragmentList.add(baseFragment);
                    titleList.add("词义练习");
                    titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
                } else if (StringU.equals(type, "拼写练习")) {
                    String situationColor = JsonU.getString(getSituationColor, "拼写练习");
                    baseFragment = StudentsReportFragment.newInstance(situationColor, GsonU.string(studentReportList));
                    fragmentList.add(baseFragment);
                    titleList.add("拼写练习");
                    titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
                } else if (StringU.equals(type, "听力测验")) {
                    String situationColor = JsonU.getString(getSituationColor, "听力测验");
                    baseFragment = StudentsReportFragment.newInstance(situationColor, GsonU.string(studentReportList));
                    fragmentList.add(baseFragment);
                    titleList.add("听力测验");
                    titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
                } else if (StringU.equals(type, "考题实战")) {
                    // This type reuses the "练习" colour key, so it shares the practice tab's
                    // colour.
                    String situationColor = JsonU.getString(getSituationColor, "练习");
                    baseFragment = StudentsReportFragment.newInstance(situationColor, GsonU.string(studentReportList));
                    fragmentList.add(baseFragment);
                    titleList.add("考题实战");
                    titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
                } else if (StringU.equals(type, "练习")) {
                    String situationColor = JsonU.getString(getSituationColor, "练习");
                    baseFragment = StudentsReportFragment.newInstance(situationColor, GsonU.string(studentReportList));
                    fragmentList.add(baseFragment);
                    titleList.add("练习");
                    titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
                }
            }
        }

        //学习状况
        if (ListU.notEmpty(achievementses)) {
            String situationColor = JsonU.getString(getSituationColor, "本课讲授词句");
            // Achievements are passed through as parsed; unlike the score tabs, they are not
            // merged with the roster.
            baseFragment = LectureLessonFragment.newInstance(situationColor, GsonU.string(achievementses));
            fragmentList.add(baseFragment);
            titleList.add("本课讲授词句");
            titleColorList.add(GsonU.convert(situationColor, SituationColor.class));
        }
        viewInterface.hideLoadingDialog();
        // The three lists grow together, so any one being empty means no tab was built.
        if (!ListU.notEmpty(fragmentList) || !ListU.notEmpty(titleList) || !ListU.notEmpty(titleColorList)) {
            viewInterface.noSituation();
        } else {
            viewInterface.refreshView(fragmentList, titleList, titleColorList);
        }
    }

    /**
     * Builds one entry per roster student, copying score, user id and standard from a server
     * record with the same user id. Students without a match keep whatever a new StudentRecord
     * holds, server records for ids outside the roster are dropped, and if ids repeat, the last
     * match wins.
     */
    public List<StudentRecord> getStudentsRecord(List<StudentRecord> studentRecords_temp) {
        List<StudentRecord> studentRecords = new ArrayList<StudentRecord>();
        for (StudentInfo studentInfo : studentInfoList) {
            String name = CourseU.getStudentsName(studentInfo);
            long userId = studentInfo.getId();
            StudentRecord studentRecord = new StudentRecord();
            studentRecord.setUser_name(name);
            studentRecord.setUser_id(userId);
            for (StudentRecord record : studentRecords_temp) {
                long recordUserId = record.getUser_id();
                if (userId == recordUserId) {
                    studentRecord.setScore(record.getScore());
                    studentRecord.setUser_id(record.getUser_id());
                    studentRecord.setStandard(record.getStandard());
                }
            }
            studentRecords.add(studentRecord);
        }
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                StudentRecord studentRecord = (StudentRecord) o1;
                StudentRecord studentRecord1 = (StudentRecord) o2;
                return sort(studentRecord.getScore(), studentRecord1.getScore());
            }
        };
        // Highest score first. Collections.sort is stable, so equal scores keep roster order:
        // scores 70, 90, 70 become 90, then the first 70, then the second 70.
        Collections.sort(studentRecords, comp);
        return studentRecords;
    }

    /**
     * Comparator body for descending order: returns -1 when score is greater, 0 when equal and 1
     * when smaller, so sort(90, 70) is -1 and 90 is placed first.
     */
    public int sort(int score, int otherScore) {

        int i = 0;
        if (score > otherScore)
            i = -1;
        else if (score == otherScore)
            i = 0;
        else if (score < otherScore)
            i = 1;
        return i;
    }

    /**
     * Same roster merge and descending sort as getStudentsRecord, but only score and user id are
     * copied from a matching report.
     */
    public List<StudentReport> getStudentReport(List<StudentReport> studentReports_temp) {
        List<StudentReport> studentReports = new ArrayList<StudentReport>();
        for (StudentInfo studentInfo : studentInfoList) {
            String name = CourseU.getStudentsName(studentInfo);
            long userId = studentInfo.getId();
            StudentReport studentReport = new StudentReport();
            studentReport.setUser_name(name);
            studentReport.setUser_id(userId);
            for (StudentReport report : studentReports_temp) {
                long reportUserId = report.getUser_id();
                if (reportUserId == userId) {
                    studentReport.setScore(report.getScore());
                    studentReport.setUser_id(report.getUser_id());
                }
            }
            studentReports.add(studentReport);
        }
        Comparator comp = new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                StudentReport studentRecord = (StudentReport) o1;
                StudentReport studentRecord1 = (StudentReport) o2;
                return sort(studentRecord.getScore(), studentRecord1.getScore());
            }
        };
        Collections.sort(studentReports, comp);
        return studentReports;
    }
}
