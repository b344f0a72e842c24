// Stand-in for the cocos2d engine (no rendering): a node that shows one image at a time.
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
    private CCSpriteFrame frame;

    public CCSprite() {
        setAnchorPoint(0.5f, 0.5f);
    }

    public static CCSprite sprite(String file) {
        CCSprite sprite = new CCSprite();
        sprite.setDisplayFrame(CCSpriteFrame.frame(file));
        return sprite;
    }

    public void setDisplayFrame(CCSpriteFrame frame) {
        this.frame = frame;
        setContentSize(frame.getSize());
    }

    public CCSpriteFrame displayedFrame() {
        return frame;
    }
}
