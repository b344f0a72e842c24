// Stand-in for the cocos2d engine's sound (no audio device): opens the raw resource it is given and
// keeps what plays, whether it is paused, and the volume.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;

public class SoundEngine {
    private static final SoundEngine shared = new SoundEngine();
    private int playing;
    private boolean paused;
    private float volume = 1;

    public static SoundEngine sharedEngine() {
        return shared;
    }

    public void preloadSound(Context context, int resId) {
        try {
            context.getResources().openRawResource(resId).close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void playSound(Context context, int resId, boolean loop) {
        preloadSound(context, resId);
        playing = resId;
        paused = false;
    }

    public void pauseSound() {
        paused = true;
    }

    public boolean isPlaying(int resId) {
        return playing == resId && !paused;
    }

    public void setSoundVolume(float volume) {
        this.volume = volume;
    }

    public float getSoundsVolume() {
        return volume;
    }
}
