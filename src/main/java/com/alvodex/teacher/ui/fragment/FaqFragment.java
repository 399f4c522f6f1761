package com.alvodex.teacher.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.android.framework.ui.OttoManager;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.adapter.ChatConversationAdapter;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.component.DaggerFaqComponent;
import com.alvodex.teacher.event.BackgroundRefresh;
import com.alvodex.teacher.event.ChatMessage;
import com.alvodex.teacher.event.ContactChangeEvent;
import com.alvodex.teacher.event.NotificationEvent;
import com.alvodex.teacher.event.RefreshFriendListEvent;
import com.alvodex.teacher.modules.FaqModule;
import com.alvodex.teacher.ui.activity.ChatActivity;
import com.alvodex.teacher.ui.activity.ContactsActivity;
import com.alvodex.teacher.ui.commons.BaseFragment;
import com.alvodex.teacher.ui.features.IFaqView;
import com.alvodex.teacher.ui.presenter.FaqPresenter;
import com.alvodex.teacher.easemob.ConversationManager;
import cn.selvonia.commons.tools.ListU;
import com.alvodex.teacher.views.swip.SwipeMenuCreator;
import com.alvodex.teacher.views.swip.SwipeMenuItem;
import com.alvodex.teacher.views.swip.SwipeMenuListView;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMConversation;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.functions.Action1;

public class FaqFragment extends BaseFragment implements IFaqView {


    @BindView(R.id.ib_header_back)
    ImageButton ivTitleBtnLeft;

    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;

    @BindView(R.id.ib_header_right)
    ImageButton ibtnHeaderRight;

    @BindView(R.id.lv_faq_chat_conversations)
    SwipeMenuListView lvFaq;

    @BindView(R.id.iv_no_conversation_tip)
    ImageView ivNoConversationTip;

    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;

    @Inject
    FaqPresenter faqPresenter;

    public static final int REQUEST_CODE_CONTEXT_MENU = 0;
    public static final int RESULT_CODE_DELETE_CONVERSATION = 1;
    public static final int RESULT_CODE_RESET_UNREAD = 2;

    List<EMConversation> conversationList;

    ChatConversationAdapter adapter = null;

    @Override
    protected void getArgs(Bundle bundle) {

    }

    @Override
    protected int setView() {
        return R.layout.aty_faq;
    }

    @Override
    public void initView() {
        //initConversations
        conversationList = new ArrayList<>();
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.title_faq));
        adapter = new ChatConversationAdapter(context, conversationList);
        lvFaq.setAdapter(adapter);
        ivTitleBtnLeft.setVisibility(View.GONE);
        ibtnHeaderRight.setVisibility(View.VISIBLE);
        ibtnHeaderRight.setImageResource(R.drawable.icon_chat_btn_contact);
        ibtnHeaderRight.setBackgroundResource(R.color.transparent);

        int width = TeacherApplication.getScreenWidth();
        Picasso.with(context).load(R.drawable.emchat_no_conversation).resize(width * 4 / 5, width * 3 / 5).into(ivNoConversationTip);

        //添加聊天列表的条目点击菜单
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                    0x3F, 0x25)));
            deleteItem.setTitle(getString(R.string.delete));
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.WHITE);
            deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.d90));
            menu.addMenuItem(deleteItem);
        };
        lvFaq.setMenuCreator(creator);
        refreshUI();
        getContact();
    }

    @Override
    public void setListener() {
        RxView.clicks(ibtnHeaderRight).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(aVoid -> startActivity(ContactsActivity.class),
                throwable -> BaseException.print(throwable));

        lvFaq.setOnMenuItemClickListener((position, menu, index) -> {
            if (index == 0) {
                deleteConversation(position);
            }
            return false;
        });

        RxAdapterView.itemClicks(lvFaq).throttleFirst(300, TimeUnit.MILLISECONDS).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                if (EMChat.getInstance().isLoggedIn()) {
                    EMConversation conversation = conversationList.get(integer);
                    Intent intent = new Intent(context, ChatActivity.class);
                    intent.putExtra("userId", conversation.getUserName());
                    intent.putExtra("chatType", 1);
                    startActivity(intent);
                } else {
                    onTip(getString(R.string.chat_login_failure));
                }
            }
        }, throwable -> BaseException.print(throwable));

    }

    @Override
    protected void setupComponent(AppComponent appComponent) {
        DaggerFaqComponent.builder()
                .appComponent(appComponent)
                .faqModule(new FaqModule(this))
                .build()
                .inject(this);
    }


    private void getContact() {
        faqPresenter.getContact();
    }

    /**
     * 刷新页面
     */
    public void refresh() {
        conversationList.clear();
        conversationList.addAll(ConversationManager.loadConversations());
        if (ListU.isEmpty(conversationList)) {
            // 显示没有回话信息的图片
            ivNoConversationTip.setVisibility(View.VISIBLE);
            lvFaq.setVisibility(View.GONE);
        } else {
            // 显示界面
            ivNoConversationTip.setVisibility(View.GONE);
            lvFaq.setVisibility(View.VISIBLE);
        }
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private void refreshUI() {
        activity.runOnUiThread(() -> {
            refresh();
            //emit chatMsg
            OttoManager.getInstance().post(new ChatMessage());
        });
    }

    @Override
    public void onGetContact() {
        refreshUI();
    }

    @Subscribe
    public void onNewMessage(EMNotifierEvent event) {
        refreshUI();
    }

    @Override
    public void noData(String tip) {

    }

    @Subscribe
    public void onNotificationChange(NotificationEvent event) {

    }

    @Subscribe
    public void onContactChange(ContactChangeEvent event){
        //刷新
        getContact();
    }

    @Subscribe
    public void backgroundRefresh(BackgroundRefresh event) {
        refreshUI();
    }

    @Subscribe
    public void refreshFriendList(RefreshFriendListEvent event) {//刷新本地好友列表
        getContact();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 长按前两个点时过来的记录（delete or unread）
        if (requestCode == REQUEST_CODE_CONTEXT_MENU && data != null) {
            int position = data.getIntExtra("position", -1);
            switch (resultCode) {
                case RESULT_CODE_DELETE_CONVERSATION: // 删除会话
                    deleteConversation(position);
                    break;
                case RESULT_CODE_RESET_UNREAD: // 设置标为已读
                    resetUnread(position);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void deleteConversation(int position) {
        activity.runOnUiThread(() -> {
            ConversationManager.deleteConversation(conversationList.get(position).getUserName());
            refreshUI();
        });
    }

    private void resetUnread(int position) {
        activity.runOnUiThread(() -> {
            EMConversation conversation = conversationList.get(position);
            conversation.resetUnreadMsgCount();
            refreshUI();
        });
    }


}
