/*
 * Plays one audio source at a time through a single static MediaPlayer that the whole process
 * shares. playSound releases any earlier player first, then prepares the new source asynchronously
 * and starts it once it is ready. pause acts only while something is playing, and release frees
 * the player.
 */
package com.jaldaria.pahx.messenger.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 语音播放（本地文件或网络地址），同一时间只播放一段
 */
public class AudioPlayer {

    private static MediaPlayer mMediaPlayer;

    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(listener);
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            mMediaPlayer.setDataSource(path);
            // Preparation runs in the background. On any setup failure the error is only printed,
            // and the player stays in the field unprepared.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
