/* Stand-in for the Tencent IM SDK (TIM*, not served here): IM groups; the IM service can't be reached here, so lookups fail. */
package com.tencent;

import java.util.List;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /** Reports, on the main thread, that the members could not be fetched. */
    public void getGroupMembersInfo(String groupId, List<String> members, TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        // The group id and member list are ignored in this stub; the real SDK fetches those
        // members' info.
        TIMManager.getInstance().failLater(callback, TIMManager.NOT_CONNECTED);
    }
}
