package com.alvodex.teacher.ui.presenter;

import org.json.JSONException;

/**
 * handleResponse declares JSONException, so callers must catch or rethrow it.
 */
public interface ErrorRecordView extends RecordView {

    void handleResponse(String response) throws JSONException;

}
