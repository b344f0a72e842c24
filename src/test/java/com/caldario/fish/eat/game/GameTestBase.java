package com.caldario.fish.eat.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Launches the game as a player does and taps its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ActivityController<MainActivity> controller;

    /** Every test is a new process: the game's statics start as they do at a first launch. */
    @Before
    public void newProcess() throws Exception {
        GC.g_nCurrentLevel = 0;
        GC.g_nCompleteLevel = 1;
        Arrays.fill(GC.g_nScores, 0);
        GB.g_bMusicMute = false;
        Field shared = GameScene.class.getDeclaredField("_sharedGameLayer");
        shared.setAccessible(true);
        shared.set(null, null);
    }

    MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Where the game saves its progress. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
    }

    static CCNode layer() {
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }

    static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first button in the running scene whose image is btn/btn_NAME... */
    static CCMenuItemImage button(String name) {
        return find(CCDirector.sharedDirector().getRunningScene(), "btn/btn_" + name);
    }

    private static CCMenuItemImage find(CCNode node, String image) {
        if (node instanceof CCMenuItemImage
                && ((CCMenuItemImage) node).getNormalImage().displayedFrame().getName().startsWith(image))
            return (CCMenuItemImage) node;
        for (CCNode child : node.getChildren()) {
            CCMenuItemImage found = find(child, image);
            if (found != null)
                return found;
        }
        return null;
    }

    /** A finger on the GL view where the node is shown. */
    void tap(CCNode node) {
        float x = 0, y = 0;
        for (CCNode n = node; n != null; n = n.getParent()) {
            x += n.getPosition().x;
            y += n.getPosition().y;
        }
        View view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        y = view.getHeight() - y;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches, taps Start and the bubble of level index i, which must be open. */
    GameScene play(int i) {
        launch();
        tap(button("start"));
        tap(((LevelScene) layer()).m_itemLevels[i]);
        return (GameScene) layer();
    }
}
