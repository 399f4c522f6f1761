/*
 * Shows a list of oral English evaluation courses for one selected city, with a bottom-sheet
 * picker for choosing the city. initData asks the presenter for the city list and the user's saved
 * city. The presenter answers through setCities, showCity, showOralEnglishes, showEmpty and
 * showEmptyState. The chosen city id is held in cityId, and every route that changes it ends in
 * loadOralEnglishes, which asks the presenter for that city's courses. Tapping a course opens
 * StudentsOralAchievementsActivity with the course id and name.
 */
package com.alvodex.teacher.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.alvodex.teacher.debug.AlvodexLog
import cn.alvodex.teacher.error.ErrorLogger
import cn.alvodex.teacher.model.Grade
import cn.alvodex.teacher.ui.activity.HtmlActivity
import cn.alvodex.teacher.ui.commons.BaseActivity
import cn.selvonia.commons.tools.ListU
import cn.selvonia.commons.tools.StringU
import com.alvodex.teacher.R
import com.alvodex.teacher.adapter.OralEnglishAdapter
import com.alvodex.teacher.model.OralEnglish
import com.alvodex.teacher.tools.MonthPickerSheet
import com.alvodex.teacher.ui.activity.StudentsOralAchievementsActivity
import com.alvodex.teacher.ui.commons.BaseKtFragment
import com.alvodex.teacher.ui.contract.ChatContract
import com.alvodex.teacher.ui.presenter2.OralTestCityPresenter
import com.jakewharton.rxbinding.view.RxView
import kotlinx.android.synthetic.main.frg_oral.*
import java.util.concurrent.TimeUnit

/**
 * 口语页面
 */
class OralFragment : BaseKtFragment(), ChatContract.ChatView {
    override fun getLayoutId(): Int {
        return R.layout.frg_oral
    }

    override fun initParams() {

    }

    override fun readArguments(args: Bundle?) {

    }

    override fun initPageViews() {
        // INVISIBLE rather than GONE hides the class selector while keeping its space in the
        // layout.
        val rlClassList = ll_select_class
        rlClassList.visibility = View.INVISIBLE
        val tvHeaderTitle = tv_header_title
        tvHeaderTitle.text = getString(R.string.oral_evaluation)
        initLayoutManager()
        bindAdapter()
        // The picker sheet is attached to the host activity here, so the host must be a
        // BaseActivity or this cast throws.
        initCityUtil()
    }

    /**
     * The presenter is created on first use, which happens in initData.
     */
    private val presenter: ChatContract.ChatPresenter by lazy { OralTestCityPresenter(this) }
    private val adapter: OralEnglishAdapter by lazy { OralEnglishAdapter(context) }
    private val selectOralEnglishCityUtil: MonthPickerSheet by lazy { MonthPickerSheet.getInstance() }

    private var cities: List<Grade>? = null
    private var cityId: String? = null

    override fun initData() {
        // Starting with an empty list means cities is non-null before the presenter replies, so
        // the later cities!! calls do not throw.
        cities = ArrayList<Grade>()
        presenter.loadCities()
        presenter.loadUserCity()
    }

    override fun showEmpty() {
        // The presenter's empty callback opens the city picker, but only once setCities has
        // supplied a non-empty list.
        showCityPicker()
    }

    private fun initLayoutManager() {
        @Suppress("LocalVariableName")
        val landscape_layoutManager = LinearLayoutManager(context)
        landscape_layoutManager.orientation = LinearLayoutManager.VERTICAL
        val rvOralEnglishEvalution = rv_oral_english_evalation
        rvOralEnglishEvalution.layoutManager = landscape_layoutManager
    }


    private fun bindAdapter() {
        val rvOralEnglishEvalution = rv_oral_english_evalation
        rvOralEnglishEvalution.adapter = adapter
    }

    override fun initListeners() {
        RxView.clicks(bt_select_city)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe({ showCityPicker() }, { ErrorLogger.reportError(it) })
        sr_text_refresh.setOnRefreshListener {
            loadOralEnglishes()
            // The spinner is cleared at once rather than when the load finishes, so it never waits
            // on the presenter.
            sr_text_refresh.isRefreshing = false
        }
        selectOralEnglishCityUtil.setListener(object : MonthPickerSheet.BodyClickListener {
            override fun clickBottom(index: Int) {
                // For index -1 nothing changes when a city is already set. Otherwise the first
                // city is used as a default, or an error is shown if no cities have loaded.
                if (index == -1) {
                    if (StringU.isEmpty(cityId)) {
                        if (ListU.isEmpty(cities)) {
                            showError(getString(R.string.get_citydata_fail))
                        } else {
                            selectCityAt(0)
                        }
                    }
                } else {
                    selectCityAt(index)
                }
            }
        })

        adapter.setItemClickListener(object : OralEnglishAdapter.OnLearnedItemClickListener {
            override fun onLearnedItemClick(item: OralEnglish?, scroll: Boolean) {
                item?.let {
                    val bundle = Bundle()
                    // The keys courseID and courseName are what the opened activity receives.
                    bundle.putString("courseID", it.id)
                    bundle.putString("courseName", it.name)
                    openActivity(StudentsOralAchievementsActivity::class.java, bundle)
                }
            }
        })
        tv_knownmore.setOnClickListener {
            val data = Bundle()
            data.putInt("html_type", 4)
            data.putBoolean("not_show_html5_button", true)
            openActivity(HtmlActivity::class.java, data)
        }


    }

    override fun onVisible() {

    }

    override fun onFirstShow() {

    }

    private fun initCityUtil() {
        selectOralEnglishCityUtil.show(activity as BaseActivity)
    }

    private fun selectCityAt(index: Int) {
        // index must fall inside cities, and cities must already be set, or this throws.
        val city = cities!![index]
        val mCityId = city.id
        // Choosing the current city again is ignored, so no duplicate load happens; for example,
        // with cityId "12", picking a row whose id is "12" returns here.
        if (StringU.equals(cityId, mCityId)) {
            return
        }
        val cityName = city.name
        selectCity(cityName, mCityId)
        AlvodexLog.printSeparatorAndMessage("-----$index :$mCityId")
    }

    private fun selectCity(cityName: String, cityId: String) {
        this.cityId = cityId
        showCityName(cityName)
        loadOralEnglishes()
    }

    private fun loadOralEnglishes() {
        // Loading is skipped until a city id is known, so a pull-to-refresh before then does
        // nothing.
        if (StringU.isEmpty(cityId)) {
            return
        }
        presenter.loadOralEnglish(cityId!!)
    }

    override fun showOralEnglishes(oralEnglishes: List<OralEnglish>) {
        // Results that arrive after the host activity is gone are dropped, so the views are not
        // touched.
        if (isActivityAlive) {
            setContentVisible(true)
            adapter.setItems(oralEnglishes)
        }
    }

    private fun showCityPicker() {
        if (ListU.isEmpty(cities)) {
            return
        }
        // Passing cityId lets the sheet know the current selection.
        selectOralEnglishCityUtil.setData(cities!!, cityId)
        selectOralEnglishCityUtil.showView()
    }

    override fun setCities(oralEnglishCities: List<Grade>) {
        cities = oralEnglishCities
    }

    override fun showCity(city: String) {
        cityId = city
        // This returns only when both the id and the list are empty; if either is present, the
        // name lookup and the load still run.
        if (StringU.isEmpty(cityId) && ListU.isEmpty(cities)) {
            return
        } else {
            val cityName = presenter.getCityName(cityId!!, cities!!)
            // The button label is updated only when the presenter finds a name, but the list is
            // loaded either way.
            if (StringU.isNotEmpty(cityName)) {
                showCityName(cityName)
            }
            loadOralEnglishes()
        }
    }

    private fun showCityName(cityName: String) {
        bt_select_city.visibility = View.VISIBLE
        bt_select_city.text = cityName
    }

    companion object {

        fun newInstance(): OralFragment {
            val args = Bundle()
            val fragment = OralFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun showEmptyState() {
        setContentVisible(false)
    }

    private fun setContentVisible(visible: Boolean) {
        // The list and the no-data view are always shown opposite to each other.
        sr_text_refresh.visibility = if (visible) View.VISIBLE else View.GONE
        rl_nodata.visibility = if (visible) View.GONE else View.VISIBLE
    }
    /**
     * This does not reload the list. It only clears the presenter subscriptions and hides the picker.
     */
    fun refresh() {
        presenter.clearSubscriptions()
        selectOralEnglishCityUtil.hideView()
    }

}
