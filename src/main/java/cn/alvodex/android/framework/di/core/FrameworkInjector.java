/*
 * Base for the app's setup object: a subclass supplies the two abstract steps, and callers run
 * them through init once construction has stored the context both steps can use.
 */
package cn.alvodex.android.framework.di.core;

import android.content.Context;

import java.io.File;

/**
 * Framework part the app hands to Dagger: the app fills in where its files live and how its
 * analytics start, and init() runs both in that order.
 */
public abstract class FrameworkInjector {

    protected Context context;

    /**
     * Set by initStorage(); the root folder of the app's files.
     */
    protected File filesDir;

    public FrameworkInjector(Context context) {
        this.context = context;
    }

    /**
     * Storage comes first, because analytics may write under filesDir.
     */
    public void init() {
        initStorage();
        initAnalytics();
    }

    public abstract void initAnalytics();

    public abstract void initStorage();
}
