/*
 * Scoreboard screen. On creation it queries the record table sorted by score, keeps at most the
 * nine highest rows in a list and closes the database before the list view is bound. A private
 * adapter draws each kept record as a numbered row. Continue starts a new game behind a spinner
 * dialog that the handler dismisses, and exit hands control to MyApplicationTools.
 */
package com.dratalix.cfuture.thunder.power.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dratalix.cfuture.thunder.power.R;
import com.dratalix.cfuture.thunder.power.bean.Record;
import com.dratalix.cfuture.thunder.power.db.MySQLiteOpenHelper;
import com.dratalix.cfuture.thunder.power.tools.MyApplicationTools;

import java.util.ArrayList;
import java.util.List;

public class ShowRankActivity extends Activity {
	/** 进度条属性 */
	public ProgressDialog mProgressDialog;
	/** handler对象 */
	public Handler mHandler;
	/** 取消进度条 */
	private static final int DISMISS_PRO = 0;

	private MySQLiteOpenHelper mySQLiteOpenHelper;
	private SQLiteDatabase sqlDB;
	private ListView listView;
	private List<Record> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProperty();
		setContentView(R.layout.show_rank);
		init();
		// 将activity加入容器对象
		MyApplicationTools.getInstance().addActivity(this);
	}

	/**
	 * 设置屏幕属性
	 */
	private void setProperty() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		mySQLiteOpenHelper = new MySQLiteOpenHelper(this);
		// The database is opened only for readRecord, which closes both it and the helper and sets
		// both fields to null, so nothing stays open while the list is shown.
		sqlDB = mySQLiteOpenHelper.getReadableDatabase();
		// 读取记录
		readRecord();
		listView = findViewById(R.id.lv_records);
		// readRecord has already assigned records, an empty list when the cursor is null, so
		// getCount never sees a null list.
		listView.setAdapter(new ListViewAdapter());
		// 初始化进度条
		mProgressDialog = new ProgressDialog(ShowRankActivity.this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle("提示");
		mProgressDialog.setMessage("Loding...");
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setCancelable(false);
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == DISMISS_PRO)
					mProgressDialog.dismiss();
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * 读取记录方法
	 */
	private void readRecord() {
		Cursor cur = sqlDB
				.rawQuery("SELECT * FROM record ORDER BY score DESC", null);
		records = new ArrayList<Record>();
		if (cur != null) {
			int countRecord = 0;
			while (cur.moveToNext()) {
				Record record = new Record();
				// Columns are read by position, the second as the name and the third as the score,
				// so this depends on the column order of the record table.
				record.setName(cur.getString(1));
				record.setScore(cur.getInt(2));
				records.add(record);
				countRecord++;
				// The count is checked after each add, so the loop stops at nine records; with
				// twelve stored rows, only the nine highest scores are shown.
				if (countRecord == 9)
					break;
			}
			cur.close();
		}
		if (sqlDB != null) {
			sqlDB.close();
			sqlDB = null;
		}
		if (mySQLiteOpenHelper != null) {
			mySQLiteOpenHelper.close();
			mySQLiteOpenHelper = null;
		}
	}

	public void onButtonClick(View view) {
		switch (view.getId()) {
		case R.id.bt_continueGame:
			// 继续游戏按钮
			btnContinueGameClick();
			break;

		case R.id.bt_exitGame:
			// 退出游戏按钮
			btnExitGameClick();
			break;
		}
	}

	/**
	 * 继续游戏按钮事件
	 */
	private void btnContinueGameClick() {
		// 进度条显示
		mProgressDialog.show();
		// The dismiss message is handled only after this method returns, because the handler runs
		// on the UI thread that is executing this click.
		Intent intent = new Intent(ShowRankActivity.this,
				StartGameActivity.class);
		startActivity(intent);
		// 发送消息取消进度条
		mHandler.sendEmptyMessage(DISMISS_PRO);
	}

	/**
	 * 退出游戏按钮事件
	 */
	@SuppressWarnings("static-access")
	private void btnExitGameClick() {
		MyApplicationTools.getInstance().exit();
	}

	private class ListViewAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater = LayoutInflater
				.from(ShowRankActivity.this);

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int index) {
			return records.get(index);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports the same id, 0.
			return 0;
		}

		@Override
		public View getView(int index, View convertView, ViewGroup parent) {
			// A new row view is inflated on each call; convertView is not reused.
			View view = layoutInflater.inflate(R.layout.rank_item, null);
			TextView tv_num = view.findViewById(R.id.tv_num);
			TextView tv_name = view.findViewById(R.id.tv_name);
			TextView tv_score = view.findViewById(R.id.tv_score);
			// Rank numbers start at 1, so the record at index 0 shows as "1".
			tv_num.setText(index + 1 + "");
			tv_name.setText(records.get(index).getName());
			tv_score.setText(records.get(index).getScore() + "");
			return view;
		}
	}
}
