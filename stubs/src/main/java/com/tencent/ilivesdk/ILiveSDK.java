/* Stand-in for the Tencent iLive SDK (not served here): the live SDK's entry point; the live service is LiveCloud (in this process). */
package com.tencent.ilivesdk;

import android.content.Context;

import com.tencent.av.sdk.AVVideoCtrl;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;

public class ILiveSDK {

    private static final ILiveSDK INSTANCE = new ILiveSDK();

    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();
    private Context context;
    private int appId;
    private CommonConstants.E_ChannelMode channelMode;
    private int captureMode;

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId) {
        this.context = context;
        this.appId = appId;
    }

    /** The SDK app id given at init. */
    public int getAppId() {
        return appId;
    }

    public void setChannelMode(CommonConstants.E_ChannelMode mode) {
        this.channelMode = mode;
    }

    public void setCaptureMode(int mode) {
        this.captureMode = mode;
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }

    /** The login state of the live SDK. */
    public ILiveLoginManager getLoginEngine() {
        return ILiveLoginManager.getInstance();
    }
}
