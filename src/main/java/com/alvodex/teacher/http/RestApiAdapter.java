/*
 * Builds and caches the Retrofit objects the app uses to call its REST services, each one
 * combining a base URL, a converter (plain String or Gson) and, for some, an RxJava call adapter.
 * Most factories share one lazily created OkHttpClient that logs full request and response bodies,
 * while pings use their own client with a short connect timeout. Base URLs come from the
 * application's current server info; getBaseUrl and getServerIp turn a port and a type into either
 * a host-and-port address on the three non-production servers or a path under the production API
 * URL. Instances stay cached in static fields, so clean has to run after the selected server
 * changes for the next factory call to rebuild them against the new host.
 */
package com.alvodex.teacher.http;

import cn.selvonia.commons.converter.StringConverterFactory;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Rest风格API接口访问
 */
public class RestApiAdapter {

    /**
     * Each cached field starts null, is built by its factory on first call and is then returned
     * unchanged until clean sets it back to null.
     */
    private static Retrofit pingInstance = null;
    private static Retrofit sharedStringInstance = null;
    private static Retrofit rxStringInstance;
    private static Retrofit rxGsonInstance = null;
    private static Retrofit localRxGsonInstance = null;
    private static Retrofit assetsStreamInstance = null;
    private static Retrofit assetsInstance = null;
    private static Retrofit scheduleInstance = null;
    private static Retrofit courseDetailInstance = null;
    /**
     * Shared by every factory except pingInstance; whichever factory runs first creates it, and
     * the client passed to getStringInstance(OkHttpClient) is never stored here.
     */
    private static OkHttpClient client = null;
    private static Retrofit rxResourceStringInstance = null;
    /**
     * Kept apart from the shared client so the ping timeout does not affect ordinary requests.
     */
    private static OkHttpClient pingClient = null;
    private static Retrofit teacherInstance = null;
    private static Retrofit selectTimeInstance = null;
    private static Retrofit grabOrderInstance = null;
    private static Retrofit callPhoneInstance = null;


    /**
     * Responses are converted to String, and service methods may return RxJava observables; the
     * root is the server host from the current server info.
     */
    public static Retrofit getRxStringInstance() {
        // Every factory repeats this check so that any of them can be the first call; Level.BODY
        // logs headers and complete bodies of every request and response.
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == rxStringInstance) {
            rxStringInstance = new Retrofit.Builder()
                    .baseUrl(TeacherApplication.serverInfo().getServerHost())
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return rxStringInstance;
    }

    /**
     * Same converter and host as getRxStringInstance but without the Rx adapter, so service
     * methods return plain Retrofit Call objects.
     */
    public static Retrofit getStringInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == sharedStringInstance) {
            sharedStringInstance = new Retrofit.Builder()
                    .baseUrl(TeacherApplication.serverInfo().getServerHost())
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return sharedStringInstance;
    }

    /**
     * The given client is used only if the shared string instance does not exist yet; once either
     * overload has built it, later calls return that same instance whatever client is passed.
     */
    public static Retrofit getStringInstance(OkHttpClient client) {
        if (null == sharedStringInstance) {
            sharedStringInstance = new Retrofit.Builder()
                    .baseUrl(TeacherApplication.serverInfo().getServerHost())
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return sharedStringInstance;
    }

    /**
     * Gson converter plus RxJava adapter, so service interfaces can declare typed model results
     * wrapped in observables.
     */
    public static Retrofit getRxGsonInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == rxGsonInstance) {
            rxGsonInstance = new Retrofit.Builder()
                    .baseUrl(TeacherApplication.serverInfo().getServerHost())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return rxGsonInstance;
    }

    /**
     * The base URL comes from a string resource rather than from server info, so this instance
     * does not follow the server selection.
     */
    public static Retrofit getLocalRxGsonInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == localRxGsonInstance) {
            localRxGsonInstance = new Retrofit.Builder()
                    .baseUrl(TeacherApplication.getInstance().getString(R.string.local_server_host))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return localRxGsonInstance;
    }



    /**
     * The base URL is a fixed host that does not depend on server info.
     */
    public static Retrofit assetsInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == assetsInstance) {
            assetsInstance = new Retrofit.Builder()
                    .baseUrl("http://assets.vendor.example")
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return assetsInstance;
    }

    /**
     * Built with the same host and converter as assetsInstance but cached in its own field, so the
     * two calls return different objects.
     */
    public static Retrofit assetsStreamInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == assetsStreamInstance) {
            assetsStreamInstance = new Retrofit.Builder()
                    .baseUrl("http://assets.vendor.example")
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return assetsStreamInstance;
    }

    public static Retrofit pingInstance() {
        if (null == pingClient) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            pingClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == pingInstance) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // A 3-second connect timeout makes a reachability check against the selected host fail
            // quickly instead of waiting for OkHttp's default.
            pingClient = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).connectTimeout(3, TimeUnit.SECONDS).build();
            pingInstance = new Retrofit.Builder()
                    .baseUrl(TeacherApplication.serverInfo().getServerHost())
                    .client(pingClient)
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return pingInstance;
    }

    /**
     * Port 8080 with type 116: on a non-production server this is the second IP at port 8080; on
     * production it is the API URL followed by "fishcard/".
     */
    public static Retrofit scheduleInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == scheduleInstance) {
            scheduleInstance = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(8080, 116))
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return scheduleInstance;
    }

    /**
     * Port 8099 with type 252: on a non-production server this is the first IP at port 8099; on
     * production it is the API URL followed by "teacher/".
     */
    public static Retrofit teacherInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == teacherInstance) {
            teacherInstance = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(8099, 252))
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return teacherInstance;
    }

    /**
     * Not cached: every call builds a new Retrofit on the shared client, and the base URL is
     * chosen here from the server name instead of through getBaseUrl.
     */
    public static Retrofit evaluationInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        // Every server name other than the three non-production ones, production included, keeps
        // this default.
        String baseurl = "http://base.vendor.example/";
        String serverName = TeacherApplication.serverInfo().getServerName();
        if (StringU.equals(serverName, "在线授课开发服务器") || StringU.equals(serverName, "在线授课测试服务器") || StringU.equals(serverName, "在线授课演示服务器")) {
            baseurl = "http://203.0.113.10:8004/";
        } else if (StringU.equals(serverName, "正式服务器")) {
            baseurl = "http://base.vendor.example/";
        }
        Retrofit evaluationInstance = new Retrofit.Builder()
                    .baseUrl(baseurl)
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        return evaluationInstance;
    }


    /**
     * Uses the same field and base URL as scheduleInstance, so whichever of the two runs first
     * builds the object and both then return it.
     */
    public static Retrofit fishcardInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == scheduleInstance) {
            scheduleInstance = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(8080, 116))
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return scheduleInstance;
    }


    /**
     * Same base URL as teacherInstance, but with the Gson converter, so responses map to model
     * classes instead of Strings.
     */
    public static Retrofit selectTimeInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == selectTimeInstance) {
            selectTimeInstance = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(8099, 252))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return selectTimeInstance;
    }

    /**
     * Port 9090 with type 116 resolves to the second IP at port 9090 on non-production servers, or
     * to the API URL plus "teaching-service/" on production.
     */
    public static Retrofit courseDetailInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == courseDetailInstance) {
            courseDetailInstance = new Retrofit.Builder()
                    .baseUrl(RestApiAdapter.getBaseUrl(9090, 116))
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return courseDetailInstance;
    }


    /**
     * The base URL is a fixed host unaffected by the server selection, and a new Retrofit is built
     * on every call.
     */
    public static Retrofit phoneBindingInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        Retrofit build = new Retrofit.Builder()
                .baseUrl("http://api.online.test.vendor.example")
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .build();

        return build;
    }

    /**
     * Port 8097 with type 0: the second IP at port 8097 on non-production servers; on production
     * the API URL itself, with no extra path.
     */
    public static Retrofit callPhoneInstance() {
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == callPhoneInstance) {
            callPhoneInstance = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(8097, 0))
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .build();
        }
        return callPhoneInstance;
    }

    /**
     * 以RxJava方式获取Rest服务接口
     *
     * @return Retrofit实例
     */
    public static Retrofit getResourceRxStringInstance() {
        // Shares courseDetailInstance's base URL but adds the RxJava adapter, so the same services
        // can be consumed as observables.
        if (null == client) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            client = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor).build();
        }
        if (null == rxResourceStringInstance) {
            rxResourceStringInstance = new Retrofit.Builder()
                    .baseUrl(getBaseUrl(9090, 116))
                    .client(client)
                    .addConverterFactory(new StringConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return rxResourceStringInstance;
    }
    /**
     * 得到serverInfo中的URL，返回 Retrofit的BaseURL
     * 正式服务器按端口号拼接服务路径
     *
     * @param port 端口号
     * @param type 服务器IP类型，见 getServerIp
     * @return URL
     */
    private static String getBaseUrl(int port, int type) {
        // The server name picks one of three rules: the three non-production names, the production
        // name, or anything else.
        String serverName = TeacherApplication.serverInfo().getServerName();
        String baseUrlString;
        if (StringU.equals(serverName, "在线授课开发服务器") || StringU.equals(serverName, "在线授课测试服务器") || StringU.equals(serverName, "在线授课演示服务器")) {
            String hostUrl = getServerIp(type);
            baseUrlString = String.format("http://%1$s:%2$d/", hostUrl, port);
        } else if (StringU.equals(serverName, "正式服务器")) {
            // On production the port selects a path under this URL; Retrofit rejects a base URL
            // whose path does not end in "/", so the concatenated result must keep that ending.
            String s = TeacherApplication.serverInfo().getServerApiurl();
            switch (port) {
                case 9090:
                    baseUrlString = s + "teaching-service/";
                    break;
                case 8080:
                    baseUrlString = s + "fishcard/";
                    break;
                case 8099:
                    baseUrlString = s + "teacher/";
                    break;
                case 8097:
                    baseUrlString = "" + s;
                    break;
                default:
                    // A port with no entry in the switch falls back to the plain server host, and
                    // the path suffix is ignored.
                    baseUrlString = TeacherApplication.serverInfo().getServerHost();
            }
        } else {
            // For any server name outside the four known ones, port and type are ignored and the
            // server host is used as is.
            baseUrlString = TeacherApplication.serverInfo().getServerHost();
        }
        return baseUrlString;
    }

    /**
     * @param type type=252取第一个IP，其他取第二个IP
     * @return 服务器IP
     */
    private static String getServerIp(int type) {

        // serverApiurl 格式: 第一个IP/第二个IP
        String serverApiurl = TeacherApplication.serverInfo().getServerApiurl();
        String ip;
        if (StringU.isNotEmpty(serverApiurl)) {
            if (StringU.contains(serverApiurl, "/")) {
                // With "A/B", index 0 is "A" and index 1 is "B"; only type 252 takes the first
                // part, so 116 and 0 both take "B".
                String[] split = serverApiurl.split("/");
                if (type == 252) {
                    ip = split[0];
                } else {
                    ip = split[1];
                }
            } else {
                // Without a slash the whole API URL is used as the IP for every type.
                ip = serverApiurl;
            }
        } else {
            ip = TeacherApplication.serverInfo().getServerHost();
        }

        return ip;
    }

    /**
     * Only instances whose base URL depends on server info, plus both clients, are reset; the two
     * assets instances use a fixed host and are kept.
     */
    public static void clean() {
        pingInstance = null;
        sharedStringInstance = null;
        rxStringInstance = null;
        rxGsonInstance = null;
        localRxGsonInstance = null;
        scheduleInstance = null;
        courseDetailInstance = null;
        // Nulling the clients means the rebuilt instances get new OkHttpClients, while Retrofit
        // objects already held by callers keep using the old ones.
        client = null;
        pingClient = null;
        rxResourceStringInstance = null;
        teacherInstance = null;
        selectTimeInstance = null;
        grabOrderInstance = null;
        callPhoneInstance = null;
    }

}
