/* Stand-in for the Tencent iLive SDK (not served here): the view showing a member's video; no stream arrives here, so it stays blank. */
package com.tencent.ilivesdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Remembers whose video it is assigned to; nothing is drawn, as no stream arrives. */
public class ILiveRootView extends View {

    private String identifier;

    public ILiveRootView(Context context) {
        super(context);
    }

    public ILiveRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Assigns the member's video (of the given source type) to this view. */
    public void render(String identifier, int srcType) {
        this.identifier = identifier;
    }

    public void closeVideo() {
        identifier = null;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isRendering() {
        return identifier != null;
    }
}
