/*
 * A user-feedback chat screen built on the Umeng feedback conversation. ReplyAdapter reads
 * straight from the conversation's reply list on every call, so a refresh only needs
 * notifyDataSetChanged. refHandler runs that refresh for any message it receives. On send, the
 * text is read and the field is cleared; if the text is not empty, it is added as a user reply, a
 * refresh is queued and a sync starts. sync runs from initView, after each send, and on
 * pull-to-refresh, and it updates the list when developer replies arrive.
 */
package com.alvodex.teacher.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alvodex.teacher.R;
import com.alvodex.teacher.TeacherApplication;
import com.alvodex.teacher.base.BaseException;
import com.alvodex.teacher.component.AppComponent;
import com.alvodex.teacher.ui.commons.BaseActivity;
import cn.selvonia.commons.tools.StringU;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.fb_send_btn)
    Button fbSendBtn;
    @BindView(R.id.fb_send_content)
    EditText fbSendContent;
    @BindView(R.id.fb_reply_list)
    ListView fbReplyList;
    @BindView(R.id.fb_reply_refresh)
    SwipeRefreshLayout fbReplyRefresh;
    private ReplyAdapter adapter;
    //    用户交互代理
    private FeedbackAgent mAgent;
    //    会话对象
    private Conversation mComversation;
    //    刷新handler
    private refHandler myHandler;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @Override
    public void getArgs(Bundle args) {

    }

    @Override
    public int setView() {
        return R.layout.aty_feedback;
    }

    @Override
    public void initView() {
        myHandler = new refHandler();
        tvHeaderLeft.setVisibility(View.GONE);
        tvHeaderTitle.setVisibility(View.VISIBLE);
        tvHeaderTitle.setText(getString(R.string.feedback));
        mAgent = new FeedbackAgent(this);
        mComversation = new FeedbackAgent(this).getDefaultConversation();
        adapter = new ReplyAdapter();
        fbReplyList.setAdapter(adapter);
        sync();
    }

    @Override
    public void setListener() {
        // Each button lets through only the first click in any 500 ms window.
        RxView.clicks(ibHeaderBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                    finish();
                },throwable -> BaseException.print(throwable));
        RxView.clicks(fbSendBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(aVoid -> {
                    hideSoftKeyboard();
                    String content = fbSendContent.getText().toString();
                    // The field is cleared before the empty check, so sending blank text just
                    // empties the box and adds nothing.
                    fbSendContent.getEditableText().clear();
                    if (!StringU.isEmpty(content)) {
                        mComversation.addUserReply(content);
                        // Queues a list refresh through the handler, then starts a sync for the
                        // new reply.
                        myHandler.sendMessage(new Message());
                        sync();
                    }
                },throwable -> BaseException.print(throwable));
        fbReplyRefresh.setOnRefreshListener(() -> FeedbackActivity.this.sync());
    }

    @Override
    protected void setupComponent(AppComponent appComponent) {

    }

    //    同步反馈
    private void sync() {
        // With no network, it stops the spinner and shows a tip. The sync call below runs in both
        // cases.
        if (!TeacherApplication.isRealNet()) {
            fbReplyRefresh.setRefreshing(false);
            onTip(getString(R.string.server_error));
        }
        // onReceiveDevReply refreshes the list through the handler rather than calling the adapter
        // directly.
        mComversation.sync(new SyncListener() {
            @Override
            public void onSendUserReply(List<Reply> list) {
            }

            @Override
            public void onReceiveDevReply(List<Reply> list) {
                fbReplyRefresh.setRefreshing(false);
                myHandler.sendMessage(new Message());
                if (list != null && list.size() < 1) {
                }
            }
        });
        // These run as soon as the sync starts, without waiting for the callback, which later
        // stops the spinner and refreshes again.
        fbReplyRefresh.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    //    反馈列表适配适配器
    class ReplyAdapter extends BaseAdapter {

        /**
         * Two view types let the ListView recycle developer rows and user rows separately. getView
         * depends on this to reuse a row only with the matching layout.
         */
        private final int VIEW_TYPE_COUNT = 2;
        private final int VIEW_TYPE_USER = 0;
        private final int VIEW_TYPE_DEV = 1;

        @Override
        public int getCount() {
            return mComversation.getReplyList().size();
        }

        @Override
        public Object getItem(int i) {
            return mComversation.getReplyList().get(i);
        }

        @Override
        public long getItemId(int i) {
            // The id is simply the position, so it changes if replies are added before this one.
            return i;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            // Only the type "dev_reply" counts as a developer reply; any other type, including
            // null, is a user reply.
            if ("dev_reply".equals(mComversation.getReplyList().get(position).type)) {
                return VIEW_TYPE_DEV;
            } else {
                return VIEW_TYPE_USER;
            }
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            final Reply reply = mComversation.getReplyList().get(position);
            ViewHolder holder;
            // New rows are inflated only here, and the layout is chosen by the reply type. A
            // recycled row keeps the layout it was built with.
            if (view == null) {
                if ("dev_reply".equals(reply.type)) {   //如果是开发者的回复使用一种样式的item
                    view = LayoutInflater.from(context).inflate(R.layout.custom_fb_dev_reply, null);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout.custom_fb_user_reply, null);
                }
                holder = new ViewHolder();
                holder.replyContent = (TextView) view.findViewById(R.id.fb_reply_content);
                holder.replyProgressBar = (ProgressBar) view.findViewById(R.id.fb_reply_progressBar);
                holder.replyStateFailed = (ImageView) view.findViewById(R.id.fb_reply_state_failed);
                holder.replyData = (TextView) view.findViewById(R.id.fb_reply_date);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.replyContent.setText(reply.content);
            // The status icons are set only for user rows. "not_sent" shows the failed icon and
            // "sending" shows the progress bar; any other status hides both.
            if (!"dev_reply".equals(reply.type)) {
                if ("not_sent".equals(reply.status)) {
                    holder.replyStateFailed.setVisibility(View.VISIBLE);
                } else {
                    holder.replyStateFailed.setVisibility(View.GONE);
                }

                if ("sending".equals(reply.status)) {
                    holder.replyProgressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.replyProgressBar.setVisibility(View.GONE);
                }
            }
            // Hidden on every bind, because a recycled row would otherwise keep the date shown for
            // an earlier reply.
            holder.replyData.setVisibility(View.GONE);
            if (position + 1 < mComversation.getReplyList().size()) {
                Reply nextReply = mComversation.getReplyList().get(position + 1);
                // The time is shown only when the next reply came more than 100000 ms (100 s)
                // later. For example, created_at values of 1000000 and 1150000 differ by 150000,
                // so the first shows a date. The last reply never shows one.
                if (nextReply.created_at - reply.created_at > 100000) {
                    Date replyTime = new Date(reply.created_at);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    holder.replyData.setText(sdf.format(replyTime));
                    holder.replyData.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }

        class ViewHolder {
            TextView replyContent;
            TextView replyData;
            ProgressBar replyProgressBar;
            ImageView replyStateFailed;
        }

    }

    /**
     * It ignores the message's contents. Every message, even an empty new Message(), triggers a
     * full list refresh.
     */
    class refHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            adapter.notifyDataSetChanged();
        }
    }
}
