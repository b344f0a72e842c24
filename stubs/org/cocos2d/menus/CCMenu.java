// Stand-in for the cocos2d engine (no rendering): a layer of menu items that takes taps.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        menu.setIsTouchEnabled(true);
        for (CCMenuItem item : items)
            menu.addChild(item);
        return menu;
    }

    /** The topmost visible, enabled item under a point of the screen (engine space) in a visible,
     * touch-enabled, running menu of the tree, or null. */
    public static CCMenuItem itemAt(CCNode node, CGPoint p) {
        if (!node.getVisible())
            return null;
        if (node instanceof CCMenu)
            return ((CCMenu) node).isTouchEnabled() && node.isRunning() ? ((CCMenu) node).itemForTouch(p) : null;
        List<CCNode> children = node.getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            CCMenuItem item = itemAt(children.get(i), p);
            if (item != null)
                return item;
        }
        return null;
    }

    private CCMenuItem itemForTouch(CGPoint p) {
        CGPoint local = convertToNodeSpace(p);
        List<CCNode> children = getChildren();
        for (int i = children.size() - 1; i >= 0; i--) {
            CCNode child = children.get(i);
            if (child instanceof CCMenuItem && child.getVisible() && ((CCMenuItem) child).isEnabled()
                    && CGRect.containsPoint(child.getBoundingBox(), local))
                return (CCMenuItem) child;
        }
        return null;
    }
}
