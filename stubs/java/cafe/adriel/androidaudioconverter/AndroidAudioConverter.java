// Stand-in for AndroidAudioConverter (FFmpeg): no MP3 encoder is served, so the recording goes back unconverted.
package cafe.adriel.androidaudioconverter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cafe.adriel.androidaudioconverter.callback.IConvertCallback;
import cafe.adriel.androidaudioconverter.model.AudioFormat;

import java.io.File;

public class AndroidAudioConverter {
    private File file;
    private IConvertCallback callback;

    private AndroidAudioConverter() {
    }

    public static AndroidAudioConverter with(Context context) {
        return new AndroidAudioConverter();
    }

    public AndroidAudioConverter setFile(File file) {
        this.file = file;
        return this;
    }

    // the format is not applied: there is no encoder
    public AndroidAudioConverter setFormat(AudioFormat format) {
        return this;
    }

    public AndroidAudioConverter setCallback(IConvertCallback callback) {
        this.callback = callback;
        return this;
    }

    public void convert() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(file);
            }
        });
    }
}
