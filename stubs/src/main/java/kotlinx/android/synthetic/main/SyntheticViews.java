/* Stand-in for the kotlin-android-extensions synthetic view lookup (the compiler plugin is not used here): finds a view of a fragment's layout by id. */
package kotlinx.android.synthetic.main;

import android.support.v4.app.Fragment;
import android.view.View;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    /** The view with this id in the fragment's layout; null while the fragment has no view. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(Fragment fragment, int id) {
        // Searches anew on each call; the plugin caches found views.
        View root = fragment.getView();
        return root == null ? null : (T) root.findViewById(id);
    }
}
