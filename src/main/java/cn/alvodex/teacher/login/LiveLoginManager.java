/*
 * Logs the user into the Tencent live SDK with a fixed audio, net and video configuration, then
 * watches the account status so that a kick-out clears the local session and prompts a re-login.
 * The status listener is installed only once login succeeds, and logout detaches it again.
 * Failures go to the course tracker, the debug log and an analytics event.
 */
package cn.alvodex.teacher.login;

import android.widget.Toast;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.ResourceIds.StringRes;
import cn.alvodex.teacher.callbacks.SuccessFailureCallback;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.event.VersionEvent;
import cn.alvodex.teacher.live.log.LiveLogFormat;
import cn.alvodex.teacher.logging.OnlineCourseTracker;

import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;

import java.util.HashMap;
import java.util.Map;

public class LiveLoginManager {
    private static LiveLoginManager instance;

    /**
     * Lazily created on the first call and reused afterwards.
     */
    public static LiveLoginManager getInstance() {
        if (instance == null) {
            instance = new LiveLoginManager();
        }
        return instance;
    }

    public void login(String userId, String userSig, SuccessFailureCallback callback) {
        OnlineCourseTracker.reportDebugMessage("开始登录腾讯云 id -> " + userId);
        // Capture mode is set before the login request is issued.
        ILiveSDK.getInstance().setCaptureMode(1);
        // The third argument is an escaped JSON configuration with audio, net and video sections;
        // the backslash-quote escapes are part of the string sent to the SDK, so edits must keep
        // them.
        ILiveLoginManager.getInstance().iLiveLogin(userId, userSig,
            "{\\\"audio\\\":{\\\"aec\\\":1,\\\"agc\\\":0,\\\"ans\\\":1,\\\"anti_dropout\\\":0,\\\"au_scheme\\\":1," +
                "\\\"channel\\\":2,\\\"codec_prof\\\":4106,\\\"frame\\\":40,\\\"kbps\\\":24,\\\"max_antishake_max\\\":1000," +
                "\\\"max_antishake_min\\\":400,\\\"min_antishake\\\":120,\\\"sample_rate\\\":48000,\\\"silence_detect\\\":0}," +
                "\\\"is_default\\\":1,\\\"net\\\":{\\\"rc_anti_dropout\\\":1,\\\"rc_init_delay\\\":1000,\\\"rc_max_delay\\\":2000}," +
                "\\\"role\\\":\\\"user\\\",\\\"type\\\":0,\\\"video\\\":{\\\"anti_dropout\\\":0,\\\"codec_prof\\\":5,\\\"format\\\":2," +
                "\\\"format_fix_height\\\":240,\\\"format_fix_width\\\":320,\\\"format_max_height\\\":-1," +
                "\\\"format_max_width\\\":-1,\\\"fps\\\":10,\\\"fqueue_time\\\":-1,\\\"live_adapt\\\":0,\\\"maxkbps\\\":200," +
                "\\\"maxqp\\\":-1,\\\"minkbps\\\":30,\\\"minqp\\\":-1,\\\"qclear\\\":1,\\\"small_video_upload\\\":0}}"
            , new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                    // The caller is notified before the status listener is attached, so code run
                    // inside onSuccess cannot yet rely on kick-out handling.
                    callback.onSuccess();
                    AlvodexLog.logDebug(LiveLogFormat.prefix + LiveLogFormat.separator + userId + LiveLogFormat.separator + "request room id");
                    onLoginSuccess();
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    OnlineCourseTracker.reportDebugMessage("腾讯云登录失败 errCode = " + errCode + " errMsg = " + errMsg);
                    callback.onFailure();
                    // Code and message are joined with no separator, e.g. 6208 and "failed" become
                    // "6208failed".
                    reportServerError(errCode + errMsg);
                    AlvodexLog.logDebug(module + errCode + errMsg);
                }
            });
    }

    private void onLoginSuccess() {
        OnlineCourseTracker.reportDebugMessage("腾讯云登录成功");
        // Installed only after a successful login, and routes every status change to
        // onUserStatusChanged.
        ILiveLoginManager.getInstance().setUserStatusListener((status, msg) -> onUserStatusChanged(status, msg));
    }

    // 8050: 被踢下线, 8051: 登录过期
    private static void onUserStatusChanged(int status, String msg) {
        // Any status other than 8050 and 8051 passes through the switch with no action.
        switch (status) {
            // Expiry is only reported; the session is left untouched.
            case 8051:
                OnlineCourseTracker.reportDebugMessage("腾讯云被踢出 EXPIRE");
                break;
            case 8050:
                // Kick-out order: set the network override, detach the TIM status listener so no
                // further events arrive, clear the session, post a VersionEvent on the bus, then
                // report and show the re-login toast.
                CustomApplication.setOverrideNetwork(true);
                TIMManager.getInstance().setUserStatusListener(null);
                CustomApplication.clearSession();
                BusHelper.getBus().post(new VersionEvent());
                OnlineCourseTracker.reportDebugMessage("腾讯云被踢出 KICK_OUT");
                Toast.makeText(CustomApplication.getAppContext(), StringRes.re_login_by_downline, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void logout(String msg) {
        OnlineCourseTracker.reportDebugMessage("腾讯云登出");
        doLogout();
        // Cleared right after the asynchronous logout is requested rather than in its callbacks,
        // so it happens whether logout succeeds or fails.
        TIMManager.getInstance().setUserStatusListener(null);
    }

    private void doLogout() {
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                OnlineCourseTracker.reportDebugMessage("退出腾讯云失败 i" + i + " s" + s);
                AlvodexLog.printSeparatorAndMessage(s);
            }

            @Override
            public void onSuccess() {
                AlvodexLog.printSeparator();
                OnlineCourseTracker.reportDebugMessage("退出腾讯云成功");
            }
        });
    }

    private void reportServerError(String serverErrorCode) {
        Map<String, Object> map = new HashMap<>();
        map.put("retry_times", "Communication server unavailable");
        map.put("server_error_code", serverErrorCode);
        // Sent as the assert_server_error event, with the joined error text under
        // server_error_code.
        Analytics.getInstance().track("track", "assert_server_error", map);
    }

}
