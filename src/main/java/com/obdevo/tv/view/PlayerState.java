package com.obdevo.tv.view;

/**
 * 定义播放器所处的状态
 */
enum PlayerState {
	/**
	 * 空闲
	 */
	PLAYER_IDLE,	
	/**
	 * 准备中
	 */
	PLAYER_PREPARING,
	/**
	 * 准备完毕
	 */
	PLAYER_PREPARED,
}
