/*
 * Shows the level-select screen: a 4×5 grid of bubble buttons over a background. Unlocked levels
 * are numbered and starred by their best score, and the rest are locked. Picking a bubble stores
 * its index in GC.g_nCurrentLevel and replaces the scene with a GameScene, and the home button
 * returns to MainScene. Unlock state comes from GC.g_nCompleteLevel and stars from GC.g_nScores,
 * both written by GameScene on success.
 */
package com.caldario.fish.eat.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.ccColor3B;

public class LevelScene extends CCLayer {
	
	/**
	 * Sized by GC.LEVEL_COUNT, while createBtn fills 20 slots and onLevel calls equals on each of
	 * the first LEVEL_COUNT entries, so the two counts have to agree.
	 */
	CCMenuItemImage[] m_itemLevels = new CCMenuItemImage[GC.LEVEL_COUNT];
	
	public LevelScene()
	{
		GC.g_Activity.hideBanner();
		MainActivity.m_Val_Ad = 1;
		GB.newSprite("mainback", GB.g_fSW/2,GB.g_fSH/2,this,-1);
		
		createBtn();
		
		GB.saveGameInfo();
		CCMenuItemImage itemHome = GB.newButton("home",GB.getX(565), GB.getY(75), this,"onHome",true);
		CCMenu menu = CCMenu.menu(itemHome);
		menu.setPosition(0, 0);
		addChild(menu,2);
	}
	
	@Override
	public void onExit() {
		removeAllChildren(true);
	}
	
	public void  createBtn()
	{
		for (int i = 0 ; i < 4; i ++)
		{
            for (int j = 0; j < 5; j ++)
            {
                int nIndex = i * 5 + j;
                // Created at the origin first so its bounding box can set the grid spacing.
                m_itemLevels[nIndex] = GB.newButton("bubble", 0,0,this,"onLevel");
                                
                // Columns are 1.5 widths apart and rows 1.2 heights apart around the center. j =
                // 0..4 gives x offsets from −3w to +3w, row 0 sits 1.9h above the center and row 3
                // sits 1.7h below it.
                float x = GB.g_fSW/2 + (j - 2)*(m_itemLevels[nIndex].getBoundingBox().size.width)*1.5f ;
                float y = GB.g_fSH/2 - (i - 2)*(m_itemLevels[nIndex].getBoundingBox().size.height)*1.2f -(m_itemLevels[nIndex].getBoundingBox().size.height*0.5f);
                m_itemLevels[nIndex].setPosition(x,y);
               
                // An index below g_nCompleteLevel counts as unlocked; for example, with
                // g_nCompleteLevel 3, bubbles 1 to 3 are playable.
                if (nIndex < GC.g_nCompleteLevel) 
                {
                    CCLabel lblLevel = CCLabel.makeLabel(String.valueOf(nIndex+1), "sans", 24);
                    lblLevel.setColor(ccColor3B.ccGRAY);
                    setObject(lblLevel,x,y,3);
                    
                    // A black copy one scaled unit right and down, drawn below the label, serves
                    // as its shadow.
                    CCLabel lblLevelShadow = CCLabel.makeLabel(String.valueOf(nIndex+1), "sans", 24);
                    lblLevelShadow.setColor(ccColor3B.ccBLACK);
                    setObject(lblLevelShadow, x + 1* GB.g_fScaleX, y - 1* GB.g_fScaleY, 2);
                    
                    // Stars follow the best score: 850 or more gives three, 600 or more two, 350
                    // or more one, and any other positive score gives star0 with an orange number.
                    // A score of 0 leaves a gray number and no star.
                    if (GC.g_nScores[nIndex] >= 850) 
                    { 
                    	GB.newSprite("star3",x,y,this,1);
                        lblLevel.setColor(ccColor3B.ccYELLOW);
                    } 
                    else if (GC.g_nScores[nIndex] >= 600)  
                    {
                    	GB.newSprite("star2",x,y,this,1);
                        lblLevel.setColor(ccColor3B.ccYELLOW);
                    } 
                    else if (GC.g_nScores[nIndex] >= 350) 
                    {
                    	GB.newSprite("star1",x,y,this,1);
                        lblLevel.setColor(ccColor3B.ccYELLOW);
                    } 
                    else if (GC.g_nScores[nIndex] > 0) 
                    {
                    	GB.newSprite("star0",x,y,this,1);
                        lblLevel.setColor(ccColor3B.ccORANGE);
                    }
                } 
                else 
                {
                    // Disabled items take no touches, so onLevel only receives unlocked levels.
                    m_itemLevels[nIndex].setIsEnabled(false);
                    GB.newSprite("lock",x,y,this,1);
                }
            }
		}
            CCMenu menu = CCMenu.menu(m_itemLevels);
            menu.setPosition(0,0);
            addChild(menu,2);
	}
	
	public void onLevel(Object sender)
    {
        for (int i = 0; i < GC.LEVEL_COUNT; i++) 
        {
            // If no button matches the sender, g_nCurrentLevel keeps its value and a GameScene
            // still starts.
            if (m_itemLevels[i].equals(sender)) 
            {
                GC.g_nCurrentLevel = i;
                break;
            }
        }
        CCScene scene = CCScene.node();
		GameScene layer = new GameScene();
		scene.addChild(layer,-1);
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f,scene));
    }
	
	public void onHome(Object sender)
    {
       
        CCScene scene = CCScene.node();
		MainScene layer = new MainScene();
		scene.addChild(layer,-1);
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(0.5f,scene));
    }
    
    void setObject(CCNode object, float fPosX, float fPosY, int zOrder)
    {
        object.setScaleX(GB.g_fScaleX);
        object.setScaleY(GB.g_fScaleY);
        object.setPosition(fPosX, fPosY);
        addChild(object,zOrder);
    }

}
