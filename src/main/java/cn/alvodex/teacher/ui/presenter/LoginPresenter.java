/*
 * Handles teacher sign-in, saved-account history and password reset for a SearchView, using
 * AuthService for network calls and LoginRecordManager for locally stored accounts. A successful
 * login replaces the stored token and user id, rebuilds the per-user file area, records analytics,
 * registers a push alias, saves the account and finally notifies the view. The accounts written by
 * saveAccount are what loadSavedAccounts later offers, and clearAccounts empties them. Login
 * tracking writes the last-login time that the profile event in MainPresenter reads.
 */
package cn.alvodex.teacher.ui.presenter;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds;
import cn.alvodex.teacher.database.helper.LoginRecordManager;
import cn.alvodex.teacher.database.helper.TeacherInfoManager;
import cn.alvodex.teacher.database.model.LoginInfo;
import cn.alvodex.teacher.database.model.LoginRecord;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.remote.AuthService;
import cn.alvodex.teacher.ui.commons.BaseRepository;
import cn.alvodex.teacher.ui.view.SearchView;
import cn.alvodex.teacher.util.FileStorage;
import cn.alvodex.teacher.util.FilePaths;
import cn.alvodex.teacher.util.StringArrayUtil;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.selvonia.commons.converter.GsonCallback;
import cn.selvonia.commons.converter.RetrofitError;
import cn.selvonia.commons.converter.StringCallback;
import cn.selvonia.commons.tools.GsonU;
import cn.selvonia.commons.tools.StringU;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for login
 */
public class LoginPresenter extends BaseRepository implements cn.alvodex.teacher.ui.contract.LoginPresenter {
    SearchView view;
    AuthService repository;
    LoginRecordManager accountDao;

    public LoginPresenter(SearchView loginView, AuthService repository) {
        this.view = loginView;
        this.repository = repository;
        accountDao = LoginRecordManager.getInstance();
    }

    @Override
    public void login(String name, String password, boolean firstLogin, boolean saved, String rightName, boolean isOnlyfansMedia, boolean animFirstLogin) {
        if (!CustomApplication.hasNetwork()) {
            this.view.showError(getStringRes(ResourceIds.StringRes.havnotnetwork));
            return;
        }
        if (StringU.isEmpty(name)) {
            this.view.showError(context.getString(ResourceIds.StringRes.name_not_empty));
            return;
        }
        if (StringU.isEmpty(password)) {
            this.view.showError(context.getString(ResourceIds.StringRes.pwd_not_empty));
            return;
        }

        this.view.showMessage(getStringRes(ResourceIds.StringRes.logining));
        repository.login(name, password, new GsonCallback() {
            @Override
            public void success(Object o) {
                handleLogin((LoginInfo) o);

            }

            public void handleLogin(LoginInfo vo) {
                // The dialog is closed first, so neither the success branch nor the server-side
                // error branch leaves a spinner open.
                view.dismissDialog();
                // A response counts as a success only when its code equals the literal "success".
                // Anything else shows the server message instead.
                if (StringU.equals("success", vo.getCode())) {
                    try {
                        CustomApplication.resetSession();
                        // Old keys are cleared before the new token and id are written. The same
                        // values are mirrored into CustomApplication so later requests can use
                        // them without reading preferences.
                        preferences.clear("access_token");
                        preferences.clear("sysUserId");
                        preferences.saveString("access_token", vo.getToken());
                        preferences.saveLong("sysUserId", vo.getId());
                        CustomApplication.setAccessToken(vo.getToken());
                        CustomApplication.setUserId(vo.getId());
                        // Each user gets a directory under the server database path named by id,
                        // so id 42 gives serverDbPath/42. That path is then persisted as
                        // serverpath.
                        CustomApplication.getInstance().setTeacherFilePath(CustomApplication.getInstance().getServerDbPath() + File.separator + vo.getId());
                        preferences.saveString("serverpath", CustomApplication.getInstance().getTeacherFilePath());
                        FileStorage.ifNotExistCreateDir(FilePaths.getBaseDir());
                        FileStorage.ifNotExistCreateDir(FilePaths.getClassesDir());
                        // The catalog list, preference file and knowledge books from a previous
                        // session are deleted and their directories recreated empty, so this
                        // cached content does not carry over to the new account.
                        FileStorage.deleteFile(new File(FilePaths.getCatalogListDir()));
                        FileStorage.deleteFile(new File(FilePaths.getPreferenceFile()));
                        FileStorage.ifNotExistCreateDir(FilePaths.getCatalogListDir());
                        FileStorage.deleteFile(new File(FilePaths.getKnowledgeBooksDir()));
                        FileStorage.ifNotExistCreateDir(FilePaths.getKnowledgeBooksDir());
                        TeacherInfoManager.getInstance().clear();
                        // The whole login response is kept as JSON in login.bf under the base
                        // directory.
                        FileStorage.writeText(FilePaths.getBaseChildPath("login.bf"), GsonU.string(vo));
                        // A fresh signup records a signup event plus a login tagged signup.
                        // Otherwise the login is tagged saved or manual depending on the saved
                        // flag.
                        if (animFirstLogin) {
                            trackSignup(rightName, isOnlyfansMedia);
                            trackLogin(firstLogin, "signup");
                        } else {
                            if (saved) {
                                trackLogin(firstLogin, "saved");
                            } else {
                                trackLogin(firstLogin, "manual");
                            }
                        }
                    } catch (Exception e) {
                        ErrorLogger.reportError(e);
                    }
                    JPushInterface.setAlias(context, vo.getId() + "", new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {

                        }
                    });
                    // The account is stored under the server user id with the credentials exactly
                    // as typed.
                    saveAccount(vo.getId(), name, password);
                    view.onLoginSuccess(vo);
                } else {
                    AlvodexLog.printSeparatorAndMessage(vo.getMsg());
                    view.showError(vo.getMsg());
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                view.showRetrofitError(retrofitError);
                AlvodexLog.logInfo(retrofitError.getMessage());
            }
        });
    }

    /**
     * Does nothing when analytics is disabled, which means last_login_date is only refreshed when
     * analytics is on.
     */
    public void trackLogin(boolean firstLogin, String loginMethod) {
        if (!CustomApplication.getInstance().isAnalyticsEnabled()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("login_method", loginMethod);
        params.put("login_type", "email");
        params.put("is_first", firstLogin);
        logCountlyEvent("track", "login", params);
        preferences.saveLong("last_login_date", System.currentTimeMillis());
    }

    public void trackSignup(String rightName, boolean isOnlyfansMedia) {
        if (!CustomApplication.getInstance().isAnalyticsEnabled()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("register_type", "email");
        params.put("nickname", rightName);
        params.put("has_avatar", isOnlyfansMedia);
        logCountlyEvent("track_signup", "signup", params);
    }

    @Override
    public void loadSavedAccounts() {
        // The most recent record prefills the form. The full list then gets an extra entry,
        // appended last, with id 0 and the clear-history label as its username; this relies on
        // loadAll returning a modifiable list.
        LoginRecord recorder = accountDao.findLatest();
        if (recorder != null) {
            view.fillLoginInfo(recorder.getUsername(), recorder.getPassword());
            List<LoginRecord> items = accountDao.loadAll();
            if (StringArrayUtil.notEmpty(items)) {
                LoginRecord clearOp = new LoginRecord();
                clearOp.setId(0L);
                clearOp.setUsername(getStringRes(ResourceIds.StringRes.clear_history));
                items.add(clearOp);
                view.showLoginHistory(items);
            }
        } else {
            // With no saved record at all there is nothing to choose from, so the history icon is
            // hidden.
            view.hideLoginMoreIcon();
        }
    }

    @Override
    public void clearAccounts() {
        accountDao.deleteAll();
    }

    @Override
    public void resetPassword(String email) {
        if (!CustomApplication.hasNetwork()) {
            view.showError(getStringRes(ResourceIds.StringRes.server_error));
            return;
        }
        view.showMessage(getStringRes(ResourceIds.StringRes.reseting));
        repository.resetPassword(email, new StringCallback() {
            @Override
            public void success(String result) {
                view.showResetSuccess();
                view.dismissDialog();
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                view.dismissDialog();
                showLoginError(retrofitError);
            }
        });
    }

    /**
     * HTTP 400 is shown as an unknown user; every other failure code shows the generic login
     * failure text.
     */
    public void showLoginError(RetrofitError retrofitError) {
        if (retrofitError.getCode() == 400) {
            view.showError(getStringRes(ResourceIds.StringRes.no_user));
        } else {
            view.showError(getStringRes(ResourceIds.StringRes.login_failure));
        }
    }

    public void saveAccount(long id, String username, String password) {
        LoginRecord recorder = new LoginRecord();
        recorder.setId(id);
        recorder.setUsername(username);
        recorder.setPassword(password);
        accountDao.insert(recorder);
    }


}
