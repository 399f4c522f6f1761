/*
 * Abstract base for a bookshelf screen: it declares bound views for a recycler list, a
 * swipe-refresh container, the header and a no-data panel, an injectable presenter field and a
 * callback for taps on locked books.
 */
package cn.alvodex.teacher.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.alvodex.teacher.R;
import cn.alvodex.teacher.callbacks.LockCallback;
import cn.alvodex.teacher.ui.commons.BaseActivity;
import cn.alvodex.teacher.ui.contract.EmptyView;
import cn.alvodex.teacher.ui.view.CollectView;
import cn.alvodex.teacher.logging.OnlineCourseTracker;

import javax.inject.Inject;

public abstract class BBookShelfActivity extends BaseActivity implements CollectView {

    @BindView(R.id.rv_bookshelf_vertical)
    RecyclerView gvBookshelf;
    @BindView(R.id.srl_book_self)
    SwipeRefreshLayout srlBookSelf;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_header_title)
    TextView tvHeaderTitle;
    @BindView(R.id.ib_header_back)
    ImageButton ibHeaderBack;
    /**
     * initComponents here injects nothing into this field.
     */
    @Inject
    EmptyView presenter;
    /**
     * The lessonId is not used; a tap on a locked book only writes a debug message.
     */
    LockCallback onLockedBookClick = lessonId -> {
        OnlineCourseTracker.reportDebugMessage("点击带锁书的回调");

    };

    // This bookshelf generation has no layout or presenter graph of its own (the app opens
    // ui.activity.books.BookShelfActivity); its hooks have nothing to do.
    @Override
    protected void initComponents() {
    }

    @Override
    protected void bindViews() {
    }

    @Override
    protected void loadData() {
    }
}
