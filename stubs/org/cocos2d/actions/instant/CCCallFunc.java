// Stand-in for the cocos2d engine (no rendering): calls a public no-argument method by name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCAction {
    private final Object receiver;
    private final String selector;

    private CCCallFunc(Object receiver, String selector) {
        this.receiver = receiver;
        this.selector = selector;
    }

    public static CCCallFunc action(Object receiver, String selector) {
        return new CCCallFunc(receiver, selector);
    }

    @Override
    public boolean step(float dt) {
        CCNode.perform(receiver, selector);
        return true;
    }
}
