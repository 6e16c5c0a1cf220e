/*
 * Draws the punch game's screen on a SurfaceView: init loads bitmaps and converts GameConstant
 * fractions into pixels from Public.SCREEN_WIDTH and SCREEN_HEIGHT, and onDraw picks what to paint
 * from METHOD. doFist switches to DO_FIST, stores the score digits and paints the result board
 * with restart and save buttons, then drops METHOD back to DRAW_NORMAL so later redraws show only
 * black. Touches are hit-tested against the buttons only while isGetResult is true; restart
 * returns to INIT_FIST, and save copies the digits to Public.SCORE and opens SaveRecordActivity
 * through startGameActivity.
 */
package com.dratalix.cfuture.thunder.power.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.activity.SaveRecordActivity;
import com.dratalix.cfuture.thunder.power.activity.StartGameActivity;
import com.dratalix.cfuture.thunder.power.common.Public;

public class GameSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	
	private StartGameActivity startGameActivity;
	 
	public static final int DRAW_NORMAL = 1;	// 正常状态
	public static final int INIT_FIST = 2;	// 拳头和初始背景
	public static final int DO_FIST = 3;	// 出拳
	
	//背景图片
	private Bitmap bit_fist;//拳头
	private Bitmap bit_fist_do;//期待中...
	
	private Bitmap bit_board;
	private Bitmap bit_fenshu;
	
	private Bitmap bit_restart;//重新开始
	private Bitmap bit_saveRecord;//保存
	
	private SurfaceHolder surfaceHolder;
	
	private Paint paint;
	
	//分数各数字图片资源
	private static final int[] scoresId = { 
		R.drawable.img_score_0, R.drawable.img_score_1, R.drawable.img_score_2,
		R.drawable.img_score_3, R.drawable.img_score_4, R.drawable.img_score_5,
		R.drawable.img_score_6, R.drawable.img_score_7, R.drawable.img_score_8,
		R.drawable.img_score_9,
	};
	
	/**
	 * One scaled bitmap per digit, indexed by the digit value.
	 */
	private Bitmap[] bitmaps = new Bitmap[scoresId.length];	//数字图片
	
	//本次游戏最终得分
	private static int[] final_score;
	
	/**
	 * Read by onDraw; doFist sets DO_FIST only for the duration of one draw.
	 */
	public int METHOD = INIT_FIST;//默认拳头和初始背景
	public boolean isGetResult = false;//是否已经出现按钮等事件
	
	public GameConstant gameConstant;
	
	public GameSurfaceView(StartGameActivity startGameActivity) {
        super(startGameActivity);
        this.startGameActivity = startGameActivity;
        gameConstant = new GameConstant();
        init();
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
    }
	
	/**
	 * Needs Public.SCREEN_WIDTH and SCREEN_HEIGHT set beforehand, because every size and margin
	 * below is derived from them.
	 */
	private void init() {
		
		//背景图、分数、提示、拳头
		bit_fist = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_fist);
		bit_fist_do = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_fist_do);

		bit_board = BitmapFactory.decodeResource(this.getResources(),R.drawable.img_score_board);
		bit_fenshu = BitmapFactory.decodeResource(this.getResources(),R.drawable.img_score_fenshu);
		
		bit_restart = BitmapFactory.decodeResource(this.getResources(),R.drawable.img_restart);
		bit_saveRecord = BitmapFactory.decodeResource(this.getResources(),R.drawable.img_save_record);
		
		//坐标系转化为实时屏幕大小
		gameConstant.SCORE_IMG_BOARD_MARGIN_TOP *= Public.SCREEN_HEIGHT;
		// The board keeps its decoded size and is centred: on a 720-wide screen a 600-wide board
		// sits at 60.
		gameConstant.SCORE_IMG_BOARD_MARGIN_LEFT = (Public.SCREEN_WIDTH - bit_board.getWidth()) / 2f;
		
		gameConstant.SCORE_IMG_FENSHU_MARGIN_TOP *= Public.SCREEN_HEIGHT;
		// On a 720x1280 screen the top becomes 0.24*1280 = 307.2 and the left 0.3125*720 = 225.
		gameConstant.SCORE_IMG_FENSHU_MARGIN_LEFT *= Public.SCREEN_WIDTH;
		
		gameConstant.SCORE_IMG_MARGIN_TOP *= Public.SCREEN_HEIGHT;
		gameConstant.SCORE_IMG_MARGIN_LEFT *= Public.SCREEN_WIDTH;
		
		gameConstant.BTN_RESTART_MARGIN_TOP *= Public.SCREEN_HEIGHT;
		gameConstant.BTN_RESTART_MARGIN_LEFT *= Public.SCREEN_WIDTH;
		
		gameConstant.BTN_SAVE_RECORD_MARGIN_TOP *= Public.SCREEN_HEIGHT;
		gameConstant.BTN_SAVE_RECORD_MARGIN_LEFT *= Public.SCREEN_WIDTH;
		
		//图片大小固定
		gameConstant.SCORE_IMG_FENSHU_WIDTH *= Public.SCREEN_WIDTH;
		gameConstant.SCORE_IMG_FENSHU_HEIGHT *= Public.SCREEN_HEIGHT;
		
		gameConstant.SCORE_IMG_WIDTH *= Public.SCREEN_WIDTH;
		// Height uses the screen width too, so digits stay square, for example 225x225 on a
		// 720-wide screen.
		gameConstant.SCORE_IMG_HEIGHT *= Public.SCREEN_WIDTH;
		
		// Both buttons are squares of this side, 388.8 truncated to 388 on a 720-wide screen.
		gameConstant.BTN_SIZE *= Public.SCREEN_WIDTH;
		
		//缩放图片
		bit_fist = Bitmap.createScaledBitmap(bit_fist, (int)Public.SCREEN_WIDTH, (int)Public.SCREEN_HEIGHT, true);
		bit_fist_do = Bitmap.createScaledBitmap(bit_fist_do, (int)Public.SCREEN_WIDTH, (int)Public.SCREEN_HEIGHT, true);
		
		bit_fenshu = Bitmap.createScaledBitmap(bit_fenshu, (int)gameConstant.SCORE_IMG_FENSHU_WIDTH, (int)gameConstant.SCORE_IMG_FENSHU_HEIGHT, true);
		
		bit_restart = Bitmap.createScaledBitmap(bit_restart, (int)gameConstant.BTN_SIZE, (int)gameConstant.BTN_SIZE, true);
		bit_saveRecord = Bitmap.createScaledBitmap(bit_saveRecord, (int)gameConstant.BTN_SIZE, (int)gameConstant.BTN_SIZE, true);
		
		for (int i = 0;i < bitmaps.length;i++) {
			
			bitmaps[i] = ((BitmapDrawable) this.getResources().getDrawable(scoresId[i])).getBitmap();
			bitmaps[i] = Bitmap.createScaledBitmap(bitmaps[i], (int)gameConstant.SCORE_IMG_WIDTH, (int)gameConstant.SCORE_IMG_HEIGHT, true);
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		
	}
	
	public void doFist(int[] score) {
		
		METHOD = DO_FIST;	//设置绘制方式 DOFIST
		final_score = score;	//保存最终得分
		// onDraw posts the canvas, so each lockCanvas here is paired with the unlockCanvasAndPost
		// at its end.
		Canvas canvas = getHolder().lockCanvas();
		onDraw(canvas);	//绘制
		METHOD = DRAW_NORMAL;	//绘制完毕，恢复默认绘制方式
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The first draw uses the default INIT_FIST and shows the full-screen fist image.
		Canvas canvas = surfaceHolder.lockCanvas();
		onDraw(canvas);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Clears the whole surface first; in DRAW_NORMAL nothing else is drawn.
		canvas.drawColor(Color.BLACK);
		
		switch (METHOD) {
		
		//初始化背景等
    	case GameSurfaceView.INIT_FIST:
    		canvas.drawBitmap(bit_fist, 0, 0, paint);
			break;
			
		case GameSurfaceView.DO_FIST:
			doFistDraw(canvas, final_score);
			break;
			
		default:
			break;
		}
		
		surfaceHolder.unlockCanvasAndPost(canvas);
	}
	
	private void doFistDraw(Canvas canvas, int[] score) {
		
		// The fist-done background is drawn at alpha 100 over black, so it appears dimmed, while
		// everything after it is opaque.
		paint.setAlpha(gameConstant.PAINT_HALF_TRANSPARENT);
		canvas.drawBitmap(bit_fist_do, 0, 0, paint);
		
		paint.setAlpha(gameConstant.PAINT_NOT_TRANSPARENT);
		canvas.drawBitmap(bit_board, gameConstant.SCORE_IMG_BOARD_MARGIN_LEFT, gameConstant.SCORE_IMG_BOARD_MARGIN_TOP, paint);
		canvas.drawBitmap(bit_fenshu, gameConstant.SCORE_IMG_FENSHU_MARGIN_LEFT, gameConstant.SCORE_IMG_FENSHU_MARGIN_TOP, paint);
		
		//依次显示分数图片
		for (int i = 0; i < 4; i++) {
			// Each entry of score indexes bitmaps, so it must lie in 0..9 and the array needs four
			// entries; digits are placed 75 pixels apart from the scaled left margin.
			canvas.drawBitmap(bitmaps[score[i]], gameConstant.SCORE_IMG_MARGIN_LEFT + i * gameConstant.SCORE_IMG_INCREASE_STEP, gameConstant.SCORE_IMG_MARGIN_TOP, paint);
		}
		
		//绘制两个按钮
		canvas.drawBitmap(bit_restart, gameConstant.BTN_RESTART_MARGIN_LEFT, gameConstant.BTN_RESTART_MARGIN_TOP, paint);
		canvas.drawBitmap(bit_saveRecord, gameConstant.BTN_SAVE_RECORD_MARGIN_LEFT, gameConstant.BTN_SAVE_RECORD_MARGIN_TOP, paint);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isGetResult) {
			return false;
		}
		
		float x = event.getX();
		float y = event.getY();
		
		// Bounds are strict and use the scaled bitmap size; restart is tested first, so a point
		// inside both buttons goes to restart.
		if (x > gameConstant.BTN_RESTART_MARGIN_LEFT && x < gameConstant.BTN_RESTART_MARGIN_LEFT + bit_restart.getWidth()
		 && y > gameConstant.BTN_RESTART_MARGIN_TOP && y < gameConstant.BTN_RESTART_MARGIN_TOP + bit_restart.getHeight()) {
			
			btnRestartClick();
			
		} else if (x > gameConstant.BTN_SAVE_RECORD_MARGIN_LEFT && x < gameConstant.BTN_SAVE_RECORD_MARGIN_LEFT + bit_saveRecord.getWidth()
		 && y > gameConstant.BTN_SAVE_RECORD_MARGIN_TOP && y < gameConstant.BTN_SAVE_RECORD_MARGIN_TOP + bit_saveRecord.getHeight()) {
			
			btnSaveRecord();
		}
		
		return super.onTouchEvent(event);
	}
	
	private void btnRestartClick() {
		
		// isDo on the activity re-enables punching; the view then redraws the initial fist image.
		startGameActivity.isDo = true;//设置可出拳
		
		//重新绘制背景
		METHOD = INIT_FIST;
		isGetResult = false;
		Canvas canvas = getHolder().lockCanvas();
		onDraw(canvas);
	}
	
	private void btnSaveRecord() {
		
		// Shares the array reference rather than a copy, for ScoreManager.transScore to read.
		Public.SCORE = final_score;
		startGameActivity.startActivity(SaveRecordActivity.class);
		isGetResult = false;
	}
	
	public void reDraw() {
		
		Canvas canvas = getHolder().lockCanvas();
		onDraw(canvas);
	}

}
