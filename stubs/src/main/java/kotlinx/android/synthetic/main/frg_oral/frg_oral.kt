/* Stand-in for the kotlin-android-extensions synthetic views of layout frg_oral (the compiler plugin is not used here): its views by id, null while the fragment has no view. */
@file:Suppress("PackageDirectoryMismatch", "ObjectPropertyName", "HasPlatformType")

package kotlinx.android.synthetic.main.frg_oral

import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.alvodex.teacher.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.ll_select_class get() = SyntheticViews.find<View>(this, R.id.ll_select_class)

val Fragment.tv_header_title get() = SyntheticViews.find<TextView>(this, R.id.tv_header_title)

val Fragment.rv_oral_english_evalation get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_oral_english_evalation)

val Fragment.bt_select_city get() = SyntheticViews.find<TextView>(this, R.id.bt_select_city)

val Fragment.sr_text_refresh get() = SyntheticViews.find<SwipeRefreshLayout>(this, R.id.sr_text_refresh)

val Fragment.tv_knownmore get() = SyntheticViews.find<View>(this, R.id.tv_knownmore)

val Fragment.rl_nodata get() = SyntheticViews.find<View>(this, R.id.rl_nodata)
