/* Stand-in for the kotlin-android-extensions synthetic views of layout frg_strengthen (the compiler plugin is not used here): its views by id, null while the fragment has no view. */
@file:Suppress("PackageDirectoryMismatch", "ObjectPropertyName", "HasPlatformType")

package kotlinx.android.synthetic.main.frg_strengthen

import android.support.v4.app.Fragment
import com.alvodex.teacher.R
import com.jude.easyrecyclerview.EasyRecyclerView
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.erc_strengthen get() = SyntheticViews.find<EasyRecyclerView>(this, R.id.erc_strengthen)
