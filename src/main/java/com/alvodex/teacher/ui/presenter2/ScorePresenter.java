/*
 * Feeds a student score response into the inherited ReportPresenter flow and shows the class name
 * on the catalog view.
 */
package com.alvodex.teacher.ui.presenter2;

import cn.alvodex.android.framework.log.Logger;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.api.homework.StudentReportRequest;
import com.alvodex.teacher.ui.presenter.ErrorRecordView;
import com.alvodex.teacher.ui.view.CatalogView;

import org.json.JSONException;
import org.json.JSONObject;

public class ScorePresenter extends ReportPresenter implements ErrorRecordView {

    CatalogView view7;
    StudentReportRequest repository;

    public ScorePresenter(CatalogView view7, StudentReportRequest repository) {
        super(view7, repository);
        this.view7 = view7;
        this.repository = repository;
    }
    @Override
    public void handleResponse(String response) throws JSONException {
        if (StringU.isEmpty(response)) {
            return;
        }

        Logger.log(response);

        JSONObject jo = new JSONObject(response);
        if (jo.has("groupName")) {
            view7.showClassName(jo.getString("groupName"));
        }

        if (jo.has("scoreSummary")) {
            String summaryStr = jo.getString("scoreSummary");
            loadSections(summaryStr, true);
            showReport("");
        }
    }
}
