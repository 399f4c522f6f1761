/*
 * Builds per-class student report sections for a ChapterView from two JSON files cached on disk,
 * downloading them first when the network is up. loadStudentReport stores the class roster and
 * then either fetches the situation file and the report file in sequence, or goes straight to
 * loadReport on the cached files. refreshReport re-downloads only the report file, sending the
 * stored ETag. loadReport combines both files with a bundled statistics.json into parallel lists
 * of section names and Chapter summaries, plus score maps keyed by section name, and showReport
 * hands them to the view. The roster decides which students each section lists.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.model.ClassMate;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.util.CourseHelper;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.JsonFileWriter;
import cn.alvodex.teacher.util.StaticResources;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.model.Chapter;
import com.alvodex.teacher.model.StudentScore;
import com.alvodex.teacher.ui.presenter.RecordView;
import com.alvodex.teacher.ui.view.ChapterView;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPresenter extends BaseRepository implements RecordView {
    ChapterView view;
    StudentReportRequest service;

    /**
     * Roster set by loadStudentReport; when it is empty, fillStudentScores sorts the downloaded
     * records as they are instead of building one entry per classmate.
     */
    private List<ClassMate> students;
    /**
     * sectionNames and summaries stay index-aligned: every add to one is paired with an add to the
     * other, in addSection and for the learning section in loadReport.
     */
    private List<String> sectionNames;
    private List<Chapter> summaries;
    /**
     * Keyed by the same names as sectionNames; a later put under the same name replaces the
     * earlier list.
     */
    private Map<String, List<StudentScore>> scoresByName;
    private Map<String, List<Achievement>> learningByName;

    public ReportPresenter(ChapterView view, StudentReportRequest service) {
        this.view = view;
        this.service = service;
        this.students = new ArrayList<>();
        this.scoresByName = new HashMap<>();
        this.learningByName = new HashMap<>();
        this.summaries = new ArrayList<>();
        this.sectionNames = new ArrayList<>();
    }

    @Override
    public void loadStudentReport(List<ClassMate> students, long classId, String type) {
        // With an empty type nothing is stored or loaded, and any roster from an earlier call
        // stays in place.
        if (StringU.isEmpty(type)) {
            return;
        }
        this.students = students;
        // Offline, the report is built from whatever files earlier downloads left on disk.
        if (CustomApplication.checkNetwork()) {
            fetchStatistics(classId, type);
        } else {
            loadReport(classId);
        }
    }

    private void fetchStatistics(final long classId, final String type) {
        if (!CustomApplication.checkNetwork()) {
            this.view.showError(getStringRes(R.string.server_error));
            return;
        }
        // The loading message is dismissed only by a failure callback or at the end of loadReport,
        // so the chain through fetchReport must reach one of them.
        view.showMessage(getStringRes(R.string.loading_data));
        FileStorage.ifNotExistCreateDir(FilePaths.getClassDir(String.valueOf(classId)));
        service.getStudentSituation(classId, type, new StringCallback() {
            @Override
            public void success(String s) {
                // The situation file is written before fetchReport starts because loadReport reads
                // it together with the report file.
                FileStorage.writeText(FilePaths.getStudentSituationFile(String.valueOf(classId)), s);
                fetchReport(classId, type);
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
            }
        });
    }

    @Override
    public void refreshReport(final long classId, final String type) {
        if (!CustomApplication.checkNetwork()) {
            return;
        }

        FileStorage.ifNotExistCreateDir(FilePaths.getClassPath(String.valueOf(classId)));
        // Sends the ETag cached for this class and type, whereas fetchReport sends null; on
        // success the value from getETag is stored for the next call.
        service.getStudentReport(this.databaseManager.getCachedETag(classId, type), classId, type, new StringCallback() {
            @Override
            public void success(String s) {
                view.dismissDialog();
                FileStorage.writeText(FilePaths.getStudentReportFile(String.valueOf(classId)), s);
                databaseManager.saveETag(classId, type, getETag());
                loadReport(classId);
            }

            @Override
            public void failure(RetrofitError error) {
                // Unlike the other failure handlers, this one leaves the dialog in place.
                view.showRetrofitError(error);
            }
        });
    }

    public void fetchReport(final long classId, final String type) {
        if (!CustomApplication.checkNetwork()) {
            this.view.showError(getStringRes(R.string.server_error));
            return;
        }
        FileStorage.ifNotExistCreateDir(FilePaths.getClassPath(String.valueOf(classId)));
        service.getStudentReport(null, classId, type, new StringCallback() {
            @Override
            public void success(String s) {
                FileStorage.writeText(FilePaths.getStudentReportFile(String.valueOf(classId)), s);
                databaseManager.saveETag(classId, type, getETag());
                loadReport(classId);
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
            }
        });
    }

    public void loadReport(long classId) {
        // Clearing first lets a repeated load rebuild the section lists instead of appending to
        // the previous ones.
        sectionNames.clear();
        summaries.clear();

        // Either read is null when its file has never been downloaded.
        String record_data = readRecordJson(classId);
        String percentage_data = readPercentageJson(classId);
        String statics = StaticResources.readStaticStringOrEmpty("config" + File.separator + "statistics.json");

        // The situation file supplies two arrays, record and learning. The report file supplies
        // percentage plus the per-type arrays read by loadSections.
        List<StudentScore> record = GsonU.getListByKey(record_data, "record", new TypeToken<List<StudentScore>>() {
        }.getType());
        List<Achievement> learning = GsonU.getListByKey(record_data, "learning", new TypeToken<List<Achievement>>() {
        }.getType());
        String percentage = JsonFileWriter.getString(percentage_data, "percentage");

        if (ListU.notEmpty(record)) {
            List<StudentScore> fields = fillStudentScores(record, "口语练习");
            addSection(fields, JsonFileWriter.getString(statics, "口语练习"), "口语练习");
        }

        // Sections appear in insertion order: the record section first, then the report types in
        // the order of the type array, then the learning section.
        loadSections(percentage_data, false);

        if (ListU.notEmpty(learning)) {
            sectionNames.add("本课讲授词句");
            // The learning section has no score list; its data goes into learningByName instead of
            // scoresByName.
            summaries.add(GsonU.convert(JsonFileWriter.getString(statics, "本课讲授词句"), Chapter.class));
            learningByName.put("本课讲授词句", learning);
        }

        view.dismissDialog();
        this.showReport(percentage);
    }

    public void showReport(String percentage) {
        // If no section was added, the view is told to refresh instead of receiving empty lists.
        if (ListU.notEmpty(sectionNames) && ListU.notEmpty(summaries) &&
            scoresByName != null && learningByName != null) {
            view.showChapters(sectionNames, summaries, scoresByName, learningByName, percentage);
        } else {
            view.refresh();
        }
    }

    private void addSection(List<StudentScore> fields, String summary, String sectionName) {
        sectionNames.add(sectionName);
        // The summary text comes from the bundled config, so a section can be added even when its
        // summary key is absent there.
        summaries.add(GsonU.convert(summary, Chapter.class));
        scoresByName.put(sectionName, fields);
    }

    public String readRecordJson(long classId) {
        String filePath = FilePaths.getStudentSituationFile(String.valueOf(classId));
        // Null rather than an empty string signals a file that was never downloaded.
        return FileStorage.isExist(filePath)?FileStorage.readFileText(filePath):null;
    }

    public String readPercentageJson(long classId) {
        String filePath = FilePaths.getStudentReportFile(String.valueOf(classId));
        return FileStorage.isExist(filePath)?FileStorage.readFileText(filePath):null;
    }

    // One entry per student of the class, named by display name and filled from the matching record
    public List<StudentScore> fillStudentScores(List<StudentScore> st, String sectionName) {
        // Without a roster the incoming records are kept as they are and only sorted.
        if (!ListU.isEmpty(students)) {
            List<StudentScore> scores = new ArrayList<>();
            for (ClassMate classMate : students) {
                String name = CourseHelper.getDisplayName(classMate);
                long userId = classMate.getId();
                StudentScore score = new StudentScore();
                score.setUser_name(name);
                score.setUser_id(userId);
                // Every record is scanned, so if two records share a user id the later one wins. A
                // classmate with no record keeps the score of a fresh StudentScore.
                for (StudentScore studentScore : st) {
                    if (userId == studentScore.getUser_id()) {
                        score.setScore(studentScore.getScore());
                        score.setUser_id(studentScore.getUser_id());
                        // Only the section key passed by loadReport copies the standard field;
                        // loadSections passes an empty name, so its sections never get it.
                        if (StringU.isNotEmpty(sectionName) && StringU.equals(sectionName, "口语练习")) {
                            score.setStandard(studentScore.getStandard());
                        }
                    }
                }
                scores.add(score);
            }
            st = scores;
        }

        // Sorts the returned list in place, highest score first through compareInts. Equal scores
        // keep their order because Collections.sort is stable.
        Collections.sort(st,
                (Object lhs, Object rhs) -> compareRecords(lhs, rhs));

        return st;
    }

    private int compareRecords(Object lhs, Object rhs) {
        StudentScore curStudent = (StudentScore) lhs;
        StudentScore nextStudent = (StudentScore) rhs;
        return compareInts(curStudent.getScore(), nextStudent.getScore());
    }

    // Sums the paper scores of records that share a student's real name
    private List<StudentScore> aggregateScores(List<StudentScore> source) {
        sectionNames.clear();
        summaries.clear();
        // Example: records for A with paper score 3, B with 2, then A with 4 give two entries, A
        // with 7 and B with 2. They are in first-appearance order and not sorted.
        List<StudentScore> result = new ArrayList<>();
        if (ListU.notEmpty(source)) {
            for (StudentScore studentScore : source) {
                boolean isExist = false;
                StudentScore score = new StudentScore();
                String userName = studentScore.getRealName();
                if (ListU.notEmpty(result)) {
                    for (StudentScore resultScore : result) {
                        // Matching is by name, not id, so the user id kept is the one from the
                        // first record with that name.
                        if (StringU.equals(resultScore.getUser_name(), userName)) {
                            isExist = true;
                            resultScore.addScore(studentScore.getScore_Paper());
                        }
                    }
                }
                if (!isExist) {
                    score.setScore(studentScore.getScore_Paper());
                    score.setUser_id(studentScore.getUserId());
                    score.setUser_name(userName);
                    result.add(score);
                }
            }
        }
        return result;
    }
    private ArrayList<String> parseTypeNames(String source) {
        // An empty or null report yields an empty list, so loadSections adds no sections.
        if (StringU.isEmpty(source)) {
            return new ArrayList<>();
        } else {
            // The type array names the other keys of the same JSON, each holding that type's score
            // records.
            return (ArrayList<String>) GsonU.getListByKey(source, "type", new TypeToken<ArrayList<String>>() {
            }.getType());
        }
    }

    public void loadSections(String percentage_data, boolean isAverage) {
      Logger.log(percentage_data);
        String statistics = StaticResources.readStaticStringOrEmpty("config" + File.separator + "statistics.json");
        List<String> types = parseTypeNames(percentage_data);
        if (ListU.notEmpty(types)) {
            for (String type : types) {
                List<StudentScore> record = GsonU.getListByKey(percentage_data, type, new TypeToken<List<StudentScore>>() {
                }.getType());
                List<StudentScore> list;
                // isAverage chooses between summing records per name and mapping them onto the
                // roster; loadReport always passes false.
                if (isAverage) {
                    list = aggregateScores(record);
                } else {
                    list = fillStudentScores(record, "");
                }

                // Only these six type names produce a section; any other type is read and scored
                // but then dropped. 考题实战 reuses the 练习 summary from the config.
                if (StringU.equals(type, "词句练习")) {
                    addSection(list, JsonFileWriter.getString(statistics, "词句练习"), "词句练习");
                } else if (StringU.equals(type, "词义练习")) {
                    addSection(list, JsonFileWriter.getString(statistics, "词义练习"), "词义练习");
                } else if (StringU.equals(type, "拼写练习")) {
                    addSection(list, JsonFileWriter.getString(statistics, "拼写练习"), "拼写练习");
                } else if (StringU.equals(type, "听力测验")) {
                    addSection(list, JsonFileWriter.getString(statistics, "听力测验"), "听力测验");
                } else if (StringU.equals(type, "考题实战")) {
                    addSection(list, JsonFileWriter.getString(statistics, "练习"), "考题实战");
                } else if (StringU.equals(type, "练习")) {
                    addSection(list, JsonFileWriter.getString(statistics, "练习"), "练习");
                }
            }
        }
    }

    // Orders higher scores first
    public int compareInts(int lhs, int rhs) {
        // Example: 90 against 80 returns -1, so 90 sorts ahead; equal scores return 0.
        if (lhs > rhs) {
            return -1;
        } else if (lhs == rhs) {
            return 0;
        } else if (lhs < rhs) {
            return 1;
        }
        return 0;
    }

}
