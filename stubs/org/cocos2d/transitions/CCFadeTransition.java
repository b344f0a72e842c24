// Stand-in for the cocos2d engine (no rendering): nothing fades; the director runs the scene it holds.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
    private final CCScene inScene;

    public CCFadeTransition(float duration, CCScene scene) {
        inScene = scene;
    }

    public CCScene getInScene() {
        return inScene;
    }
}
