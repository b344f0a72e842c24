// Stand-in for the cocos2d engine (no rendering): stops the actions of the running scene's nodes.
package org.cocos2d.actions;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCActionManager {
    private static final CCActionManager shared = new CCActionManager();

    public static CCActionManager sharedManager() {
        return shared;
    }

    public void removeAllActions() {
        stop(CCDirector.sharedDirector().getRunningScene());
    }

    private static void stop(CCNode node) {
        if (node == null)
            return;
        node.stopAllActions();
        for (CCNode child : node.getChildren())
            stop(child);
    }
}
