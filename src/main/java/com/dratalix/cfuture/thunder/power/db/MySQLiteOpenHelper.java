package com.dratalix.cfuture.thunder.power.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteOpenHelper extends SQLiteOpenHelper {
	
	public static final String DATABASE_NAME = "thunder.db";//数据库名称
	
	public static final int VERSION = 1;//版本号
	
	public static final String TABLE_NAME = "record";//表名
	public static final String ID = "id";//主键
	public static final String NAME = "name";//记录名字
	public static final String SCORE = "score";//记录分数
	
	/**
	 * Constructs a new instance of {@link SQLiteOpenHelper}.
	 * 
	 * @param context    to use to open or create the database
	 */
	public MySQLiteOpenHelper(Context context) {
		// The cursor factory is null, so the default is used. Raising VERSION makes onUpgrade run
		// on existing installs.
		super(context, DATABASE_NAME, null, VERSION);
	}

	/** {@inheritDoc} */
	@Override    
	public void onCreate(SQLiteDatabase db) {
		String str_sql = "CREATE TABLE " + TABLE_NAME + "(" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + NAME + " TEXT,"
				+ SCORE + " INTEGER);";
		db.execSQL(str_sql);
	}

	/** {@inheritDoc} */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the record table, so every saved name and score is lost before
		// onCreate rebuilds the table empty.
		String sql = " DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);  
	}

}
