package com.melnoro.msct.famousteachertitle.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper{

	/**
	 * 构造方法，传递数据库名称和数据库版本号,默认版本为6
	 * @param context 上下文
	 * @param name 数据库名称
	 */
	public DatabaseOpenHelper(Context context, String name) {
		// SQLiteOpenHelper compares version 6 with the stored version on open. A lower stored
		// version triggers onUpgrade.
		this(context, name, 6);
	}


	/**
	 * 构造方法,创建数据库
	 * @param context 上下文
	 * @param name 数据库名称
	 * @param version 数据库版本
	 */
	public DatabaseOpenHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	/**
	 * 构造方法，创建数据库
	 * @param context 数据库上下文
	 * @param name  数据库名字
	 * @param factory  CursorFactory
	 * @param version  数据库版本
	 */
	public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);

	}

	/**
	 * Called only when the stored version is below the requested one. Raising the version needs
	 * matching schema steps here.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
