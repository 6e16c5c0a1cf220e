/*
 * Game screen that turns an accelerometer jolt into a punch. Each sensor event is compared with
 * the one before it. When X, Y and Z all change by more than LOW_DATA, the phone vibrates, the
 * three changes go to ScoreManager.getScore and the resulting score goes to the game view. isDo
 * then blocks further hits until onStart runs again. The back key exits only when pressed twice
 * within two seconds.
 */
package com.dratalix.cfuture.thunder.power.activity;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.dratalix.cfuture.thunder.power.common.Public;
import com.dratalix.cfuture.thunder.power.tools.MyApplicationTools;
import com.dratalix.cfuture.thunder.power.tools.ScoreManager;
import com.dratalix.cfuture.thunder.power.view.GameSurfaceView;

import java.util.Timer;
import java.util.TimerTask;

public class StartGameActivity extends Activity {
	/** 手机灵敏度设置 */
	private static final float LOW_DATA = 5;
	/** 震动持续时间 */
	private static final long VIBRATOR_TIME = 1000;
	/**
	 * 作用是否退出程序
	 */
	private static Boolean isExit = false;

	private TimerTask task;

	/** 定义传感器 */
	private SensorManager sensorManager;
	private GameSurfaceView gameSurfaceView;
	/** 定义上一刻的X,Y,Z坐标值进行记录 */
	private float dataX_old = 0;
	private float dataY_old = 0;
	private float dataZ_old = 0;
	private boolean isGetXMax = false;
	private boolean isGetYMax = false;
	private boolean isGetZMax = false;
	private Vibrator vibrator;
	public boolean isDo = true;

	private Timer tExit = new Timer();

	/** 监听传感器 */
	private SensorEventListener mySensorEventListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				/** 当传感器状态发生变化得到测得的值并记录 */
				float dataX_now = event.values[0];
				float dataY_now = event.values[1];
				float dataZ_now = event.values[2];

				// 如果得到上一刻的数据则开始进行判断
				if (dataX_old != 0 && dataY_old != 0 && dataZ_old != 0) {
					/**
					 * 这三句是用来求X,Y,Z轴的变化量 ，用当前值与上一刻数据相减得到
					 */
					float d_valueX = Math.abs(dataX_old - dataX_now);
					float d_valueY = Math.abs(dataY_old - dataY_now);
					float d_valueZ = Math.abs(dataZ_old - dataZ_now);

					if (isDo && d_valueX > LOW_DATA) {
						isGetXMax = true;
					}
					if (isDo && d_valueY > LOW_DATA) {
						isGetYMax = true;
					}
					if (isDo && d_valueZ > LOW_DATA) {
						isGetZMax = true;
					}

					// All three flags are cleared after every compared event, so a hit needs each
					// axis to change by more than 5 within the same event; changes of 6, 7 and 4
					// set only two flags and score nothing.
					if (isGetXMax && isGetYMax && isGetZMax) {
						// 开始震动
						vibrator.vibrate(VIBRATOR_TIME);
						// 进行砸地洞游戏
						gameSurfaceView.doFist(ScoreManager.getScore(d_valueX,
								d_valueY, d_valueZ));
						// With isDo false no flag can be set again, so only one hit is scored
						// until onStart sets isDo back to true.
						isDo = false;
						// 记录已经得到成绩
						gameSurfaceView.isGetResult = true;
					}

					// 保存上一刻数据
					dataX_old = dataX_now;
					dataY_old = dataY_now;
					dataZ_old = dataZ_now;
					isGetXMax = false;
					isGetYMax = false;
					isGetZMax = false;
				} else {
					// 保存上一刻数据
					dataX_old = dataX_now;
					dataY_old = dataY_now;
					dataZ_old = dataZ_now;
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProperty();
		// 将activity加入容器对象
		MyApplicationTools.getInstance().addActivity(this);
	}

	/**
	 * 设置屏幕属性
	 */
	private void setProperty() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 隐藏了标题栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏

	}

	private void init() {
		Public.SCREEN_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		Public.SCREEN_HEIGHT = getWindowManager().getDefaultDisplay()
				.getHeight();
		gameSurfaceView = new GameSurfaceView(this);

		/** 获取传感器 */
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		/** 获取震动 */
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		// 二次退出
		tExit = new Timer();
		// Each first back press runs this task 2 s later, through a new TimerTask of its own.
		task = new TimerTask() {
			@Override
			public void run() {
				isExit = false;
			}
		};
	}

	@Override
	protected void onResume() {
		/** 给传感器注册监听事件，并设置监听频率 */
		if (!sensorManager.registerListener(mySensorEventListener, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI)) {
			// registerListener returns false when the listener could not be registered; the toast
			// is then shown and no sensor events arrive.
			Toast
					.makeText(this, "不好意思， 您的手机中没有加速度感应器， 玩不了此游戏.",
							Toast.LENGTH_LONG).show();
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		sensorManager.unregisterListener(mySensorEventListener);
		if (vibrator != null) {
			vibrator.cancel();
		}
		super.onStop();
	}

	/**
	 * 封装启动另一Activity的方法
	 * 
	 * @param clazz
	 *            Activity的class文件
	 */
	public void startActivity(Class clazz) {
		Intent intent = new Intent(StartGameActivity.this, clazz);
		startActivity(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// init runs on every start, so each return to this screen builds a new game view and
		// timer, and isDo and isGetResult are reset to allow another hit. sensorManager is set
		// here, before onResume registers the listener.
		init();
		isDo = true;
		setContentView(gameSurfaceView);
		gameSurfaceView.isGetResult = false;
	}

	/**
	 * 监听返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!isExit) {
				isExit = true;
				// 退出
				Toast.makeText(StartGameActivity.this, "再按一次后退键退出应用程序",
						Toast.LENGTH_SHORT).show();
				// A TimerTask can be scheduled only once, and scheduling it again throws
				// IllegalStateException, hence a new one for each press.
				tExit.schedule(new TimerTask() {
					@Override
					public void run() {
						// Runs the task built in init, which sets isExit back to false, so the
						// next back press only shows the toast again.
						task.run();
					}
				}, 2000);
			} else {
				// A second back press within 2 s calls MyApplicationTools.exit and then ends the
				// process with System.exit(0).
				MyApplicationTools.getInstance().exit();
				System.exit(0);
			}
		}
		// Returns false for every key, including back.
		return false;
	}
}
