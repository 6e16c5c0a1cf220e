package com.dratalix.cfuture.thunder.power.common;

/**
 * Screen size and score shared across the app. GameSurfaceView reads the screen size when it is
 * built, so set it first.
 */
public class Public {
	
	/**
	 * SCREEN_WIDTH 屏幕宽度
	 * SCREEN_HEIGHT 屏幕高度
	 */
	public static float SCREEN_WIDTH;
	public static float SCREEN_HEIGHT;
	
	/**
	 * SCORE 游戏过程中分数的统一表示
	 */
	public static int[] SCORE;

}
