/*
 * Covers what the activity does around the scenes: the start menu, loading and clamping saved
 * progress, the back-key dialog, lifecycle pauses and the ads. Launches go through GameTestBase,
 * and ads are checked only as the banner view's visibility and as shown dialogs.
 */
package com.caldario.fish.eat.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends GameTestBase {
    @Test
    public void launchShowsTheMainMenu() {
        // A launch alone is expected to show MainScene with a Start button, the banner and the
        // background music playing.
        MainActivity activity = launch();
        assertTrue(layer() instanceof MainScene);
        assertNotNull(button("start"));
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        assertTrue(SoundEngine.sharedEngine().isPlaying(R.raw.backmusic));
    }

    @Test
    public void savedLevelIsClampedAtLaunch() {
        // confirm is written together with Completed; the test expects 0 to be raised to 1 and,
        // further down, 25 to be lowered to 20, the number of levels.
        prefs().edit().putBoolean("confirm", true).putInt("Completed", 0).commit();
        launch();
        assertEquals(1, GC.g_nCompleteLevel);
        prefs().edit().putInt("Completed", 25).commit();
        launch();
        assertEquals(20, GC.g_nCompleteLevel);
    }

    @Test
    public void progressSurvivesANewLaunch() throws Exception {
        GC.g_nCompleteLevel = 5;
        GC.g_nScores[3] = 700;
        launch();
        tap(button("start"));
        // newProcess resets the statics as a new process would, so the values after the second
        // launch can only come from what the first launch saved.
        newProcess();
        launch();
        assertEquals(5, GC.g_nCompleteLevel);
        assertEquals(700, GC.g_nScores[3]);
    }

    @Test
    public void backKeyAsksBeforeLeaving() {
        play(0);
        MainActivity activity = controller.get();
        // Negative on the dialog keeps both the activity and the game running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit the Game?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(layer() instanceof GameScene);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Positive finishes the activity and ends the director, leaving no running scene.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(CCDirector.sharedDirector().getRunningScene());
    }

    @Test
    public void leavingPausesTheGameAndReturningGoesOnUnlessThePopupIsUp() {
        GameScene game = play(0);
        frames(700);
        Enemy enemy = game.m_aryEnemy.get(0);
        // controller.pause is expected to stop the music and the game clock, so the fish holds
        // still over 500 ms.
        controller.pause();
        assertFalse(SoundEngine.sharedEngine().isPlaying(R.raw.backmusic));
        float x = enemy.getPosition().x;
        frames(500);
        assertEquals(x, enemy.getPosition().x, 0);
        // Focus is given back as well as the resume before the fish is expected to move again.
        controller.resume().windowFocusChanged(true);
        frames(500);
        assertNotEquals(x, enemy.getPosition().x, 0);
        assertTrue(SoundEngine.sharedEngine().isPlaying(R.raw.backmusic));

        // With the pause popup up, a pause and resume of the activity must not restart the game.
        tap(game.m_itemPause);
        controller.pause().resume();
        x = enemy.getPosition().x;
        frames(500);
        assertEquals(x, enemy.getPosition().x, 0);
        assertTrue(game.m_sPause.getVisible());
    }

    @Test
    public void bannerOnlyOnTheMainMenuAndAnInterstitialAfterEachGame() {
        MainActivity activity = launch();
        assertEquals(View.VISIBLE, activity.adView.getVisibility());
        // The latest dialog at launch is taken as the launch interstitial, so a later, different
        // dialog means another interstitial was shown.
        Dialog atLaunch = ShadowDialog.getLatestDialog();
        assertTrue(atLaunch.isShowing());
        atLaunch.dismiss();
        tap(button("start"));
        assertEquals(View.GONE, activity.adView.getVisibility());
        tap(((LevelScene) layer()).m_itemLevels[0]);
        assertEquals(View.GONE, activity.adView.getVisibility());
        // Starting a level shows no new dialog; only quitting the game does.
        assertSame(atLaunch, ShadowDialog.getLatestDialog());
        GameScene game = (GameScene) layer();
        tap(game.m_itemPause);
        tap(game.m_itemQuit);
        assertNotSame(atLaunch, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void noInterstitialOnceTheActivityHasBeenPaused() {
        // Built without setup, so the activity never reaches the visible step; after one pause and
        // resume the test expects m_Val_Ad to be 1 and no dialog.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, MainActivity.m_Val_Ad);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
