// Stand-in for the cocos2d engine (no rendering, no GL): runs one scene and ticks it about 60 times
// a second on the main looper while it is not paused.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;

public class CCDirector {
    private static final CCDirector shared = new CCDirector();
    private Activity activity;
    private Handler handler;
    private CCScene scene;
    private boolean paused;
    private long last;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            if (scene != null && !paused)
                ((CCNode) scene).tick((now - last) / 1000f);
            last = now;
            if (scene != null && !paused)
                handler.postDelayed(this, 16);
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void attachInView(View view) {
        end();
        activity = (Activity) view.getContext();
        handler = new Handler(Looper.getMainLooper());
        paused = false;
    }

    public Activity getActivity() {
        return activity;
    }

    public CCScene getRunningScene() {
        return scene;
    }

    public void runWithScene(CCScene next) {
        replaceScene(next);
    }

    /** The old scene exits and the new one enters at once; a transition stands for its scene. */
    public void replaceScene(CCScene next) {
        if (next instanceof CCFadeTransition)
            next = ((CCFadeTransition) next).getInScene();
        if (scene != null)
            scene.onExit();
        scene = next;
        scene.onEnter();
        startFrames();
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        startFrames();
    }

    /** The app is back in front: frames go on. */
    public void onResume() {
        resume();
    }

    public void end() {
        if (scene != null)
            scene.onExit();
        scene = null;
        if (handler != null)
            handler.removeCallbacks(frame);
    }

    private void startFrames() {
        if (handler == null || scene == null)
            return;
        handler.removeCallbacks(frame);
        last = SystemClock.uptimeMillis();
        handler.postDelayed(frame, 16);
    }
}
