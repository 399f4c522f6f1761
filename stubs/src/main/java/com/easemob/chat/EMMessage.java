/* Stand-in for the EaseMob SDK 2.x (not served here): a chat message, its content and its delivery state. */
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT,
        IMAGE,
        VIDEO,
        VOICE,
        LOCATION,
        FILE
    }

    public enum ChatType {
        Chat,
        GroupChat
    }

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Status {
        SUCCESS,
        FAIL,
        INPROGRESS,
        CREATE
    }

    public Direct direct;
    public Status status = Status.CREATE;
    public boolean isAcked;

    private final Type type;
    private final String msgId;
    private final long msgTime;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private MessageBody body;
    private boolean listened;

    private EMMessage(Type type) {
        this(type, UUID.randomUUID().toString(), System.currentTimeMillis());
    }

    private EMMessage(Type type, String msgId, long msgTime) {
        this.type = type;
        this.msgId = msgId;
        this.msgTime = msgTime;
    }

    /** The same message as the account it was sent to holds it: received, not yet read. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(type, msgId, msgTime);
        copy.direct = Direct.RECEIVE;
        copy.status = Status.SUCCESS;
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.body = body;
        return copy;
    }

    /** A new message from the logged-in user, not yet sent. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.direct = Direct.SEND;
        message.from = EMChatManager.getInstance().getCurrentUser();
        return message;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public ChatType getChatType() {
        return chatType;
    }

    /** Sets who the message goes to (a user, or the group of a group chat). */
    public void setReceipt(String to) {
        this.to = to;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }
}
