/*
 * Shows chat conversations as a swipeable list, with a placeholder image when there are none; a
 * tap opens a chat and a swipe deletes the conversation. Every refresh path goes through
 * postRefresh, which reloads conversations from ConversationManager on the UI thread, switches
 * between the placeholder and the list, and then posts ConversationsRefreshedEvent on the bus.
 * New-message and background events trigger that refresh. Contact-change and friend-list events
 * ask the injected presenter to reload contacts, and its onAction callback refreshes again. The
 * conversations list is shared by the adapter, the click handler and the delete path, so row
 * positions index straight into it.
 */
package com.alvodex.teacher.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.BusHelper;
import cn.alvodex.teacher.error.ErrorLogger;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.util.FrescoImages;
import com.alvodex.teacher.views.swip.SwipeMenu;
import com.alvodex.teacher.views.swip.SwipeMenuCreator;
import com.alvodex.teacher.views.swip.SwipeMenuItem;
import com.alvodex.teacher.views.swip.SwipeMenuListView;
import cn.selvonia.commons.tools.ListU;

import com.alvodex.teacher.ChineseApplication;
import com.alvodex.teacher.R;
import com.alvodex.teacher.adapter.ChatConversationAdapter;
import com.alvodex.teacher.di.FaqActivityComponent;
import com.alvodex.teacher.di.module.LoadingModule;
import com.alvodex.teacher.easemob.ConversationManager;
import com.alvodex.teacher.event.BackgroundRefreshEvent;
import com.alvodex.teacher.event.ContactChangeEvent;
import com.alvodex.teacher.event.ConversationsRefreshedEvent;
import com.alvodex.teacher.event.FriendListRefreshEvent;
import com.alvodex.teacher.ui.presenter.LoadingView;
import com.alvodex.teacher.ui.view.ActionView;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMConversation;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class FaqActivity extends BaseActivity implements ActionView {

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ivBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.ib_header_right)
    ImageButton ibtnHeaderRight;

    @BindView(R.id.lv_faq_chat_conversations)
    SwipeMenuListView lvFaq;
    @BindView(R.id.iv_no_conversation_tip)
    SimpleDraweeView ivNoConversationTip;

    /**
     * Backing list for the adapter and the source for click and delete positions.
     * refreshConversations clears and refills this same instance rather than reassigning it, so
     * the object passed to the adapter in bindViews stays the one being updated.
     */
    List<EMConversation> conversations;
    ChatConversationAdapter adapter = null;

    /**
     * Injected by initComponents and null until that runs, so loadContacts must not be reached
     * earlier.
     */
    @Inject
    LoadingView presenter;

    @Override
    protected void initComponents() {
        FaqActivityComponent.builder()
                .viewMModule(new LoadingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void bindViews() {
        conversations = new ArrayList<>();
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.title_faq));
        adapter = new ChatConversationAdapter(context, conversations);
        lvFaq.setAdapter(adapter);

        ibtnHeaderRight.setVisibility(View.VISIBLE);
        ibtnHeaderRight.setImageResource(R.drawable.icon_btn_contact);
        ibtnHeaderRight.setBackgroundResource(R.color.transparent);

        ivNoConversationTip.setVisibility(View.VISIBLE);
        // The placeholder size comes from screen width alone. On a 1080-pixel-wide screen it
        // becomes 864 by 648 pixels (4/5 and 3/5 of the width), keeping a 4:3 shape on every
        // device. The multiplication happens before the integer division.
        final int w = ChineseApplication.getScreenWidth() * 4 / 5;
        final int h = ChineseApplication.getScreenWidth() * 3 / 5;
        ViewGroup.LayoutParams lp = ivNoConversationTip.getLayoutParams();
        lp.width = w;
        lp.height = h;
        ivNoConversationTip.setLayoutParams(lp);
        ivNoConversationTip.setImageURI(FrescoImages.getResourceUri(R.drawable.emchat_no_conversation));

        // Every row gets the menu built by buildDeleteMenu, so its single Delete item is index 0
        // in onMenuItemClick.
        SwipeMenuCreator menuCreator = this::buildDeleteMenu;
        lvFaq.setMenuCreator(menuCreator);

        // The first refresh fills the list before contacts start loading, and it decides whether
        // the placeholder made visible above stays shown.
        postRefresh();
        loadContacts();
    }


    private void buildDeleteMenu(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        deleteItem.setTitle(getString(R.string.delete));
        deleteItem.setTitleSize(18);
        deleteItem.setTitleColor(Color.WHITE);
        deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.d90));
        menu.addMenuItem(deleteItem);
    }

    @Override
    public void bindEvents() {
        // throttleFirst keeps only the first click in each 500 ms window, so a quick double tap
        // opens the contacts screen once. Errors go to ErrorLogger instead of ending the stream.
        RxView.clicks(ibtnHeaderRight)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::openContacts, ErrorLogger::reportError);
        RxView.clicks(ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClick, ErrorLogger::reportError);
        lvFaq.setOnMenuItemClickListener(this::onMenuItemClick);
        RxAdapterView.itemClicks(lvFaq)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer o) {
                        onItemClick(o);
                    }

                    // Opening a chat needs an active EMChat login; without one, only an error
                    // message is shown. The clicked position indexes conversations directly, and
                    // that conversation's user name is passed as userId.
                    public void onItemClick(final Integer position) {
                        if (!EMChat.getInstance().isLoggedIn()) {
                            showError(getString(R.string.chat_login_failure));
                        } else {
                            EMConversation conversation = conversations.get(position);
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("userId", conversation.getUserName());
                            intent.putExtra("chatType", 1);
                            startActivity(intent);
                        }
                    }
                }, ErrorLogger::reportError);
    }

    private void openContacts(Void v) {
        openActivity(ContactsActivity.class);
    }

    private void onBackClick(Void v) {
        finish();
    }

    /**
     * Only index 0, the Delete item, is acted on; any other index just returns false.
     */
    private boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        if (index == 0) {
            deleteConversationOnUi(position);
        }
        return false;
    }

    @Override
    protected void loadData() {
        // do nothing
    }

    private void loadContacts() {
        presenter.loadContacts();
    }

    /**
     * Rebuilds the whole list from ConversationManager on each call instead of patching it, so
     * deleted or newly arrived conversations show after any refresh. The adapter is notified only
     * once it exists.
     */
    public void refreshConversations() {
        conversations.clear();
        conversations.addAll(ConversationManager.loadConversations());
        // An empty result hides the list and shows the placeholder; one or more conversations
        // reverse that.
        if (ListU.isEmpty(conversations)) {
            ivNoConversationTip.setVisibility(View.VISIBLE);
            lvFaq.setVisibility(View.GONE);
        } else {
            ivNoConversationTip.setVisibility(View.GONE);
            lvFaq.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hops onto the UI thread because the bus handlers that call this run on whichever thread
     * posted the event, and the refresh touches views.
     */
    private void postRefresh() {
        activity.runOnUiThread(this::refreshAndNotify);
    }

    private void refreshAndNotify() {
        refreshConversations();
        // Posted only after the reload finishes, so the event always follows a completed refresh.
        BusHelper.getBus().post(new ConversationsRefreshedEvent());
    }


    private void deleteConversationOnUi(final int position) {
        activity.runOnUiThread(()->deleteConversation(position));
    }

    /**
     * Deletes the conversation whose user name sits at this position when the runnable runs, then
     * reloads the full list instead of removing the row locally.
     */
    private void deleteConversation(final int position) {
        ConversationManager.deleteConversation(conversations.get(position).getUserName());
        postRefresh();
    }

    /**
     * ActionView callback; it only triggers a conversation refresh.
     */
    @Override
    public void onAction() {
        postRefresh();
    }

    /**
     * Contact and friend-list changes reload contacts through the presenter rather than refreshing
     * conversations directly.
     */
    @Subscribe
    public void onContactChange(ContactChangeEvent event) {
        loadContacts();
    }

    /**
     * Any notifier event triggers a full reload, because the handler ignores the event's contents.
     */
    @Subscribe
    public void onNewMessage(EMNotifierEvent event) {
        postRefresh();
    }

    @Subscribe
    public void backgroundRefresh(BackgroundRefreshEvent event) {
        postRefresh();
    }

    @Subscribe
    public void refreshFriendList(FriendListRefreshEvent event) {
        loadContacts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_faq;
    }

    @Override
    public void onPreCreate(Bundle savedInstanceState) {
        //do nothing
    }
}
