/*
 * Turns the player state, read when this runs, into a UI change: preparing shows playing, prepared
 * syncs progress, and idle shows paused.
 */
package com.obdevo.tv.view;

/**
 * 在主线程中根据播放器状态切换界面显示
 * 
 */
class PlayerStateRunnable implements Runnable {

	final VideoPlayActivity activity;
	
	PlayerStateRunnable(VideoPlayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		switch(activity.playerState) {
			case PLAYER_PREPARING: {
				activity.showPlayingState();
			} break;
			
			case PLAYER_PREPARED: {
				activity.syncProgress();
			} break;
			
			case PLAYER_IDLE: {
				activity.showPausedState();
			} break;
			
			default:
				break;
		}
	}
}
