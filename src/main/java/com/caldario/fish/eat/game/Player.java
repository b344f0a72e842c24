/*
 * Sprite for the player's fish, whose size comes from m_nLevel: each axis scale is the screen
 * scale divided by GC.g_fFishSize[m_nLevel]. The sign of scaleX holds the facing, with positive
 * after turnLeft and negative after turnRight. growFish raises the level and keeps that sign.
 * getRect returns a reduced rectangle from the bounding box.
 */
package com.caldario.fish.eat.game;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Player extends CCSprite{
    public int m_nLevel = 1;
    public Player() {

        // The first frame comes from the enemy animation, but the repeating swim action below
        // plays g_aniPlayerFrm.
        setDisplayFrame(GB.g_aniEnemyFrm.frames().get(0));
        // With a screen scale of 2.0 and a size entry of 4, scaleX becomes 0.5.
        this.setScaleX((1.0f * GB.g_fScaleX / GC.g_fFishSize[m_nLevel]));
        this.setScaleY((1.0f * GB.g_fScaleY / GC.g_fFishSize[m_nLevel]));

       CCRepeatForever swim = CCRepeatForever.action(CCAnimate.action(GB.g_aniPlayerFrm));
       this.runAction(swim);
    }
    public void onExit() {
        this.stopAll();
        super.onExit();
    }

    public void growFish() {
    	// The level is capped at 8, so GC.g_fFishSize must have valid entries up to index 8.
    	if(m_nLevel < 8){
    		m_nLevel += 1;
    		// A negative scaleX means the fish faces right, and the new scale keeps that sign.
    		if(this.getScaleX() < 0)
    		this.setScaleX((-1.0f * GB.g_fScaleX / GC.g_fFishSize[m_nLevel]));
    		else
    		this.setScaleX((1.0f * GB.g_fScaleX / GC.g_fFishSize[m_nLevel]));
    	    this.setScaleY((1.0f * GB.g_fScaleY / GC.g_fFishSize[m_nLevel]));
    	}
    	
    }
     public void turnLeft(){
    		this.setScaleX(1.0f * GB.g_fScaleX / GC.g_fFishSize[m_nLevel]);
     }
     public void turnRight(){
    		 this.setScaleX(-1.0f * GB.g_fScaleX / GC.g_fFishSize[m_nLevel]);
     }
    public void stopAll() {
        stopAllActions();
        unscheduleAllSelectors();
    }
    CGRect getRect() {
        // Only the size is cut to 70%; the origin is unchanged, so the rectangle shrinks toward
        // the box's origin corner. A 100x50 box becomes 70x35 at the same origin.
        return CGRect.make(getBoundingBox().origin,
                CGSize.make(getBoundingBox().size.width * 0.7f,
                        getBoundingBox().size.height * 0.7f));
    }
}
