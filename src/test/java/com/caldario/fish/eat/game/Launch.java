/*
 * Prints the scene tree after a launch so the start screen can be read as text instead of
 * asserted. run idles two simulated seconds, then print walks the running scene depth first,
 * writing one line per node with its kind, its image or text, its position and whether it is
 * hidden.
 */
package com.caldario.fish.eat.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric launches MainActivity through its lifecycle on a landscape screen, the
 * engine runs two seconds of frames, and what the screen holds is printed. Run it with
 * mvn -q test -Dtest=Launch (the normal test run leaves it out by its name).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void run() {
        // setup takes the activity from create through to visible, so the director has a running
        // scene.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        CCNode scene = CCDirector.sharedDirector().getRunningScene();
        // The screen size comes from GB, and the running scene's first child names the layer on
        // show, such as MainScene.
        System.out.println("Screen " + GB.g_fSW + "x" + GB.g_fSH + ": " + scene.getChildren().get(0).getClass().getSimpleName());
        print(scene, "  ");
        // adView is the activity's banner, whose visibility the activity switches between screens.
        System.out.println("Banner: " + (activity.adView.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
    }

    private static void print(CCNode node, String indent) {
        for (CCNode child : node.getChildren()) {
            String what;
            // Each node is named by what it shows: a label by its text, a sprite by its current
            // frame, a button by its normal image and a toggle by its selected item's image; any
            // other node is named by its class.
            if (child instanceof CCLabel)
                what = "label \"" + ((CCLabel) child).getString() + "\"";
            else if (child instanceof CCSprite)
                what = "sprite " + ((CCSprite) child).displayedFrame().getName();
            else if (child instanceof CCMenuItemImage)
                what = "button " + ((CCMenuItemImage) child).getNormalImage().displayedFrame().getName();
            else if (child instanceof CCMenuItemToggle)
                what = "toggle " + ((CCMenuItemImage) ((CCMenuItemToggle) child).selectedItem()).getNormalImage().displayedFrame().getName();
            else
                what = child.getClass().getSimpleName();
            // Positions are relative to the parent and rounded to whole units; hidden is added
            // only when the node itself is invisible, not when an ancestor is.
            System.out.printf("%s%s at (%.0f, %.0f)%s%n", indent, what, child.getPosition().x, child.getPosition().y,
                    child.getVisible() ? "" : ", hidden");
            // Recurses with two more spaces, so the nesting shows as indentation.
            print(child, indent + "  ");
        }
    }
}
