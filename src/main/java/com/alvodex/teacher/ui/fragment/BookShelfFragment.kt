/*
 * Shows the books of one catalog id and type name, loaded through BookShelfPresenter, which
 * reports back through the view methods here. readArguments must set catalogId and typeName before
 * initPageViews runs, because the presenter call there and the lazy shelfMoreAdapter both read
 * typeName. showFriends picks one of two adapters for the same list: the single-shelf adapter
 * holds the first shelf's books, and the multi-shelf adapter holds whole shelves. Locked books and
 * the multi-shelf adapter's callback both ask the presenter to check authentication, and the
 * answer comes back through showPairInfo.
 */
package com.alvodex.teacher.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.alvodex.teacher.CustomApplication
import cn.alvodex.teacher.error.ErrorLogger
import cn.alvodex.teacher.logging.OnlineCourseTracker
import cn.alvodex.teacher.ui.activity.BAdvertisementDetailActivity
import cn.alvodex.teacher.ui.commons.BaseActivity
import cn.selvonia.commons.converter.RetrofitError
import cn.selvonia.commons.tools.StringU

import com.alvodex.teacher.R
import com.alvodex.teacher.adapter.BookShelfAdapter
import com.alvodex.teacher.adapter.BookShelfMoreAdapter
import com.alvodex.teacher.model.BooksShelf
import com.alvodex.teacher.ui.activity.BookCatalogActivity
import com.alvodex.teacher.ui.activity.books.BookShelfActivity
import com.alvodex.teacher.ui.commons.BaseKtFragment
import com.alvodex.teacher.ui.contract.FriendListContract
import com.alvodex.teacher.ui.presenter2.BookShelfPresenter
import com.jakewharton.rxbinding.view.RxView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.frg_bookshelf.*

import rx.Observable

/**
 * 书架Fragment
 */
class BookShelfFragment : BaseKtFragment(), FriendListContract.FriendListView {
    /**
     * 目录id
     */
    private var catalogId: Long = 0
    /**
     * 类型名称
     */
    private lateinit var typeName: String

    /**
     * adapter
     */
    private val bookShelfAdapter: BookShelfAdapter by lazy {
        // Built on first access, in setupRecyclerView, using the host activity.
        BookShelfAdapter(activity)
    }

    private val shelfMoreAdapter: BookShelfMoreAdapter by lazy {
        // typeName is read once, when this lazy value is first built, so a later switchType does
        // not change the name this adapter holds. The callback ignores its argument and always
        // starts the authentication check.
        BookShelfMoreAdapter(activity, typeName) { s -> presenter.checkAuthentication() }
    }
    /**
     * 处理类
     */
    private val presenter: BookShelfPresenter by lazy {
        // The presenter gets this fragment as its view and calls the show and hide methods below.
        BookShelfPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.frg_bookshelf
    }

    override fun initParams() {

    }

    override fun initPageViews() {
        // The adapter is attached before the first load, so the presenter's results go into a list
        // that is already bound.
        setupRecyclerView() // 设置RecyclerView
        presenter.loadBookShelf(catalogId, typeName)
    }

    override fun initData() {
        // Pull-to-refresh: with no network it stops the spinner and shows a message without a
        // request; otherwise it fetches from the server with the current catalogId and typeName.
        erv_bookshelf.setRefreshListener {
            if (!CustomApplication.checkNetwork()) {
                erv_bookshelf.isRefreshing = false
                showError(getString(R.string.network_unavailable)) // 网络不可用
                return@setRefreshListener
            }
            presenter.fetchFromServer(catalogId, typeName, true)
        }
        // Tapping the no-data view retries the fetch; throttleFirst lets through only the first
        // tap in each 500 ms window.
        RxView.clicks(ll_no_data).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(
                { ob -> presenter.fetchFromServer(catalogId, typeName, true) },
                { throwable -> ErrorLogger.reportError(throwable) })

        this.bookShelfAdapter.setOnItemClickListener { index ->
            if (index != -1) {
                // The listener passes -1 for no item; this range check accepts only 0 to count-1,
                // so with 3 books only 0, 1 and 2 open anything.
                if (index <= bookShelfAdapter.count-1) {
                    // Wrapping the item in an Observable lets the filter drop a null item and
                    // sends errors to the reporter instead of crashing the click.
                    Observable.just(bookShelfAdapter.getItem(index))
                            .filter { teacherBaseBean -> teacherBaseBean != null }
                            .doOnError {
                                throwable ->
                                ErrorLogger.reportError(throwable)
                                OnlineCourseTracker.reportDebugMessage("书架adapter异常:" + throwable.toString())
                            }
                            .subscribe({ teacherBaseBean ->
                                when {
                                    // A locked book opens nothing; the authentication result
                                    // arrives later in showPairInfo.
                                    teacherBaseBean.isLocked ->
                                        presenter.checkAuthentication() // 书本锁定时请求认证
                                    else -> {
                                        // BookCatalogActivity receives the book id, the book name
                                        // and the current type name under these keys.
                                        val book = Bundle()
                                        book.putInt("id", teacherBaseBean.id)
                                        book.putString("book_name", teacherBaseBean.name)
                                        book.putString("book_type", typeName)
                                        openActivity(BookCatalogActivity::class.java, book)
                                    }
                                }
                            }, { throwable ->
                                ErrorLogger.reportError(throwable)
                            })
                }
            }
        }
    }

    override fun hideLoading() {
        // Only updates the host's header, and only when the host is a BookShelfActivity; no views
        // of this fragment change.
        if (!isActivityAlive) return
        if (activity is BookShelfActivity) {
            (activity as BookShelfActivity).updateHeaderRight()
        }
    }

    override fun showPairInfo(status: String, msg: String) {
        // For VERIFY_WAIT or VERIFY_PASS the server message is shown; any other status opens the
        // upload dialog.
        if (StringU.equals(status, "VERIFY_WAIT") || StringU.equals(status, "VERIFY_PASS")) {
            // 如果等待认证或认证通过
            showError(msg)
        } else {
            showAuthDialog() // 弹出认证对话框
        }
    }

    override fun showLoading() {
        if (!isActivityAlive) return
        // Shows the no-data layout and hides the list. The synthetic view properties are
        // null-checked because the view may already be gone when this runs.
        activity.runOnUiThread {
            if (ll_no_data != null) {
                ll_no_data.visibility = View.VISIBLE
                if (erv_bookshelf != null) erv_bookshelf.visibility = View.GONE
            }
        }
    }

    override fun showFriends(booksShelves: MutableList<BooksShelf>, bookTypeList: MutableList<String>, isPair: Boolean) {
        if (!isActivityAlive) return
        activity.runOnUiThread {
            if (ll_no_data != null) {
                ll_no_data.visibility = View.GONE
                if (erv_bookshelf != null) erv_bookshelf.visibility = View.VISIBLE
            }
        }
        Observable.fromCallable {
            // Exactly one type fills the single-shelf adapter; zero or two or more types fill the
            // multi-shelf adapter. For example, ["A"] gives single, ["A","B"] gives multi, and an
            // empty list also gives multi.
            if (bookTypeList.size == 1) {
                fillBookShelf(booksShelves) // 只有一种类型时填充单个书架
            } else {
                fillMoreShelf(booksShelves)
            }
        }.filter { return@filter activity != null }
                .doOnError { throwable ->
                    ErrorLogger.reportError(throwable)
                    OnlineCourseTracker.reportDebugMessage("refreshView 异常：" + throwable)
                }
                .subscribe({
                    // The footerCount checks keep each adapter at one footer across repeated
                    // loads.
                    if (bookShelfAdapter.footerCount == 0) {
                        bookShelfAdapter.addFooter(createFooterHolder())
                    }
                    if (shelfMoreAdapter.footerCount == 0) {
                        shelfMoreAdapter.addFooter(createFooterHolder())
                    }
                }, { throwable -> })
    }

    override fun showEmpty() {
        // Only stops the refresh spinner; the list and the no-data view stay as they are.
        if (erv_bookshelf != null) erv_bookshelf.isRefreshing = false
    }

    override fun readArguments(argument: Bundle?) {
        // With a null bundle the fields keep their old values, and typeName stays uninitialized if
        // it was never set.
        if (argument != null) {
            this.catalogId = argument.getLong("catalog_id", 0)
            this.typeName = argument.getString("index_type")
        }
    }

    override fun initListeners() {

    }

    override fun showRetrofitError(error: RetrofitError) {
        // The base handling runs first; the spinner is stopped only while the activity is alive.
        super.showRetrofitError(error)
        if (!isActivityAlive) return
        erv_bookshelf.isRefreshing = false
    }

    override fun onFirstShow() {

    }

    override fun onVisible() {

    }

    private fun setupRecyclerView() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        erv_bookshelf.layoutManager = manager
        // The single-shelf adapter is the default until showFriends chooses one.
        erv_bookshelf.adapter = bookShelfAdapter
    }

    /**
     * 弹出上传认证提示对话框，确认后打开说明页面
     */
    private fun showAuthDialog() {
        // The dialog is shown only when the host is a BaseActivity; confirming opens
        // BAdvertisementDetailActivity with a "url" extra.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showConfirmDialog(getString(R.string.please_upload_authentication)) { sweetAlertDialog ->
                val intent = Intent()
                intent.setClass(context, BAdvertisementDetailActivity::class.java)
                intent.putExtra("url", "https://www.learning-portal.example/activity/notice/index.html")
                activity.startActivity(intent)
            }
        }
    }
    /**
     * 填充书架
     * @param shelves 书架列表
     */
    private fun fillBookShelf(shelves: List<BooksShelf>): Boolean {
        erv_bookshelf.isRefreshing = false
        bookShelfAdapter.clear()
        // Only the first shelf is used, so an empty list throws here, and the error reaches the
        // reporter in showFriends.
        bookShelfAdapter.addAll(shelves[0].books)
        erv_bookshelf.adapter = bookShelfAdapter
        return false
    }

    private fun fillMoreShelf(shelves: List<BooksShelf>): Boolean {
        shelfMoreAdapter.clear()
        shelfMoreAdapter.addAll(shelves)
        // The list switches to the multi-shelf adapter before it is notified of the new data.
        erv_bookshelf.adapter = shelfMoreAdapter
        shelfMoreAdapter.notifyDataSetChanged()
        return false
    }

    /**
     * 生成Footer
     * @return Footer
     */
    private fun createFooterHolder(): RecyclerArrayAdapter.ItemView {
        // Each call makes a new Footer, so the two adapters never share one.
        return Footer()
    }

    /**
     * 加载相应类型的书籍
     *
     * @param catalogId 可以自定义传入的参数
     * @param name  可以自定义传入的参数
     */
    fun loadBooksByType(catalogId: Long = this.catalogId, name: String = this.typeName) {
        // Defaults take the current fields; this path reads from the cache, not the server.
        presenter.loadFromCache(catalogId, name, true)
    }

    fun switchType(catalogId: Long, typeName: String) {
        // The fields are set first, so later refreshes, retries and book clicks use the new
        // catalog and type.
        this.catalogId = catalogId
        this.typeName = typeName
        presenter.fetchFromServer(catalogId, typeName, true)
    }


    companion object {

        fun newInstance(catalogId: Long, typeName: String, isVoice: Boolean): BookShelfFragment {
            val fragment = BookShelfFragment()
            val arguments = Bundle()
            // Only catalogId and typeName go into the arguments, under the keys readArguments
            // reads.
            arguments.putString("index_type", typeName)
            arguments.putLong("catalog_id", catalogId)
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun showPair(s: String?, s1: String?) {}

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Footer
     */
    class Footer : RecyclerArrayAdapter.ItemView {

        override fun onCreateView(parent: ViewGroup): View {
            // Passing the parent with attach false gives the footer the list's layout parameters
            // and leaves adding the view to the adapter.
            return LayoutInflater.from(parent.context).inflate(R.layout.inc_bookshelf_footer, parent, false)
        }

        override fun onBindView(headerView: View) {
        }
    }

}
