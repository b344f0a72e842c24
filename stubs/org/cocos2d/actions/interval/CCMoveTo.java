// Stand-in for the cocos2d engine (no rendering): moves a node in a straight line, from where it is
// when the move starts.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
    private final CGPoint end;
    private CGPoint from;

    private CCMoveTo(float duration, CGPoint end) {
        super(duration);
        this.end = end;
    }

    public static CCMoveTo action(float duration, CGPoint end) {
        return new CCMoveTo(duration, end);
    }

    @Override
    public void start(CCNode node) {
        super.start(node);
        from = node.getPosition();
    }

    @Override
    protected void update(float t) {
        target.setPosition(from.x + (end.x - from.x) * t, from.y + (end.y - from.y) * t);
    }
}
