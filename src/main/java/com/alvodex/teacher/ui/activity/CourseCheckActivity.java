/*
 * Decides where to go once the base check completes: back to the caller with RESULT_OK when opened
 * from a live session, otherwise into CourseActivity. Downloads run in DownloadActivity under
 * request 1001, and its result retries or aborts the check.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.alvodex.teacher.ui.activity.BCourseCheckActivity;

public class CourseCheckActivity extends BCourseCheckActivity {
    @Override
    protected void startCheckedActivity(Bundle bundle) {
        // getExtras() must be non-null here; a missing flag counts as false.
        boolean isFromLive = getIntent().getExtras().getBoolean("isFromLive", false);
        if (isFromLive) {
            setResult(RESULT_OK);
            finish();
        } else {
            openActivity(CourseActivity.class, bundle, true);
        }
    }

    @Override
    protected void startDetailActivity(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, DownloadActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results for 1001 and other requests are ignored; super.onActivityResult is not
        // called.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    super.retryOrFail();
                } else if (resultCode == RESULT_CANCELED) {
                    setResult(RESULT_CANCELED);
                    super.onDownloadAborted();
                }
                break;
        }
    }
}
