package com.alvodex.teacher.ui.presenter;

import org.json.JSONException;

/**
 * parseIntroduction declares JSONException, so callers must catch or rethrow it.
 */
public interface ErrorRecordView extends RecordView {

    void parseIntroduction(String introduction) throws JSONException;

}
