// Stand-in for the cocos2d engine (no rendering): runs an action again each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCIntervalAction action;

    private CCRepeatForever(CCIntervalAction action) {
        this.action = action;
    }

    public static CCRepeatForever action(CCIntervalAction action) {
        return new CCRepeatForever(action);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        action.start(node);
    }

    @Override
    public boolean step(float dt) {
        if (action.step(dt))
            action.start(target);
        return false;
    }
}
