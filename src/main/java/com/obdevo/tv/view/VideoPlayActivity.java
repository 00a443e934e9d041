/*
 * Plays one video from the launching intent's URI in a BVideoView, with D-pad seeking, play/pause
 * toggling and controls that hide on a timer. initViews reads the path and opens it in the
 * VideoBusiness singleton. It then either asks about a decoder change after a recorded decode
 * crash or runs preparePlayback. preparePlayback builds the player and posts message 0 to
 * playbackHandler on a background looper, first offering to resume at a saved position.
 * startPlayer waits under lock until playerState is idle before starting, and the player callbacks
 * move the state through idle, preparing and prepared.
 */
package com.obdevo.tv.view;

import android.content.Intent;
import android.net.Uri;
import android.os.HandlerThread;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnInfoListener;
import com.baidu.cyberplayer.core.BVideoView.OnPlayingBufferCacheListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.obdevo.tv.GlobalApplication;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.system.service.BackgroundService;
import com.obdevo.tv.util.AnalyticsHelper;
import com.obdevo.tv.util.ErrorReporter;
import com.obdevo.tv.util.PathUtils;
import com.obdevo.tv.util.ToastUtil;
import com.obdevo.tv.view.component.TimeBar;
import com.obdevo.tv.view.dialog.ConfirmDialog;
import com.obdevo.tv.view.dialog.SilentDownDialog;
import com.obdevo.tv.view.dialog.VideoMenu;
import com.obdevo.tv.view.model.CategoryType;
import com.obdevo.tv.business.video.PluginListener;
import com.obdevo.tv.business.video.SubtitleBusiness;
import com.obdevo.tv.business.video.VideoBusiness;

import java.util.Timer;

/**
 * 视频播放，支持快进快退
 *
 */
public class VideoPlayActivity extends BaseTitleActivity implements OnCompletionListener, OnErrorListener, OnInfoListener,
				OnPlayingBufferCacheListener, OnPreparedListener, PluginListener {
	
	private final String logTag = "VideoPlay";
	/**
	 * startPlayer waits on this lock while the player is not idle. onError and onCompletion set
	 * the state back to idle and notify it while holding the lock.
	 */
	private final Object lock = new Object();
	private final int decodeMode = 0;

	/**
	 * Background thread whose looper runs playbackHandler; it is started in initViews and quit in
	 * onDestroy.
	 */
	private HandlerThread handlerThread;
	VideoBusiness playbackHelper = VideoBusiness.getInstance();
	
	VideoMessageHandler playbackHandler;
	private SilentDownDialog pluginDialog;
	
	private String videoPath = null;
	BVideoView videoView = null;
	/**
	 * Goes to PREPARING in startPlayer, to PREPARED in onPrepared, and back to IDLE in onError or
	 * onCompletion; only IDLE lets startPlayer go past its wait.
	 */
	PlayerState playerState = PlayerState.PLAYER_IDLE;
	/**
	 * Becomes true once startPlayer has started a video, and onResume restarts playback only after
	 * that.
	 */
	private boolean playStarted;
	/**
	 * Changed only by setControlsVisible; the back key and taps read it to decide whether to hide
	 * or toggle the controls.
	 */
	boolean controlsVisible = true;
	/**
	 * Set by fastForward and rewind after a D-pad seek.
	 */
	boolean seeking;
	/**
	 * Time of the last ACTION_DOWN, which onTouchEvent uses to tell a tap from a long press.
	 */
	private long lastTouchTime;
	
	private RelativeLayout viewHolder = null;
	private View controllerHolder = null;
	private View pauseBtn = null;
	private View preBtn = null;
	private View playBtn = null;
	private View nextBtn = null;
	private SeekBar mediaProgress = null;
	private TextView timeTotal = null;
	TextView timeCurrent = null;
	private TextView videoName = null;
	private TimeBar timerBar = null;
	private View viewBg = null;
	/**
	 * Runs PlayerProgressTask while the controls are shown, and is null when stopped so
	 * startTimers can create a new one, because a cancelled Timer cannot take new tasks.
	 */
	private Timer progressTimer = null;
	private Timer hideTimer = null;
	private RelativeLayout titleView = null;
	/**
	 * Non-null only while the menu opened by toggleMenu is showing; it is cleared on hide, so the
	 * next MENU press builds a new one.
	 */
	private VideoMenu menuDialog;
	
	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_video_play;
	}

	@Override
	protected void initViews() {
		AnalyticsHelper.reportEvent("category_index", "index", CategoryType.VideoPlay.name().toUpperCase());	    		
		playStarted = false;
		// Asks BackgroundService for action 21 before playback is set up; if starting the service
		// throws, the error is only reported.
		startSmbHttpServer();		
		handlerThread = new HandlerThread("event handler thread");
		handlerThread.start();
		// The handler gets this thread's looper, so messages posted to it run off the UI thread.
		playbackHandler = new VideoMessageHandler(this, handlerThread.getLooper());
		// Without intent data, videoPath stays null and is still passed to openVideo.
		Uri data = getIntent().getData();
		if (data != null) {
			String scheme = data.getScheme();
			// Any scheme other than "file" keeps the whole decoded URI. The "file" scheme, or none,
			// uses just the path part.
			if (scheme != null && !scheme.equalsIgnoreCase("file")) {
				// Decoding turns escapes such as %20 in the full URI string back into plain
				// characters.
				videoPath = Uri.decode(data.toString());
			} else {
				videoPath = data.getPath();
			}
		}
		
		playbackHelper.openVideo(this, videoPath);
		// After a recorded decode crash in default mode 0, the user is asked to confirm a decoder
		// change. The return skips preparePlayback here; the dialog's listeners get this activity.
		if (playbackHelper.hasDecodeCrash()) {
			AnalyticsHelper.reportEvent("video", "runtime", "CRASH");
			if (playbackHelper.getDefaultDecodeMode() == 0) {
				AnalyticsHelper.reportEvent("video", "runtime", "CRASH_HW");
				ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.video_confirm_decoder));
				dialog.getConfirmButton().setOnClickListener(new VideoPlayDialogClickListener(this, dialog));
				dialog.setOnDismissListener(new VideoDismissListener(this));
				dialog.show();
				return;
			}
		}

		preparePlayback();
	}

	private void startSmbHttpServer() {
		try {
			Intent intent = new Intent(GlobalApplication.instance, BackgroundService.class);
			intent.putExtra("action", 21);
			GlobalApplication.instance.startService(intent);
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);			
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled here. The four keys below return true and never reach the
		// base class, except BACK when there was neither a menu nor playing controls to close.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					fastForward();
					return true;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					rewind();
					return true;
				case KeyEvent.KEYCODE_BACK:
					// BACK first closes an open menu, then hides the controls during playback;
					// only when neither applies does it go on to super.
					if (menuDialog != null && menuDialog.isShowing()) {
						menuDialog.hide();
						menuDialog = null;
						return true;
					}
					
					if (controlsVisible && videoView.isPlaying()) {
						setControlsVisible(false);
						return true;
					}
					break;
				case KeyEvent.KEYCODE_MENU:
					toggleMenu();
					return true;
			}
	    }
		return super.onKeyDown(keyCode, event);	
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
        // Undoes the markDecodeCrash call made in preparePlayback when the user leaves with the
        // back key.
        playbackHelper.clearDecodeCrash();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isKeyCenterUp;
		switch (keyCode) {
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				isKeyCenterUp = true;
				break;
			default:
				isKeyCenterUp = false;
		}
		// ENTER and DPAD_CENTER key-ups toggle pause and resume, depending on whether the view is
		// playing.
		if (isKeyCenterUp) {
			if (videoView.isPlaying()) {
				pausePlayback();
			} else {					
				resumePlayback();
			}
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	
	final void preparePlayback() {
		// The mark is set before the player is built, and in this class only onBackPressed clears
		// it; initViews reads it through hasDecodeCrash when the next video opens.
		playbackHelper.markDecodeCrash();		
		initPlayerViews();
		// Without the plugin, preparePlugin is called instead; a later onResult(true) posts the
		// same message 0 that this method posts directly.
		if (playbackHelper.isPluginInstalled()) {
			// A saved position above zero brings up the resume prompt; its confirm and cancel
			// buttons and its cancel listener each get this activity and decide what happens next.
			if (playbackHelper.getPosition() > 0) {
				ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.video_confirm_lastpos));
				dialog.getConfirmButton().requestFocus();
				dialog.setOnCancelListener(new VideoCancelListener(this));
				dialog.getConfirmButton().setOnClickListener(new DialogConfirmClickListener(this, dialog));
				dialog.getCancelButton().setOnClickListener(new DialogResetClickListener(this, dialog));
				dialog.show();				
			} else {
				playbackHandler.sendEmptyMessage(0);
			}
		} else {
			playbackHelper.preparePlugin();
		}
	}

	/**
	 * The views must be found before initListeners, which attaches listeners to them.
	 */
	private void initPlayerViews() {
		viewHolder = (RelativeLayout) findViewById(R.id.view_holder);
		controllerHolder = findViewById(R.id.controller_holder);
		titleView = (RelativeLayout) findViewById(R.id.view_title);
		viewBg = findViewById(R.id.view_bg_on);
		playBtn = findViewById(R.id.play_btn);
		pauseBtn = findViewById(R.id.pause_btn);
		preBtn = findViewById(R.id.pre_btn);
		nextBtn = findViewById(R.id.next_btn);
		mediaProgress = (SeekBar) findViewById(R.id.media_progress);
		timeTotal = (TextView) findViewById(R.id.time_total);
		timeCurrent = (TextView) findViewById(R.id.time_current);
		videoName = (TextView) findViewById(R.id.video_name);
		timerBar = (TimeBar) findViewById(R.id.timer_bar);
		
		initListeners();
		
		// The BVideoView is created in code and added to view_holder, not declared in the layout.
		videoView = new BVideoView(this);
		viewHolder.addView(videoView);

		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		// This sets the mode on VideoBusiness; the activity's own setDecodeMode further down is
		// the one that changes the view.
		playbackHelper.setDecodeMode(playbackHelper.getDefaultDecodeMode());
		videoView.showCacheInfo(false);
		videoName.setText(PathUtils.getFileName(videoPath));
		// Subtitles are bound to this player and loaded for the same path whose file name is shown
		// as the title.
		SubtitleBusiness.getInstance().bindPlayer(videoView);
		SubtitleBusiness.getInstance().reloadSubtitle(videoPath);
	}
	
	private void initListeners() {
		playBtn.setOnClickListener(new VideoControlRClickListener(this));
		pauseBtn.setOnClickListener(new VideoControlQClickListener(this));
		preBtn.setOnClickListener(new PreviousClickListener(this));
		nextBtn.setOnClickListener(new NextClickListener(this));
		mediaProgress.setOnSeekBarChangeListener(new VideoPlaySeekBarListener(this));
		mediaProgress.setOnKeyListener(new VideoPlayKeyListener(this));
	}
	
	private void toggleMenu() {
		if (menuDialog != null && menuDialog.isShowing()) {
			menuDialog.hide();			
			menuDialog = null;
		} else {
			menuDialog = new VideoMenu(this);
			menuDialog.showAt(getWindow().getDecorView());
		}
	}
	
	/**
	 * Formats seconds as HH:MM:SS. For 3725: 3725/3600 = 1, (3725 % 3600)/60 = 2 and 3725 % 60 =
	 * 5, so the text is 01:02:05.
	 */
	final void setTimeText(TextView view, int time) {
		int h = time / 3600;
		int m = (time % 3600) / 60;
		int s = time % 60;
		view.setText(String.format("%02d:%02d:%02d", h, m, s));
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A press released within 400 ms counts as a tap and toggles the controls; returning true
		// consumes every touch event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchTime = System.currentTimeMillis();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			long time = System.currentTimeMillis() - lastTouchTime;
			if (time < 400) {
				setControlsVisible(!controlsVisible);
			}
		}
		return true;
	}
	
	final void updateProgress() {
		// The bar maximum is the view's duration, so progress and maximum use the same unit.
		mediaProgress.setMax(videoView.getDuration());
		setTimeText(timeTotal, videoView.getDuration());
		setTimeText(timeCurrent, videoView.getCurrentPosition());
		mediaProgress.setProgress(videoView.getCurrentPosition());
	}
	
	private void startTimers() {
		// The null checks stop repeated calls from scheduling a second task. The progress task
		// first runs after 500 ms and then every 500 ms; the hide task runs every 3000 ms.
		if (progressTimer == null) {
			progressTimer = new Timer();
			progressTimer.schedule(new PlayerProgressTask(this), 500, 500);
		}
		if (timerBar != null) {
			timerBar.startTimer();
		}
		if (hideTimer == null) {
			hideTimer = new Timer();
			hideTimer.schedule(new ControlsHideTask(this), 3000, 3000);
		}
	}
	
	private void stopTimers() {
		// Each timer is cancelled and set to null so a later startTimers builds a fresh one.
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
		if (timerBar != null) {
			timerBar.stopTimer();
		}
		if (hideTimer != null) {
			hideTimer.cancel();
			hideTimer = null;
		}
	}
	
	/**
	 * Showing the controls refreshes progress at once and starts the timers; hiding them stops the
	 * timers, so no progress or hide task runs while they are gone.
	 */
	public void setControlsVisible(boolean visible) {
		if (visible) {
			controllerHolder.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			videoName.setVisibility(View.VISIBLE);
			timerBar.setVisibility(View.VISIBLE);
			updateProgress();
			startTimers();
		} else {
			controllerHolder.setVisibility(View.GONE);
			titleView.setVisibility(View.GONE);
			videoName.setVisibility(View.GONE);
			timerBar.setVisibility(View.GONE);
			stopTimers();
		}
		controlsVisible = visible;
	}
	
	final void seekTo(int position) {
		videoView.seekTo(position);		
	}
	
	final void seekToPosition(int position) {
		// Clamps to the range 0 to duration: with duration 600, 620 becomes 600 and -5 becomes 0.
		// A duration of 0 skips the upper clamp.
		if (position < 0) {
			position = 0;
		}
		if (position > videoView.getDuration() && videoView.getDuration() != 0) {
			position = videoView.getDuration();
		}
		seekTo(position);
		// The bar is moved to the clamped value at once instead of waiting for the next progress
		// tick.
		mediaProgress.setProgress(position);
	}
	
	/**
	 * One percent of the duration, at least 1 when the duration is positive and 0 otherwise.
	 * Duration 250000 gives 2500; duration 50 gives 0, which is raised to 1.
	 */
	private int seekStep() {
		int result = 0;
		if (videoView.getDuration() > 0) {
			result = videoView.getDuration() / 100;
			if (result <= 0) {
				result = 1;
			}
		}
		return result;
	}
	
	final void fastForward() {
		// Shows the controls first so the bar and timers reflect the seek; when the duration is
		// unknown, no seek happens.
		setControlsVisible(true);
		if (videoView.getDuration() > 0) {
			int position = videoView.getCurrentPosition();
			position += seekStep();
			seekToPosition(position);
			seeking = true;
		}
	}

	final void rewind() {
		setControlsVisible(true);
		if (videoView.getDuration() > 0) {
			int position = videoView.getCurrentPosition();
			// Same steps as fastForward with the step subtracted; seekToPosition keeps the result
			// from going below zero.
			position -= seekStep();
			seekToPosition(position);
			seeking = true;
		}
	}

	final void pausePlayback() {
		// The position is saved only once the player is prepared; startPlayer later seeks to it.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			playbackHelper.setPosition(videoView.getCurrentPosition());
		}
		videoView.pause();
		viewBg.setVisibility(View.VISIBLE);
		playBtn.setVisibility(View.VISIBLE);
		pauseBtn.setVisibility(View.GONE);
		setControlsVisible(true);
	}
	
	final void resumePlayback() {
		// A positive duration means a stream is loaded and can resume in place; otherwise playback
		// restarts by posting message 0.
		if (videoView.getDuration() > 0) {
			videoView.resume();
		} else {
			playbackHandler.sendEmptyMessage(0);
		}
		viewBg.setVisibility(View.GONE);
		playBtn.setVisibility(View.GONE);
		pauseBtn.setVisibility(View.VISIBLE);
		// Hiding the controls after resuming also stops the timers.
		setControlsVisible(false);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Playback is stopped only when prepared, and the position is saved first so a later start
		// resumes there.
		if (playerState == PlayerState.PLAYER_PREPARED) {
			playbackHelper.setPosition(videoView.getCurrentPosition());
			videoView.stopPlayback();
		}
		stopTimers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts only if a start has already happened and the player is back to IDLE; before the
		// first startPlayer call nothing is posted.
		if (playStarted && playerState == PlayerState.PLAYER_IDLE) {
			playbackHandler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopTimers();
		// Quitting the looper ends the processing of any messages still queued for
		// playbackHandler.
		handlerThread.quit();
		Log.e(logTag, "onDestroy");
	}

	@Override
	public boolean onInfo(int what, int extra) {
		return true;
	}

	@Override
	public void onPlayingBufferCache(int percent) {
	}

	@Override
	public boolean onError(int what, int extra) {
		// Analytics and a message are shown only for errors while playback is active; an error
		// once the state is already IDLE just signals the lock again.
		if (playerState != PlayerState.PLAYER_IDLE) {
			AnalyticsHelper.reportEvent("video", "state", "ERROR");
			AnalyticsHelper.reportEvent("video", "play_err", String.valueOf(what));			
			showErrorMessage(what);							
		}
		// The state change and the notify happen under the lock that startPlayer waits on, so the
		// waiting thread sees IDLE when it wakes.
		synchronized (lock) {
			setPlayerState(PlayerState.PLAYER_IDLE);
			lock.notify();
		}
		return true;
	}

	private void showErrorMessage(int errorCode) {
		// Several codes share one message, and any code not listed falls back to the generic error
		// text.
		switch (errorCode) {
			case 100:
				ToastUtil.showToastResource(R.string.video_play_error_server);
				break;
			case 200:
				ToastUtil.showToastResource(R.string.video_play_error_playback);
				break;
			case 513:
			case 543:
			case 546:
				ToastUtil.showToastResource(R.string.video_play_error_uas);
				break;
			case 303:
				ToastUtil.showToastResource(R.string.video_play_error_nocodec);
				break;
			case -110:
				ToastUtil.showToastResource(R.string.video_play_error_timeout);
				break;
			case -1004:
			case 305:
				ToastUtil.showToastResource(R.string.video_play_error_io);
				break;
			case -1007:
				ToastUtil.showToastResource(R.string.video_play_error_malformed);
				break;
			case 301:
				ToastUtil.showToastResource(R.string.video_play_error_nofile);
				break;
			case 302:
				ToastUtil.showToastResource(R.string.video_play_error_invalid);
				break;
			default:
				ToastUtil.showToastResource(R.string.video_play_error);
				break;
		}
	}

	@Override
	public void onCompletion() {
		Log.e(logTag, "onCompletion");
		AnalyticsHelper.reportEvent("video", "state", "SUCCESS");
		// Unlike onError, there is no state check: every completion reports success and wakes a
		// waiting startPlayer.
		synchronized (lock) {
			setPlayerState(PlayerState.PLAYER_IDLE);
			lock.notify();
		}
	}

	@Override
	public void onPrepared() {
		Log.e(logTag, "onPrepared");
		// Set without the lock; PREPARED does not end the wait in startPlayer, which ends only on
		// IDLE.
		setPlayerState(PlayerState.PLAYER_PREPARED);
	}

	@Override
	public void onProgress(int progress) {
		// Progress is dropped when no download dialog is open.
		if (pluginDialog != null) {
			pluginDialog.setProgress(progress);
		}		
	}

	@Override
	public void onDownloadStart() {
		AnalyticsHelper.reportEvent("video", "plugin", "START");		
		// The dialog is created only once per download and shown with the application context
		// rather than this activity.
		if (pluginDialog == null) {
			pluginDialog = SilentDownDialog.showSilentDialog(
					GlobalApplication.instance, getString(R.string.video_down_plugin_tip));
		}		
	}

	@Override
	public void onResult(boolean successful) {
		if (successful) {
			playbackHandler.sendEmptyMessage(0);
			AnalyticsHelper.reportEvent("video", "plugin", "SUCCESS");
		} else {
			ToastUtil.showToast("插件下载失败");
			AnalyticsHelper.reportEvent("video", "plugin", "FAIL");						
		}
		// The dialog is closed on either outcome and set to null so the next onDownloadStart
		// creates a new one.
		if (pluginDialog != null) {
			pluginDialog.close();
			pluginDialog = null;
		}		
	}

	@Override
	public void setDecodeMode(int decodeMode) {
		try {
			// The mode is applied to the view first. If playback is not idle, the position is
			// saved, playback stops and message 0 is posted, so the next startPlayer seeks back to
			// that point. Exceptions are reported and otherwise ignored.
			videoView.setDecodeMode(decodeMode);
			if (playerState != PlayerState.PLAYER_IDLE) {
				playbackHelper.setPosition(videoView.getCurrentPosition());
				videoView.stopPlayback();
				playbackHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			ErrorReporter.reportIfEnabled(e);
		}
	}
	
	final void syncProgress() {
		updateProgress();
	}
	
	final void showPlayingState() {
		playBtn.setVisibility(View.GONE);
		pauseBtn.setVisibility(View.VISIBLE);
		viewBg.setVisibility(View.GONE);
		setControlsVisible(true);
	}
	
	final void showPausedState() {
		pauseBtn.setVisibility(View.GONE);
		playBtn.setVisibility(View.VISIBLE);
		viewBg.setVisibility(View.GONE);
		// Controls are not shown while finishing, because setControlsVisible(true) would start
		// timers on a closing activity.
		if (!isFinishing()) {
			setControlsVisible(true);
		}
	}
	
	final void startPlayer() {
		try {
			// wait until the previous playback has completed or failed
			synchronized (lock) {
				// Blocks the calling thread until onError or onCompletion sets IDLE; since the
				// state starts as IDLE, the first play skips the loop. An interrupt ends the wait
				// early and setup continues.
				while (playerState != PlayerState.PLAYER_IDLE) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						ErrorReporter.reportIfEnabled(e);
						break;
					}
				}
			}
			videoView.setVideoPath(videoPath);
			// The saved position is used once: the view seeks to it and it is reset to 0, so a
			// later start begins from the top unless a new position is saved.
			int positionEx = playbackHelper.getPosition();
			if (positionEx > 0) {
				videoView.seekTo(positionEx);
				playbackHelper.setPosition(0);
			}
			videoView.start();
			// The state becomes PREPARING only after start returns, so a throw before this leaves
			// it unchanged; any Throwable is reported and swallowed.
			setPlayerState(PlayerState.PLAYER_PREPARING);
			playStarted = true;
		} catch (Throwable ex) {
			ErrorReporter.reportIfEnabled(ex);		
		}		
	}
	
	private void setPlayerState(PlayerState state) {
		// The field is written on the calling thread, and the UI update in PlayerStateRunnable is
		// posted to the UI thread, so callers off the UI thread can use this method.
		playerState = state;
		runOnUiThread(new PlayerStateRunnable(this));
	}		
}
