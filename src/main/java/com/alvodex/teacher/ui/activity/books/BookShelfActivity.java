/*
 * Shows a book shelf screen: the header title is the type name, and a BookShelfFragment fills
 * fl_content. onPreCreate reads the catalog id and type name from the bundle, and bindViews uses
 * both to set the title and build the fragment. So they take effect only if onPreCreate runs
 * first. bindViews reuses a fragment already in the container, or else adds a new one. The back
 * button finishes the activity. The right header text hides itself and asks the fragment to reload
 * its books; updateHeaderRight relabels it.
 */
package com.alvodex.teacher.ui.activity.books;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.alvodex.teacher.ui.commons.BaseActivity;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.fragment.BookShelfFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public final class BookShelfActivity extends BaseActivity {

    private BookShelfFragment fragment;
    private long catalogId;
    private String typeName;

    @Override
    public int getLayoutId() {
        return R.layout.aty_bookshelf;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initComponents() {
    }

    @Override
    protected void bindViews() {
        ((TextView) findViewById(R.id.tv_header_title)).setText(typeName);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After the activity is recreated, the fragment manager may already hold a
        // BookShelfFragment in fl_content; adopting it here keeps a second one from being added on
        // top.
        if (fragment == null && getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof BookShelfFragment) {
            fragment = (BookShelfFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (fragment == null) {
            fragment = BookShelfFragment.Companion.newInstance(catalogId, typeName, false);
            transaction.add(R.id.fl_content, fragment);
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    @Override
    public void onPreCreate(Bundle bundle) {
        // With a null bundle the fields keep their defaults, catalogId 0 and typeName null, and
        // the header title is set from that null.
        if (bundle != null) {
            catalogId = bundle.getLong("catalog_id", 0L);
            typeName = bundle.getString("index_type");
        }
    }

    @Override
    public void initListeners() {
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap calls finish only once; stream errors go to ErrorLogger.
        RxView.clicks(findViewById(R.id.ib_header_back)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finish();
                    }
                }, ErrorLogger.INSTANCE
        );
        RxView.clicks(findViewById(R.id.tv_header_right)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Hides the button first, then reloads books with 0 and null only if a
                        // fragment has been set by bindViews.
                        findViewById(R.id.tv_header_right).setVisibility(View.GONE);
                        if (fragment != null) {
                            fragment.loadBooksByType(0, null);
                        }
                    }
                }, ErrorLoggerAlt.INSTANCE
        );
    }

    /**
     * Relabels the right header with the update string in red; does nothing when the layout has no
     * such view.
     */
    public final void updateHeaderRight() {
        TextView tvHeaderRight = (TextView) findViewById(R.id.tv_header_right);
        if (tvHeaderRight != null) {
            tvHeaderRight.setText(getString(R.string.update));
            tvHeaderRight.setTextColor(context.getResources().getColor(R.color.red));
        }

    }
}
