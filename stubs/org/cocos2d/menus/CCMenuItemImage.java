// Stand-in for the cocos2d engine (no rendering): a menu entry shown by an image, its size the image's.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
    private final CCSprite normal, selected;

    private CCMenuItemImage(String normal, String selected, Object target, String selector) {
        super(target, selector);
        this.normal = CCSprite.sprite(normal);
        this.selected = CCSprite.sprite(selected);
        setContentSize(this.normal.getContentSize());
    }

    public static CCMenuItemImage item(String normal, String selected) {
        return new CCMenuItemImage(normal, selected, null, null);
    }

    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        return new CCMenuItemImage(normal, selected, target, selector);
    }

    public CCSprite getNormalImage() {
        return normal;
    }
}
