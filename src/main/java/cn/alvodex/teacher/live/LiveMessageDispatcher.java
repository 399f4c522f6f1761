/*
 * Single process-wide relay between the iLive SDK and the app. LiveSdkInit registers it as the
 * room message listener, and each message the SDK delivers is passed unchanged, on the same
 * thread, to every registered Observer, such as LiveHelper.
 */
package cn.alvodex.teacher.live;

import com.tencent.ilivesdk.data.ILiveMessage;
import com.tencent.ilivesdk.listener.ILiveMessageListener;

import java.util.Observable;

public class LiveMessageDispatcher extends Observable implements ILiveMessageListener {

    private static volatile LiveMessageDispatcher instance;

    @Override
    public void onNewMessage(ILiveMessage iLiveMessage) {
        // java.util.Observable's notifyObservers does nothing unless the changed flag is set, so
        // it must be set again before each message.
        setChanged();
        notifyObservers(iLiveMessage);
    }

    private LiveMessageDispatcher() {

    }

    /**
     * Double-checked locking: the volatile field lets the first null check skip the lock once the
     * instance exists, and the second check stops two threads from each creating an instance.
     */
    public static LiveMessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (LiveMessageDispatcher.class) {
                if (instance == null) {
                    instance = new LiveMessageDispatcher();
                }
            }
        }
        return instance;
    }

}
