/*
 * Player load state: idle, preparing once EventHandler starts a source, and prepared after
 * onPrepared.
 */
package com.melnoro.baidulibrary.view;

enum PLAYER_STATUS {
    PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
};
