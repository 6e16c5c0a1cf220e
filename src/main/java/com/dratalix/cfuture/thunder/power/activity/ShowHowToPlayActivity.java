/*
 * Fullscreen instructions screen whose single button opens the main menu.
 */
package com.dratalix.cfuture.thunder.power.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.tools.MyApplicationTools;

public class ShowHowToPlayActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView because Android refuses window feature requests after
		// content is set.
		setSystemProperty();
		setContentView(R.layout.show_how_to_play);
		// 将activity加入容器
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

	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.bt_start_on_show_how:
			// 开始游戏按钮
			btnStartClick();
			break;

		}
	}

	/**
	 * 开始按钮事件
	 */
	private void btnStartClick() {
		// Starts a new MainActivity on top of this screen; this screen does not call finish, so it
		// stays in the back stack.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
	}
}
