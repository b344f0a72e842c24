// Stand-in for the cocos2d engine (no rendering): steps a sprite through an animation's frames.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;

    private CCAnimate(CCAnimation animation) {
        super(animation.frames().size() * animation.delay());
        this.animation = animation;
    }

    /**
     * Unlike cocos2d's action(animation), this never restores the sprite's original frame
     * afterward.
     */
    public static CCAnimate action(CCAnimation animation) {
        return new CCAnimate(animation);
    }

    @Override
    protected void update(float t) {
        List<CCSpriteFrame> frames = animation.frames();
        ((CCSprite) target).setDisplayFrame(frames.get(Math.min((int) (t * frames.size()), frames.size() - 1)));
    }
}
