/*
 * Runs a name search through a MessageView presenter. The search button reads the trimmed text and
 * passes it on, and the results come back through showRecords, which copies them into the one list
 * the adapter was built on. Nothing loads when the screen opens; the list fills only after a
 * search.
 */
package com.alvodex.teacher.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.SearchFriendAdapter;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.di.SearchFriendComponentImpl;
import com.alvodex.teacher.di.module.SearchFriendModule;
import com.alvodex.teacher.ui.presenter.MessageView;
import com.alvodex.teacher.ui.view.RecordsView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索好友 (opened from the contacts): the user types a name, the server's matching users are
 * listed, and each row's add button opens AddFriendActivity for that user.
 */
public class SearchFriendActivity extends BaseActivity implements RecordsView {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.btn_search_friend)
    Button btnSearchFriend;
    @BindView(R.id.lv_search_friend)
    ListView lvSearchFriend;

    /** Searches the users whose name starts with the text given to showMessage. */
    MessageView presenter;

    /**
     * Owned here and shared with the adapter; it is cleared and refilled in place and never
     * replaced, so the adapter always sees the current rows.
     */
    private final List<ChatUser> users = new ArrayList<>();
    private SearchFriendAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.aty_search_friend;
    }

    @Override
    protected void initComponents() {
        SearchFriendComponentImpl.newBuilder()
                .setModule(new SearchFriendModule(this))
                .build().inject(this);
    }

    @Override
    protected void bindViews() {
        tvHeaderTitle.setText(getString(R.string.search_friend));
        // The adapter is created once, over users, so showRecords needs only notifyDataSetChanged.
        adapter = new SearchFriendAdapter(this, users);
        lvSearchFriend.setAdapter(adapter);
    }

    @Override
    public void bindEvents() {
        RxView.clicks(ibHeaderBack)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> finish(), ErrorLogger::reportError);
        // A double tap within 300 ms sends only one search.
        RxView.clicks(btnSearchFriend)
                .throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(v -> search(), ErrorLogger::reportError);
    }

    private void search() {
        // Trimming makes a name of only spaces count as empty.
        String name = etSearchFriend.getText().toString().trim();
        // An empty name is not sent.
        if (StringU.isEmpty(name)) {
            return;
        }
        // The keyboard is hidden only when a search actually goes out.
        hideKeyboard();
        presenter.showMessage(name);
    }

    /**
     * Left empty: no request runs until the user searches.
     */
    @Override
    protected void loadData() {

    }

    /** Shows the users found; an empty result hides the list. */
    @Override
    public void showRecords(int pages, List<ChatUser> datas) {
        // Old results are dropped first, so a new search never appends to the last one.
        users.clear();
        // A null list is treated as no result; pages is not used.
        if (datas != null) {
            users.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        lvSearchFriend.setVisibility(users.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
