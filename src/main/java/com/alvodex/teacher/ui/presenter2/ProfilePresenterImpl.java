/*
 * Loads a paper's completion summary and, in a two-step chain, a student's objective questions for
 * display. `loadObjectiveScore` opens a loading dialog and fetches a string that becomes the list
 * title. `loadQuestionScores` then fetches a JSON body whose "objective" field holds a JSON array.
 * `showObjectives` turns each element of that array into a `CourseJson`. Every exit of the chain —
 * null body, parse error, failure or shown list — closes the dialog. The completion load opens no
 * dialog at all.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.model.CourseJson;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.api.homework.OcrScoreApi;
import com.alvodex.teacher.model.CompletionSummary;
import com.alvodex.teacher.ui.presenter.ValidationView;
import com.alvodex.teacher.ui.view.RecordView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.alvodex.android.framework.log.Logger;
import cn.alvodex.teacher.ui.commons.BaseRepository;

public class ProfilePresenterImpl extends BaseRepository implements ValidationView {

    RecordView view;
    OcrScoreApi api;

    public ProfilePresenterImpl(RecordView view, OcrScoreApi api) {
        this.view = view;
        this.api = api;
    }

    @Override
    public void loadCompletion(String groupId, String paperId) {
        // No dialog is shown for this request, and a null summary is ignored.
        api.ocrCompletResult(groupId, paperId, new GsonCallback<CompletionSummary>() {
            @Override
            public void success(CompletionSummary completionSummary) {
                onCompletionLoaded(completionSummary);
            }

            public void onCompletionLoaded(CompletionSummary completionSummary) {
                if (completionSummary != null) {
                    view.showStatus(completionSummary);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logger.error(retrofitError.getMessage());
                view.showRetrofitError(retrofitError);
            }
        });
    }

    @Override
    public void loadObjectiveScore(final String paperId, final String studentId) {
        view.showMessage(getStringRes(R.string.loading));
        api.getObjectiveScore(paperId, studentId, new StringCallback() {
            @Override
            public void success(String s) {
                // A null body ends the chain early and only closes the dialog opened above.
                if (s == null) {
                    view.dismissDialog();
                    return;
                }
                // The raw response string is passed on unchanged as the title for the question
                // list.
                loadQuestionScores(paperId, studentId, s);
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logger.error(retrofitError.getMessage());
                view.showRetrofitError(retrofitError);
                view.dismissDialog();
            }
        });
    }

    /**
     * `title` is final so the callback below can capture it; the caller's loading dialog is
     * expected to be open already.
     */
    public void loadQuestionScores(String paperId, String studentId, final String title) {
        api.getQuestionObjectiveScore(paperId, studentId, new StringCallback() {
            @Override
            public void success(String s) {
                if (s == null) {
                    view.dismissDialog();
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "objective" key throws `JSONException`, which is caught below and
                    // only closes the dialog.
                    String objectives = jsonObject.getString("objective");
                    showObjectives(objectives, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                    view.dismissDialog();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                Logger.error(retrofitError.getMessage());
                view.showRetrofitError(retrofitError);
                view.dismissDialog();
            }
        });
    }

    private void showObjectives(String objectives, String title) {
        ArrayList<CourseJson> courseJsonList = new ArrayList<>();
        // A null or empty objectives string closes the dialog without showing a list.
        if (StringU.isNotEmpty(objectives)) {
            try {
                JSONArray jsonArray = new JSONArray(objectives);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    CourseJson courseJson = new CourseJson();
                    // "type" is optional; elements without it keep the `CourseJson` default.
                    if (json.has("type")) {
                        courseJson.setType(json.getString("type"));
                    }
                    // The whole element is kept as a JSON string for later rendering.
                    courseJson.setTestJsonStr(json.toString());
                    courseJsonList.add(courseJson);
                }
                // The list is shown before the dialog closes. If any element is not a JSON object,
                // the catch reports the error and no list is shown.
                view.showListWithTitle(courseJsonList, title);
                view.dismissDialog();
            } catch (Exception e) {
                ErrorLogger.reportError(e);
                view.dismissDialog();
            }
        } else {
            view.dismissDialog();
        }
    }
}
