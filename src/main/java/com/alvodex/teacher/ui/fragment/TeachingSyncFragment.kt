/*
 * Hosts a teaching-sync screen whose frame swaps among three child fragments: a strengthen page
 * built from catalog books, an OCR page and a book shelf. It passes textbook settings back and
 * forth with the presenter. setCourse picks the mode: a v6 course asks the presenter for catalog
 * books, which come back through showCatalog and rebuild page 0, while any other course shows the
 * book shelf at once. The edition picker relies on publication data and wheel positions stored by
 * earlier presenter callbacks, and sends a choice back through selectBookEdition. The assignment
 * button checks network and class state before asking the presenter to save configs, and the reply
 * in showHomeworkConfigs decides which activity opens.
 */
package com.alvodex.teacher.ui.fragment

import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import cn.alvodex.teacher.CustomApplication
import cn.alvodex.teacher.debug.AlvodexLog
import cn.alvodex.teacher.model.BasePreferenceModel
import cn.alvodex.teacher.model.CourseTypeBean
import cn.alvodex.teacher.model.Preference
import cn.alvodex.teacher.util.CourseHelper
import cn.alvodex.teacher.util.FilePaths
import cn.alvodex.teacher.util.StringArrays
import cn.alvodex.teacher.logging.OnlineCourseTracker
import cn.alvodex.teacher.views.textview.AdjustTextView
import cn.selvonia.commons.tools.FileU
import cn.selvonia.commons.tools.GsonU
import cn.selvonia.commons.tools.ListU
import com.alvodex.teacher.R
import com.alvodex.teacher.model.HomeworkConfigs
import com.alvodex.teacher.model.TeacherBaseBean
import com.alvodex.teacher.model.TeachingMaterialBooksList
import com.alvodex.teacher.tools.CalendarUtil
import com.alvodex.teacher.ui.activity.HomeworkAndOCRWorkActivity
import com.alvodex.teacher.ui.activity.HomeworkSettingIntroductionActivity
import com.alvodex.teacher.ui.activity.MainActivity
import com.alvodex.teacher.ui.commons.BaseKtFragment
import com.alvodex.teacher.ui.contract.SettingsContract
import com.alvodex.teacher.ui.presenter2.TextbookPresenter
import com.bigkoo.pickerview.OptionsPickerView
import java.io.File

class TeachingSyncFragment : BaseKtFragment(), SettingsContract.SettingsView {

    /**
     * Each child page is created on its first request in showPage and reused afterwards; switching
     * only hides and shows pages, it never removes them.
     */
    private var strengthenFragment: StrengthenFragment? = null  //强化
    private var bookShelfFragment: BookShelfFragment? = null  //教材切换
    private var ocrAllClassFragment: OCRAllClassFragment? = null  //ocr
    private var pickerView: OptionsPickerView<Any>? = null
    /**
     * Wheel positions for the grade and edition columns; they are set by presenter callbacks and
     * by a confirmed selection, and reopen the picker at the same place.
     */
    private var option1: Int = 0
    private var option2: Int = 0
    //0-强化（教材）; 1-OCR; 2-切换教材
    private var syncMode: Int = 0
    private lateinit var mainActivity: MainActivity

    /**
     * Nested list indexed as [grade][edition], filled only by showBookGrades; while it is null or
     * empty the picker refuses to open.
     */
    private var publication: TeachingMaterialBooksList? = null
    private var courseId: Long = -1
    /**
     * Books from the latest showCatalog; passed to StrengthenFragment when it is created, and
     * pushed through showBooks when it already exists.
     */
    private var books: MutableList<out TeacherBaseBean> = mutableListOf()
    /**
     * Starts as a default bean so the book shelf branch has a course before setCourse is called;
     * setCourse replaces it.
     */
    private var courseBean: CourseTypeBean? = CourseTypeBean()

    /**
     * Built on first use; onDestroy detaches this same instance, so later presenter calls reach a
     * detached presenter.
     */
    private val presenter: SettingsContract.SettingsPresenter by lazy {
        TextbookPresenter(this)
    }
    /**
     * Computed once and may be null or empty; both showPickerDialog and showBookDetail check it
     * before use.
     */
    private val gradeList: List<BasePreferenceModel>? by lazy {
        CourseHelper.getFitGradeOptions()
    }

    companion object Factory {
        /**
         * Arguments are an empty bundle, and readArguments ignores them.
         */
        fun createInstance(): TeachingSyncFragment {
            val fragment = TeachingSyncFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its child page references and picker state, across
        // configuration changes.
        retainInstance = true
    }

    override fun onFirstShow() {
        // The cast throws if the host is not MainActivity; initPageViews reads mainActivity, so it
        // needs this assignment to have run first.
        mainActivity = mActivity as MainActivity
        showPage(0)
    }

    //syncMode: 强化、OCR、切换教材
    private fun showPage(mode: Int) {
        // Without an inflated layout the request is dropped; nothing is hidden or added.
        view?.findViewById<FrameLayout>(R.id.fl_teaching_sync) ?: return

        val fragmentManager = childFragmentManager

        val transaction = fragmentManager.beginTransaction()
        // Everything is hidden first so that only the requested page ends up visible; a mode
        // outside 0 to 2 leaves all pages hidden.
        hideAllPages(transaction)
        when (mode) {
            0 -> { // 强化
                if (strengthenFragment == null) {
                    // newInstance receives the books held at creation time; later lists reach it
                    // only through the showBooks branch below.
                    strengthenFragment = StrengthenFragment.newInstance(books)
                    transaction.add(R.id.fl_teaching_sync, strengthenFragment!!)
                } else {
                    strengthenFragment?.let {
                        transaction.show(it)
                        if (!it.isDetached)
                            books?.let { books -> it.showBooks(books) }
                    }
                }
            }
            1 -> { // 高效OCR
                if (ocrAllClassFragment == null) {
                    ocrAllClassFragment = OCRAllClassFragment.newInstance()
                    transaction.add(R.id.fl_teaching_sync, ocrAllClassFragment!!)
                } else {
                    transaction.show(ocrAllClassFragment!!)
                }
            }
            2 -> { // 切换教材，非v6时加载
                AlvodexLog.logDebug("不是V6加载，书架。$courseBean")
                if (bookShelfFragment == null) {
                    AlvodexLog.logDebug("书架Fragment暂时不存在$courseBean")
                    // With a null course no shelf is created, so the frame stays empty for this
                    // mode.
                    courseBean?.let { curCourse ->
                        val curId = curCourse.id
                        val curName = curCourse.name
                        bookShelfFragment = BookShelfFragment.newInstance(curId, curName, true)
                        transaction.add(R.id.fl_teaching_sync, bookShelfFragment!!)
                    }
                } else {
                    AlvodexLog.logDebug("书架Fragment已经存在$courseBean")
                    courseBean?.let { curCourse ->
                        transaction.show(bookShelfFragment!!)
                        if (!bookShelfFragment!!.isDetached) {
                            val curId = curCourse.id
                            val curName = curCourse.name
                            // An existing shelf is pointed at the current course instead of being
                            // recreated.
                            bookShelfFragment!!.switchType(curId, curName)
                        }
                    }
                }
            }
        }

        // Allowing state loss lets late presenter callbacks commit after the state is saved
        // without throwing, at the cost of the change possibly not surviving a restore.
        transaction.commitAllowingStateLoss()
    }

    private fun hideAllPages(transaction: FragmentTransaction) {
        strengthenFragment?.let { transaction.hide(it) }
        ocrAllClassFragment?.let { transaction.hide(it) }
        bookShelfFragment?.let { transaction.hide(it) }
    }

    override fun initParams() {}

    override fun readArguments(arguments: Bundle?) {}

    override fun getLayoutId(): Int = R.layout.frg_teaching_sync

    override fun initData() {
        // initData assumes the view exists; the assignment icon starts the homework config flow.
        view!!.findViewById<ImageView>(R.id.iv_assignment).setOnClickListener {
            loadHomeworkConfig()
        }

        // Besides opening the picker, this checks the strengthen button, which fires the
        // RadioGroup listener and shows the syncMode page.
        view!!.findViewById<LinearLayout>(R.id.ll_select_class).setOnClickListener {
            //埋点记录
            OnlineCourseTracker.reportDebugMessage("点击选择教材版本！")
            showPickerDialog()
            //切换至强化界面
            view?.findViewById<RadioGroup>(R.id.rg)?.check(R.id.rb_strengthen)
        }

        view!!.findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_strengthen -> { // 强化
                    // The strengthen tab shows syncMode, which setCourse sets to 0 for a v6 course
                    // and to 2, the book shelf, for others.
                    showPage(syncMode)
                }
                R.id.rb_ocr -> { // OCR
                    showPage(1)
                }
            }
        }
    }

    override fun initPageViews() {
        view!!.findViewById<LinearLayout>(R.id.ll_select_class).visibility = View.VISIBLE
        view!!.findViewById<AdjustTextView>(R.id.tv_header_title).text = getString(R.string.material_sync)
        mainActivity.syncNetwork()
        //设置强化ocr选择按钮的显示隐藏
        view!!.findViewById<RadioGroup>(R.id.rg).visibility =
                if (requirePresenter().hasOcrPermission()) View.VISIBLE else View.GONE
    }

    /**
     * Lets other code toggle the switch; it does nothing once the activity is not alive.
     */
    fun setRadioGroupVisible(visible: Boolean) {
        if (!isActivityAlive()) return
        view?.findViewById<RadioGroup>(R.id.rg)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun initListeners() {}

    /**
     * Checks run in order and the first failure shows its message and stops: network, then whether
     * class items are loaded, then whether any classes exist. Only when all pass are configs built
     * from the classes and saved through the presenter.
     */
    private fun loadHomeworkConfig() {
        if (!CustomApplication.checkNetwork()) {
            showError("${getString(R.string.server_error)}")
            return
        }
        if (!(mActivity as MainActivity).classItemsLoaded) {
            showError("${getString(R.string.loadingClassInfo)}")
            return
        }
        if (ListU.isEmpty((mActivity as MainActivity).classItems)) {
            showError("${getString(R.string.you_dont_have_class)}")
            return
        }
        val configs = CalendarUtil.buildHomeworkConfig((mActivity as MainActivity).classItems)
        requirePresenter().saveHomeworkConfigs(configs)
    }

    /**
     * An empty config list opens the introduction screen with the class items as JSON under
     * "homeworkList"; otherwise the homework screen opens with show type 2 and the configs.
     */
    override fun showHomeworkConfigs(homeworkConfig: HomeworkConfigs) {
        if (ListU.isEmpty(homeworkConfig.homeworkConfigs)) {
            val bundle = Bundle()
            bundle.putString("homeworkList", GsonU.string((mActivity as MainActivity).classItems))
            this.openActivity(HomeworkSettingIntroductionActivity::class.java, bundle)
        } else {
            //布置作业
            val bundle = Bundle()
            bundle.putInt("homeworkShowType", 2)
            bundle.putSerializable("homeworkConfigs", homeworkConfig)
            this.openActivity(HomeworkAndOCRWorkActivity::class.java, bundle)
        }
    }

    /**
     * Nothing happens without a header view. A series equal to the international string shows the
     * no-data panel and leaves the title unchanged.
     */
    private fun showTitle(series: String) {
        view?.findViewById<AdjustTextView>(R.id.tv_header_title) ?: return

        if (StringArrays.equals(series, mContext.getString(R.string.alvodex_international))) {
            setNoDataVisible(true)
        } else {
            setNoDataVisible(false)
            view?.findViewById<AdjustTextView>(R.id.tv_header_title)?.text = series
        }
    }

    /**
     * Needs an attached view, because it dereferences view with !!.
     */
    private fun setNoDataVisible(visible: Boolean) {
        view!!.findViewById<RelativeLayout>(R.id.rl_no_data).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun dismissPicker() {
        pickerView?.dismiss()
    }

    override fun onVisible() {}

    /**
     * When the data is present, builds a fresh picker on each call, fills it with grades and the
     * nested publication list, and shows it.
     */
    private fun showPickerDialog() {
        // The dialog needs both grade options and publication data, which arrives through
        // showBookGrades. If either is empty, nothing is shown.
        if (ListU.isEmpty(gradeList) || publication == null || publication!!.value.isEmpty()) {
            OnlineCourseTracker.reportDebugMessage("教材版本数据为空，无法展示选择教材版本弹框！")
            return
        }
        //条件选择器
        pickerView = OptionsPickerView.Builder(mActivity, OptionsPickerView.OnOptionsSelectListener {
            //返回的分别是三个级别的选中位置
                options1, options2, options3, v ->
            if (!CustomApplication.checkNetwork()) {
                // With no network the title shows the error and the stored wheel positions stay as
                // they were.
                setTitleRes(R.string.network_unavailable)
                return@OnOptionsSelectListener
            }
            //更新一二级的 position
            option1 = options1
            option2 = options2

            // The grade index picks the outer list and the edition index the inner one; for
            // example options1 = 1 and options2 = 0 pick the first edition of the second grade, so
            // publication's outer list has to line up with gradeList.
            val publicationSelected = publication!!.value[options1][options2]

            requirePresenter().selectBookEdition(gradeList!![options1].value, publicationSelected)
        }).setLayoutRes(R.layout.pickerview_custom_options) { v ->
            val btnSubmit = v.findViewById<Button>(R.id.btn_confirm)
            btnSubmit.setOnClickListener {
                // returnData fires the select listener above with the current wheel positions, and
                // then the dialog closes.
                pickerView?.returnData()
                //埋点记录
                OnlineCourseTracker.reportDebugMessage("点击关闭教材版本选择框 $pickerView")
                pickerView?.dismiss()
            }
        }
                .setTextColorCenter(mContext.resources.getColor(R.color.black))
                .setTextColorOut(mContext.resources.getColor(R.color.wheel_color))
                .setTextXOffset(mContext.resources.getDimensionPixelSize(R.dimen.text_size_15), mContext.resources.getDimensionPixelSize(R.dimen.text_size_15),
                        mContext.resources.getDimensionPixelSize(R.dimen.text_size_15))
                .setOutSideCancelable(true)
                .setSelectOptions(option1, option2)//设置初始化滚轮位置
                .build()//创建选择器
        // The builder has just returned a picker, so this branch always runs.
        if (pickerView != null) {
            pickerView!!.setPicker(gradeList, publication!!.value)
        }
        pickerView!!.show()
    }

    /**
     * Presenter callback that records the grade wheel position for the next time the picker opens.
     */
    override fun selectGrade(option1: Int, Value: String) {
        //set option1
        this.option1 = option1

    }

    /**
     * Storing publication here is what lets showPickerDialog open; option2 restores the edition
     * wheel.
     */
    override fun showBookGrades(grdData: List<BasePreferenceModel>, publication: TeachingMaterialBooksList, option2: Int) {
        //set option2
        this.option2 = option2
        this.publication = publication
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is detached before the base fragment runs its own destroy steps.
        requirePresenter().detach()
        super.onDestroy()
    }

    /**
     * A null or empty book shows the no-data panel. Otherwise the title is bookText, or, when that
     * is empty, text derived by valueToText and written back into the preference. In both cases
     * grade data is requested whenever gradeList is non-empty.
     */
    override fun showBookDetail(preference: Preference) {
        AlvodexLog.logDebug("重置教材知识点请求参数$preference")
        //没有教材信息
        if (preference.book?.isEmpty() ?: true) {
            setNoDataVisible(true)
        } else {
            val series = preference.bookText
            if (StringArrays.isEmpty(series)) {
                preference.bookText = requirePresenter().valueToText(preference.book)
                showTitle(preference.bookText)
            } else {
                showTitle(series)
            }
        }
        if (ListU.isEmpty(gradeList)) {
            showError("偏好设置未完善！")
            OnlineCourseTracker.reportDebugMessage("偏好设置出现问题:$gradeList")
        } else {
            requirePresenter().loadGradeData(gradeList!!, preference)
        }
    }

    /**
     * Runs after an edition change: it refreshes the details, forces the no-data panel off,
     * deletes the cached index.bf file if it exists, and asks MainActivity to reload its courses.
     */
    override fun showBookEdit(preference: Preference) {
        if (!isActivityAlive()) return
        AlvodexLog.logDebug("切换偏好设置成功，通知MainActivity刷新CatalogList")
        showBookDetail(preference)
        // This runs after showBookDetail, so it overrides any no-data panel that showBookDetail
        // just showed.
        setNoDataVisible(false)
        if (mActivity is MainActivity) {
            val indexName = FilePaths.getBaseChildPath("index.bf")
            if (FileU.isExist(indexName)) {
                FileU.deleteFile(File(indexName))
            }
            (mActivity as MainActivity).reloadCourses()
        }
    }

    /**
     * Always switches to page 0, whatever syncMode is; an existing strengthen page gets the new
     * list through showBooks.
     */
    override fun showCatalog(newValue: MutableList<out TeacherBaseBean>) {
        AlvodexLog.logDebug("get books : $newValue")
        books = newValue
        showPage(0)
    }

    /**
     * For example, version "v6" sets syncMode 0 and loads books, which then appear through
     * showCatalog. Any other version, such as "v5", sets syncMode 2 and shows the shelf at once.
     * syncMode also decides what the strengthen tab shows later.
     */
    fun setCourse(course: CourseTypeBean) {
        //切换教材传递课程类型。
        courseBean = course
        courseId = course.id
        if (course.version == "v6") {
            syncMode = 0
            requirePresenter().loadBooksByCatalog(course)
        } else {
            //切换教材的显示。
            syncMode = 2
            showPage(2)
        }
    }

    private fun requirePresenter(): SettingsContract.SettingsPresenter = presenter

}
