/*
 * Keeps the AV state of a live lesson in one object, and the order of calls matters. startContext
 * must run first, because enterRoom reports -1 without a context. The camera can be toggled only
 * while inside a room. exitRoom and onDestroy clear the room and video flags. Outcomes reach
 * listeners through notifyResult's result extra rather than through return values. onCreate,
 * onPause, onResume and onDestroy follow the host screen's lifecycle.
 */
package com.alvodex.teacher.tim.control;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.tencent.av.sdk.AVContext;

/**
 * 音视频（QAVSDK）的控制类: holds the AV context, the room being entered and the local/remote video
 * state of a live course. Each step that the SDK answers asynchronously (context started, room
 * created/closed, camera switched) is reported as a local broadcast with "av_error_result" (0 =
 * success), which CoursePresenterImp listens for.
 */
public class QavsdkControl {
    public static final String ACTION_START_CONTEXT_COMPLETE = "com.alvodex.teacher.ACTION_START_CONTEXT_COMPLETE";
    public static final String ACTION_ROOM_CREATE_COMPLETE = "com.alvodex.teacher.ACTION_ROOM_CREATE_COMPLETE";
    public static final String ACTION_CLOSE_ROOM_COMPLETE = "com.alvodex.teacher.ACTION_CLOSE_ROOM_COMPLETE";
    public static final String ACTION_ENABLE_CAMERA_COMPLETE = "com.alvodex.teacher.ACTION_ENABLE_CAMERA_COMPLETE";
    public static final String EXTRA_AV_ERROR_RESULT = "av_error_result";

    /**
     * Kept for this object's whole life so notifyResult can reach LocalBroadcastManager.
     */
    private final Context context;
    private AVContext avContext;
    private String identifier;
    /**
     * The id of the room entered; null outside a room.
     */
    private Integer roomId;
    /**
     * In-progress guards: each public step sets its flag and clears it before broadcasting, and
     * the public setters let callers force a flag on or off.
     */
    private boolean isInEnterRoom;
    private boolean isInCloseRoom;
    private boolean isInOnOffCamera;
    private boolean cameraEnabled;
    private View videoUI;
    private int netType;
    private int rotation;
    private String selfId;
    private boolean localHasVideo;
    private boolean remoteHasVideo;
    private String remoteId;
    private int remoteVideoSrcType;
    private boolean paused;

    public QavsdkControl(Context context) {
        // Keeps the application context rather than an activity so this object doesn't hold a
        // screen alive; falls back to the given context when there is no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Starts the AV context for the signed-in identifier and reports ACTION_START_CONTEXT_COMPLETE.
     */
    public void startContext(String identifier, String userSig) {
        this.identifier = identifier;
        // Creates the context only once; a later call keeps the existing context and updates only
        // the identifier.
        if (avContext == null) {
            avContext = new AVContext();
        }
        // Always reports 0, including when the context already existed.
        notifyResult(new Intent(ACTION_START_CONTEXT_COMPLETE), 0);
    }

    public boolean hasAVContext() {
        return avContext != null;
    }

    public AVContext getAVContext() {
        return avContext;
    }

    public Integer getRoom() {
        return roomId;
    }

    /**
     * Enters (creating it if needed) the room and reports ACTION_ROOM_CREATE_COMPLETE; without a
     * context the result is an error (-1).
     */
    public void enterRoom(int roomId, String selfIdentifier, boolean createRoom, int role) {
        isInEnterRoom = true;
        // Starts as failure, and only an existing context turns it into 0; on failure, roomId and
        // selfId keep their old values.
        int result = -1;
        if (avContext != null) {
            this.roomId = roomId;
            this.selfId = selfIdentifier;
            result = 0;
        }
        // Cleared before the broadcast, so a receiver that checks getIsInEnterRoom sees false.
        isInEnterRoom = false;
        notifyResult(new Intent(ACTION_ROOM_CREATE_COMPLETE), result);
    }

    public boolean getIsInEnterRoom() {
        return isInEnterRoom;
    }

    public void setCreateRoomStatus(boolean status) {
        isInEnterRoom = status;
    }

    public void setCloseRoomStatus(boolean status) {
        isInCloseRoom = status;
    }

    /**
     * Leaves the room (camera and videos off) and reports ACTION_CLOSE_ROOM_COMPLETE.
     */
    public void exitRoom() {
        isInCloseRoom = true;
        // Once cleared, getRoom() returns null and toggleEnableCamera refuses to switch.
        roomId = null;
        cameraEnabled = false;
        localHasVideo = false;
        remoteHasVideo = false;
        remoteId = null;
        isInCloseRoom = false;
        notifyResult(new Intent(ACTION_CLOSE_ROOM_COMPLETE), 0);
    }

    /**
     * Attaches the view the videos are drawn in.
     */
    public void onCreate(Context context, View videoUI) {
        this.videoUI = videoUI;
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    /**
     * Drops the video view and the AV context.
     */
    public void onDestroy() {
        videoUI = null;
        roomId = null;
        cameraEnabled = false;
        localHasVideo = false;
        remoteHasVideo = false;
        // After this, hasAVContext() is false and enterRoom reports -1 until startContext runs
        // again.
        avContext = null;
    }

    /**
     * Switches the local camera and reports ACTION_ENABLE_CAMERA_COMPLETE with "isEnable". Returns 0
     * when the switch was started, -1 outside a room or while a switch is running.
     */
    public int toggleEnableCamera() {
        // Because this method clears isInOnOffCamera before returning, the flag is true here only
        // if a caller set it through setIsInOnOffCamera. Before enterRoom succeeds, roomId is
        // null, so the method returns -1 and sends no broadcast.
        if (roomId == null || isInOnOffCamera) {
            return -1;
        }
        isInOnOffCamera = true;
        // Flips the camera state: inside a room, the first call broadcasts isEnable=true and the
        // next broadcasts false.
        cameraEnabled = !cameraEnabled;
        isInOnOffCamera = false;
        notifyResult(new Intent(ACTION_ENABLE_CAMERA_COMPLETE).putExtra("isEnable", cameraEnabled), 0);
        return 0;
    }

    public void setIsInOnOffCamera(boolean isInOnOffCamera) {
        this.isInOnOffCamera = isInOnOffCamera;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    /**
     * Rotation of the local camera picture: 0, 90, 180 or 270.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setSelfId(String selfId) {
        this.selfId = selfId;
    }

    public void setLocalHasVideo(boolean hasVideo, String selfIdentifier) {
        // Local video counts only while the camera is on; for example, hasVideo=true with the
        // camera off stores false.
        this.localHasVideo = hasVideo && cameraEnabled;
        this.selfId = selfIdentifier;
    }

    public void setRemoteHasVideo(boolean hasVideo, String identifier, int videoSrcType) {
        this.remoteHasVideo = hasVideo;
        this.remoteId = identifier;
        this.remoteVideoSrcType = videoSrcType;
    }

    /**
     * Marks remote video as present without changing remoteVideoSrcType.
     */
    public void showRemoteVideo(String identifier) {
        this.remoteId = identifier;
        this.remoteHasVideo = true;
    }

    /**
     * The room's members changed. The member and its video come with the broadcast, and the caller
     * shows them through showRemoteVideo/setRemoteHasVideo.
     */
    public void onMemberChange() {
    }

    /**
     * The room's quality report (codec and loss figures). The AV context of this build carries no
     * audio/video stream, so there are no figures to report: an empty text.
     */
    public String getQualityTips() {
        return "";
    }

    private void notifyResult(Intent intent, int result) {
        intent.putExtra(EXTRA_AV_ERROR_RESULT, result);
        // Delivered only to receivers registered in this process through LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
