/*
 * Shows a list of textbooks that the caller passes to newInstance; the list is carried in the
 * fragment arguments as a JSON string under "books". readArguments parses that string back into
 * books, and initRecycler fills the adapter with it; showBooks can later replace the contents.
 * Tapping an unlocked book opens UnitCourseListActivity for that book's catalog. Tapping a locked
 * book asks the presenter to check authentication, and the presenter replies through showPairInfo.
 * That reply either shows the status message or offers a dialog leading to an authentication guide
 * page.
 */
package com.alvodex.teacher.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import cn.alvodex.teacher.debug.AlvodexLog
import cn.alvodex.teacher.logging.OnlineCourseTracker
import cn.alvodex.teacher.ui.activity.BAdvertisementDetailActivity
import cn.alvodex.teacher.ui.commons.BaseActivity
import cn.pedant.SweetAlert.SweetAlertDialog
import cn.selvonia.commons.tools.DensityU
import cn.selvonia.commons.tools.GsonU
import cn.selvonia.commons.tools.StringU
import com.alvodex.teacher.R
import com.alvodex.teacher.adapter.StrengthenAdapter
import com.alvodex.teacher.model.TeacherBaseBean
import com.alvodex.teacher.ui.activity.UnitCourseListActivity
import com.alvodex.teacher.ui.commons.BaseKtFragment
import com.alvodex.teacher.ui.contract.ContactContract
import com.alvodex.teacher.ui.presenter2.TrackingPresenter
import com.google.gson.reflect.TypeToken
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import kotlinx.android.synthetic.main.frg_strengthen.*
import java.util.ArrayList

/**
 * Use the [StrengthenFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class StrengthenFragment : BaseKtFragment(), ContactContract.ContactView {
    override fun getLayoutId(): Int {
        return R.layout.frg_strengthen
    }

    override fun initParams() {}

    override fun readArguments(args: Bundle?) {
        if (args != null) {
            val json = args.getString("books")
            if (json != null) {
                // The TypeToken keeps the generic element type so Gson builds TeacherBaseBean
                // objects and not maps.
                books = GsonU.convert(json, object : TypeToken<List<TeacherBaseBean>>() {}.type)
                AlvodexLog.logDebug(books)
            }
        }
    }

    override fun initPageViews() {
        initRecycler()
    }

    override fun onVisible() {
    }

    private val presenter: ContactContract.ContactPresenter by lazy { TrackingPresenter(this) }
    private lateinit var strengthenAdapter: StrengthenAdapter
    /**
     * books starts as an empty list, so it stays non-null when no "books" argument is present, and
     * initRecycler then shows nothing.
     */
    private var books: List<TeacherBaseBean>? = ArrayList();

    override fun initListeners() {
        strengthenAdapter.setOnItemClickListener(object : RecyclerArrayAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                // The adapter can report positions outside its data items; for example, with count
                // 5, both position 5 and position -1 are ignored.
                if (position == -1 || position > strengthenAdapter.count - 1) {
                    return ////去掉加载更多的item
                } else {
                    val bean = strengthenAdapter.getItem(position) as TeacherBaseBean?
                    if (bean != null) {
                        // The click is reported for every book, locked or not, before the lock
                        // check.
                        OnlineCourseTracker.reportStudentButtonClick("teacher_knowledge_textbook_unit_button",
                                "teacher_knowledge_textbook_page")
                        if (bean != null && bean!!.isLocked()) {
                            OnlineCourseTracker.reportDebugMessage("点击的书本加锁！")
                            // This only starts the check; the result comes back later through
                            // showPairInfo.
                            presenter.checkAuthentication()
                        } else {
                            val bundle = Bundle()
                            bundle.putString("catalogname", bean.getName())
                            // The keys catalogname and catalogId are what UnitCourseListActivity
                            // receives.
                            bundle.putLong("catalogId", bean.getCatalog_id())
                            openActivity(UnitCourseListActivity::class.java, bundle)
                        }
                    }
                }
            }
        })
    }

    private fun initRecycler() {
        strengthenAdapter = StrengthenAdapter(context)
        erc_strengthen.setLayoutManager(LinearLayoutManager(context))
        val color = resources.getColor(R.color.grey_line)
        // Dividers are 0.3 dp thick, converted to pixels for the current screen density.
        val height = DensityU.dip2px(context, 0.3f)
        val dividerDecoration = DividerDecoration(color, height, 0, 0)
        // No divider is drawn below the last book.
        dividerDecoration.setDrawLastItem(false)
        erc_strengthen.addItemDecoration(dividerDecoration)
        erc_strengthen.setAdapter(strengthenAdapter)
        // Books read from the arguments are shown as soon as the list view is ready.
        if (books != null) {
            showBooks(books!!)
        }

    }

    override fun initData() {

    }

    override fun onFirstShow() {

    }

    fun showBooks(books: List<TeacherBaseBean>) {
        if (isActivityAlive) {
            if (strengthenAdapter == null)
                strengthenAdapter = StrengthenAdapter(context)
            // Clearing the adapter first makes this call replace the list instead of appending to
            // it.
            strengthenAdapter.clear()

            strengthenAdapter.addAll(books)
        }
    }

    companion object {
        fun newInstance(books: List<TeacherBaseBean>): StrengthenFragment {
            val fragment = StrengthenFragment()
            val args = Bundle()
            args.putString("books", GsonU.string(books))
            fragment.arguments = args
            return fragment
        }
    }

    override fun showPairInfo(pairStatus: String, pairStatusInfo: String) {
        // A pending or approved verification shows the server's status text. Any other status,
        // including an empty one, leads to the upload prompt.
        if (StringU.equals(pairStatus, "VERIFY_WAIT") || StringU.equals(pairStatus, "VERIFY_PASS")) {
            showError(pairStatusInfo)
        } else {
            showAuthDialog()
        }
    }

    private fun showAuthDialog() {
        // The dialog is shown only when the host is a BaseActivity, since showConfirmDialog comes
        // from there; other hosts get no prompt.
        if (activity is BaseActivity) {
            (activity as BaseActivity).showConfirmDialog(getString(R.string.please_upload_authentication),
                    object : SweetAlertDialog.OnSweetClickListener {
                        override fun onClick(dialog: SweetAlertDialog?) {
                            val intent = Intent()
                            intent.setClass(context, BAdvertisementDetailActivity::class.java)
                            // The target page reads its address from the "url" extra.
                            intent.putExtra("url", "https://www.teacher-app.example/activity/notice/index.html")//认证指南地址
                            activity.startActivity(intent)
                        }
                    })
        }
    }

    override fun showPair(pairId: String, partnerId: String) {
    }
}
