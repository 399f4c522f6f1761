/*
 * Lazily created singleton that feeds analytics events to the shared Countly instance. The
 * constructor reads a device UUID and the preference store from the application context. The
 * record methods build nested maps, turn them into one JSON string with GsonU and pass it as a
 * single segmentation entry to Countly.recordEvent, while start, stop and sendEvents drive
 * Countly's own lifecycle. saveEvent also keeps a static session id and event counter that all
 * calls share; begin_session and end_session event types set and clear them.
 */
package com.alvodex.teacher.utils.tools;

import cn.selvonia.commons.tools.GsonU;

import com.alvodex.teacher.TeacherApplication;
import cn.alvodex.teacher.mns.MnsWordEventRequest;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.countly.Countly;
import com.alvodex.teacher.database.model.QueueConfig;
import com.alvodex.teacher.model.ConfigInfo;
import com.easemob.util.DeviceUuidFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import cn.selvonia.commons.tools.StringU;
import cn.selvonia.commons.tools.PreferenceU;

/**
 * 发送log
 *
 */
public class CountlyUtils {
    /**
     * Created on the first getInstance call; the method is synchronized, so concurrent first calls
     * build a single instance.
     */
    private static CountlyUtils instance = null;
    private String appKey = "cn.alvodex.android.teacher";
    private String identifier;
    /**
     * Static session state written by setSessionId and saveEvent; only keyed events in saveEvent
     * read it and advance the counter.
     */
    private static String SESSION_ID = null;
    private static int EVENT_COUNTER = 0;
    private PreferenceU preferenceU;

    private CountlyUtils() {
        DeviceUuidFactory factory = new DeviceUuidFactory(TeacherApplication.context());
        // Device id, sent as device_id in every saveEvent payload.
        identifier = factory.getDeviceUuid().toString();
        preferenceU = PreferenceU.getInstance(TeacherApplication.context());
    }

    public static synchronized CountlyUtils getInstance() {
        if (instance == null) {
            instance = new CountlyUtils();
        }
        return instance;
    }

    /**
     * Lets callers set the session id used by saveEvent; a non-empty value stops the next
     * begin_session from creating a new one or resetting the counter.
     */
    public static void setSessionId(String sessionId) {
        SESSION_ID = sessionId;
    }

    public void init() {
        Countly.sharedInstance().init(TeacherApplication.context(), "", appKey);
    }

    public boolean isInit() {
        return Countly.sharedInstance().isInitialized();
    }

    /**
     * Copies the four queue URLs and names into MnsWordEventRequest. A null queueConfig throws before any of
     * them is set.
     */
    public void setQueueConfig(QueueConfig queueConfig) {
        String serverEvent = queueConfig.getEvent_queue_url();
        String queueNameEvent = queueConfig.getEvent_queue_name();
        String serverLog = queueConfig.getLog_queue_url();
        String queueNameLog = queueConfig.getLog_queue_name();
        //设置队列配置信息
        MnsWordEventRequest.setQueues(serverEvent, queueNameEvent, serverLog, queueNameLog);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * 启动countyly 记录时间
     */
    public void startCountly() {
        Countly.sharedInstance().onStart();
    }

    public void stopCountly() {
        try {
            //Countly 记录停止时间
            Countly.sharedInstance().onStop();
        } catch (Exception e) {
            BaseException.print(e);
        }
    }

    /**
     * 记录使用事件
     *
     * @param key      事件名称
     * @param recordId 事件id
     */
    public void recordUseEvent(String key, String recordId) {
        // Without a recordId nothing is recorded; key itself is not checked.
        if (StringU.isEmpty(recordId)) {
            return;
        }
        Map<String, String> segmentation = new HashMap<>();
        Map<String, Object> countMap = new HashMap<>();
        Map<String, Object> segMap = new HashMap<>();

        countMap.put("key", key);
        countMap.put("count", 1);
        countMap.put("sum", 0);
        // Whole seconds, e.g. 12345678 ms becomes 12345; saveEvent uses milliseconds instead.
        countMap.put("timestamp", System.currentTimeMillis() / 1000L);

        segMap.put("recordId", recordId);
        if (StringU.isNotEmpty(getUserID()))
            segMap.put("userId", getUserID());
        countMap.put("segmentation", segMap);
        // The whole count map, with its nested segmentation, becomes one JSON string under
        // identifierLog, and Countly records it with count 1 under the same key.
        String seg = GsonU.string(countMap);
        segmentation.put("identifierLog", seg);
        Countly.sharedInstance().recordEvent(key, segmentation, 1);
    }


    /**
     * 记录注册事件
     */
    public void recordSignupEvent() {
        Map<String, String> segmentation = new HashMap<>();
        Map<String, Object> countMap = new HashMap<>();
        Map<String, Object> segMap = new HashMap<>();

        countMap.put("key", "signup");
        countMap.put("count", 1);
        countMap.put("sum", 0);
        countMap.put("timestamp", System.currentTimeMillis() / 1000L);

        if (StringU.isNotEmpty(getUserID()))
            segMap.put("userId", getUserID());
        // time repeats the outer timestamp inside segmentation, also in seconds.
        segMap.put("time", System.currentTimeMillis() / 1000L);
        countMap.put("segmentation", segMap);
        String seg = GsonU.string(countMap);
        segmentation.put("identifierLog", seg);
        Countly.sharedInstance().recordEvent("signup", segmentation, 1);
    }

    private String getUserID() {
        long userId = TeacherApplication.userID();
        // A user id of 0 is treated as no user, so callers leave out userId or user_id instead of
        // sending "0".
        return userId == 0 ? null : String.valueOf(userId);
    }

    /**
     * 发送log
     */
    public void sendEvents() {
        Countly.sharedInstance().sendEvents();
    }


    /**
     * 记录new_log事件
     *
     * @param type 事件类型
     */
    public void recordNewLogEvent(String type) {
        // With a null key only the base fields are sent, and properties is an empty object.
        saveEvent(type, null, null);
    }

    public void saveEvent(String type, String key, Map<String, Object> propertiesMap) {
        // When this flag is off the call does nothing, including the session bookkeeping.
        if (TeacherApplication.openCountly()) {
            Map<String, String> segmentation = new HashMap<>();
            Map<String, Object> countMap = new HashMap<>();
            Map<String, Object> propertiesObject = new HashMap<>();
            if (StringU.isNotEmpty(getUserID()))
                countMap.put("user_id", getUserID());//user_id

            // A fresh random UUID for each event; on a begin_session with no session set it also
            // becomes the session id.
            String eventID = UUID.randomUUID().toString();

            // A session id is created only on begin_session when none is set yet. A later
            // begin_session keeps the existing id and counter until end_session clears the id.
            if (StringU.equals(type, "begin_session") && StringU.isEmpty(SESSION_ID)) {  //每启动一次app,会话id会改变
                SESSION_ID = eventID;
                EVENT_COUNTER = 0;
            } else if (StringU.equals(type, "end_session")) {
                // The counter is kept here and reset only when the next begin_session creates an
                // id; if this end_session event has a key, it is sent with a null session_id.
                SESSION_ID = null;
            }

            countMap.put("event_id", eventID);//事件id
            countMap.put("time", System.currentTimeMillis());//事件时间
            countMap.put("type", type);//事件类型
            countMap.put("app_key", appKey); //应用id
            countMap.put("device_id", identifier); //设备id

            if (StringU.isNotEmpty(key)) {
                countMap.put("key", key); //事件的名称

                // Device properties come from the in-memory config, else from the saved
                // config_info JSON; only when both are missing is an empty ConfigInfo created,
                // kept in memory and saved, so a config parsed from preferences is read again on
                // each keyed event.
                ConfigInfo configInfoApp = TeacherApplication.configInfo;
                if (configInfoApp == null) {
                    String configInfoStr = preferenceU.getString("config_info", null);
                    configInfoApp = GsonU.convert(configInfoStr, ConfigInfo.class);
                    if (configInfoApp == null) {
                        configInfoApp = new ConfigInfo();
                        TeacherApplication.configInfo = configInfoApp;
                        preferenceU.saveString("config_info", GsonU.string(TeacherApplication.configInfo));
                    }
                }
                //properties
                propertiesObject.put("$lib", configInfoApp.get$lib());
                propertiesObject.put("$lib_version", configInfoApp.get$lib_version());
                propertiesObject.put("$os", configInfoApp.get$os());
                propertiesObject.put("$os_version", configInfoApp.get$os_version());
                propertiesObject.put("$model", configInfoApp.get$model());
                propertiesObject.put("$screen_width", configInfoApp.get$screen_width());
                propertiesObject.put("$screen_height", configInfoApp.get$screen_height());
                propertiesObject.put("$manufacturer", configInfoApp.get$manufacturer());
                // Version code and release name are fixed literals, not read from the package.
                propertiesObject.put("$app_version", String.valueOf(302));
                propertiesObject.put("$app_release", "2.4.1");
                propertiesObject.put("$network", TeacherApplication.networkType);
                propertiesObject.put("$carrier", TeacherApplication.carrier);//ISP代码(中国移动，联通等)
                propertiesObject.put("$ip", TeacherApplication.ip); //设备ip
                propertiesObject.put("app_channel", TeacherApplication.appChannel); //渠道参数
                propertiesObject.put("user_login_type", "teacher"); //登录类型
                propertiesObject.put("session_id", SESSION_ID); //会话id
                // Pre-increment, so the first keyed event after a new session gets 1; events
                // without a key get none of these properties and do not advance the counter.
                propertiesObject.put("event_counter", ++EVENT_COUNTER); //事件序号，唯一且递增
            }
            if (propertiesMap != null) {
                // Caller properties are added last and overwrite entries of the same name set
                // above; a session_id in propertiesMap, for example, replaces the stored one.
                propertiesObject.putAll(propertiesMap);
            }
            countMap.put("properties", propertiesObject);
            String seg = GsonU.string(countMap);
            // Every event goes to Countly under the fixed key newLog with the JSON in
            // identifierNewLog; the type field inside carries the actual event type.
            segmentation.put("identifierNewLog", seg);
            Countly.sharedInstance().recordEvent("newLog", segmentation, 1);
        }
    }
}
