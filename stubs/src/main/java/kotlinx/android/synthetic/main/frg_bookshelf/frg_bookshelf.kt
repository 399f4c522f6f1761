/* Stand-in for the kotlin-android-extensions synthetic views of layout frg_bookshelf (the compiler plugin is not used here): its views by id, null while the fragment has no view. */
@file:Suppress("PackageDirectoryMismatch", "ObjectPropertyName", "HasPlatformType")

package kotlinx.android.synthetic.main.frg_bookshelf

import android.support.v4.app.Fragment
import android.view.View
import com.alvodex.teacher.R
import com.jude.easyrecyclerview.EasyRecyclerView
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each read searches the layout anew; the plugin caches found views.
 */
val Fragment.erv_bookshelf get() = SyntheticViews.find<EasyRecyclerView>(this, R.id.erv_bookshelf)

val Fragment.ll_no_data get() = SyntheticViews.find<View>(this, R.id.ll_no_data)
