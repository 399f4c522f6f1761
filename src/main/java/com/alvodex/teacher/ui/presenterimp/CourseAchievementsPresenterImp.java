/*
 * Sends a teacher's per-group lesson achievements to the server, keeping them in a local cache row
 * when there is no network or the upload fails. Before each upload, uploadAchievements reads any
 * cached entries for the same group back through checkHistoryStudentsLearings and appends them to
 * the new ones. A successful upload therefore also carries earlier unsent entries and then deletes
 * the cached row. The cached row holds the whole merged JSON list, so saveStudentLearnings
 * replaces the group's row instead of adding a second one.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.database.model.CacheStatistic;
import com.alvodex.teacher.database.service.CacheStatisticService;
import com.alvodex.teacher.interactors.CourseInteractors;
import com.alvodex.teacher.model.Achievements;
import com.alvodex.teacher.model.CourseAchievement;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ICourseAchievementsView;
import com.alvodex.teacher.ui.presenter.CourseAchievementsPresenter;
import cn.selvonia.commons.tools.ListU;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CourseAchievementsPresenterImp extends BasePresenterImp implements CourseAchievementsPresenter {

    ICourseAchievementsView viewInterface;

    CourseInteractors interactors;

    /**
     * Local store for unsent achievements. Its rows are keyed by type "course_achievement" plus
     * the group id, and saveStudentLearnings keeps at most one row per group.
     */
    CacheStatisticService cacheStatisticService;



    public CourseAchievementsPresenterImp(ICourseAchievementsView viewInterface, CourseInteractors interactors) {
        this.viewInterface = viewInterface;
        this.interactors = interactors;
        this.cacheStatisticService = CacheStatisticService.getInstance(context);
    }

    @Override
    public void uploadAchievements(final int gradeId, final String gradeName, final String lessonId, List<Achievements> achievementList) {
        viewInterface.showLoadingDialog(context.getString(R.string.save_data));
        //首先检查之前有没有信息存进数据库
        List<Achievements> studentLearningsTmp = checkHistoryStudentsLearings(gradeId);
        if (ListU.notEmpty(studentLearningsTmp)) {
            achievementList.addAll(studentLearningsTmp);
        }
        final CourseAchievement courseAchievement = new CourseAchievement();
        courseAchievement.setGroupId(gradeId);
        courseAchievement.setGroupName(gradeName);
        courseAchievement.setLesson(lessonId);
        courseAchievement.setUserId(TeacherApplication.userID());
        courseAchievement.setCreateTime(System.currentTimeMillis());
        // The list, including the merged cached entries, is copied element by element into an
        // array because setLearning takes an array.
        int size = achievementList.size();
        final Achievements[] words = new Achievements[size];
        for (int i = 0; i < size; i++) {
            final Achievements achievements = achievementList.get(i);
            words[i] = achievements;
        }
        // The merged list is serialized before the network branch, so the same JSON can be cached
        // on the offline path or on the failure path.
        final String wordsInfo = GsonU.string(achievementList);//记录每一个保存的单词，要保存进本地，保证在所有列表学生都操作完的情况下能拼接到一起。
        courseAchievement.setLearning(words);

        // One UUID per call is sent as the request id and is also stored as the cache row's uuid,
        // which ties a cached row to this attempt.
        final String requestID = UUID.randomUUID().toString();

        // When offline, nothing is sent: the entries are cached and the view is told the save
        // succeeded right away.
        if (!TeacherApplication.isRealNet()) {//没网情况
            saveStudentLearnings(gradeId, lessonId, gradeName, requestID, wordsInfo);
            viewInterface.hideLoadingDialog();
            viewInterface.uploadAchievementSuccess();
        } else {
            // The request body is a JSON array holding this single CourseAchievement.
            interactors.uploadAchievement(requestID, GsonU.string(new CourseAchievement[]{courseAchievement}), new StringCallback() {
                @Override
                public void success(String s) {
                    viewInterface.uploadAchievementSuccess();
                    // The group's cached row can be deleted because its entries were merged into
                    // the upload that just succeeded.
                    cacheStatisticService.deleteByType("course_achievement" + gradeId);
                    viewInterface.hideLoadingDialog();
                }

                @Override
                public void failure(RetrofitError error) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.interError(error);
                    // After the error is shown, the view still gets the success callback, and the
                    // merged entries are cached so the next upload for this group picks them up.
                    viewInterface.uploadAchievementSuccess();
                    saveStudentLearnings(gradeId, lessonId, gradeName, requestID, wordsInfo);
                }
            });
        }
    }

    /**
     * Returns the parsed list from the group's cached row, or an empty list if that row parses to
     * nothing. Returns null if the group has no row; uploadAchievements checks with notEmpty, so
     * null is handled there.
     */
    public List<Achievements> checkHistoryStudentsLearings(int gradeID) {
        List<CacheStatistic> cacheStatistics = cacheStatisticService.displayByType("course_achievement" + gradeID);
        if (ListU.notEmpty(cacheStatistics)) {
            Iterator<CacheStatistic> iterator = cacheStatistics.iterator();
            // Only the first row is read, which is enough because saveStudentLearnings keeps one
            // row per group.
            if (iterator.hasNext()) {
                CacheStatistic cacheStatistic = iterator.next();
                String infoOfType = cacheStatistic.getInfo();
                List<Achievements> studentLearnings = GsonU.convert(infoOfType, new TypeToken<List<Achievements>>() {
                }.getType());
                if (ListU.isEmpty(studentLearnings))
                    studentLearnings = new ArrayList<Achievements>();

                return studentLearnings;
            }
        }
        return null;
    }

    public void saveStudentLearnings(int gradeID, String lessonID, String gradeName, String requestID, String wordsInfo) {
        CacheStatistic cacheStatistic = new CacheStatistic();
        cacheStatistic.setInfo(wordsInfo);
        cacheStatistic.setStatus(gradeName);
        // This type key must match exactly the string used by displayByType and deleteByType for
        // the same group.
        cacheStatistic.setType("course_achievement" + gradeID);
        cacheStatistic.setUuid(requestID);
        cacheStatistic.setCourseid(lessonID);
        // wordsInfo already holds the merged entries, so the older row for the group is replaced.
        cacheStatisticService.deleteByType("course_achievement" + gradeID);
        cacheStatisticService.add(cacheStatistic);
    }

}
