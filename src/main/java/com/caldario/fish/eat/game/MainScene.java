/*
 * Title-screen layer: it shows the banner, draws a centred background and adds one "start" button.
 * Tapping the button fades over 0.5 seconds to a new scene holding LevelScene. onExit removes all
 * children with cleanup.
 */
package com.caldario.fish.eat.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;

public class MainScene extends CCLayer{
    public MainScene() {
        GC.g_Activity.showBanner();
        GB.newSprite("mainback2", GB.g_fSW / 2.0f, GB.g_fSH / 2.0f, this, -1);
        createBtn();
    }
    public void onExit() {
        this.removeAllChildren(true);
    }
    public void createBtn(){

        // The selector is given as the string "onPlay", so renaming onPlay(Object) would break the
        // button.
        CCMenuItemImage itemStart = GB.newButton("start",GB.g_fSW / 2.0f, GB.getY(280), this, "onPlay");

        CCMenu menu = CCMenu.menu(itemStart);
        menu.setPosition(0, 0);
        this.addChild(menu, 0);
    }

    public void onPlay(Object sender){
        // Level select layer
        CCScene pScene = CCScene.node();
        pScene.addChild(new LevelScene(), -1);
        CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f, pScene));
    }

}
