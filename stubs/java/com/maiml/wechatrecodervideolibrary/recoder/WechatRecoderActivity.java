// Stand-in for WechatRecoderVideoLibrary's WechatRecoderActivity: records through MediaStore.ACTION_VIDEO_CAPTURE.
package com.maiml.wechatrecodervideolibrary.recoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WechatRecoderActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;

    public static void launchActivity(Context context, int requestCode) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(new Intent(activity, WechatRecoderActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            // the camera hands back a content uri; callers want a file path
            File video = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                    "video_" + System.currentTimeMillis() + ".mp4");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(video)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                setResult(RESULT_OK, new Intent().putExtra("video_path", video.getAbsolutePath()));
            } catch (IOException e) {
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
