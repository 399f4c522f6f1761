/*
 * Shows a screen that switches between a recommended-course fragment and a bookshelf fragment
 * inside one container, driven by a radio group. initView must run before any setSelection call
 * because it sets fragmentManage, and it opens the bookshelf tab first. Each fragment is created
 * on its first selection and afterwards only hidden or shown, so both instances keep their state
 * across tab switches. A refresh button is made visible by showRefreshNewBtn and hidden by its own
 * click or by a CloseNewTip event. Its click posts a RefreshBookCatolog event on the shared Otto
 * bus and, when the bookshelf tab is checked, reloads that fragment directly.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.event.CloseNewTip;
import com.alvodex.teacher.event.RefreshBookCatolog;
import com.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.ui.fragment.BookShelfFragment;
import com.alvodex.teacher.ui.fragment.RecommandCourseFragment;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.otto.Subscribe;

import java.util.concurrent.TimeUnit;

public class CourseSelectionActivity extends BaseActivity {

    @BindView(R.id.ib_course_selection) ImageButton ibCourseSelection;
    @BindView(R.id.rg_course_selection) RadioGroup rgCourseSelection;
    @BindView(R.id.ib_bookshelf_update) ImageButton ibBookshelfUpdate;
    @BindView(R.id.tv_course_selection_title) TextView tvCourseSelectionTitle;
    @BindView(R.id.iv_line) ImageView ivLine;
    @BindView(R.id.ll_course_selection) LinearLayout llCourseSelection;

    /**
     * Read from the launch bundle, or 0 when the key is absent, and passed to each fragment when
     * it is created.
     */
    public long catalogID;
    /**
     * Null when the bundle has no "index_type" entry; used both as the screen title and as a
     * fragment argument.
     */
    public String typeName;
    /**
     * Stays null until the first setSelection(0); null means the fragment has never been added to
     * the container.
     */
    RecommandCourseFragment recommandCourseFragment = null;
    BookShelfFragment bookShelfFragment = null;
    /**
     * Stays null until initView runs, and setSelection dereferences it.
     */
    FragmentManager fragmentManage = null;

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    @Override
    public void getArgs(Bundle bundle) {
        catalogID = bundle.getLong("catalog_id", 0);
        typeName = bundle.getString("index_type");
    }

    @Override
    public int setView() {
        return R.layout.aty_course_selection;
    }

    @Override
    public void initView() {
        // This has to come before setSelection, which opens its transaction on this manager.
        fragmentManage = getSupportFragmentManager();
        // Creating the bookshelf fragment here means bookShelfFragment is non-null by the time the
        // refresh click handler below can run.
        setSelection(1);
        tvCourseSelectionTitle.setText(typeName);

        // throttleFirst passes the first click and drops any others within the next 500 ms, so
        // taps at 0, 200 and 600 ms fire the handler at 0 and 600 only.
        RxView.clicks(ibBookshelfUpdate).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    ibBookshelfUpdate.setVisibility(View.INVISIBLE);
                    refreshBook();
                    // The direct reload only happens on the bookshelf tab. On the recommended tab,
                    // the posted event is the only effect.
                    if (rgCourseSelection.getCheckedRadioButtonId() == R.id.rb_course_selection_bookself) {
                        bookShelfFragment.loadBooksByType(catalogID, typeName);
                    }

                }, throwable -> BaseException.print(throwable));
    }

    public void refreshBook() {
        OttoManager.getInstance().post(new RefreshBookCatolog());
    }

    @Subscribe
    public void closeNewTip(CloseNewTip closeNewTip) {
        ibBookshelfUpdate.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        ibCourseSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rgCourseSelection.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switchFragment(id);
            }
        });
    }

    // 0 = recommended courses, 1 = bookshelf
    public void setSelection(int index) {
        // All fragments that already exist are hidden, then only the requested one is added or
        // shown, all in one transaction, so at most one is visible after commit. An index other
        // than 0 or 1 leaves every fragment hidden.
        FragmentTransaction fragmentTransaction = fragmentManage.beginTransaction();
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (recommandCourseFragment == null) {
                    recommandCourseFragment = RecommandCourseFragment.newInstance(typeName, catalogID);
                    fragmentTransaction.add(R.id.ll_course_selection, recommandCourseFragment);
                } else {
                    fragmentTransaction.show(recommandCourseFragment);
                }
                break;
            case 1:
                if (bookShelfFragment == null) {
                    bookShelfFragment = BookShelfFragment.Companion.newInstance(catalogID, typeName, false);
                    fragmentTransaction.add(R.id.ll_course_selection, bookShelfFragment);
                } else {
                    fragmentTransaction.show(bookShelfFragment);
                }
                break;
        }
        // The transaction is scheduled, not run at once, so the fragment is added or shown only on
        // a later main-thread pass.
        fragmentTransaction.commit();
    }

    /**
     * The null checks skip fragments that have not been created yet. For example, on the first
     * call only the bookshelf fragment exists.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (recommandCourseFragment != null) {
            fragmentTransaction.hide(recommandCourseFragment);
        }
        if (bookShelfFragment != null) {
            fragmentTransaction.hide(bookShelfFragment);
        }
    }

    public void switchFragment(int id) {
        switch (id) {
            case R.id.rb_course_selection_recommand:
                setSelection(0);
                break;
            case R.id.rb_course_selection_bookself:
                setSelection(1);
                break;
            default:
                break;
        }
    }

    public void showRefreshNewBtn() {
        // The button is not shown while the activity is finishing, for example when this runs
        // after the back button has called finish().
        if (!activity.isFinishing()) {
            ibBookshelfUpdate.setVisibility(View.VISIBLE);
        }
    }
}
