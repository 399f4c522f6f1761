/*
 * Shows the chat contact list in a ListView. The list holds teachers other than the current user,
 * then students, each group sorted with ContactComparator, and the adapter shares that list.
 * Typing in the search box filters the adapter. Pull-to-refresh posts a ContactChangeEvent on the
 * bus, and the FlagHolder answer reloads the list. Taps open a chat or the friend-application
 * screen. Delete and alias results come back through onActivityResult and go to the injected
 * presenter, whose showLoading and hideLoading callbacks update the list; selectedPosition carries
 * the chosen row between those steps.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import com.alvodex.teacher.views.swip.SwipeMenu;
import com.alvodex.teacher.views.swip.SwipeMenuCreator;
import com.alvodex.teacher.views.swip.SwipeMenuItem;
import cn.selvonia.commons.tools.StringU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.ContactsAdapter;
import com.alvodex.teacher.database.entity.ChatUser;
import com.alvodex.teacher.database.repository.ChatUserRepository;
import com.alvodex.teacher.di.ContactsComponentImpl;
import com.alvodex.teacher.di.module.ClassManageModule;
import com.alvodex.teacher.easemob.ContactComparator;
import com.alvodex.teacher.event.ContactChangeEvent;
import com.alvodex.teacher.event.FlagHolder;
import com.alvodex.teacher.event.IntHolder;
import com.alvodex.teacher.ui.presenter.TextListView;
import com.alvodex.teacher.ui.view.LoadView;
import com.alvodex.teacher.views.widgets.SideBar;
import com.easemob.chat.EMChat;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;

/**
 * 描述：聊天通讯录
 */
public class ContactsActivity extends BaseActivity implements LoadView {

    @BindView(R.id.iv_title_btn_left)
    ImageButton ivTitleBtnLeft;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_right)
    ImageButton ibtnHeaderRight;
    @BindView(R.id.query)
    EditText query;
    @BindView(R.id.search_clear)
    ImageButton searchClear;
    @BindView(R.id.lv_contact)
    ListView lvContact;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.floating_header)
    TextView floatingHeader;
    @BindView(R.id.srl_contact)
    SwipeRefreshLayout srlContact;
    ContactsAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    List<ChatUser> contacts = new ArrayList<>();
    ChatUserRepository contactDao;
    String chatType;
    /**
     * Row index read from the last result intent, or -1 when the intent has no position extra;
     * showLoading removes this index after a delete, so it must still point at the deleted row
     * then.
     */
    private int selectedPosition;
    @Inject
    TextListView presenter;

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        // With no saved state chatType stays null, which lets a tap on an ordinary contact open a
        // single chat.
        if (savedInstanceState == null) {
            return;
        }
        chatType = savedInstanceState
                .getString("CHATTYPE");
    }

    @Override
    public int getLayoutId() {
        // pan the window instead of resizing it when the soft keyboard opens
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.aty_contact;
    }

    @Override
    public void bindViews() {
        tvHeaderTitle.setText(getString(R.string.contans_list));
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderLeft.setVisibility(View.GONE);
        contactDao = ChatUserRepository.getInstance();
        // The adapter must exist before reloadContacts, which calls notifyDataSetChanged on it.
        adapter = new ContactsAdapter(context, R.layout.item_chat_contact, contacts);
        sideBar.setListView(lvContact);

        reloadContacts();
        new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(activity);
                item.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item.setTitle(getString(R.string.delete));
                item.setTitleSize(18);
                item.setTitleColor(Color.WHITE);
                item.setWidth(getResources().getDimensionPixelSize(R.dimen.d90));
                item.setHeight(getResources().getDimensionPixelSize(R.dimen.d70));
                menu.addMenuItem(item);
            }
        };
        lvContact.setAdapter(adapter);
    }

    @Override
    public void bindEvents() {
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering uses the lower-cased text. While any text is present the clear button
                // shows and the catalog headers are hidden; an empty box restores both.
                adapter.getFilter().filter(query.getText().toString()
                        .toLowerCase());
                if (s.length() > 0) {
                    searchClear.setVisibility(View.VISIBLE);
                    adapter.setCatalogHidden(true);
                } else {
                    searchClear.setVisibility(View.INVISIBLE);
                    adapter.setCatalogHidden(false);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // throttleFirst lets the first click through and drops further clicks for 300 ms, so a
        // double tap acts once; errors go to ErrorLogger.
        RxView.clicks(searchClear).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::clearSearch, ErrorLogger::reportError);
        RxView.clicks(ibtnHeaderRight).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::openSearchFriend, ErrorLogger::reportError);
        RxView.clicks(ivTitleBtnLeft).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked, ErrorLogger::reportError);
        RxAdapterView.itemClicks(lvContact).throttleFirst(300L, TimeUnit.MILLISECONDS)
                .subscribe(this::onContactClicked, ErrorLogger::reportError);
        // The spinner is stopped in onRefreshTimer when offline, or in onContactChange when the
        // answer arrives.
        srlContact.setOnRefreshListener(this::refreshContacts);
    }

    private void clearSearch(Void aVoid) {
        query.getText().clear();
        hideKeyboard();
    }

    private void openSearchFriend(Void aVoid) {
        openActivity(SearchFriendActivity.class, false);
    }

    private void onBackClicked(Void aVoid) {
        hideKeyboard();
        finish();
    }

    /**
     * Nothing opens unless the chat SDK reports a login; otherwise a finishable dialog shows the
     * login failure. The position indexes contacts directly. A CustomerService contact opens its
     * chat and closes this screen, and NewApplication opens the friend-application screen. Any
     * other type opens a single chat (chatType extra 1), but only when no chatType was restored.
     */
    private void onContactClicked(Integer position) {
        if (EMChat.getInstance().isLoggedIn()) {
            ChatUser user = contacts.get(position);
            if (StringU.equals(user.getType(), "CustomerService")) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", user.getEasemob_username());
                startActivity(intent);
                finish();
            } else if (StringU.equals(user.getType(), "NewApplication")) {
                Intent intent = new Intent(context, NewFriendApplicationActivity.class);
                startActivity(intent);
            } else {
                //选择单聊
                if (StringU.isEmpty(chatType)) {
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", user.getEasemob_username());
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                }
            }
        } else {
            showFinishableDialog(getString(R.string.chat_login_failure), false);
        }
    }

    private void refreshContacts() {
        // A zero-delay timer moves the network check onto the threads chosen by schedulers()
        // before onRefreshTimer runs.
        Observable.timer(0, TimeUnit.MILLISECONDS).compose(schedulers()).subscribe(this::onRefreshTimer, ErrorLogger::reportError);
    }

    private void onRefreshTimer(Long aLong) {
        if (!ChineseApplication.checkNetwork()) {
            srlContact.setRefreshing(false);
            showError(getString(com.alvodex.teacher.R.string.network_unavailable));
            return;
        }
        // The reply arrives as a FlagHolder in onContactChange, which ends the refresh.
        BusHelper.getBus().post(new ContactChangeEvent());
    }

    @Override
    protected void initComponents() {
        ContactsComponentImpl.builder().contactsModule(new ClassManageModule(this)).build().inject(this);
    }

    @Override
    protected void loadData() {
    }

    /**
     * 重新加载要显示的通讯录
     */
    private void reloadContacts() {
        // Teachers and students are sorted separately and appended in that order, so teachers
        // always come first whatever the comparator says; clearing in place keeps the adapter's
        // reference valid.
        List<ChatUser> teachers = contactDao.findTeachersExceptSelf();
        List<ChatUser> students = contactDao.findStudents();
        contacts.clear();
        //排序联系人
        Collections.sort(teachers, new ContactComparator());
        contacts.addAll(teachers);
        Collections.sort(students, new ContactComparator());
        contacts.addAll(students);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 with result 0 deletes the contact at the returned position through the
        // presenter. Result 1 opens ChangeAliasActivity for that position with request 1; for
        // example, position 3 with result 1 starts the alias screen with position 3, and its
        // answer is handled below.
        if (requestCode == 0) {
            switch (resultCode) {
                case 0:
                    if (data != null) {
                        selectedPosition = data.getIntExtra("position", -1);
                        String id = String.valueOf(adapter.getContact(selectedPosition).getId());
                        presenter.deleteFriend(id);
                    }
                    break;
                case 1:
                    if (data != null) {
                        selectedPosition = data.getIntExtra("position", -1);
                        startActivityForResult(new Intent(context, ChangeAliasActivity.class).
                                putExtra("position", selectedPosition), 1);
                    }
                    break;
            }
        }
        // The alias change is sent only when the position is not -1 and both id and alias are
        // non-empty; a missing position yields an empty id, so nothing is sent.
        if (requestCode == 1) {
            if (resultCode == 1) {
                if (data != null) {
                    selectedPosition = data.getIntExtra("position", -1);
                    String alias = data.getStringExtra("alias");
                    String id = selectedPosition != -1 ? String.valueOf(adapter.getContact(selectedPosition).getId()) : "";
                    if (StringU.isNotEmpty(id) && StringU.isNotEmpty(alias)) {
                        presenter.changeAlias(id, alias);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // Reports a successful delete, then removes the row at selectedPosition and refreshes the
        // adapter on the UI thread.
        showError(getString(R.string.delete_success));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                contacts.remove(selectedPosition);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Reports a successful alias change and redraws the list on the UI thread; the contacts
        // are not reloaded here.
        showError(getString(R.string.change_alias_success));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe
    public void onContactChange(FlagHolder holder) {
        // Answer to the ContactChangeEvent posted by onRefreshTimer: the spinner stops either way,
        // and the list is reloaded from the repository only when the flag is enabled.
        srlContact.setRefreshing(false);
        if (holder.isEnabled()) {
            reloadContacts();
            showError(getString(com.alvodex.teacher.R.string.refresh_success));
        } else {
            showError(getString(com.alvodex.teacher.R.string.refresh_fail));
        }
    }

    @Subscribe
    public void onNotificationChange(IntHolder holder) {
    }

}
