/*
 * Checks level select through a real launch: Start opens it, Home leaves it, and each bubble shows
 * stars for its best score, its number, or a lock. shownAt matches the layer's children by exact
 * position, so it relies on the star sprite and the number label sharing the bubble's point; a
 * locked bubble shows only the lock.
 */
package com.caldario.fish.eat.game;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class LevelSceneTest extends GameTestBase {
    /** The image or text shown at the point, level select's own sprites and labels only. */
    private static List<String> shownAt(CCNode item) {
        List<String> shown = new ArrayList<>();
        // Only direct children of the layer are searched, and any child at that point that is not
        // a label is read as a sprite.
        for (CCNode child : layer().getChildren())
            if (child.getPosition().x == item.getPosition().x && child.getPosition().y == item.getPosition().y)
                shown.add(child instanceof CCLabel ? ((CCLabel) child).getString() : ((CCSprite) child).displayedFrame().getName());
        return shown;
    }

    @Test
    public void startOpensLevelSelectAndHomeReturns() {
        launch();
        tap(button("start"));
        assertTrue(layer() instanceof LevelScene);
        tap(button("home"));
        assertTrue(layer() instanceof MainScene);
    }

    @Test
    public void openLevelsShowStarsByBestScoreAndLockedOnesDoNothing() {
        // Six levels are open (indices 0-5), with scores 850, 849, 600, 350, 1 and 0; the expected
        // stars are three for 850, two for 849 and 600, one for 350 and zero for 1, while a score
        // of 0 shows no star at all.
        GC.g_nCompleteLevel = 6;
        int[] scores = {850, 849, 600, 350, 1, 0};
        System.arraycopy(scores, 0, GC.g_nScores, 0, scores.length);
        launch();
        tap(button("start"));
        LevelScene levels = (LevelScene) layer();
        assertEquals(List.of("star3.png", "1"), shownAt(levels.m_itemLevels[0]));
        assertEquals(List.of("star2.png", "2"), shownAt(levels.m_itemLevels[1]));
        assertEquals(List.of("star2.png", "3"), shownAt(levels.m_itemLevels[2]));
        assertEquals(List.of("star1.png", "4"), shownAt(levels.m_itemLevels[3]));
        assertEquals(List.of("star0.png", "5"), shownAt(levels.m_itemLevels[4]));
        assertEquals(List.of("6"), shownAt(levels.m_itemLevels[5]));
        assertEquals(List.of("lock.png"), shownAt(levels.m_itemLevels[6]));
        // 4 rows of 5: the sixth bubble starts the second row, under the first.
        assertEquals(levels.m_itemLevels[0].getPosition().x, levels.m_itemLevels[5].getPosition().x, 0);
        assertTrue(levels.m_itemLevels[5].getPosition().y < levels.m_itemLevels[0].getPosition().y);
        assertTrue(levels.m_itemLevels[1].getPosition().x > levels.m_itemLevels[0].getPosition().x);

        // Index 19 is locked, so the tap leaves the same layer running.
        tap(levels.m_itemLevels[19]);
        assertSame(levels, layer());
        tap(levels.m_itemLevels[5]);
        assertEquals("LEVEL 6", ((GameScene) layer()).m_lblLevel.getString());
    }
}
