/* Stand-in for the Tencent IM SDK (TIM*, not served here): an IM message made of elements. */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;

    /** Adds the element; answers 0. */
    public int addElement(TIMElem elem) {
        elements.add(elem);
        return 0;
    }

    /** The element at the index, or null when there is none. */
    public TIMElem getElement(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public int getElementCount() {
        return elements.size();
    }

    /** The conversation the message was sent in (null before sending). */
    public TIMConversation getConversation() {
        return conversation;
    }

    void setConversation(TIMConversation conversation) {
        this.conversation = conversation;
    }
}
