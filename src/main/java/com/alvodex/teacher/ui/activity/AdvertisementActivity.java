/*
 * Shows a full-screen advertisement image and records in preferences that the ad was displayed.
 * getArgs must run before initView and the click handlers, because all of them read the
 * AdvertisementInfo and activity id it takes from the intent's "ad" extra. The close button
 * finishes the screen. Tapping the image shows a network tip when there is no real network,
 * finishes when the ad has no link, and otherwise opens AdvertisementDetailActivity with the link
 * and marks the ad as shown.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;

import cn.selvonia.commons.fresco.FrescoFactory;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.model.AdvertisementInfo;
import com.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.DateHelper;
import cn.selvonia.commons.tools.PreferenceU;
import com.alvodex.teacher.utils.tools.ResourceU;
import cn.selvonia.commons.tools.StringU;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Activity：广告页
 */

public class AdvertisementActivity extends BaseActivity {
    @BindView(R.id.iv_to_advertisement)
    SimpleDraweeView ivToAdvertisement;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    PreferenceU preferenceU;

    AdvertisementInfo advertisementInfo;
    String activityId;

    @Override
    public void getArgs(Bundle bundle) {
        // A missing "ad" extra leaves advertisementInfo null, and the next line then throws a
        // NullPointerException.
        advertisementInfo = (AdvertisementInfo) getIntent().getSerializableExtra("ad");
        activityId = advertisementInfo.getActivity_id();
    }

    @Override
    public int setView() {
        return R.layout.aty_advertisement;
    }

    @Override
    public void initView() {
        preferenceU = PreferenceU.getInstance(context);
        String coverUrl;
        // The image path is fixed and does not come from advertisementInfo, so every ad shows the
        // same cover.
        String sourcePath = "ad" + File.separator + "teacher_image_Android.png";
        coverUrl = ResourceU.getCoverByPathF(sourcePath);
        ivToAdvertisement.setController(FrescoFactory.resize(coverUrl, TeacherApplication.getScreenWidth(), TeacherApplication.getScreenHeight()));
        recordAdvantureInfo();
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void setListener() {
        RxView.clicks(ibClose).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            finish();
        }, throwable -> BaseException.print(throwable));

        // throttleFirst passes the first tap and drops further taps in the next 800 ms, so a
        // double tap cannot open the detail screen twice.
        RxView.clicks(ivToAdvertisement).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            if (!TeacherApplication.isRealNet()) {
                onTip(getString(R.string.server_error));
            } else
            if (StringU.isEmpty(advertisementInfo.getActivity_url())) {
                finish();
            } else {
                Bundle extras = new Bundle();
                extras.putString("url",advertisementInfo.getActivity_url());
                openActivity(AdvertisementDetailActivity.class,extras);
                showedAdvanture();
            }
        }, throwable -> BaseException.print(throwable));
    }

    /**
     * Ads flagged to show once are marked as shown at once. Others store today's key under
     * "show_times" plus user ID plus activity id, overwriting any earlier value for the same user
     * and ad.
     */
    public void recordAdvantureInfo() {
        if (advertisementInfo.is_show_once()) {
            showedAdvanture();
        } else {
            preferenceU.saveString("show_times" + TeacherApplication.userID() + activityId, DateHelper.getTodayKey(3));
        }
    }

    /**
     * The key joins "activity_id", the user ID and the activity id with no separator, so user "u1"
     * and activity "a9" give key "activity_idu1a9" with value "a9".
     */
    public void showedAdvanture() {
        preferenceU.saveString("activity_id" + TeacherApplication.userID() + activityId, activityId);
    }
}
