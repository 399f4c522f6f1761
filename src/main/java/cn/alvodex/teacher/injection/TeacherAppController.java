/*
 * Supplies the app's own setup steps to FrameworkInjector: analytics start through the Analytics
 * singleton, and storage setup fills the inherited filesDir field.
 */
package cn.alvodex.teacher.injection;

import android.content.Context;

import cn.alvodex.android.framework.di.core.FrameworkInjector;
import cn.alvodex.teacher.countly.Analytics;
import cn.alvodex.teacher.util.AppDirs;

public class TeacherAppController extends FrameworkInjector {
    public TeacherAppController(Context context) {
        super(context);
    }

    @Override
    public void initAnalytics() {
        Analytics.getInstance().init();
    }

    @Override
    public void initStorage() {
        AppDirs.getInstance().initDirs();
        // This is read only after initDirs() has run on the AppDirs instance.
        filesDir = AppDirs.getFilesDir();
    }

}
