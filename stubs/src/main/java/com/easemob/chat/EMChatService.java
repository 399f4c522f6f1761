/* Stand-in for the EaseMob SDK 2.x's chat service (not served here): who may sign in, and the delivery of a sent message to the account it is for. The
 * accounts are given by the host (the stand-in server's accounts); messages are relayed on this device, into the local store of the receiving account. */
package com.easemob.chat;

public final class EMChatService {

    /** Checks a chat account's name and password. */
    public interface Accounts {
        boolean check(String username, String password);
    }

    private static volatile Accounts accounts;

    private EMChatService() {
    }

    /** The accounts the chat service holds; until set, nobody can sign in. */
    public static void setAccounts(Accounts accounts) {
        EMChatService.accounts = accounts;
    }

    static boolean checkAccount(String username, String password) {
        Accounts current = accounts;
        return current != null && username != null && password != null && current.check(username, password);
    }

    /**
     * Another account (on another device) sends a text to {@code to}: it is delivered as a message
     * received by {@code to}, as the service would push it.
     */
    public static EMMessage sendText(String from, String to, String text) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setFrom(from);
        message.setReceipt(to);
        message.addBody(new TextMessageBody(text));
        message.status = EMMessage.Status.SUCCESS;
        EMChatManager.getInstance().deliver(message);
        return message;
    }
}
