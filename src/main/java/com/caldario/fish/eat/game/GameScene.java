/*
 * Runs one level of the fish-eating game as a cocos2d layer: a scrolling game layer holds the
 * player fish and the spawned enemies, and HUD labels, a progress bar, a pause menu and a popup
 * menu sit above it. The scheduled onTimer spawns enemies, removes dead ones and resolves
 * collisions. A collision either grows the player, fails the level, or succeeds it at player level
 * 8. Tilt and the four arrow buttons both move the fish through movePlayer, which clamps the fish
 * and scrolls the layer. showUtil and m_bIsPaused tie the popup, the pause state and the lifecycle
 * callbacks together, and the popup buttons replace this scene with a new GameScene or with
 * LevelScene.
 */
package com.caldario.fish.eat.game;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGRect;

public class GameScene extends CCLayer {
	public Sensor accelerometer;
    public SensorManager sensorManager;
    int accelerometerUpdateRate = 1;
    
    /**
     * Ticks of onTimer since the last enemy spawn; onTimer spawns once it exceeds 10.
     */
    int                 m_nTimerCnt = 0;
    int                 m_nScore = 0;
    
    /**
     * Status codes passed to showUtil to choose which banner and buttons the popup shows.
     */
    final int PAUSED = 0;
    final int FAILED = 1;
    final int SUCCEDED = 2;
    /**
     * Reset to 0 on each growth rather than reduced by the threshold, so xp above the threshold is
     * not carried into the next fish level.
     */
    int                 m_nCurrentXp = 0;   // Current level's xp
    
    CCSprite            m_sProgressBack;    // Progress background
    CCSprite            m_sProgress;        // Progress
    CCLabel             m_lblLevel;         // Current Level
    CCLabel             m_lblLv;            // Current fish status level
    CCLabel             m_lblExp;           // Current fish status Experience
    CCLabel             m_lblScore;         // Current Score
    CCLayer             m_layerGame;        // Game layer include Player, Enemys
    Player              m_Player;
    Vector<Enemy> 		m_aryEnemy = new Vector<Enemy>();
    /**
     * True while the popup is shown; onResume reads it, so a lifecycle resume does not unpause a
     * game the player paused.
     */
    boolean             m_bIsPaused = false;
    
    /////////////////////////////////////////////////////////////////
    CCMenuItemToggle    m_itemMusic;
    CCMenuItemImage     m_itemPause, m_itemResume, m_itemQuit, m_itemRetry, m_itemNext;
    CCSprite            m_sPause, m_sFail, m_sSuccess, m_sGrayBack;
    //  Two menus,
    //      1.  Will be active and visible during game playing
    //      2.  Will be active and visible during game pause
    //          m_menuPause has Only one button - pause button
    //          m_menuGame has Five buttons - resume, quit, retry, next, music
    CCMenu              m_menuPause, m_menuGame;
    
    
    //  Arrow Buttons
    CCLayer             m_pArrowBtnLayer;
    CCMenuItemImage     m_pItemUp, m_pItemDown, m_pItemLeft, m_pItemRight;
    CCMenu              m_pArrowMenu;
    //////////////////////////////////////////////////////////////////
	
	private static GameScene _sharedGameLayer = null;

	/**
	 * Returns the most recently constructed GameScene, since each constructor overwrites the
	 * static; null before the first one.
	 */
	public static GameScene sharedGameLayer() {
		return _sharedGameLayer;
	}

	/**
	 * The create calls must keep this order: createStatus reads m_Player from createGameLayer, and
	 * its closing showUtil call uses the menus and sprites built by createUtil.
	 */
	public GameScene() {
		GC.g_Activity.hideBanner();
		MainActivity.m_Val_Ad = 1;
		_sharedGameLayer = this;
		setIsAccelerometerEnabled(true);
		setIsKeyEnabled(true);
		createGameLayer();
		createUtil();
		createStatus();
		createArrowBtn();
		// Starts the game loop; stopGame cancels it with unscheduleAllSelectors.
		schedule("onTimer",0.05f);
	}

	/**
	 * 현재 전체 클래스의 pause정지
	 * */
	public void onPause(Object sender) {
		CCDirector.sharedDirector().pause();
		pauseSchedulerAndActions();
	}

	/**
	 * 현재 전체 클래스 정지 해제
	 * */
	public void onResume(Object sender) {
		// While the popup is open, a resume call keeps the director paused; onUtil clears
		// m_bIsPaused first so that its own resume goes through.
		if (m_bIsPaused) {
			onPause(null);
		} else {
			CCDirector.sharedDirector().resume();
			resumeSchedulerAndActions();
		}
	}

	@Override
	public void onExit() {
		MainActivity.m_Val_Ad = 0;
		GC.g_Activity.showADS();
		// stopGame halts the fish actions, the timer and the accelerometer before the children and
		// the enemy list are cleared.
		stopGame();
		m_layerGame.removeAllChildren(true);
		m_aryEnemy.removeAllElements();
		removeAllChildren(true);
		
		super.onExit();
	}

	
	public void createGameLayer() {
		m_layerGame = CCLayer.node();
		// The layer's origin sits at (g_fSW/2, g_fSH/2), so the player at (0,0) starts there and
		// movePlayer's bounds are measured from that point; moveBack later shifts this position to
		// scroll.
		m_layerGame.setPosition(GB.g_fSW/2,GB.g_fSH/2);
		addChild(m_layerGame, 0);
		GB.newSprite("gameback", 0, 0, m_layerGame, 0);
		
		m_Player = new Player();
		m_Player.setPosition(0,0);
		m_layerGame.addChild(m_Player, 1);
	}
	
	public void createUtil() {
		
		//  Gray background
        m_sGrayBack = GB.newSprite("gray", GB.g_fSW/2, GB.g_fSH/2, this, 4);
        m_sGrayBack.setScaleX(GB.g_fSW/ 5);
        m_sGrayBack.setScaleY(GB.g_fSH/ 5);
        //  Paused image
        m_sPause = GB.newSprite("level_paused", GB.g_fSW/2,GB.getY(150), this, 5);
        //  Failed image
        m_sFail = GB.newSprite("level_failed", GB.g_fSW/2,GB.getY(200), this, 5);
        //  Succeeded image
        m_sSuccess = GB.newSprite("level_succeeded", GB.g_fSW/2,GB.getY(200), this, 5);
        
        //  Create Resume, Quit, Retry, Music on/off buttons
        m_itemResume = GB.newButton("resume", GB.getX(320), GB.getY(200), this, "onUtil", true);
        m_itemQuit = GB.newButton("quit", GB.getX(270), GB.getY(250), this, "onUtil", true);
        m_itemRetry = GB.newButton("retry", GB.getX(320), GB.getY(250), this, "onUtil", true);
        m_itemMusic = GB.newToggleButton("music", GB.getX(370), GB.getY(250), this, "onUtil");
        
        //  Create Next button for Succeeded status
        m_itemNext = GB.newButton("next", GB.getX(370), GB.getY(250), this, "onUtil", true);
        
        //  Create Popup menu
        m_menuGame = CCMenu.menu(m_itemResume, m_itemQuit, m_itemRetry, m_itemNext, m_itemMusic);
        m_menuGame.setPosition(0,0);
        addChild(m_menuGame, 5);
        
        // Index 1 of this toggle means muted, here and in onUtil.
        if (GB.g_bMusicMute) {
            m_itemMusic.setSelectedIndex(1);
        }else{
            m_itemMusic.setSelectedIndex(0);
        }
	}
	
	public void createStatus() {
		
		//  Current Level
		m_lblLevel = CCLabel.makeLabel("LEVEL "+ String.valueOf(GC.g_nCurrentLevel+1), "Arial", 24);
		setObject(m_lblLevel,GB.getX(100),GB.getY(30),2);
		
		//  Level, represent the level of player fish
		m_lblLv = CCLabel.makeLabel("LV " + String.valueOf(m_Player.m_nLevel), "Arial", 18);
		setObject(m_lblLv,GB.getX(200),GB.getY(30),2);
		
		//  Progress background image
		m_sProgressBack = CCSprite.sprite("progress_back.png");
		m_sProgressBack.setAnchorPoint(0, 0.5f);
		// This x scale equals setStatus's progress scale when nCurXp equals nMaxXp, so the two
		// sprites line up when the bar is full.
		m_sProgressBack.setScaleX(100.f * GB.g_fScaleX/5);
		m_sProgressBack.setScaleY(GB.g_fScaleY*2);
		m_sProgressBack.setPosition(GB.getX(230),GB.getY(30));
		addChild(m_sProgressBack, 2);
		
		//  Progress image
		m_sProgress = CCSprite.sprite("progress.png");
		m_sProgress.setAnchorPoint(0, 0.5f);
		// Starts empty; setStatus widens it.
		m_sProgress.setScaleX(0.0f);
		m_sProgress.setScaleY(GB.g_fScaleY*2);
		m_sProgress.setPosition(GB.getX(230), GB.getY(30));
		addChild(m_sProgress, 3);
		
		//  Progress label - shows current xp and max xp
		m_lblExp = CCLabel.makeLabel(String.valueOf(0)+"/"+String.valueOf(GC.g_nExp[m_Player.m_nLevel-1])+" xp", "Arial", 18);
		setObject(m_lblExp, GB.getX(380),GB.getY(30),2);
		
		//  Score label
		m_lblScore = CCLabel.makeLabel("Score: " + String.valueOf(m_nScore), "Arial", 18);
		setObject(m_lblScore, GB.getX(440),GB.getY(30), 2);
		m_lblScore.setAnchorPoint(0, 0.5f);
		
		
		//  Creating Pause Button
		m_itemPause = GB.newButton("pause", GB.getX(560),GB.getY(30),this,"onPauseItem", true);
        m_menuPause = CCMenu.menu(m_itemPause);
        m_menuPause.setPosition(0,0);
        addChild(m_menuPause,2);
        
        //  Should not be paused status at first
        showUtil(false,PAUSED);
	}

	/**
	 * Switches between play mode, where only the pause button is touchable, and popup mode, with
	 * the gray backdrop, a banner and m_menuGame, and records the mode in m_bIsPaused. Quit and
	 * retry stay visible whenever the popup is. Next and music share one position, so each status
	 * shows only one of them: music for PAUSED and FAILED, next for SUCCEDED. An unknown status
	 * shows the popup with no banner.
	 */
	void showUtil(boolean bIsShow, int nStatus) {
        m_menuPause.setIsTouchEnabled(!bIsShow);
        m_menuGame.setIsTouchEnabled(bIsShow);
        m_itemResume.setVisible(bIsShow);
        
        // All banners are hidden first so the banner of an earlier status never stays beside the
        // new one.
        m_sPause.setVisible(false);
        m_sFail.setVisible(false);
        m_sSuccess.setVisible(false);
        
        m_sGrayBack.setVisible(bIsShow);
        m_menuGame.setVisible(bIsShow);
        
        if (bIsShow) {
            m_bIsPaused = true;
            switch (nStatus) {
                case PAUSED:
                    m_sPause.setVisible(true);
                    m_itemNext.setVisible(false);
                    m_itemNext.setIsEnabled(false);
                    m_itemResume.setVisible(true);
                    m_itemResume.setIsEnabled(true);
                    m_itemMusic.setVisible(true);
                    m_itemMusic.setIsEnabled(true);
                    break;
                case FAILED:
                    m_sFail.setVisible(true);
                    m_itemNext.setVisible(false);
                    m_itemNext.setIsEnabled(false);
                    m_itemResume.setVisible(false);
                    m_itemResume.setIsEnabled(false);
                    m_itemMusic.setVisible(true);
                    m_itemMusic.setIsEnabled(true);
                    break;
                case SUCCEDED:
                    m_sSuccess.setVisible(true);
                    m_itemNext.setVisible(true);
                    m_itemNext.setIsEnabled(true);
                    m_itemResume.setVisible(false);
                    m_itemResume.setIsEnabled(false);
                    m_itemMusic.setVisible(false);
                    m_itemMusic.setIsEnabled(false);
                    break;
                default:
                    break;
            }
        }
        else {
            m_bIsPaused = false;
        }
            
    }
	
	
	/** 
	 * Move Player
	 */
	void movePlayer(float nx,float ny) {
		
        //  Restrict player position to the view area
		if (m_Player.getPosition().x <= (-320.f * GB.g_fScaleX + m_Player.getBoundingBox().size.width / 2)) 
            m_Player.setPosition(-320.f * GB.g_fScaleX + m_Player.getBoundingBox().size.width / 2 + 1 , m_Player.getPosition().y);
		else if (m_Player.getPosition().x >= (320.f * GB.g_fScaleX - m_Player.getBoundingBox().size.width / 2)) 
			m_Player.setPosition(320.f * GB.g_fScaleX - m_Player.getBoundingBox().size.width / 2 - 1 , m_Player.getPosition().y);
		//  Restrict player position to the view area
		if ((m_Player.getPosition().x + nx < (-320.f * GB.g_fScaleX + m_Player.getBoundingBox().size.width / 2)) || 
            (m_Player.getPosition().x + nx > (320.f * GB.g_fScaleX - m_Player.getBoundingBox().size.width / 2)));
		else {
            // Only reached when the new x stays within ±(320·g_fScaleX − half width) of the layer
            // origin. A move that would cross that edge is dropped entirely rather than shortened,
            // after the checks above have pulled a fish sitting at an edge 1 unit back inside. The
            // fish turns only for a nonzero nx.
            if (nx > 0)
                m_Player.turnRight();
            else if(nx < 0)
			    m_Player.turnLeft();
			m_Player.setPosition(m_Player.getPosition().x + nx, m_Player.getPosition().y);
		}
		//  Restrict vertical postion
        if ((m_Player.getPosition().y + ny < (-400.f * GB.g_fScaleY + m_Player.getBoundingBox().size.height / 2)) ||
            (m_Player.getPosition().y + ny> ( 400.f * GB.g_fScaleY - m_Player.getBoundingBox().size.height / 2))) ;
        else {
        	// Vertical moves use the wider ±400·g_fScaleY band, and only a move that stays inside
        	// it scrolls the layer.
        	m_Player.setPosition(m_Player.getPosition().x, m_Player.getPosition().y + ny);
        	moveBack(ny);
        }
	}
	
	//  Scroll the game layer vertically to keep the player within the view
	void moveBack(float ny)
	{
		// dY is how far the player's screen y (layer y plus player y) lies below g_fSH, and lY is
		// g_fSH minus the layer's y. Example with g_fSH 480, scale 1, the layer at 240 and the
		// player at 200: dY = 40 and lY = 240. For ny = 10, dY + ny = 50 < 150, and lY + ny = 250
		// lies in (0, 480), so the layer drops to 230 and the player's screen y stays at 440.
		float dY = -(m_Player.getPosition().y - (GB.g_fSH - m_layerGame.getPosition().y));
		float lY = GB.g_fSH - m_layerGame.getPosition().y;
		// Scrolls for a downward move while dY + ny exceeds 250·g_fScaleY, or for an upward move
		// while it is under 150·g_fScaleY.
		if ((dY + ny > 250.f*GB.g_fScaleY && ny < 0) || (dY + ny < 150.f * GB.g_fScaleY && ny > 0))
		{
			// Keeps the layer's y inside (0, g_fSH) after the shift, since g_fSH − (layerY − ny)
			// equals lY + ny.
			if (lY + ny > 0 && lY + ny <  GB.g_fSH)
			{
				// Moving the layer by −ny cancels the player's +ny on screen, so the view follows
				// the fish.
				m_layerGame.setPosition(m_layerGame.getPosition().x ,m_layerGame.getPosition().y - ny);
			}
		}
	}
	
	
	/**
	 * Remove died enemy fish from the arrary of fish count
	 * */
	void checkDied() {
		for (int i = 0; i < m_aryEnemy.size(); i++) 
        {
            if (m_aryEnemy.get(i).m_bisDied) 
            {
                m_layerGame.removeChild(m_aryEnemy .get(i), true);
                m_aryEnemy.remove(i);
                // Stepping i back after a removal keeps the element that slid into slot i from
                // being skipped.
                i--;
            }
        }
	}

	/**
	 * Check Collision while fishes are making swimming.
	 * When collided, calculate possibility of game failure.
	 * When player fish make eat another fish, check the possibility of game success.
	 * */
	void checkCollision() {
		Enemy enemy;
		for (int i = 0; i < m_aryEnemy.size(); i++) 
        {
            if (m_aryEnemy.get(i).m_bisDied)
            	continue;  //  Ignore died fish
            //  Get each fish object
            enemy = m_aryEnemy.get(i);
            
            // An enemy marked died here stays in the vector until the next checkDied; the skip
            // above keeps it from being eaten twice in the meantime.
            if (CGRect.intersects(m_Player.getRect(), enemy.getRect())) 
            {
            	/* Game Failed OR Grow PlayerFish 
            	 * Enemy fish's level >= player's level, failed
            	 * */
                if (enemy.m_nLevel >= m_Player.m_nLevel) 
                {
                    // Equal levels count as a loss. stopGame cancels the timer so no further ticks
                    // run, and the return leaves the remaining enemies unchecked.
                    stopGame();
                    showUtil(true,FAILED);  //  Failed
                    return;
                }
                // Marked rather than removed so the loop's indices stay valid; checkDied removes
                // it on the next tick.
                enemy.setDied();
                
                //  Add the level of enemy+1 to the current xp value
                m_nCurrentXp += enemy.m_nLevel + 1;
                // Both rewards come from enemy level + 1: a level-2 enemy gives 3 xp and 9 points.
                m_nScore += (enemy.m_nLevel+1)*(enemy.m_nLevel+1);
                
                //  If current xp >= total xp of current player's level,
                //  grow player fish
                if (m_nCurrentXp >= GC.g_nExp[m_Player.m_nLevel - 1])
                {
                	//  Only update status (Level, xp)
                	setStatus(m_Player.m_nLevel, GC.g_nExp[m_Player.m_nLevel - 1], GC.g_nExp[m_Player.m_nLevel - 1],m_nScore);
                	
                	/* Game Succeeded 
                	 * If player fish's level is 8.(Max level)
                	 * */
                    if (m_Player.m_nLevel == 8) {
                        stopGame();
                        // Unlocks the level after this one, because LevelScene enables the buttons
                        // whose index is below g_nCompleteLevel. The value never drops and is
                        // capped at LEVEL_COUNT; for example, finishing index 4 raises it to at
                        // least 6.
                        if (GC.g_nCurrentLevel + 2 >= GC.g_nCompleteLevel) {
                            GC.g_nCompleteLevel = GC.g_nCurrentLevel + 2;
                        }
                        if (GC.g_nCompleteLevel > GC.LEVEL_COUNT)
                            GC.g_nCompleteLevel = GC.LEVEL_COUNT;
                        
                        showUtil(true,SUCCEDED);
                        // Keeps the best score for each level, which LevelScene turns into stars.
                        if(GC.g_nScores[GC.g_nCurrentLevel] < m_nScore)
                        {
                        	GC.g_nScores[GC.g_nCurrentLevel] = m_nScore;
                        }
                        // This class saves only on success; a failed run writes nothing here.
                        GB.saveGameInfo();
                        return;
                    }
                 
                    //  Reset current xp to 0
                    m_nCurrentXp = 0;
                    //  Grow player fish
                    m_Player.growFish();
                }
                //  Set player status
                setStatus(m_Player.m_nLevel, m_nCurrentXp, GC.g_nExp[m_Player.m_nLevel - 1],m_nScore);
            }
        }
	}
	
	/**
	 * Each tick spawns, then prunes dead enemies, then checks collisions. With the counter
	 * starting at 0, the first enemy appears on the 12th tick and another every 11 ticks after
	 * that, about every 0.55 s at the 0.05 s interval. Each enemy is built from the player's
	 * current level and goes into both m_layerGame and m_aryEnemy, and checkDied removes it from
	 * both.
	 */
	public void onTimer(float dt) 
    {
    	//Add new Enemy
        if (m_nTimerCnt > 10) 
        {
            Enemy enemy = new Enemy(m_Player.m_nLevel);    
            m_layerGame.addChild(enemy, 1);
            m_aryEnemy.add(enemy);
            m_nTimerCnt = 0;
        }
        m_nTimerCnt ++;
        
        //  Check died enemies
        checkDied();
        
        //  Check collision
        checkCollision();
    }
	
	@Override
    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ)
    {
		// Tilt is applied directly as a movement offset, with no scaling: the y reading drives
		// horizontal moves and the negated x reading drives vertical ones.
		movePlayer(accelY, -accelX);
		super.ccAccelerometerChanged(accelX, accelY, accelZ);
    }
	
	void setStatus(int nLv,int nCurXp, int nMaxXp, int nScore)
	{
		m_lblLv.setString("LV " + String.valueOf(nLv));
        m_lblExp.setString(String.valueOf(nCurXp)+"/"+String.valueOf(nMaxXp)+" xp");
        // The bar's width is cur/max of the background's scale; for example, 3 of 6 xp gives
        // 300·g_fScaleX/6/5 = 10·g_fScaleX, half of the background's 20·g_fScaleX.
        m_sProgress.setScaleX(((nCurXp*100)*GB.g_fScaleX/nMaxXp)/5);
        m_lblScore.setString("Score: " + String.valueOf(nScore));
	}
	
	void stopGame() {
		m_Player.stopAll();
        for (int j = 0; j < m_aryEnemy.size(); j++) 
        {
            m_aryEnemy.get(j).stopAll();
        }
        // Cancels onTimer, which ends spawning and collision checks. Only the constructor
        // schedules it, so play continues only in a new GameScene.
        unscheduleAllSelectors();
        setIsAccelerometerEnabled(false);
	}
	
	/**
	 * Scales a HUD node by the global scale factors before adding it to this layer.
	 */
	void setObject(CCNode object, float fPosX, float fPosY, int zOrder)
    {
        object.setScaleX(GB.g_fScaleX);
        object.setScaleY(GB.g_fScaleY);
        object.setPosition(fPosX, fPosY);
        addChild(object,zOrder);
    }
	
	//  Callback of pause button
    public void onPauseItem(Object sender)
    {
        // Pauses the director before showUtil sets m_bIsPaused, so later onResume calls keep it
        // paused until the resume button clears the flag.
        onPause(null);
        showUtil(true,PAUSED);
    }
    
    /** utility button activity */
    public void onUtil(Object sender)
    {
        // Resume, quit and retry clear m_bIsPaused before calling onResume, because onResume
        // re-pauses while the flag is set.
        if (m_itemResume.equals(sender))  //  When player presses Resume Button
        {
        	m_bIsPaused = false;
        	onResume(null);
            showUtil(false,PAUSED);
        }
        //  When player presses Quit Button
        else if (m_itemQuit.equals(sender))
        {
        	m_bIsPaused = false;
        	onResume(null);
            CCScene scene = CCScene.node();
    		LevelScene layer = new LevelScene();
    		scene.addChild(layer,-1);
    		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f,scene));
        }
        //  When player presses Retry Button
        else if (m_itemRetry.equals(sender)) 
        {
        	m_bIsPaused = false;
        	onResume(null);
            CCScene scene = CCScene.node();
    		// Retry builds a fresh GameScene for the same g_nCurrentLevel, and its constructor
    		// repoints the shared-layer static before this layer exits.
    		GameScene layer = new GameScene();
    		scene.addChild(layer,-1);
    		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f,scene));
        }
        //  When player presses Next Level Button
        else if (m_itemNext.equals(sender)) 
        {
        	m_bIsPaused = false;
            // Advances only while a next index exists; after the last level it falls back to the
            // level menu.
            if (GC.g_nCurrentLevel < GC.LEVEL_COUNT - 1) 
            {
                GC.g_nCurrentLevel++;
                CCScene scene = CCScene.node();
	    		GameScene layer = new GameScene();
	    		scene.addChild(layer,-1);
	    		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f,scene));
            }
            else 
            {
                CCScene scene = CCScene.node();
	    		LevelScene layer = new LevelScene();
	    		scene.addChild(layer,-1);
	    		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f,scene));
            }
        }
        //  When player presses Music on/off Button
        else if (m_itemMusic.equals(sender))
        {
            // Index 1 means off: volume 0 and the mute flag, which createUtil reads to set the
            // toggle's starting index.
            if (m_itemMusic.selectedIndex() == 1)  //  off
            {
                SoundEngine.sharedEngine().setSoundVolume(0.0f);
                GB.g_bMusicMute = true;
            }
            else
            {
                SoundEngine.sharedEngine().setSoundVolume(1.0f);
                GB.g_bMusicMute = false;
            }
        }
    }
    
    /**
     * Builds a cross of four buttons, each 30 scaled units from the arrow layer's origin, with the
     * layer placed at GB.getX(500), GB.getY(300).
     */
    void createArrowBtn()
    {
    	m_pArrowBtnLayer = CCLayer.node();
    	m_pItemUp = GB.newButton("up", 0, GB.g_fScaleY * 30, this, "onUp");
    	m_pItemDown = GB.newButton("down", 0, GB.g_fScaleY * -30, this, "onDown");
    	m_pItemLeft = GB.newButton("left", GB.g_fScaleX * -30, 0, this, "onLeft");
    	m_pItemRight = GB.newButton("right", GB.g_fScaleX * 30, 0, this, "onRight");
    	m_pArrowMenu = CCMenu.menu(m_pItemUp,m_pItemDown,m_pItemLeft,m_pItemRight);
    	m_pArrowMenu.setPosition(0, 0);
    	m_pArrowBtnLayer.addChild(m_pArrowMenu);
    	m_pArrowBtnLayer.setPosition(GB.getX(500), GB.getY(300));
    	addChild(m_pArrowBtnLayer,2);
    }
    
    /**
     * Each press is one movePlayer step, 10 units vertically or 30 horizontally, with the same
     * clamping and scrolling as tilt input.
     */
    public void onUp(Object sender)
    {
    	movePlayer(0,10);
    }
    public void onDown(Object sender)
    {
    	movePlayer(0,-10);
    }
    public void onLeft(Object sender)
    {
    	movePlayer(-30,0);
    }
    public void onRight(Object sender)
    {
    	movePlayer(30,0);
    }
	
}
