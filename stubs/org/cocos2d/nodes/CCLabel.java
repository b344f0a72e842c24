// Stand-in for the cocos2d engine (no rendering): a text label; nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
    private String text;

    public static CCLabel makeLabel(String text, String font, float size) {
        CCLabel label = new CCLabel();
        label.text = text;
        return label;
    }

    public void setString(String text) {
        this.text = text;
    }

    public String getString() {
        return text;
    }

    /** Nothing is drawn, so the colour is not kept. */
    public void setColor(ccColor3B color) {
    }
}
