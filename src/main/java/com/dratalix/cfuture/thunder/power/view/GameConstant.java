/*
 * Holds layout values as fractions of screen width or height, which GameSurfaceView multiplies in
 * place into pixels once per instance, plus a fixed 75-pixel spacing between score digits and two
 * Paint alpha levels on the 0..255 scale.
 */
package com.dratalix.cfuture.thunder.power.view;

public class GameConstant {
	
	public float SCORE_IMG_FENSHU_WIDTH = 0.42f;
	public float SCORE_IMG_FENSHU_HEIGHT = 0.18f;
	
	public float SCORE_IMG_WIDTH = 0.3125f;
	public float SCORE_IMG_HEIGHT = 0.3125f;
	
	public float SCORE_IMG_BOARD_MARGIN_TOP = 0.24f;
	public float SCORE_IMG_BOARD_MARGIN_LEFT = 0f;
	
	public float SCORE_IMG_FENSHU_MARGIN_TOP = 0.24f;
	public float SCORE_IMG_FENSHU_MARGIN_LEFT = 0.3125f;
	
	public float SCORE_IMG_MARGIN_TOP = 0.36f;
	public float SCORE_IMG_MARGIN_LEFT = 0.12f;
	public final float SCORE_IMG_INCREASE_STEP = 75f;
	
	public float BTN_SIZE = 0.54f;
	
	public float BTN_RESTART_MARGIN_TOP = 0.6f;
	public float BTN_RESTART_MARGIN_LEFT = 0f;
	
	public float BTN_SAVE_RECORD_MARGIN_TOP = 0.6f;
	public float BTN_SAVE_RECORD_MARGIN_LEFT = 0.5f;
	
	public final int PAINT_HALF_TRANSPARENT = 100;
	public final int PAINT_NOT_TRANSPARENT = 255;

}
