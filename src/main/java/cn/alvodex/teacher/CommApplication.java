/*
 * Base application that stores itself in a static field during onCreate, then runs three subclass
 * hooks in a fixed order: initCore, setupInstance, initServices. getAppContext reads that static
 * field, so calling it before onCreate has run throws NullPointerException.
 */
package cn.alvodex.teacher;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

public abstract class CommApplication extends MultiDexApplication {
    private static CommApplication application;

    @Override
    public void onCreate() {
        super.onCreate();

        // 设置应用实例
        application = this;

        // 初始化核心框架
        initCore();
        super.onCreate();

        // 初始化实例
        setupInstance();

        // 初始化外围服务
        initServices();
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    protected abstract void setupInstance();

    protected abstract void initCore();

    protected abstract void initServices();
}
