/*
 * Stores each home-screen widget's module and position in the Widget table of appyet.db, keyed by
 * the widget id. insert writes a row and get reads one back. The table is created the first time
 * the database is opened.
 */
package com.appyet.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WidgetRepository extends SQLiteOpenHelper {
    public WidgetRepository(Context context) {
        super(context, "appyet.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // WidgetId is the primary key, so there is at most one row per widget.
        db.execSQL("CREATE TABLE Widget (WidgetId INTEGER PRIMARY KEY, ModuleId INTEGER, Position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(Widget widget) {
        ContentValues values = new ContentValues();
        values.put("WidgetId", widget.getWidgetId());
        values.put("ModuleId", widget.getModuleId());
        values.put("Position", widget.getPosition());
        // With REPLACE, a second insert with the same WidgetId overwrites the earlier row instead
        // of failing.
        getWritableDatabase().insertWithOnConflict("Widget", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public Widget get(long widgetId) {
        // try-with-resources closes the cursor on both returns.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT ModuleId, Position FROM Widget WHERE WidgetId = ?",
                new String[]{String.valueOf(widgetId)})) {
            if (!c.moveToFirst()) {
                return null;
            }
            Widget widget = new Widget();
            widget.setWidgetId(widgetId);
            // Indexes 0 and 1 follow the column order of the SELECT.
            widget.setModuleId(c.getLong(0));
            widget.setPosition(c.getLong(1));
            return widget;
        }
    }
}
