/*
 * Shared screen state and helpers. The screen size and scale fields turn the 640 by 400 design
 * layout into screen points, and the sprite, button and toggle builders apply that scale to each
 * node they make. Progress in GC (completed realm and per-realm scores) is written to and read
 * back from private preferences. The size and scale fields must be set before any builder or
 * coordinate call, or nodes keep scale 1 and getX returns zero.
 */
package com.caldario.fish.eat.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class GB {
	
	public static float g_fSW = 0, g_fSH = 0; // screen's size
	public static float g_fScaleX = 1, g_fScaleY = 1; // screen's ratio
	
	public static CCAnimation g_aniPlayerFrm; // player`s animation frame
	public static CCAnimation g_aniEnemyFrm;  // enemy`s animation frame
	
	public static boolean g_bMusicMute = false; // flag to mute or unmute
	
	public static final String PREFS = "gameinfo";
	
	//*****   GB Method   *****//
	//**  GB.getX  **//
    public static float getX(float x) { // get scaled x value
    	// Maps design x from 0..640 onto 0..g_fSW; with a 1280-wide screen, 320 becomes 640.
    	return g_fSW * x / 640;
    }
    
    //**  GB.getY  **//
    public static float getY(float y) { // get scaled y value
    	// Also flips the axis so design y counts down from the top: with g_fSH 800, getY(100) is
    	// 800 - 200 = 600.
    	return g_fSH - g_fSH * y / 400;
    }
 
    //**  GB.loadGameInfo  **//
    public static void loadGameInfo(){ // get and load game information from storage
    	SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
    	
    	// "confirm" is written only by saveGameInfo, so before the first save the GC defaults stay
    	// as they are.
    	if(_sharedPref.getBoolean("confirm", false)) {
			GC.g_nCompleteLevel = _sharedPref.getInt("Completed", 1);
			
			for(int i = 0; i < GC.LEVEL_COUNT; i ++) {
				String key = "Score" + String.valueOf(i);
				GC.g_nScores[i] = _sharedPref.getInt(key, 0);
			}
		}
    }
    
    @SuppressLint("CommitPrefEdits")
	//**  GB.saveGameInfo  **//
    public static void saveGameInfo(){ // save game information to system storage
    	SharedPreferences _sharedPref = CCDirector.sharedDirector().getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);
    	SharedPreferences.Editor ed = _sharedPref.edit();
    	
    	ed.putBoolean("confirm", true);
    	ed.putInt("Completed", GC.g_nCompleteLevel);
		
    	for(int i = 0; i < GC.LEVEL_COUNT; i ++) {
    		String key = "Score" + String.valueOf(i);
    		ed.putInt(key, GC.g_nScores[i]);
		}
		
		// commit writes the values synchronously on the calling thread before returning.
		ed.commit();
    }
    
	//**  GB.newSprite  **//
	public static CCSprite newSprite(String sName, float x, float y, CCNode target, int zOrder) {
		CCSprite sprite = CCSprite.sprite(sName + ".png");
		
		sprite.setScaleX(g_fScaleX);
		sprite.setScaleY(g_fScaleY);
		
		sprite.setPosition(x, y);
		
		target.addChild(sprite, zOrder);
		
		return sprite;
	}
	
	//**  GB.newButton  **//
	public static CCMenuItemImage newButton(String btnName, float x, float y, CCNode target, String selector) {
		// Expects paired images named with _u for the normal state and _d for the pressed state.
		CCMenuItemImage item = CCMenuItemImage.item("btn/btn_" + btnName + "_u.png", 
				"btn/btn_" + btnName + "_d.png", 
				target, 
				selector);
		
		item.setScaleX(g_fScaleX);
		item.setScaleY(g_fScaleY);
		
		item.setPosition(x, y);
		
		return item;
	}

	//**  GB.newButton  **//
	public static CCMenuItemImage newButton(String btnName, float x, float y, CCNode target, String selector, boolean isOneImage) {
		// Uses one image for both states; the boolean only selects this overload.
		CCMenuItemImage item = CCMenuItemImage.item("btn/btn_" + btnName + ".png", 
					"btn/btn_" + btnName + ".png", 
					target, 
					selector);
		
		item.setScaleX(g_fScaleX);
		item.setScaleY(g_fScaleY);
		
		item.setPosition(x, y);
		
		return item;
	}
	
	//**  GB.newToggleButton  **//
	public static CCMenuItemToggle newToggleButton(String btnName, float x, float y, CCNode target, String selector) {
		CCMenuItemImage itemOn = CCMenuItemImage.item("btn/btn_" + btnName + "on.png", 
					"btn/btn_" + btnName + "on.png");
		
		CCMenuItemImage itemOff = CCMenuItemImage.item("btn/btn_" + btnName + "off.png", 
				"btn/btn_" + btnName + "off.png");
		
		// The off item is passed first, so the toggle starts in the off state at index 0.
		CCMenuItemToggle item = CCMenuItemToggle.item(target, selector, itemOff, itemOn);
		
		item.setScaleX(g_fScaleX);
		item.setScaleY(g_fScaleY);
		
		item.setPosition(x, y);
		
		return item;
	}
	
	//**  GB.newAnimation  **//
	public static CCAnimation newAnimation(String sName, int nStartNum, int nFrameNum, boolean isAscending, float fDelayPerUnit) {
		CCAnimation aniFrame;
		
		aniFrame = CCAnimation.animation("", fDelayPerUnit);

		if(isAscending) { // append animation frame by ascending order
			for(int i = nStartNum; i < nStartNum + nFrameNum; i ++) {
				 // Pads the frame number to four digits, so "fish" with 3 gives
				 // object/fish0003.png and 12 gives object/fish0012.png; numbers from 100 up get
				 // five digits.
				 if(i < 10)
					 aniFrame.addFrame("object/" + sName + "000" + String.valueOf(i) + ".png");
				 else
					 aniFrame.addFrame("object/" + sName + "00" + String.valueOf(i) + ".png");
			}
		} else { // append animation frame by descending order
			// Adds the same files from the last frame back down to nStartNum, so the sequence
			// plays in reverse.
			for(int i = nStartNum + nFrameNum - 1; i >= nStartNum; i --) {
				if(i < 10)
					aniFrame.addFrame("object/" + sName + "000" + String.valueOf(i) + ".png");
				else
					aniFrame.addFrame("object/" + sName + "00" + String.valueOf(i) + ".png");
			}
		}
		
		return aniFrame;
	}
}
