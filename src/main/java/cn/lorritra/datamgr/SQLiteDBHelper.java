/*
 * Opens one shared SQLite database whose schema comes from caller-supplied lists: onCreate runs
 * the create statements, and a version increase drops every listed table and runs them again. Both
 * lists must be set before the first getWritableDatabase call that creates or upgrades the file.
 */
package cn.lorritra.datamgr;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * @ClassName: SQLiteDBHelper.java
 */

public class SQLiteDBHelper extends SQLiteOpenHelper{
	
	private static SQLiteDBHelper instance = null;
	
	private SQLiteDatabase db;
	
	private List<String> mCreateTableSQLList = null;
	
	private List<String> mTableNameList = null;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 * @param name 数据库名称
	 * @param version 数据库版本
	 */
	public SQLiteDBHelper(Context context,String name,int version) {
		super(context, name, null,version);
	}
	
	/**
	 * 获取SQLiteDBHelper单一实例
	 * @param context 上下文
	 * @param name 数据库名称
	 * @param version 数据库版本
	 * @return SQLiteDBHelper单一实例
	 */
	public synchronized static SQLiteDBHelper getInstance(Context context,String name,int version){
		// Only the first call's name and version are used; later calls return the same instance
		// and ignore their arguments.
		if (instance == null) {
			instance = new SQLiteDBHelper(context, name, version);
		}
		return instance;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String strmCreateTableSQL : mCreateTableSQLList) {
			db.execSQL(strmCreateTableSQL);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: going from version 1 to 2 drops each listed table and recreates it empty, so
		// stored rows are lost; a downgrade does nothing here.
		if (newVersion > oldVersion) {
			for (String strTableName : mTableNameList) {
				String strDeleteSQL = String.format("DROP TABLE IF EXISTS %s",strTableName);
				db.execSQL(strDeleteSQL);
			}
			onCreate(db);
		}
	}

	/**
	 * 设置创建表SQL列表
	 * @param pCreateTableSQLList 创建表SQL列表
	 */
	public void setCreateTableSQLList(List<String> pCreateTableSQLList){
		mCreateTableSQLList = pCreateTableSQLList;
	}
	
	/**
	 * 设置表名列表
	 * @param pTableNameList 表名列表
	 */
	public void setTableNameList(List<String> pTableNameList){
		mTableNameList = pTableNameList;
	}

	/**
	 * 获取SQLiteDatabase实例
	 * @return SQLiteDatabase实例
	 */
	public synchronized SQLiteDatabase getWritableDatabase(){
		// A still-open handle is reused with its reference count raised, so each caller's close
		// releases one reference instead of closing it for every holder.
		if(db != null && db.isOpen()){
            db.acquireReference();
        } else {
            db = super.getWritableDatabase();
        }
		return db;
	}
}
