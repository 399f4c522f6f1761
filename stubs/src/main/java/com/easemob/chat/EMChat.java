/* Stand-in for the EaseMob SDK 2.x (not served here): the chat SDK's entry point; the chat itself is kept in memory by EMChatManager. */
package com.easemob.chat;

import android.content.Context;

public class EMChat {

    private static final EMChat INSTANCE = new EMChat();

    private Context appContext;
    private boolean appInited;
    private boolean debugMode;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The context given to init (null before); the chat folders live under it. */
    public Context getAppContext() {
        return appContext;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().isLoggedIn();
    }

    /** Marks that the app has loaded its chat data and is ready for events. */
    public void setAppInited() {
        // Only recorded in this stub; events go out whether or not it was called, while the SDK
        // holds them back until this call.
        this.appInited = true;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }
}
