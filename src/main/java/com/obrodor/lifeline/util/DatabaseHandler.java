/*
 * Keeps a local SQLite table of notification ids, each with a flag for whether it was opened. Each
 * write method opens the database itself and first checks for the id through notificationExists,
 * which runs its own query. addNotification inserts only ids not yet stored, and
 * updateNotification inserts or overwrites. The table is created in onCreate at version 1, and
 * onUpgrade does nothing.
 */
package com.obrodor.lifeline.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obrodor.lifeline.model.Alert;

public class DatabaseHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "llr_database";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATIONS = "notifications_table";
    private static final String NOTIFICATIONS_ID = "id";
    private static final String NOTIFICATIONS_OPENED = "opened";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table has no key or unique constraint, so only the notificationExists checks in the
        // write methods keep ids from repeating.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_NOTIFICATIONS + "("
                + NOTIFICATIONS_ID + " TEXT,"
                + NOTIFICATIONS_OPENED + " INT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * An id that is already stored is left as is, so calling this again never resets its opened
     * value.
     */
    public void addNotification(Alert alert, boolean opened) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NOTIFICATIONS_ID, alert.id);
        // ContentValues stores the boolean as 1 or 0 in the INT column.
        values.put(NOTIFICATIONS_OPENED, opened);

        // Inserting Row if not exists
        if (!notificationExists(alert)) {
            db.insert(TABLE_NOTIFICATIONS, null, values);
        }

        db.close(); // Closing database connection
    }

    /**
     * Inserts the row when the id is absent, and otherwise sets the existing row's opened value.
     */
    public void updateNotification(Alert alert, boolean opened) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(NOTIFICATIONS_ID, alert.id);
        values.put(NOTIFICATIONS_OPENED, opened);

        // Inserting Row if not exists
        if (!notificationExists(alert)) {
            db.insert(TABLE_NOTIFICATIONS, null, values);
        } else {
            // The update matches on id alone, so every row carrying that id receives the new
            // opened value.
            db.update(TABLE_NOTIFICATIONS, values, NOTIFICATIONS_ID + "=?", new String[] {alert.id});
        }

        db.close(); // Closing database connection
    }

    //check if id exists in db
    public boolean notificationExists(Alert alert){
        // Returns true when at least one row has the alert's id; the cursor is closed on both
        // paths.
        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query(TABLE_NOTIFICATIONS, new String[] {NOTIFICATIONS_ID}, NOTIFICATIONS_ID + "=?",
                new String[] {alert.id}, null, null, null, null);

        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }else{
            cursor.close();
            return false;
        }
    }


}
