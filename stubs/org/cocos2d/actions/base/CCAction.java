// Stand-in for the cocos2d engine (no rendering): something a node does over time. The node starts
// it on the first frame that it runs with it, then steps it once a frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    public CCNode getTarget() {
        return target;
    }

    public void start(CCNode node) {
        target = node;
    }

    /** Moves the action on by dt seconds; true once it is done. */
    public abstract boolean step(float dt);
}
