/*
 * Shows the about layout full-screen with no title bar, and adds itself to the shared
 * MyApplicationTools list so that its exit call also finishes this screen.
 */
package com.dratalix.cfuture.thunder.power.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.tools.MyApplicationTools;

/**
 * About screen: the app's name and a logo.
 */
public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because requestWindowFeature throws once content has
		// been set.
		setSystemProperty();
		setContentView(R.layout.about);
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
}
