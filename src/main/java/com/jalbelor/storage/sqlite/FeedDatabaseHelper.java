/*
 * Remembers feed item ids in a one-column SQLite table keyed by the id, so each id is kept at most
 * once. contains and insert open the database on demand, and the first open creates the table
 * through onCreate.
 */
package com.jalbelor.storage.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Keeps the ids of the feed items already seen.
 */
public class FeedDatabaseHelper extends SQLiteOpenHelper
{
	private static final String TABLE="feed_items";
	private static final String ID="id";

	public FeedDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE "+TABLE+" ("+ID+" TEXT PRIMARY KEY)");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}
	public boolean contains(String id)
	{
		Cursor cursor=getReadableDatabase().query(TABLE, new String[]{ID}, ID+"=?", new String[]{id}, null, null, null);
		try
		{
			// True when at least one row matched; the finally block closes the cursor even if
			// moving throws.
			return cursor.moveToFirst();
		}
		finally
		{
			cursor.close();
		}
	}
	public void insert(String id)
	{
		ContentValues values=new ContentValues();
		values.put(ID, id);
		// An id already present breaks the primary key, so insertOrThrow throws SQLException
		// rather than adding a second row.
		getWritableDatabase().insertOrThrow(TABLE, null, values);
	}
}
