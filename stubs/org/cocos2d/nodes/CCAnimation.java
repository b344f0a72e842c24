// Stand-in for the cocos2d engine (no rendering): frames shown one after another, delay seconds each.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
    private final ArrayList<CCSpriteFrame> frames = new ArrayList<>();
    private final float delay;

    private CCAnimation(float delay) {
        this.delay = delay;
    }

    public static CCAnimation animation(String name, float delay) {
        return new CCAnimation(delay);
    }

    public void addFrame(String file) {
        frames.add(CCSpriteFrame.frame(file));
    }

    public ArrayList<CCSpriteFrame> frames() {
        return frames;
    }

    public float delay() {
        return delay;
    }
}
