/*
 * Splash screen built on BLoadingActivity: it supplies the splash image, clears a per-server cache
 * once, and picks the next screen. The new_version361 preference, read as true when unset, sends
 * both a first launch and a new-version launch through IntroductionActivity for a result, under
 * request 1001 or 1002. onActivityResult then clears the flag and continues to login or the main
 * screen.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;

import cn.alvodex.teacher.ui.activity.BLoadingActivity;
import cn.alvodex.teacher.util.AppDirs;
import cn.alvodex.teacher.util.FileStorage;
import cn.selvonia.commons.tools.PreferenceU;

import com.alvodex.teacher.ChineseApplication;

import java.io.File;

public class LoadingActivity extends BLoadingActivity {
    @Override
    protected void bindViews() {
        // Assigned before super.bindViews() so the field is already set while the base binds its
        // views.
        imageUrl = "res://app.example/2131231095";
        super.bindViews();
    }

    /**
     * 清理缓存
     */
    @Override
    public void clearCacheIfNeeded() {
        // The delete runs only while the clearCache_<server DB name> flag is unset, and the flag
        // is saved only after a successful delete. A failed delete is therefore retried on the
        // next launch, and a successful one is not repeated.
        if (!PreferenceU.getInstance(context).getBoolean("clearCache_" + ChineseApplication.getInstance().getUserInfo().getServerDBName())) {
            if (!FileStorage.deleteFileQuietly(AppDirs.getFilesDir()
                    + File.separator + ChineseApplication.getInstance().getUserInfo().getServerDBName())) return;
            PreferenceU.getInstance(context).saveBoolean("clearCache_" + ChineseApplication.getInstance().getUserInfo().getServerDBName(), true);
        }
    }

    @Override
    public void navigateToGuide() {
        openActivity(GuideActivity.class,true);
    }

    @Override
    public void navigateOnFirstLaunch() {
        if(PreferenceU.getInstance(context).getBoolean("new_version361", true)){
            startActivityForResult(new Intent(context, IntroductionActivity.class), 1001);
        }else{
            openActivity(LoginActivity.class,true);
        }
    }


    @Override
    public void navigateOnNewVersion() {
        if(PreferenceU.getInstance(context).getBoolean("new_version361", true)){
            startActivityForResult(new Intent(context, IntroductionActivity.class), 1002);
        }else{
            openActivity(MainActivity.class, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The flag is cleared whatever the result code, so the introduction appears only once.
        // Request 1001 leads on to login and 1002 to the main screen; the installer's request (5)
        // is the base's own.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 1001 && requestCode != 1002) return;
        PreferenceU.getInstance(context).saveBoolean("new_version361", false);
        if(requestCode == 1001) {
            openActivity(LoginActivity.class, true);
        }else {
            openActivity(MainActivity.class, true);
        }
    }
}
