/*
 * A swimming enemy fish whose size level is drawn from the player's level. It starts on a random
 * side just off screen, crosses to the far side, then marks itself dead and hides. The constructor
 * reads the shared enemy animation and screen metrics from GB and size factors from GC, so those
 * must be set first. The owner reads m_bisDied and getRect for removal and collision.
 */
package com.caldario.fish.eat.game;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Enemy extends CCSprite {

	public int m_nLevel;
	public boolean m_bisDied = false;
	
	public Enemy(int nPlayerLv) {		
		m_nLevel = getLevel(nPlayerLv);
		
		setDisplayFrame(GB.g_aniEnemyFrm.frames().get(0));
		
		// Scale is divided by the level's size factor, so level 0 (factor 4.5) draws at 1/4.5 of
		// the screen scale and a factor of 1.0 draws at full scale.
		setScaleX(GB.g_fScaleX / GC.g_fFishSize[m_nLevel]);
		setScaleY(GB.g_fScaleY / GC.g_fFishSize[m_nLevel]);
		
		CCRepeatForever actSwim = CCRepeatForever.action(CCAnimate.action(GB.g_aniEnemyFrm));
		runAction(actSwim);
		
		int nDirection = (int)(Math.random() * 2);
		float yPos = (float)(Math.random() * 800 * GB.g_fScaleY - 400 * GB.g_fScaleY);
		
		if(nDirection == 0) {
			setScaleX(-GB.g_fScaleX / GC.g_fFishSize[m_nLevel]);
			setPosition(-GB.g_fSW / 2 - getBoundingBox().size.width * 1.5f, yPos);
			// The trip lasts 10 to 30 seconds times the x scale. The end callback is looked up by
			// the name "setDied", so renaming that method stops the fish from ever being marked
			// dead.
			runAction(CCSequence.actions(CCMoveTo.action((float)(Math.random() * 20 + 10) * GB.g_fScaleX, 
						CGPoint.ccp(GB.g_fSW / 2 + getBoundingBox().size.width * 1.5f, getPosition().y)),
						CCCallFunc.action(this, "setDied")));
		} else {
			setPosition(GB.g_fSW / 2 + getBoundingBox().size.width * 1.5f, 
					(float)(Math.random() * GB.g_fSH - GB.g_fSH / 2));
			runAction(CCSequence.actions(CCMoveTo.action((float)(Math.random() * 20 + 10) * GB.g_fScaleX, 
					CGPoint.ccp(-GB.g_fSW / 2 - getBoundingBox().size.width * 1.5f, getPosition().y)),
					CCCallFunc.action(this, "setDied")));
		}
	}
	
	int getLevel(int nPlayerLv) {
		// nRand runs from 0 to 21. With current realm 3, the values 0 to 4 (5 of 22) give a level
		// from nPlayerLv up to 7; the rest give a level below nPlayerLv.
		int nRand = (int)(Math.random() * 22);
		int nLevel;
		if(nRand <= GC.g_nCurrentLevel + 1) {
			nLevel = (int)(Math.random() * (8 - nPlayerLv)) + nPlayerLv;
		} else
			nLevel = (int)(Math.random() * nPlayerLv);
		
		return nLevel;
	}
	
	@Override
	public void onExit() {
		stopAll();
		super.onExit();
	}
	
	public void setDied() {
		m_bisDied = true;
		setVisible(false);
		stopAll();
	}
	
	public void stopAll() {
		stopAllActions();
		unscheduleUpdate();
	}
	
	CGRect getRect() {
		// Keeps the box origin but shrinks width and height to 70%, so a hit needs more overlap
		// than the drawn sprite suggests.
		return CGRect.make(getBoundingBox().origin, 
					CGSize.make(getBoundingBox().size.width * 0.7f, getBoundingBox().size.height * 0.7f));
	}
}
