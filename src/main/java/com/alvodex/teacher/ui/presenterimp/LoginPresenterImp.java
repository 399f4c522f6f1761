/*
 * Runs the login screen's actions. Each action checks the network flag, shows a loading dialog and
 * calls UserInteractor asynchronously; its callback then hides the dialog and reports a tip or a
 * success to ILoginView. Password login also saves the returned LoginInfo to a file and to
 * preferences, updates TeacherApplication's user id, token and teacher path, resets local
 * directories, records analytics events and sets a push alias. Third-party login asks the view for
 * platform info when the server answers "need_bind", which leads on to apiBind; any other answer
 * finishes like a normal login. Saved credentials sit in LoginRecordService, which supplies the
 * history list built by loadingHistory.
 */
package com.alvodex.teacher.ui.presenterimp;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.LoginRecord;
import com.alvodex.teacher.database.service.LoginRecordService;
import com.alvodex.teacher.interactors.UserInteractor;
import com.alvodex.teacher.ui.commons.BasePresenterImp;
import com.alvodex.teacher.ui.features.ILoginView;
import com.alvodex.teacher.ui.presenter.LoginPresenter;
import com.alvodex.teacher.utils.tools.FilePathU;
import com.alvodex.teacher.utils.tools.FileU;
import com.alvodex.teacher.utils.tools.JsonU;
import com.alvodex.teacher.utils.tools.L;
import cn.selvonia.commons.tools.ListU;
import cn.selvonia.commons.tools.StringU;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 登录接口实现.
 */

public class LoginPresenterImp extends BasePresenterImp implements LoginPresenter {
    ILoginView viewInterface;
    UserInteractor interactor;

    /**
     * Fetched in the constructor and fetched again in refreshRecordServivce.
     */
    LoginRecordService recordService;

    public LoginPresenterImp(ILoginView viewInterface, UserInteractor interactor) {
        this.viewInterface = viewInterface;
        this.interactor = interactor;
        // Relies on context inherited from BasePresenterImp already being set when the constructor
        // runs.
        recordService = LoginRecordService.getInstance(context);
    }

    /**
     * 登录.
     *
     * @param username 用户名
     * @param password 密码
     */
    @Override
    public void logining(final String username, final String password, final boolean isFirst, final boolean isSaved, final String nickname, final boolean has_avatar,final boolean isRigster) {

        // Returns before the loading dialog opens, so no dialog is left showing when offline.
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }

        final String errorCharPwd = StringU.stripEmoji(password);
        if(StringU.isNotEmpty(errorCharPwd)){
            viewInterface.onTip(getString(R.string.pwd_only_allow));
            return;
        }

        // Accepted length is 6 to 32 inclusive: 5 characters is rejected and 32 is accepted.
        if(password.length() < 6 || password.length() > 32) {
            viewInterface.onTip(getString(R.string.pwd_lenth_max_limit));
            return ;
        }

        viewInterface.showLoadingDialog(getString(R.string.logining));
        // The callback runs later. Both branches hide the dialog before anything else reaches the
        // view.
        interactor.login(username, password, new GsonCallback<LoginInfo>() {
            @Override
            public void success(LoginInfo loginInfo) {
                L.d("userId","   "+loginInfo.getId());
                viewInterface.hideLoadingDialog();
                // A false login() means the server replied but refused; its message becomes the
                // tip and nothing is saved.
                if (loginInfo.login()) {
                    String loginFileName = FilePathU.getJsonByType("login.bf");
                    try {
                        // The whole LoginInfo is written as JSON to login.bf, replacing the file's
                        // contents.
                        FileU.writeDataToFile(loginFileName, GsonU.string(loginInfo));
                        // The old token and user id are cleared from the application and from
                        // preferences before the new values are saved under the same keys.
                        TeacherApplication.cleantoken();
                        preferenceU.clear("access_token");
                        preferenceU.clear("sysUserId");
                        preferenceU.saveString("access_token", loginInfo.getToken());
                        preferenceU.saveLong("sysUserId", loginInfo.getId());

                        TeacherApplication.userID(loginInfo.getId());
                        TeacherApplication.token(loginInfo.getToken());

                        // The teacher path is the file server path plus a separator plus the user
                        // id, e.g. "/files" and id 42 give "/files/42". It is also kept in
                        // preferences under "serverpath".
                        TeacherApplication.getInstance().setFileTeacherPath(TeacherApplication.getInstance().getFileServerPath() + File.separator + loginInfo.getId());
                        preferenceU.saveString("serverpath", TeacherApplication.getInstance().getFileTeacherPath());

                        FileU.ifNotExistCreateDir(FilePathU.getTeacherDir());
                        FileU.ifNotExistCreateDir(FilePathU.getClassListDir());

                        // The catalog directory and the preference file are deleted, then the
                        // directory is recreated, so the catalog directory is empty after every
                        // successful login.
                        FileU.deleteFile(new File(FilePathU.getCatalogListDir()));
                        FileU.deleteFile(new File(FilePathU.getPreferenceFile()));
                        FileU.ifNotExistCreateDir(FilePathU.getCatalogListDir());

                        // Registration logs a signup event and then a "signup" login. Otherwise
                        // the login method is "saved" when isSaved is true and "manual" when it is
                        // false.
                        if(isRigster){
                            saveSignUpLogEvent(nickname,has_avatar);
                            saveLoginEvent(isFirst,"signup");
                        }else{
                            if(isSaved){
                                saveLoginEvent(isFirst,"saved");
                            }else{
                                saveLoginEvent(isFirst,"manual");
                            }
                        }

                    } catch (Exception e) {
                        BaseException.print(e);
                    }
                    // 以用户ID设置极光推送别名
                    JPushInterface.setAlias(context,""+loginInfo.getId(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });

                    viewInterface.loginSuccess(loginInfo);
                } else {
                    viewInterface.onTip(loginInfo.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                errorException(error);
            }
        });
    }

    /**
     * Does nothing unless TeacherApplication.openCountly() is true; in that case it also saves
     * last_login_date.
     */
    public void saveLoginEvent(boolean isFirst, String loginMethod) {
        if (TeacherApplication.openCountly()) {
            Map<String,Object> propertiesMap = new HashMap();
            propertiesMap.put("login_method",loginMethod);
            propertiesMap.put("login_type","email");
            propertiesMap.put("is_first",isFirst);

            saveNewLogEvent("track", "login", propertiesMap);

            preferenceU.saveLong("last_login_date", System.currentTimeMillis());
        }
    }

    /**
     * Logs only when TeacherApplication.openCountly() is true, like saveLoginEvent.
     */
    public void saveSignUpLogEvent(String nickname, boolean has_avatar) {
        if (TeacherApplication.openCountly()) {
            Map<String,Object> propertiesMap = new HashMap();
            propertiesMap.put("register_type","email");
            propertiesMap.put("nickname",nickname);
            propertiesMap.put("has_avatar",has_avatar);

            saveNewLogEvent("track_signup", "signup", propertiesMap);
        }
    }

    @Override
    public void apiLogin(String openID, String token, final SHARE_MEDIA platform) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }

        viewInterface.showLoadingDialog(getString(R.string.logining));
        interactor.openidLogin(openID, token, platform.name(), new StringCallback() {
            @Override
            public void success(String s) {
                // The raw response is checked for code "need_bind" first, and is parsed as
                // LoginInfo only in the other branch. In the need_bind case the view collects
                // platform info, which is expected to lead to apiBind.
                if (StringU.equals(JsonU.getString(s, "code"), "need_bind")) {
                    viewInterface.hideLoadingDialog();
                    viewInterface.getPlatformInfo(platform);
                } else {
                    LoginInfo loginInfo = GsonU.convert(s, LoginInfo.class);
                    if (loginInfo.login()) {
                        viewInterface.loginSuccess(loginInfo);
                        viewInterface.hideLoadingDialog();
                    } else {
                        viewInterface.onTip(loginInfo.getMsg());
                        viewInterface.hideLoadingDialog();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                errorException(error);
            }
        });
    }

    @Override
    public void apiBind(String openID, String platform, String nickname, String picUrl) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }

        viewInterface.showLoadingDialog(getString(R.string.binding));
        interactor.openidBind(openID, platform, nickname, picUrl, new GsonCallback<LoginInfo>() {
            @Override
            public void success(LoginInfo loginInfo) {
                if (loginInfo.login()) {
                    viewInterface.loginSuccess(loginInfo);
                    viewInterface.hideLoadingDialog();
                } else {
                    viewInterface.onTip(loginInfo.getMsg());
                    viewInterface.hideLoadingDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                errorException(error);
            }
        });
    }

    @Override
    public void resetPassword(String email) {
        if (!TeacherApplication.isRealNet()) {
            viewInterface.onTip(getString(R.string.server_error));
            return;
        }

        viewInterface.showLoadingDialog(getString(R.string.reseting));
        interactor.resetPassword(email, new StringCallback() {
            @Override
            public void success(String s) {
                // Any successful response counts as a reset; the body is not inspected.
                viewInterface.resetSuccess();
                viewInterface.hideLoadingDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                viewInterface.hideLoadingDialog();
                errorException(error);
            }
        });
    }

    @Override
    public void recordLoginInfo(long id, String userName, String pw) {
        LoginRecord record = new LoginRecord();
        record.setId(id);
        record.setUsername(userName);
        record.setPassword(pw);
        recordService.insertOrReplace(record);
    }

    @Override
    public void loadingHistory() {
        // The last record fills in the form. The full list then gets a pseudo-record with id 0,
        // labelled with the clear-history text, appended at the end so the view shows it as the
        // last entry.
        LoginRecord record = recordService.lastRecord();
        if (record != null) {
            viewInterface.showLastLoginInfo(record.getUsername(), record.getPassword());
            List<LoginRecord> loginRecords = recordService.getAll();
            if (ListU.notEmpty(loginRecords)) {
                LoginRecord clearRecord = new LoginRecord();
                clearRecord.setId(0L);
                clearRecord.setUsername(getString(R.string.clear_history));
                loginRecords.add(clearRecord);
                viewInterface.setLoginInfos(loginRecords);
            }
        } else {
            // Only reached when there is no last record; the full list is not consulted.
            viewInterface.noLoginInfo();
        }
    }

    @Override
    public void deleteHistory() {
        recordService.delAll();
    }

    public void errorException(RetrofitError error) {
        // Shared by every failure callback, including bind and reset. Status 400 shows no_user and
        // every other status shows login_failure.
        if (error.getCode() == 400) {
            viewInterface.onTip(getString(R.string.no_user));
        } else {
            viewInterface.onTip(getString(R.string.login_failure));
        }
    }

    @Override
    public void refreshRecordServivce(){
        // Fetches the service again and asks the view to refresh its layout once no records
        // remain, for example after deleteHistory.
        recordService = LoginRecordService.getInstance(context);
        if(ListU.isEmpty(recordService.getAll())){
            viewInterface.refreshLayout();
        }
    }

}
