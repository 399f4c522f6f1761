/*
 * Shows the teacher's course types in a two-column grid and routes the view callbacks of an
 * injected IndexPresenter into screen changes. setupComponent must inject the presenter and
 * initView must create the adapter before onResume triggers the first load. After that,
 * loadingIndexData, refreshView and noData switch between the grid and an empty-state panel.
 * refreshView also asks the presenter to check teacher info, which can lead to onLoadTeacherInfo,
 * openBindPhone or the preference screen. Otto events reload data when the network reconnects or
 * preferences change, and the preference screen's result triggers an advertisement lookup.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.IndexAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerIndexComponent;
import com.alvodex.teacher.event.NetStateChanged;
import com.alvodex.teacher.event.UpdatePreference;
import com.alvodex.teacher.model.AdvertisementInfo;
import com.alvodex.teacher.model.CourseTypeBean;
import com.alvodex.teacher.modules.IndexModule;
import com.alvodex.teacher.service.DownloadService;
import com.alvodex.teacher.ui.activity.AdvertisementActivity;
import com.alvodex.teacher.ui.activity.BindPhoneActivity;
import com.alvodex.teacher.ui.activity.MainActivity;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity;
import com.alvodex.teacher.ui.commons.BaseFragment;
import com.alvodex.teacher.ui.features.IIndextView;
import com.alvodex.teacher.ui.presenter.IndexPresenter;
import com.alvodex.teacher.utils.tools.CountlyUtils;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.ServiceU;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.recyler.decoration.HorizontalDividerItemDecoration;
import cn.alvodex.teacher.recyler.decoration.VerticalDividerItemDecoration;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

public class IndexFragment extends BaseFragment implements IIndextView {
    @BindView(R.id.lv_frg_index)
    RecyclerView lvFrgIndex;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @Inject
    IndexPresenter indexPresenter;

    /**
     * Set after the first load in onResume so later resumes don't reload. Because the instance is
     * retained, it also survives configuration changes.
     */
    private boolean isLoadedData;

    IndexAdapter indexAdapter;
    /**
     * The same list object is handed to IndexAdapter, so it must be changed in place rather than
     * replaced, or the adapter would keep showing the old list.
     */
    private List<CourseTypeBean> courseTypeBeens;

    /**
     * Request code for the preference screen; onActivityResult matches it as the literal 1, so
     * both must change together.
     */
    private static int PREFERENCE = 1;
    private MainActivity mainActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its list and load flag, across configuration changes; initView
        // only creates the list when it is still null.
        setRetainInstance(true);
    }

    @Override
    protected void getArgs(Bundle bundle) {

    }

    @Override
    protected int setView() {
        return R.layout.frg_index;
    }

    @Override
    public void initView() {
        if (courseTypeBeens == null) {
            courseTypeBeens = new ArrayList<>();
        }
        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
        // The teacher path is the server file path plus a separator plus the user id, for example
        // "/files" + "/" + "42" gives "/files/42".
        TeacherApplication.getInstance().setFileTeacherPath(TeacherApplication.getInstance().getFileServerPath() + File.separator + TeacherApplication.userID());
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(R.string.course);
        tvHeaderLeft.setVisibility(View.GONE);
        ibHeaderBack.setVisibility(View.GONE);
        tvHeaderLeft.setText(getString(R.string.teacheing_guide));
        initListview();
    }

    private void initListview() {
        lvFrgIndex.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            // When the item count is odd, item 0 spans both columns so the rest pair up evenly.
            // With 5 items, item 0 fills row one and items 1–4 fill two rows; with 4 items every
            // item spans 1. This reads indexAdapter, which is assigned below before the adapter is
            // attached.
            @Override
            public int getSpanSize(int position) {
                int size = indexAdapter.getItemCount();
                return position == 0 && size % 2 != 0 ? 2 : 1;
            }
        });
        lvFrgIndex.setLayoutManager(gridLayoutManager);
        lvFrgIndex.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity).sizeResId(R.dimen.d1).build());
        lvFrgIndex.addItemDecoration(new VerticalDividerItemDecoration.Builder(activity).sizeResId(R.dimen.d1).build());
        indexAdapter = new IndexAdapter(activity,courseTypeBeens);

        lvFrgIndex.setAdapter(indexAdapter);
    }

    @Override
    public void onResume() {
        if (!isLoadedData) {
            loadingData();
            isLoadedData = true;
        }
        super.onResume();
    }

    public void loadingData() {
        indexPresenter.loading();
    }

    @Override
    public void setListener() {
        //重新加载数据
        RxView.clicks(llNoData).throttleFirst(800L, TimeUnit.MILLISECONDS).subscribe(aVoid -> {
            tvRefresh.setText(getString(R.string.refrshing));
            loadingData();
        }, throwable -> {
            BaseException.print(throwable);
        });

        RxView.longClicks(tvHeaderTitle,() ->{
            return true;
        }).subscribe(aVoid -> {
        },throwable -> {
            BaseException.print(throwable);
        });
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        // Builds the component with an IndexModule tied to this view and injects indexPresenter,
        // which every load path uses.
        DaggerIndexComponent.builder().appComponent(appComponent).indexModule(new IndexModule(this)).build().inject(this);
    }

    @Override
    public void loadingIndexData() {
        llNoData.setVisibility(View.GONE);
        lvFrgIndex.setVisibility(View.VISIBLE);
        // Runs through a zero-delay timer rather than inline. The content height is the screen
        // height minus the status bar and the d48 and d53 dimensions. For example, 1920 − 72 − 144
        // − 159 = 1545 pixels.
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(timer()).subscribe(l -> {
                    TeacherApplication.setContentHeight(getResources().getDisplayMetrics().heightPixels - getStatusBar() - getResources().getDimensionPixelSize(R.dimen.d48) - getResources().getDimensionPixelSize(R.dimen.d53));
                }, throwable -> {
                    BaseException.print(throwable);
                }
        );
    }

    @Override
    public void refreshView(List<CourseTypeBean> courseTypeBeen) {
        // Clears and refills the shared list so the adapter sees the new items, then triggers the
        // teacher-info check.
        courseTypeBeens.clear();
        courseTypeBeens.addAll(courseTypeBeen);
        indexAdapter.notifyDataSetChanged();
        indexPresenter.checkTeacherInfo();
    }

    @Override
    public void openBindPhone() {
        startActivity(new Intent(activity, BindPhoneActivity.class));
    }

    /**
     * Looks up the platform's status-bar height resource id through reflection and converts it to
     * pixels. Any failure is logged and 0 is returned, so the content height is then not reduced
     * for the status bar.
     */
    private int getStatusBar() {
        int statusBar = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBar = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            BaseException.print(e);
        }
        return statusBar;
    }

    @Override
    public void onLoadTeacherInfo() {
        ((MainActivity) activity).loginEMChat();
        //登陆Countly统计服务
        ((MainActivity) activity).sendQueueConfig();

        // The download service is started only when it is not already running.
        if (!ServiceU.isServiceRunning(activity, DownloadService.class)) {
            activity.startService(new Intent(activity, DownloadService.class));
        }
    }

    @Override
    public void checkLogin() {
        // Only automatic logins are reported from here.
        if (CustomApplication.getInstance().isAutoLogin()) {
            saveLoginEvent();
        }
    }

    /**
     * Count上报,登录事件
     */
    public void saveLoginEvent() {
        // When Countly is off, neither the event is sent nor last_login_date stored.
        if (TeacherApplication.openCountly()) {
            Map<String, Object> propertiesMap = new HashMap<>();
            propertiesMap.put("login_method", "auto");
            propertiesMap.put("login_type", "email");
            propertiesMap.put("is_first", false);
            CountlyUtils.getInstance().saveEvent("track", "login", propertiesMap);
            preferenceU.saveLong("last_login_date", System.currentTimeMillis());
        }
    }

    @Override
    public void onNotSetPreference() {
        forwardPreferenceSettingActivity();
    }

    /**
     * 偏好设置
     */
    public void forwardPreferenceSettingActivity() {
        Intent intent = new Intent();
        // Marks the preference screen as opened for a first login.
        intent.putExtra("isfistlogin", true);
        intent.setClass(context, PreferenceSettingActivity.class);
        startActivityForResult(intent, PREFERENCE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1 fetches the advertisement and notifies MainActivity;
        // cancelled or other results are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        indexPresenter.getAdvertisementInfo();
                        mainActivity.onPreferencesSaved();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void updateView(UpdatePreference preference) {
        // Deletes the cached index.bf JSON, asks the presenter to reload the catalog list, then
        // deletes and recreates the catalog list directory.
        File file = new File(FilePathU.getJsonByType("index.bf"));
        FileU.deleteFile(file);
        indexPresenter.loadingCatalogList();
        FileU.deleteFile(new File(FilePathU.getCatalogListDir()));
        FileU.ifNotExistCreateDir(FilePathU.getCatalogListDir());
    }


    @Override
    public void forwardAdvanture(AdvertisementInfo advertisementInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ad", advertisementInfo);
        startActivity(AdvertisementActivity.class, bundle);
    }

    @Override
    public void noData(String message) {
        // Swaps the grid for the empty-state panel with the given message and resets the retry
        // label that the click handler changed.
        llNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(message);
        tvRefresh.setText(getString(R.string.dot_restart));
        lvFrgIndex.setVisibility(View.GONE);
    }

    @Subscribe
    public void netChanged(NetStateChanged stateChanged) {
        // Reloads on every reconnection, whatever isLoadedData holds.
        if (stateChanged.isconnected()) {
            loadingData();
        }
    }

}
