/*
 * Shows the introduction layout and closes with RESULT_CANCELED on a tap on rl_introduction or on
 * back; LoadingActivity launches it for a result.
 */
package com.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.alvodex.teacher.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public final class IntroductionActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.aty_introduction);
        //通过委托实现点击事件的处理
        RxView.clicks(findViewById(R.id.rl_introduction))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((Void aVoid) -> {
                    // Only the first tap runs, because throttleFirst drops further taps for one
                    // second; errors go to IgnoreErrorAction.
                    setResult(RESULT_CANCELED);
                    finish();
                }, IgnoreErrorAction.INSTANCE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
