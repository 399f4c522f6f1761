/*
 * Shows a local image full screen. Other screens launch it with start, which uses request code 2
 * and passes the path under "audio_img_url". It talks to other screens through the event bus:
 * onResume posts a ClearFlag with cleared=true, and onPause posts cleared=false unless the screen
 * is finishing. Leaving through an image tap, a background tap or the back button posts a
 * GroupEvent first. The finished flag, set by those exits and by onKeyDown, decides whether a
 * pause sends the false flag.
 */
package cn.alvodex.teacher.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.event.ClearFlag;
import cn.alvodex.teacher.event.GroupEvent;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.fresco.FrescoFactory;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class BAudioBigImageActivity extends BaseActivity {
    @BindView(R.id.iv_audio)
    SimpleDraweeView ivAudio;
    String imageUrl;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    private boolean finished;

    public static void start(Activity activity, String url) {

        Intent intent = new Intent(activity, BAudioBigImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("audio_img_url", url);
        intent.putExtras(bundle);
        // Request code 2 is what the caller's onActivityResult will receive for this screen.
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // The path comes only from the Bundle passed here; if that Bundle is null, imageUrl stays
        // null.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("audio_img_url");
        }
    }

    @Override
    protected void initComponents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_audio_big_image;
    }

    @Override
    protected void bindViews() {
        // FrescoFactory.file treats imageUrl as a local file path, not a network address.
        ivAudio.setImageURI(FrescoFactory.file(imageUrl));
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ivAudio).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            finishWithEvent();
        }, ErrorLogger::reportError);

        RxView.clicks(llAudio).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            finishWithEvent();
        }, ErrorLogger::reportError);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The GroupEvent is posted before closing. finished is set before finish() so the onPause that
     * follows skips posting cleared=false.
     */
    private void finishWithEvent() {
        BusHelper.getBus().post(new GroupEvent());
        finished = true;
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postPlayState(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A pause that is not a finish, such as another screen covering this one, reports
        // cleared=false. Resuming reports true again.
        if (!finished) {
            postPlayState(false);
        }
    }

    private void postPlayState(boolean is) {
        ClearFlag flag = new ClearFlag();
        flag.setCleared(is);
        BusHelper.getBus().post(flag);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back marks the screen as finishing. Any other key resets the flag, so a later pause
        // posts cleared=false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finished = true;
        } else {
            finished = false;
        }
        // The key is still passed to the superclass, so back continues on to onBackPressed and
        // finishWithEvent.
        return super.onKeyDown(keyCode, event);
    }

}
