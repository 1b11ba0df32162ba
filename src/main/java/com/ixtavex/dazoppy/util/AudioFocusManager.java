package com.ixtavex.dazoppy.util;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the music audio focus for the player: setting the listener asks for the focus; losing it
 * calls pause(), getting it back calls play(); abandonFocus() gives it up.
 */
public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    private FocusChangeListener focusChangeListener;

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void setFocusChangeListener(FocusChangeListener listener) {
        this.focusChangeListener = listener;
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandonFocus() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChangeListener == null) return;
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            focusChangeListener.play();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            focusChangeListener.pause();
        }
    }

    public interface FocusChangeListener {
        void pause();

        void play();
    }
}
