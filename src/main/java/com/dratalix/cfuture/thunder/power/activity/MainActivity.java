/*
 * Menu screen shown fullscreen without a title bar, whose three buttons, told apart by view id,
 * open the game, the scoreboard or the about screen. Every launch goes through one helper: it
 * shows a spinner dialog, starts the target activity and posts a message to the handler, which
 * dismisses the dialog after the click has been handled.
 */
package com.dratalix.cfuture.thunder.power.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.tools.MyApplicationTools;

public class MainActivity extends Activity {
	/** 处理事件 */
	public Handler mHandler;
	/** 进度条 */
	public ProgressDialog mProgressDialog;
	/** 取消进度条 */
	private static final int DISMISS_PRO = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Android rejects requestWindowFeature once content has been added, so this call must come
		// before setContentView.
		setSystemProperty();

		// Runs before setContentView, so the dialog and handler exist before any button on the
		// layout can be clicked.
		init();
		setContentView(R.layout.main);
		// 将activity加入容器对象
		MyApplicationTools.getInstance().addActivity(this);
	}

	/**
	 * 设置界面属性方法
	 */
	private void setSystemProperty() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	/**
	 * 初始化数据方法
	 */
	private void init() {
		// 初始化进度条
		mProgressDialog = new ProgressDialog(MainActivity.this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle("提示");
		mProgressDialog.setMessage("Loding...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		// 处理事件
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The handler acts only on DISMISS_PRO; any other what value falls through to the
				// default handling.
				if (msg.what == DISMISS_PRO)
					mProgressDialog.dismiss();
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * 按钮事件处理类
	 * 
	 * @param view
	 */
	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.btn_start:// 开始按钮
			// 单击按钮以后处理事情
			btnStartClick();
			break;

		case R.id.btn_scoreboard:// 排行榜按钮
			btnShowRankClick();
			break;

		case R.id.btn_about:// 关于按钮
			btnAboutClick();
			break;
		}
	}

	/**
	 * 开始按钮事件
	 */
	private void btnStartClick() {
		// 启动StartGameActivity
		startActivity(StartGameActivity.class);
	}

	/**
	 * 排行榜按钮事件
	 */
	private void btnShowRankClick() {
		// 启动ShowRankActivity
		startActivity(ShowRankActivity.class);
	}

	/**
	 * 关于按钮事件
	 */
	private void btnAboutClick() {
		// 启动AboutActivity
		startActivity(AboutActivity.class);
	}

	/**
	 * 封装启动另一Activity的方法
	 * 
	 * @param clazz
	 *            Activity的class文件
	 */
	private void startActivity(Class clazz) {
		// 进度条显示
		mProgressDialog.show();
		Intent intent = new Intent(MainActivity.this, clazz);
		// The handler was created on the UI thread in init, so the dismiss message sent next is
		// handled on that thread only after this click handler returns.
		startActivity(intent);
		// 发送消息取消进度条
		mHandler.sendEmptyMessage(DISMISS_PRO);
	}
}
