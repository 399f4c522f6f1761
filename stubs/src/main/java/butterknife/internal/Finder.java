/* Stand-in for ButterKnife 8.0's Finder (not served in 8.4): finds a required view in a View, Activity or Dialog and casts it. */
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public class Finder {

    /** Finds the view by id in the source, or throws IllegalStateException naming who needed it. */
    public View findRequiredView(Object source, int id, String who) {
        View view;
        if (source instanceof View) {
            view = ((View) source).findViewById(id);
        } else if (source instanceof Activity) {
            view = ((Activity) source).findViewById(id);
        } else if (source instanceof Dialog) {
            view = ((Dialog) source).findViewById(id);
        } else {
            throw new IllegalArgumentException("Cannot find views in " + source);
        }
        if (view == null) {
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    /** Hands the view on as the type of the target's field (the cast is checked where it is assigned). */
    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
        return (T) view;
    }
}
