package com.caldario.fish.eat.game;

public class GC {

	public static MainActivity g_Activity;
	
	/**
	 * Indexed by enemy level 0..8. Sprites are scaled by 1/value.
	 */
	public static final float[] g_fFishSize = new float[] {  // actual size(double) of 9 levels of fish to img sizes
		4.5f,
		3.6f,
		3.0f,
		2.5f,
		2.0f,
		1.7f,
		1.4f,
		1.2f,
		1.0f
	};
	
	public static final int[] g_nExp = new int[] { // experiences(total) of  8 levels of player
		5,
		10,
		15,
		20,
		25,
		30,
		35,
		40,
	};
	
	public static final int LEVEL_COUNT = 20; // number of realms
	public static int g_nCurrentLevel = 0; // the realm that the player is currently on
	public static int g_nCompleteLevel = 1; // the highest realm complete level of player
	/**
	 * Saved and loaded under keys Score0 to Score19.
	 */
	public static int[] g_nScores = new int[LEVEL_COUNT]; // completed scores of all realm
}
