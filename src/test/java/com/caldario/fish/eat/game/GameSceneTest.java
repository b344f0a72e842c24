/*
 * Drives whole levels through the real activity, using the Robolectric main looper as the game
 * clock: frames advances it so scheduled ticks, spawns and moves run, and tap sends touches at a
 * node's screen point. meet and win set the player's level, xp and score fields directly and put a
 * fish on the player, so one tick decides an eat or a failure without waiting for a spawn. Each
 * test begins from the statics that GameTestBase resets, so the best scores and the unlocked level
 * count start at first-launch values.
 */
package com.caldario.fish.eat.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

public class GameSceneTest extends GameTestBase {
    /** Puts a fish of that level on the player, as onTimer adds a new one; the next tick meets it. */
    private static Enemy meet(GameScene game, int level) {
        // The constructor gets the player's level, and the level under test is set afterwards,
        // overriding whatever the constructor chose.
        Enemy enemy = new Enemy(game.m_Player.m_nLevel);
        enemy.m_nLevel = level;
        // Placed on the player's own point, so the overlap needs no movement first.
        enemy.setPosition(game.m_Player.getPosition().x, game.m_Player.getPosition().y);
        game.m_layerGame.addChild(enemy, 1);
        // It must be in m_aryEnemy as well as the layer, because the tests later check that the
        // list drops it.
        game.m_aryEnemy.add(enemy);
        // frames idles the main looper's clock for 150 ms, which these tests take as long enough
        // for a tick to reach the new fish.
        frames(150);
        return enemy;
    }

    /** A level-8 player one xp short of a win, with a score one short of the one given, eats. */
    private static void win(GameScene game, int score) {
        game.m_Player.m_nLevel = 8;
        // One xp below the level-8 threshold in GC.g_nExp[7], so eating one fish (1 xp, as the
        // eating test shows) reaches it; for example, win(game, 100) starts the score at 99 and
        // the eat makes it 100.
        game.m_nCurrentXp = GC.g_nExp[7] - 1;
        game.m_nScore = score - 1;
        meet(game, 0);
    }

    @Test
    public void enemiesSwimAcrossAndAreRemovedOnceTheyHaveCrossed() {
        GameScene game = play(0);
        assertEquals("LEVEL 1", game.m_lblLevel.getString());
        // 700 ms is expected to bring exactly one spawn.
        frames(700);
        assertEquals(1, game.m_aryEnemy.size());
        Enemy first = game.m_aryEnemy.get(0);
        assertSame(game.m_layerGame, first.getParent());
        // Moved far away so that no fish meets the player while it crosses.
        game.m_Player.setPosition(10000, 10000); // out of every fish's way
        // 31 s is taken as long enough for the first fish to cross; it must then be dead, out of
        // the list and detached from its layer.
        frames(31000);
        assertTrue(first.m_bisDied);
        assertFalse(game.m_aryEnemy.contains(first));
        assertNull(first.getParent());
    }

    @Test
    public void tiltMovesAndTurnsThePlayer() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        GameScene game = play(0);
        // The readings (-4, 5, 9.8) are expected to map for landscape: x takes the second value,
        // 5, and y takes the first negated, 4; a negative scaleX marks the turn.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {-4, 5, 9.8f}).build());
        assertEquals(5, game.m_Player.getPosition().x, 0.001);
        assertEquals(4, game.m_Player.getPosition().y, 0.001);
        assertTrue(game.m_Player.getScaleX() < 0);
    }

    @Test
    public void arrowButtonsMoveThePlayerByTheirStep() {
        GameScene game = play(0);
        // From the start point, up is expected to add 10 to y and right to add 30 to x while
        // turning the player; left and down undo both and turn it back.
        tap(game.m_pItemUp);
        assertEquals(10, game.m_Player.getPosition().y, 0.001);
        tap(game.m_pItemRight);
        assertEquals(30, game.m_Player.getPosition().x, 0.001);
        assertTrue(game.m_Player.getScaleX() < 0);
        tap(game.m_pItemLeft);
        tap(game.m_pItemDown);
        assertEquals(0, game.m_Player.getPosition().x, 0.001);
        assertEquals(0, game.m_Player.getPosition().y, 0.001);
        assertTrue(game.m_Player.getScaleX() > 0);
    }

    @Test
    public void eatingASmallerFishAddsXpAndScoreAndGrowsThePlayerAtTheThreshold() {
        GameScene game = play(0);
        Enemy eaten = meet(game, 0);
        assertTrue(eaten.m_bisDied);
        assertEquals("1/5 xp", game.m_lblExp.getString());
        assertEquals(100f * GB.g_fScaleX / 5 / 5, game.m_sProgress.getScaleX(), 0.0001);
        assertEquals("Score: 1", game.m_lblScore.getString());
        assertFalse(game.m_aryEnemy.contains(eaten));
        // Level 1 needs 5 xp, as shown by 1/5, so 4 plus one more eat crosses it: the player
        // reaches level 2 with xp back at 0 of 10 and a scale taken from GC.g_fFishSize[2].
        game.m_nCurrentXp = 4;
        meet(game, 0);
        assertEquals(2, game.m_Player.m_nLevel);
        assertEquals("LV 2", game.m_lblLv.getString());
        assertEquals("0/10 xp", game.m_lblExp.getString());
        assertEquals(GB.g_fScaleY / GC.g_fFishSize[2], game.m_Player.getScaleY(), 0.0001);
    }

    @Test
    public void anEqualFishFailsTheLevelAndStopsTheTimer() {
        GameScene game = play(0);
        // The player starts at level 1, so a level-1 fish is an equal, not a smaller one, and it
        // ends the level.
        meet(game, 1);
        assertTrue(game.m_sFail.getVisible());
        assertFalse(game.m_itemResume.getVisible());
        int enemies = game.m_aryEnemy.size();
        // An unchanged enemy count over 2 s shows that the spawn timer has stopped.
        frames(2000);
        assertEquals(enemies, game.m_aryEnemy.size());
    }

    @Test
    public void aWinUnlocksTheNextLevelAndSavesTheBestScoreAtOnce() {
        GameScene game = play(0);
        win(game, 100);
        assertTrue(game.m_sSuccess.getVisible());
        // Winning level index 0 unlocks a second level and writes both values to prefs before any
        // exit.
        assertEquals(2, GC.g_nCompleteLevel);
        assertEquals(100, GC.g_nScores[0]);
        assertEquals(2, prefs().getInt("Completed", 0));
        assertEquals(100, prefs().getInt("Score0", 0));

        tap(game.m_itemRetry);
        game = (GameScene) layer();
        // A lower score on the replay (50) leaves the best of 100 in place.
        win(game, 50);
        assertEquals(100, GC.g_nScores[0]);
        tap(game.m_itemNext);
        assertEquals("LEVEL 2", ((GameScene) layer()).m_lblLevel.getString());
    }

    @Test
    public void nextAfterTheLastLevelOpensLevelSelect() {
        // All 20 levels are open, so index 19 is the last one and Next has no level to go to.
        GC.g_nCompleteLevel = 20;
        GameScene game = play(19);
        win(game, 10);
        tap(game.m_itemNext);
        assertTrue(layer() instanceof LevelScene);
    }

    @Test
    public void pauseFreezesTheGameUntilResume() {
        GameScene game = play(0);
        // Waits for the first spawn so there is a moving fish to watch.
        frames(700);
        Enemy enemy = game.m_aryEnemy.get(0);
        tap(game.m_itemPause);
        assertTrue(game.m_sPause.getVisible());
        float x = enemy.getPosition().x;
        // With the pause popup up, neither movement nor spawning goes on for a full second.
        frames(1000);
        assertEquals(x, enemy.getPosition().x, 0);
        assertEquals(1, game.m_aryEnemy.size());
        tap(game.m_itemResume);
        assertFalse(game.m_sPause.getVisible());
        // After resume the fish moves again, and the timer spawns a second enemy within 700 ms.
        frames(700);
        assertNotEquals(x, enemy.getPosition().x, 0);
        assertEquals(2, game.m_aryEnemy.size());
    }

    @Test
    public void quitOpensLevelSelectAndRetryStartsTheLevelAnew() {
        GameScene game = play(0);
        meet(game, 0);
        tap(game.m_itemPause);
        tap(game.m_itemRetry);
        GameScene again = (GameScene) layer();
        // Retry builds a new GameScene, and the score earned before it starts again at 0.
        assertNotSame(game, again);
        assertEquals("Score: 0", again.m_lblScore.getString());
        tap(again.m_itemPause);
        tap(again.m_itemQuit);
        assertTrue(layer() instanceof LevelScene);
    }

    @Test
    public void musicTogglesMuteAndShowsItNextGame() {
        GameScene game = play(0);
        tap(game.m_itemPause);
        // The music toggle sets the SoundEngine's sound volume to 0 and sets GB.g_bMusicMute; the
        // next game's toggle starts on index 1, the muted state, and tapping it again restores
        // volume 1.
        tap(game.m_itemMusic);
        assertEquals(0, SoundEngine.sharedEngine().getSoundsVolume(), 0);
        assertTrue(GB.g_bMusicMute);
        tap(game.m_itemRetry);
        game = (GameScene) layer();
        assertEquals(1, game.m_itemMusic.selectedIndex());
        tap(game.m_itemPause);
        tap(game.m_itemMusic);
        assertEquals(1, SoundEngine.sharedEngine().getSoundsVolume(), 0);
        assertFalse(GB.g_bMusicMute);
    }
}
