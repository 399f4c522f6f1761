/*
 * Shows a full-screen advertisement image and records in preferences that the ad was displayed.
 * onPreCreate reads the Advertisement from the "ad" intent extra and keeps its activity id.
 * bindViews then gets the preference store, loads a fixed static image sized to the screen and
 * calls showAdOnce, so the store must be set before that call. Tapping the image opens
 * BAdvertisementDetailActivity with the ad's URL and marks the ad shown, while tapping close only
 * finishes. Both preference keys join a prefix, the current user id and the activity id, so each
 * user and each ad gets its own record.
 */
package cn.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.R;
import cn.alvodex.teacher.injection.component.DaggerAdvertisementComponent;
import cn.alvodex.teacher.di.ActivityModule;
import cn.alvodex.teacher.model.Advertisement;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.MarkerView;
import cn.alvodex.teacher.ui.view.AdvertisementView;
import cn.alvodex.teacher.util.DateHelper;
import cn.alvodex.teacher.util.StaticResources;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.selvonia.commons.fresco.FrescoFactory;
import cn.selvonia.commons.tools.PreferenceU;
import cn.selvonia.commons.tools.StringU;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BAdvertisementActivity extends BaseActivity implements AdvertisementView {

    @BindView(R.id.iv_to_advertisement)
    SimpleDraweeView ivToAdvertisement;
    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @Inject
    MarkerView presenter;

    Advertisement advertisement;
    String activityId;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // Precondition: the launching intent carries an Advertisement under "ad"; without it,
        // advertisement is null and the next line fails.
        advertisement = (Advertisement) getIntent().getSerializableExtra("ad");
        activityId = advertisement.getActivity_id();
    }

    @Override
    public int getLayoutId() {
        return R.layout.aty_advertisement;
    }

    @Override
    protected void initComponents() {
        DaggerAdvertisementComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void bindViews() {
        // Must be assigned here, before showAdOnce on the last line of this method writes through
        // it.
        preferenceUtil = PreferenceU.getInstance(context);
        // The image path is fixed under "ad" and does not come from the advertisement object.
        String url= StaticResources.getStaticResUri("ad" +File.separator+"teacher_image_Android.png");
        ivToAdvertisement.setController(FrescoFactory.resize(url, CustomApplication.getScreenWidth(),CustomApplication.getScreenHeight()));
        showAdOnce();
    }


    @Override
    public void bindEvents() {
        // throttleFirst keeps only the first click in each 800 ms window, so a double tap finishes
        // or navigates once.
        RxView.clicks(ibClose).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            finish();
        }, ErrorLogger::reportError);
        RxView.clicks(ivToAdvertisement).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            // With no network the error is shown and the ad stays open, so the user can tap again.
            if(!CustomApplication.checkNetwork()){
                showError(getString(R.string.server_error));
                return;
            }

            // With no URL there is nothing to open, so the screen closes without marking the ad
            // shown.
            if(StringU.isEmpty(advertisement.getActivity_url())){
                finish();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("url",advertisement.getActivity_url());
            openActivity(BAdvertisementDetailActivity.class,bundle,true);

            // The ad is marked shown only after the detail screen has been opened.
            markActivityShown();

        }, ErrorLogger::reportError);
    }


    @Override
    protected void loadData() {

    }

    /**
     * A show-once ad is marked shown as soon as it is displayed. Any other ad instead stores
     * DateHelper.getTodayKey(3) under its "show_times" key.
     */
    public void showAdOnce() {

        if(advertisement.is_show_once()){

            markActivityShown();

        }else{

            preferenceUtil.saveString("show_times"+ CustomApplication.getUserId()+activityId, DateHelper.getTodayKey(3));

        }
    }

    public void markActivityShown() {
        // For user id 42 and activity id "a7", the key is "activity_id42a7" and the stored value
        // is "a7".
        preferenceUtil.saveString("activity_id"+ CustomApplication.getUserId()+activityId, activityId);
    }
}
