/*
 * Runs one voice recording inside a dialog built from the given view. The start button opens a
 * microphone MediaRecorder that writes AMR-NB audio into a file under the app's files directory.
 * The stop button dismisses the dialog and passes the file path to the listener, or null when no
 * recording was stopped successfully. Cancelling the dialog stops recording and deletes the file.
 * mRecorder and mOutput are non-null only while a recording is open, and stopRecord clears both.
 */
package com.jaldaria.pahx.messenger.audio;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaRecorder;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.jaldaria.pahx.messenger.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音：显示录音框，点开始录音，点完成回传录音文件路径；返回键取消并删除文件
 */
public class RecordUtil {

    private MediaRecorder mRecorder;
    private FileOutputStream mOutput;
    private File mFile;

    public RecordUtil(Context context, View recorderView, final RecordStatusChangedListener listener) {
        // The millisecond timestamp in the name gives each instance its own file. Nothing is
        // created on disk until FileOutputStream opens it in startRecord.
        mFile = new File(context.getFilesDir(), "voice_" + System.currentTimeMillis() + ".amr");
        final TextView tvTime = (TextView) recorderView.findViewById(R.id.tv_recorder_time);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(recorderView)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        stopRecord();
                        mFile.delete();
                    }
                })
                .show();
        recorderView.findViewById(R.id.btn_recorder_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap while a recorder is open. After a failed start both fields
                // are reset, so tapping again retries.
                if (mRecorder == null) {
                    startRecord();
                    tvTime.setText("正在录音…");
                }
            }
        });
        recorderView.findViewById(R.id.btn_recorder_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onRecordCompleled(stopRecord() ? mFile.getPath() : null);
            }
        });
    }

    private void startRecord() {
        try {
            mOutput = new FileOutputStream(mFile);
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // The recorder writes through the stream's file descriptor, so mOutput must stay open
            // until the recorder has been stopped.
            mRecorder.setOutputFile(mOutput.getFD());
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases whatever was created so far and clears both fields.
            stopRecord();
        }
    }

    /**
     * 停止录音，成功录下时返回 true
     */
    private boolean stopRecord() {
        boolean succeed = false;
        if (mRecorder != null) {
            try {
                mRecorder.stop();
                succeed = true;
            } catch (RuntimeException e) {
                // 录音过短或未开始
                e.printStackTrace();
            }
            // Runs even when stop threw, so the recorder is never left allocated.
            mRecorder.release();
            mRecorder = null;
        }
        if (mOutput != null) {
            try {
                mOutput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutput = null;
        }
        return succeed;
    }

    public interface RecordStatusChangedListener {
        void onRecordCompleled(String path);
    }
}
