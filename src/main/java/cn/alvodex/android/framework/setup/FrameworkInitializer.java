/*
 * Initialises Fresco at most once per process and always with the application context, so an
 * activity passed as the context is never what the pipeline receives.
 */
package cn.alvodex.android.framework.setup;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Sets up the framework's shared image pipeline (Fresco), which every SimpleDraweeView needs
 * before it is inflated.
 */
public class FrameworkInitializer {

    /**
     * A second call in the same process does nothing.
     */
    public void init(Context context) {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context.getApplicationContext());
        }
    }
}
