/*
 * Screen that shows the score of the finished game and stores it with a player name. init reads
 * the score once from ScoreManager and opens a writable database. A save needs a non-empty name;
 * it inserts one row into the record table, closes the database and then opens the scoreboard.
 */
package com.dratalix.cfuture.thunder.power.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.db.MySQLiteOpenHelper;
import com.dratalix.cfuture.thunder.power.tools.MyApplicationTools;
import com.dratalix.cfuture.thunder.power.tools.ScoreManager;

public class SaveRecordActivity extends Activity {
	private EditText et_userInputName;
	private TextView tv_showScore;
	private SQLiteDatabase sqlDB;
	private MySQLiteOpenHelper mySQLiteOpenHelper;
	private int score;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_record);

		init();

		// 将activity加入容器
		MyApplicationTools.getInstance().addActivity(this);
	}

	/**
	 * 初始化数据
	 */
	@SuppressWarnings("static-access")
	private void init() {
		et_userInputName = findViewById(R.id.et_userInputName);
		mySQLiteOpenHelper = new MySQLiteOpenHelper(SaveRecordActivity.this);
		// The writable database stays open from here until saveRecord or onDestroy closes it.
		sqlDB = mySQLiteOpenHelper.getWritableDatabase();
		// The score is read once here, so the value shown and the value later saved are the same
		// field.
		score = ScoreManager.transScore();
		tv_showScore = findViewById(R.id.tv_showScore);
		tv_showScore.setText("您的成绩:  " + score);
	}

	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.bt_save: // 保存按钮
			btnSaveRecordClick();
			break;
		}
	}

	/**
	 * 保存按钮事件
	 */
	private void btnSaveRecordClick() {
		String userName = et_userInputName.getText().toString();
		// TextUtils.isEmpty is true only for null or zero length, so a name made only of spaces is
		// saved. Empty input shakes the field, shows a toast and saves nothing, and the screen
		// stays open.
		if (TextUtils.isEmpty(userName)) {
			Animation shake = AnimationUtils.loadAnimation(this,
					R.anim.shake);
			et_userInputName.startAnimation(shake);
			Toast.makeText(SaveRecordActivity.this, "请输入用户名", Toast.LENGTH_LONG)
					.show();
		} else {
			// 保存数据
			saveRecord(userName);
			// 启动ShowRankActivity显示排行榜
			startActivity(ShowRankActivity.class);
		}
	}

	/**
	 * 保存数据方法
	 * 
	 * @param userName
	 */
	private void saveRecord(String userName) {
		// A save after coming back from the scoreboard opens the database again.
		if (sqlDB == null) {
			mySQLiteOpenHelper = new MySQLiteOpenHelper(SaveRecordActivity.this);
			sqlDB = mySQLiteOpenHelper.getWritableDatabase();
		}
		ContentValues contentValues = new ContentValues();
		contentValues.put("name", userName);
		contentValues.put("score", score);
		// Nothing checks for an existing row, so saving twice adds a second row with the same name
		// and score.
		sqlDB.insert("record", null, contentValues);
		// After each insert, the database and helper are closed and set to null.
		if (sqlDB != null) {
			sqlDB.close();
			sqlDB = null;
		}
		if (mySQLiteOpenHelper != null) {
			mySQLiteOpenHelper.close();
			mySQLiteOpenHelper = null;
		}
	}

	@Override
	protected void onDestroy() {
		// The helper is still non-null here only when no save ran, since saveRecord sets it to
		// null; closing the helper also closes the database it opened in init.
		if (mySQLiteOpenHelper != null) {
			mySQLiteOpenHelper.close();
		}
		super.onDestroy();
	}

	/**
	 * 封装启动另一Activity的方法
	 * 
	 * @param clazz
	 *            Activity的class文件
	 */
	private void startActivity(Class clazz) {
		Intent intent = new Intent(SaveRecordActivity.this, clazz);
		startActivity(intent);
	}

}
