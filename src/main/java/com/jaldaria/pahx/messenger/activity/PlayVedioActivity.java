/*
 * Plays the video whose address arrives in the Constant.VIDEO_PATH intent extra, with standard
 * media controls. A cancelable progress dialog is shown in onCreate. The onPrepared callback
 * registered in playVideo hides it once the player is ready, then starts playback on a loop.
 */
package com.jaldaria.pahx.messenger.activity;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.jaldaria.pahx.messenger.R;
import com.jaldaria.pahx.messenger.utils.Constant;

/**
 * description: 播放视频的Activity
 */
public class PlayVedioActivity extends AppCompatActivity {

    private VideoView videoView;
    private MediaController mediaController;
    private SweetAlertDialog mDialog;
    private String videoPath ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playvedio);

        {
            mDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mDialog.setTitleText(getResources().getString(R.string.dialog_loading));
            // The dialog can be cancelled before the video is ready. onPrepared checks isShowing
            // before dismissing, so it works whether or not the dialog is still open.
            mDialog.setCancelable(true);
            mDialog.show();
        }

        videoView = (VideoView) findViewById(R.id.videoview);
        videoPath = getIntent().getStringExtra(Constant.VIDEO_PATH);
        // String concatenation makes a missing extra log as "null@".
        Log.e("播放的视频地址是",videoPath+"@");
        playVideo(videoPath);
    }

    private void playVideo(String videoUrl){
        mediaController = new MediaController(this);
        videoView.setVideoURI(Uri.parse(videoUrl));
        videoView.setMediaController(mediaController);
        // The controller and the VideoView are linked both ways, so the controls can drive
        // playback.
        mediaController.setMediaPlayer(videoView);
        mediaController.setVisibility(View.VISIBLE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mDialog != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                // Playback starts only after preparation and then repeats until the activity is
                // left.
                mp.start();
                mp.setLooping(true);
            }
        });
    }
}
