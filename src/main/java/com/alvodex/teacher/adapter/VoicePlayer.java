/*
 * Plays a chat message's voice clip when its bubble is tapped and animates the bubble icon while
 * the audio runs. The static playing flag and current instance are shared by every VoicePlayer.
 * ChatActivity's chatTarget holds the id of the message now playing, which lets a tap tell whether
 * to stop its own clip or another one. play sets up the MediaPlayer and marks received messages as
 * read, while stop resets the icon, the player and the shared state.
 */
package com.alvodex.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.alvodex.teacher.R;
import com.alvodex.teacher.ui.activity.ChatActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

public class VoicePlayer implements View.OnClickListener{
	EMMessage message;
	VoiceMessageBody voiceBody;
	private AnimationDrawable animationDrawable = null;
	ImageView unreadIcon;
	ImageView iconView;
	private EMMessage.ChatType chatType;
	
	private BaseAdapter adapter;

	public static boolean playing=false;
	public static VoicePlayer current;
	Activity activity;

	public VoicePlayer(EMMessage message, ImageView voiceImageView,
			ImageView msgStatusView, BaseAdapter adapter, Activity activity,
			String username) {
            this.message = message;
            this.voiceBody = (VoiceMessageBody) message.getBody();
            this.unreadIcon= msgStatusView;
            this.adapter = adapter;
            this.iconView = voiceImageView;
            this.activity = activity;
            chatType = message.getChatType();
	}
	MediaPlayer mediaPlayer = null;
	public void stop() {
		// Puts back the last static frame for the message's direction, replacing the animation set
		// in startAnimation.
		animationDrawable.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			iconView.setImageResource(R.drawable.icon_voice_left_3);
		} else {
			iconView.setImageResource(R.drawable.icon_voice_right_3);
		}
		
		if(mediaPlayer!=null){
			mediaPlayer.stop();
	        mediaPlayer.release();
		}
		
		playing=false;
		((ChatActivity)activity).chatTarget=null;

		adapter.notifyDataSetChanged();
	}
	

	public void play(String voiceFile) {
		File file = new File(voiceFile);
		// A missing file returns before any state changes, so the playing flag stays false.
		if (!file.exists())
			return;
		
		((ChatActivity)activity).chatTarget=message.getMsgId();
    	AudioManager audioManager= (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
    	

    	mediaPlayer=new MediaPlayer();
    	
    	// Without a wired headset the clip goes to the speakerphone on the ring stream; with a
    	// headset, in-call mode and the voice-call stream route it there.
    	if(!audioManager.isWiredHeadsetOn()){
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setSpeakerphoneOn(true);
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING); 
    	}else{
    		audioManager.setSpeakerphoneOn(false);  
    		audioManager.setMode(AudioManager.MODE_IN_CALL);
    		mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);   
    	}
		
		try {
	        mediaPlayer.setDataSource(voiceFile);
	        mediaPlayer.prepare();
	        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				     @Override
					public void onCompletion(MediaPlayer mp) {
				    	 // Releasing the player and setting it to null here keeps stop from
				    	 // stopping and releasing it a second time.
				    	 mediaPlayer.release();
				    	 mediaPlayer=null;
				    	 stop();
					}
	        });
	        // The shared state is set before start, so a tap during playback finds this instance
	        // as current.
	        playing=true;
	        VoicePlayer.current=this;
	        mediaPlayer.start();
			startAnimation();

			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// Setting isAcked first means a read receipt is sent only once. Group chats
					// are marked without sending one, and a failed send resets the flag so the
					// next play tries again.
					if(!message.isAcked){
						message.isAcked = true;
						if (chatType != EMMessage.ChatType.GroupChat)
							EMChatManager.getInstance().ackMessageRead(
									message.getFrom(), message.getMsgId());
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				if (!message.isListened() && unreadIcon != null&&unreadIcon.getVisibility() == View.VISIBLE) {
					unreadIcon.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}
			}
			
		} catch (Exception e) {
			
		}
		
	}

	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			iconView.setImageResource(R.anim.voice_from_icon);
		} else {
			iconView.setImageResource(R.anim.voice_to_icon);
		}
		animationDrawable = (AnimationDrawable) iconView.getDrawable();
		animationDrawable.start();
	}
	
	
	@Override
	public void onClick(View v) {
		String st = activity.getResources().getString(R.string.is_download_voice_click_later);
		if(playing){
			// Tapping the bubble that is playing only stops it; tapping any other bubble stops the
			// current clip and then plays this one.
			if(((ChatActivity)activity).chatTarget!=null&&((ChatActivity)activity).chatTarget.equals(message.getMsgId())){
				current.stop();
				return ;
			}else{
		    current.stop();
			}
		}
			if (message.direct == EMMessage.Direct.SEND) {
				play(voiceBody.getLocalUrl());
			} else {

				// Received clips play only once downloaded. While a download is running, or after
				// it fails, the user is told to try later, and a failure also starts a new fetch
				// in the background.
				if (message.status == EMMessage.Status.SUCCESS) {
					File file = new File(voiceBody.getLocalUrl());
					if (file.exists() && file.isFile()) {
						play(voiceBody.getLocalUrl());
					} else {
						System.err.println("file not exist");
					}

				} else if (message.status == EMMessage.Status.INPROGRESS) {
					Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
				} else if (message.status == EMMessage.Status.FAIL) {
					Toast.makeText(activity, st, Toast.LENGTH_SHORT).show();
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... params) {
							EMChatManager.getInstance().asyncFetchMessage(
									message);
							return null;
						}

						protected void onPostExecute(Void result) {
							super.onPostExecute(result);
							adapter.notifyDataSetChanged();
						};
					}.execute();

				}

			}
		}

}
