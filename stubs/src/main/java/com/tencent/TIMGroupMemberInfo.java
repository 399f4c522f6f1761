/* Stand-in for the Tencent IM SDK (TIM*, not served here): a member of an IM group. */
package com.tencent;

public class TIMGroupMemberInfo {

    private String nameCard;

    public String getNameCard() {
        // Nothing ever sets nameCard, so this always gives null in this stub; the real SDK returns
        // the member's name card in the group.
        return nameCard;
    }
}
