/*
 * Adds the bookshelf screen's actions to its parent class: opening a book's catalog screen with
 * its id, name and type, and prompting for authentication upload before leading to the
 * authentication screen.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;

import cn.alvodex.teacher.ui.activity.BBookShelfActivity;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alvodex.teacher.R;

/**
 * 书架的实现类
 */

public class BookShelfActivity extends BBookShelfActivity {

    /**
     * The long bookId is stored as a string extra under "id", not as a long.
     */
    public void openBookCatalog(long bookId, String name, String type) {
        Intent i = new Intent();
        i.putExtra("id", String.valueOf(bookId));
        i.putExtra("book_name", name);
        i.putExtra("book_type", type);
        i.setClass(this, BookCatalogActivity.class);
        startActivity(i);
    }

    public void showUploadTip() {
        showConfirmDialog(getString(R.string.please_upload_authentication), this::onAuthenticationDialogConfirm);
    }

    private void onAuthenticationDialogConfirm(SweetAlertDialog dialog) {
        openActivity(AuthenticationActivity.class, false);
    }
}
