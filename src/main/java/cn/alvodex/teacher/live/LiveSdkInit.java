/*
 * Sets up the Tencent IM and iLive SDKs once at startup. It turns off several TIMManager features,
 * initialises iLive with an app id picked from the current server configuration, selects the IMSDK
 * channel mode, and initialises the room manager with LiveMessageDispatcher as the room message
 * listener. Room messages reach LiveHelper only after this has run.
 */
package cn.alvodex.teacher.live;

import android.content.Context;

import cn.alvodex.teacher.CustomApplication;
import cn.alvodex.teacher.util.StringArrays;

import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.adapter.CommonConstants;
import com.tencent.ilivesdk.core.ILiveRoomConfig;
import com.tencent.ilivesdk.core.ILiveRoomManager;

public class LiveSdkInit {

    private static String tag = "InitBusinessHelper";

    private static String sdkVersion = "1.0";

    private LiveSdkInit() {
    }

    public static void init(Context context) {
        // These TIMManager settings are applied before initSdk, so they are in place when the SDK
        // starts.
        TIMManager.getInstance().disableBeaconReport();
        TIMManager.getInstance().disableRecentContact();
        TIMManager.getInstance().setLogPrintEnable(false);
        TIMManager.getInstance().disableStorage();
        TIMManager.getInstance().setLogLevel(TIMLogLevel.DEBUG);

        // If the current server config name equals the fixed production-server name, the first app
        // id is used; every other server config gets the second.
        if (StringArrays.equals(CustomApplication.getCurrentServerConfig().getName(), "正式服务器")) {
            ILiveSDK.getInstance().initSdk(context, 1400004355);
        } else {
            ILiveSDK.getInstance().initSdk(context, 1400026940);
        }
        //选择频道类型
        ILiveSDK.getInstance().setChannelMode(CommonConstants.E_ChannelMode.E_ChannelIMSDK);
        //初始化房间管理器配置项
        ILiveRoomConfig config = new ILiveRoomConfig<>();
        //设置房间消息监听
        config.setRoomMsgListener(LiveMessageDispatcher.getInstance());
        //配置房间管理器
        ILiveRoomManager.getInstance().init(config);
    }
}
