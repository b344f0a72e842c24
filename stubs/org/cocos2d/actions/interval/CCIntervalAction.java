// Stand-in for the cocos2d engine (no rendering): an action that lasts a given number of seconds.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public abstract class CCIntervalAction extends CCAction {
    protected final float duration;
    private float elapsed;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        elapsed = 0;
    }

    @Override
    public boolean step(float dt) {
        elapsed += dt;
        float t = duration > 0 ? Math.min(1, elapsed / duration) : 1;
        update(t);
        return t >= 1;
    }

    /** Shows the action at t, from 0 (start) to 1 (end). */
    protected abstract void update(float t);
}
