/*
 * Saves a teacher's per-lesson achievement list for a group, either by uploading it or by keeping
 * it in a local cache for later. saveAchievement merges any cached list for the group into the new
 * one and serializes the merged list. It then caches that list when offline, or uploads it and
 * caches it again if the upload fails. loadAchievement and cacheAchievement share the cache key
 * "course_achievement" plus the group id. Each save deletes the entry under that key before
 * writing, so a save replaces the group's cached entry rather than adding to it.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.helper.CacheStatisticManager;
import cn.alvodex.teacher.database.model.CacheStatistic;
import cn.alvodex.teacher.model.Achievement;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.UploadAchievementRequest;
import com.alvodex.teacher.model.AchievementRecord;
import com.alvodex.teacher.ui.presenter.ChoiceView;
import com.alvodex.teacher.ui.view.RefreshView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AchievementPresenter extends BaseRepository implements ChoiceView {
    RefreshView view;
    UploadAchievementRequest service;
    CacheStatisticManager database2;

    public AchievementPresenter(RefreshView view, UploadAchievementRequest service) {
        this.view = view;
        this.service = service;
        database2 = CacheStatisticManager.getInstance();
    }

    @Override
    public void saveAchievement(final int groupId, final String groupName, final String lesson, final List<Achievement> list) {
        view.showMessage(context.getString(R.string.save_data));
        // The cached entries are appended to the caller's own list, so the caller sees the merged
        // list afterwards. A null from loadAchievement, meaning nothing is cached, skips the
        // merge.
        List<Achievement> localList = loadAchievement(groupId);
        if (ListU.notEmpty(localList)) {
            list.addAll(localList);
        }
        final AchievementRecord record = new AchievementRecord();
        record.setGroupId(groupId);
        record.setGroupName(groupName);
        record.setLesson(lesson);
        record.setUserId(CustomApplication.getUserId());
        record.setCreateTime(System.currentTimeMillis());
        int len = list.size();
        Achievement[] ach = new Achievement[len];
        for (int i = 0; i < len; i++) {
            ach[i] = list.get(i);
        }
        // The merged list is serialized once here, so the offline path and the upload-failure path
        // cache the same JSON.
        final String list4json = GsonU.string(list);
        record.setLearning(ach);
        // One UUID is made per save: it is sent with the upload and stored on the cache entry if
        // the upload fails.
        final String uuid = UUID.randomUUID().toString();
        if (!CustomApplication.checkNetwork()) {
            database2.deleteByKey("course_achievement" + groupId);
            cacheAchievement(groupId, lesson, groupName, uuid, list4json);
            view.dismissDialog();
            view.refresh();
            return;
        }
        final AchievementRecord[] records = new AchievementRecord[1];
        records[0] = record;
        // The request body is an array of records, so the single record is wrapped in a
        // one-element array before it is serialized.
        service.uploadAchievementOfThisLesson(uuid, GsonU.string(records), new StringCallback() {
            @Override
            public void success(String s) {
                view.refresh();
                database2.deleteByKey("course_achievement" + groupId);
                view.dismissDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                view.dismissDialog();
                view.showRetrofitError(error);
                view.refresh();
                database2.deleteByKey("course_achievement" + groupId);
                cacheAchievement(groupId, lesson, groupName, uuid, list4json);
            }
        });
    }

    public List<Achievement> loadAchievement(int groupId) {
        // Only the first cached entry under the key is parsed; for group 7 the key is
        // "course_achievement7". Returns an empty list when that entry parses to nothing, and null
        // when nothing is cached.
        List<CacheStatistic> list = database2.findByKey("course_achievement" + groupId);
        if (ListU.notEmpty(list)) {
            for (CacheStatistic stat : list) {
                List<Achievement> localList = GsonU.convert(stat.getInfo(), new TypeToken<List<Achievement>>() {
                }.getType());
                return ListU.isEmpty(localList) ? new ArrayList<Achievement>() : localList;
            }
        }
        return null;
    }

    public void cacheAchievement(int groupId, String lesson, String groupName, String uuid, String list4json) {
        CacheStatistic stat = new CacheStatistic();
        stat.setInfo(list4json);
        stat.setStatus(groupName);
        stat.setType("course_achievement" + groupId);
        stat.setUuid(uuid);
        stat.setCourseid(lesson);
        database2.save(stat);
    }
}
