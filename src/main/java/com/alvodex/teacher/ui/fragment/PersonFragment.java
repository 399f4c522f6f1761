/*
 * Runs the personal page of the main screen: a header with a message button, the user's avatar and
 * name, a version label, the current server name, and rows that each open another screen. bindData
 * sets up the header and fixed labels and starts the schedule check. onResume reloads the user
 * every time, and initListeners ties each row to its target with a 500 ms click throttle. The
 * schedule row is shown either from a stored per-user "isActive" flag or after the presenter calls
 * showDone, which also stores that flag. The preference screen is opened for a result, and an OK
 * result is passed on to the MainActivity.
 */
package com.alvodex.teacher.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.database.helper.TeacherConfigManager;
import cn.alvodex.teacher.database.model.UserInfo;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.activity.BChangeServerActivity;
import cn.alvodex.teacher.ui.activity.HtmlActivity;
import cn.alvodex.teacher.ui.commons.BaseFragment;
import cn.alvodex.teacher.util.AppVersionInfo;
import cn.alvodex.teacher.util.UserHelper;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.di.PersonFragmentComponentImpl;
import com.alvodex.teacher.di.module.PersonModule;
import com.alvodex.teacher.ui.activity.AboutUsActivity;
import com.alvodex.teacher.ui.activity.CPersonInfoActivity;
import com.alvodex.teacher.ui.activity.FaqActivity;
import com.alvodex.teacher.ui.activity.MainActivity;
import com.alvodex.teacher.ui.activity.PersonSettingActivity;
import com.alvodex.teacher.ui.activity.PreferenceSettingActivity;
import com.alvodex.teacher.ui.activity.ScheduleActivity;
import com.alvodex.teacher.ui.presenter.ShowView;
import com.alvodex.teacher.ui.view.DoneView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PersonFragment extends BaseFragment implements DoneView {

    @Inject
    ShowView presenter;

    /**
     * Used as the request code in openPreference and matched by the literal case 1 in
     * onActivityResult, so the two must stay equal.
     */
    public static int preferenceRequestCode = 1;

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_right)
    ImageButton ibHeaderRight;
    @BindView(R.id.iv_person_avatar)
    SimpleDraweeView ivPersonAvatar;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.rl_schedule)
    RelativeLayout rlSchedule;
    @BindView(R.id.rl_person_setting)
    RelativeLayout rlPersonSetting;
    @BindView(R.id.rl_person_preference)
    RelativeLayout rlPersonPreference;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.tv_person_servername)
    TextView tvPersonServername;
    @BindView(R.id.rl_change_server)
    RelativeLayout rlChangeServer;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacyPolicy;

    private UserInfo user;
    /**
     * Set in bindData from the host activity; onActivityResult depends on it being set.
     */
    MainActivity mainActivity;

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_person;
    }

    @Override
    public void bindData() {
        ibHeaderRight.setVisibility(View.VISIBLE);
        // The transparent background leaves only the message icon showing.
        ibHeaderRight.setBackground(new ColorDrawable(getResources().getColor(R.color.transparent)));
        ibHeaderRight.setImageResource(R.drawable.icon_message);
        // Calls the injected presenter, so initParams must have run first.
        refreshScheduleVisibility();
        // Requires the host to be a MainActivity; otherwise this cast throws ClassCastException.
        mainActivity = (MainActivity) activity;
        ibHeaderBack.setVisibility(View.GONE);
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.title_person));
        refreshVersion();
        refreshServerName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume rather than once in bindData, so the name and
        // avatar follow changes to the current user.
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        user = UserHelper.getCurrentUser();
        String displayName = UserHelper.getCurrentUserDisplayName();
        tvPersonName.setText(displayName);
        // The avatar is replaced only when the view is bound and the user has a non-empty figure
        // URL; otherwise the previous image stays.
        if (ivPersonAvatar != null && user != null) {
            String figureUrl = user.getFigure_url();
            if (user != null && !StringU.isEmpty(figureUrl)) {
                ivPersonAvatar.setImageURI(Uri.parse(figureUrl));
            }
        }
    }

    private void refreshServerName() {
        // Logged-in users see the server name; otherwise the change-server row is hidden, and
        // nothing in this fragment shows it again.
        if (CustomApplication.getInstance().isLoggedIn()) {
            tvPersonServername.setText(CustomApplication.getInstance().getServerConfig().getName());
        } else {
            rlChangeServer.setVisibility(View.GONE);
        }
    }

    private void refreshVersion() {
        // The version label string and the version info are joined with nothing between them.
        tvVersion.setText(String.format("%s%s", getString(R.string.version), AppVersionInfo.getVersionInfo(context)));
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    public void initListeners() {
        // Each row gets its own 500 ms throttle, so a quick double tap opens its screen once, and
        // stream errors are passed to ErrorLogger.
        RxView.clicks(llAvatar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openPersonInfo, ErrorLogger::reportError);
        RxView.clicks(rlPersonSetting).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openSettings, ErrorLogger::reportError);
        RxView.clicks(rlPersonPreference).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openPreference, ErrorLogger::reportError);
        RxView.clicks(rlAboutUs).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openAboutUs, ErrorLogger::reportError);
        RxView.clicks(rlChangeServer).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openChangeServer, ErrorLogger::reportError);
        RxView.clicks(rlSchedule).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openSchedule, ErrorLogger::reportError);
        RxView.clicks(ibHeaderRight).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openFaq, ErrorLogger::reportError);
        RxView.clicks(rlPrivacyPolicy).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(this::openPolicy, ErrorLogger::reportError);
    }

    private void openPersonInfo(Void aVoid) {
        openActivity(CPersonInfoActivity.class);
    }

    private void openSettings(Void aVoid) {
        openActivity(PersonSettingActivity.class);
    }

    private void openPreference(Void aVoid) {
        Intent intent = new Intent();
        // Tells the preference screen this is not the first login.
        intent.putExtra("isfistlogin", false);
        intent.setClass(context, PreferenceSettingActivity.class);
        // Started for a result so that onActivityResult can notify the main activity when the
        // screen returns RESULT_OK.
        startActivityForResult(intent, preferenceRequestCode);
    }

    private void openAboutUs(Void aVoid) {
        openActivity(AboutUsActivity.class);
    }

    private void openChangeServer(Void aVoid) {
        openActivity(BChangeServerActivity.class);
    }

    private void openSchedule(Void aVoid) {
        openActivity(ScheduleActivity.class);
    }

    private void openFaq(Void aVoid) {
        openActivity(FaqActivity.class);
    }

    private void openPolicy(Void aVoid) {
        Intent intent = new Intent(context, HtmlActivity.class);
        Bundle bundle = new Bundle();
        // The page type code and the address travel as bundle extras under html_type and html_url.
        bundle.putInt("html_type", 47);
        bundle.putString("html_url", "https://www.teacher-app.example/class/agreement/policy.html");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled and other non-OK results are ignored before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 1:
                mainActivity.onPreferencesSaved();
                break;
        }

    }

    @Override
    protected void initParams() {
        PersonFragmentComponentImpl.builder().personModule(new PersonModule(this)).build().inject(this);
    }

    @Override
    public void showDone() {
        // Returns when the activity is gone or the view binding has been cleared.
        if (!isActivityAlive()) return;
        if (rlSchedule == null) return;
        rlSchedule.setVisibility(View.VISIBLE);
        // Storing the flag under the current user id lets refreshScheduleVisibility show the row
        // straight away next time, without asking the presenter.
        TeacherConfigManager.getInstance().setActiveTeacher(CustomApplication.getUserId(), "isActive");
    }

    public void refreshScheduleVisibility() {
        // For example, for a user with no stored flag the presenter is asked, and the row keeps
        // its layout visibility until showDone. Once showDone has stored "isActive", the next call
        // makes the row visible at once.
        if (!StringU.equals("isActive", TeacherConfigManager.getInstance().getActiveTeacher(CustomApplication.getUserId()))) {
            presenter.checkTeacherAuth();
        } else {
            rlSchedule.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void readArguments(Bundle arguments) {

    }
}
