// Stand-in for the cocos2d engine's GL view (no GL): a plain view that hands its taps to the menus of
// the running scene.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class CCGLSurfaceView extends View {
    private CCMenuItem pressed;

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        // The engine's y grows upwards from the bottom of the view.
        CCMenuItem item = scene == null ? null : CCMenu.itemAt(scene, CGPoint.ccp(e.getX(), getHeight() - e.getY()));
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressed = item;
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            if (item != null && item == pressed)
                item.activate();
            pressed = null;
        }
        return true;
    }
}
