/*
 * Plays a chat video full screen in a VideoView with the standard media controller. The video
 * comes either straight from a passed path or, when asked to load the original, from a file
 * downloaded for the chat message first. onPause stores the playback position and onPrepared seeks
 * back to it, so returning to the screen resumes where it stopped. Keep-screen-on is set while
 * playing and cleared on completion and on stop.
 */
package com.tornedex.chat.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.VideoContent;
import cn.jpush.im.android.api.model.Message;

import com.tornedex.chat.R;
import com.tornedex.common.base.BaseActivity;
import com.tornedex.common.utils.ToastUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;

public class VideoDetailsActivity extends BaseActivity {

	public final static String IMAGE_PATH = "image_path";
	public static final String MESSAGE = "message";
	public static final String LOAD_ORIGIN = "load_origin";

	private VideoView mVideoView;
	/**
	 * Playback position in milliseconds saved on pause; zero means nothing to restore.
	 */
	private int mSavedCurrentPosition;
	private String videoPath="";

	@Override
	public void setContent(Bundle bundle) {
		setContentView(R.layout.activity_video_details);
	}

	@Override
	public void initView() {
		mVideoView = (VideoView) findViewById(R.id.videoview_video);
	}

	@Override
	public void initData() {
		Boolean isLoadOrigin = getIntent().getBooleanExtra(LOAD_ORIGIN, false);
		if(!isLoadOrigin){
			videoPath=getIntent().getStringExtra(IMAGE_PATH);
			setVideoView(videoPath);
		}else{
			Message message = Message.fromJson(getIntent().getStringExtra(MESSAGE));
			if (message != null) {
				((VideoContent) message.getContent()).downloadVideoFile(message, new DownloadCompletionCallback() {
					@Override
					public void onComplete(int responseCode, String responseMessage, File file) {
						// A screen closed before the video arrived plays nothing.
						if (isDestroyed()) {
							return;
						}
						// On a failed download no player is set up; the user only sees a toast.
						if (responseCode == 0) {
							videoPath = file.getAbsolutePath();
							setVideoView(videoPath);
						}else{
							ToastUtils.showShort("视频加载失败");
						}
					}
				});
			}
		}
	}

	/**
	 * Builds a new controller on each call and attaches the path along with the prepared and
	 * completion listeners.
	 */
	public void setVideoView(String path){
		MediaController controller = new MediaController(this);
		controller.setAnchorView(mVideoView);
		mVideoView.setMediaController(controller);
		mVideoView.setVideoPath(path);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer player) {
				mVideoView.requestLayout();
				// With a saved position the player only seeks and resets the value, without
				// starting. For example, paused at 12000 ms, preparing again seeks to 12000 and
				// leaves playback paused. With no saved position it starts playing at once.
				if (mSavedCurrentPosition != 0) {
					mVideoView.seekTo(mSavedCurrentPosition);
					mSavedCurrentPosition = 0;
				} else {
					play();
				}
			}
		});
		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				mVideoView.setKeepScreenOn(false);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		mVideoView.resume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The position must be read before pausing so the value onPrepared restores is current.
		mSavedCurrentPosition = mVideoView.getCurrentPosition();
		mVideoView.pause();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Calls the local pause, which also clears keep-screen-on.
		pause();
	}

	private void play() {
		mVideoView.start();
		mVideoView.setKeepScreenOn(true);
	}

	private void pause() {
		mVideoView.pause();
		mVideoView.setKeepScreenOn(false);
	}

	@Override
	public void loadData(int i, String[] strings, String s, RequestMethod requestMethod) {

	}

	@Override
	public void click(int i) {

	}
}
