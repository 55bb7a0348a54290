/*
 * States for MediaPlayerActivity's mPlayerStatus, checked before playback is started.
 */
package com.melnoro.msct.famousteachertitle.activity;

enum PlayerStatus {
	PLAYER_IDLE,
	PLAYER_PREPARING,
	PLAYER_PREPARED
}
