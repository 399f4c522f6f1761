/* Stand-in for the Tencent live and IM cloud (not served here) that the TIM and iLive stand-ins talk to: it runs in this
 * process. It checks a login's signature (the user's identifier and expiry signed with HMAC-SHA256 under the app's
 * SDK app id, as the app's server signs it), keeps who is logged in and who is in which live room, and carries IM group
 * and C2C messages and room messages between the participants: the app (through TIMManager and ILiveRoomManager) and
 * any other endpoint that joins (a student's device, as the test host plays it). Deliveries are posted to the main
 * thread, as the SDK calls its listeners there. */
package com.tencent;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class LiveCloud {

    /** Another endpoint of the service (not this app): gets what is sent to it. */
    public interface Endpoint {
        /** An IM message (group or C2C) from {@code sender}: the data of its custom elements. */
        void onMessage(String sender, String groupId, List<byte[]> customData);
    }

    /** Delivers IM messages to the app. */
    interface AppInbox {
        void deliver(TIMMessage message);
    }

    /** Delivers room messages to the app's room. */
    public interface AppRoom {
        void deliver(String sender, byte[] data);

        void memberChanged(int eventId, String identifier);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private static final Map<String, Long> endpointRooms = new LinkedHashMap<>();
    private static String appUser;
    private static Long appRoom;
    private static AppInbox appInbox;
    private static AppRoom appRoomListener;

    private LiveCloud() {
    }

    /** Null when the signature is good for the identifier under the app id; else why not. */
    public static synchronized String checkLogin(long sdkAppId, String identifier, String sig) {
        if (identifier == null || identifier.isEmpty() || sig == null || sig.isEmpty()) {
            return "identifier and signature are needed";
        }
        String[] parts;
        try {
            parts = new String(Base64.decode(sig, Base64.NO_WRAP), StandardCharsets.UTF_8).split(":");
        } catch (IllegalArgumentException e) {
            return "signature is not readable";
        }
        if (parts.length != 3 || !parts[0].equals(identifier)) {
            return "signature is not for " + identifier;
        }
        if (!hmac(sdkAppId, parts[0] + ":" + parts[1]).equals(parts[2])) {
            return "signature does not verify";
        }
        if (Long.parseLong(parts[1]) < System.currentTimeMillis()) {
            return "signature expired";
        }
        return null;
    }

    private static String hmac(long key, String payload) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(payload.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized void appLoggedIn(String identifier) {
        appUser = identifier;
    }

    public static synchronized void appLoggedOut() {
        appUser = null;
        appRoom = null;
    }

    /** The identifier the app is logged in with, or null. */
    public static synchronized String appUser() {
        return appUser;
    }

    static synchronized void setAppInbox(AppInbox inbox) {
        appInbox = inbox;
    }

    /** The app enters a room (null: leaves it); true when it could (it must be logged in). */
    public static synchronized boolean appEnterRoom(Long roomId, AppRoom listener) {
        if (roomId != null && appUser == null) {
            return false;
        }
        appRoom = roomId;
        appRoomListener = listener;
        return true;
    }

    /** The live room the app is in, or null. */
    public static synchronized Long appRoom() {
        return appRoom;
    }

    /** Another endpoint logs in (its own device): it gets what is sent to its groups, to it, and in its room. */
    public static synchronized void join(String identifier, Endpoint endpoint) {
        endpoints.put(identifier, endpoint);
    }

    /** The endpoint enters (or, with null, leaves) a live room; the app's room is told of the member. */
    public static void enterRoom(String identifier, Long roomId) {
        final AppRoom room;
        synchronized (LiveCloud.class) {
            endpointRooms.put(identifier, roomId);
            room = appRoom != null && appRoom.equals(roomId) ? appRoomListener : null;
        }
        if (room != null) {
            main.post(() -> room.memberChanged(3, identifier));
        }
    }

    /** The endpoint sends custom data to a group (or, with groupId null, C2C to the app's user). */
    public static void send(String sender, String groupId, byte[] data) {
        final AppInbox inbox;
        synchronized (LiveCloud.class) {
            inbox = appUser != null ? appInbox : null;
        }
        if (inbox == null) {
            return;
        }
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        final TIMMessage message = new TIMMessage();
        message.addElement(elem);
        message.setConversation(new TIMConversation(groupId != null ? TIMConversationType.Group : TIMConversationType.C2C,
                groupId != null ? groupId : sender));
        main.post(() -> inbox.deliver(message));
    }

    /** The endpoint sends a message to the live room it is in; the app gets it when it is in the same room. */
    public static void sendToRoom(String sender, byte[] data) {
        final AppRoom room;
        synchronized (LiveCloud.class) {
            Long roomId = endpointRooms.get(sender);
            room = roomId != null && roomId.equals(appRoom) ? appRoomListener : null;
        }
        if (room != null) {
            main.post(() -> room.deliver(sender, data));
        }
    }

    /** The app sends a message: to the other endpoints (a group's) or to the peer. Null when it went out; else why not. */
    static String appSend(TIMConversationType type, String peer, TIMMessage message) {
        List<Endpoint> to = new ArrayList<>();
        final String from;
        synchronized (LiveCloud.class) {
            from = appUser;
            if (from == null) {
                return "not logged in";
            }
            for (Map.Entry<String, Endpoint> each : endpoints.entrySet()) {
                if (type == TIMConversationType.Group || each.getKey().equals(peer)) {
                    to.add(each.getValue());
                }
            }
        }
        List<byte[]> data = new ArrayList<>();
        for (int i = 0; i < message.getElementCount(); i++) {
            if (message.getElement(i) instanceof TIMCustomElem) {
                data.add(((TIMCustomElem) message.getElement(i)).getData());
            }
        }
        for (Endpoint endpoint : to) {
            main.post(() -> endpoint.onMessage(from, type == TIMConversationType.Group ? peer : null, data));
        }
        return null;
    }
}
