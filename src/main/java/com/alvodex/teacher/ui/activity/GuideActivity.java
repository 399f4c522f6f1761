/*
 * Supplies the three guide drawables before the inherited setup runs, and routes the base flow's
 * final step to MainActivity.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;

import cn.alvodex.teacher.ui.activity.BGuideActivity;

import com.alvodex.teacher.R;

/**
 * 引导页：首次启动时由 LoadingActivity 打开。Supplies the guide pages; dragging past the last
 * page opens the main screen with the base's bundle (is_first = true).
 */
public class GuideActivity extends BGuideActivity {

    @Override
    protected void bindViews() {
        // Set before super.bindViews(), which builds one page per entry.
        guideImages = new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};
        super.bindViews();
    }

    @Override
    public void navigateToMain(Bundle bundle) {
        // As in the logout path of MainActivity, true closes this screen once MainActivity opens,
        // so back does not return to the guide.
        openActivity(MainActivity.class, bundle, true);
    }
}
