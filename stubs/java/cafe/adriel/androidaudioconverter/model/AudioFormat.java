// Stand-in for AndroidAudioConverter's AudioFormat.
package cafe.adriel.androidaudioconverter.model;

public enum AudioFormat {
    MP3
}
