/*
 * Keeps geofence definitions and the events recorded against them in one SQLite file with three
 * tables that share no foreign keys and are linked only by equal geofence_id and type values.
 * addGeofence replaces the whole set of locations and datas rows in one pass, and findLocation and
 * findData later look one of them up by a "<geofence_id>_<type>" key. Tracking rows are added
 * without duplicates per (geofence_id, type, action), then answered, read back and removed. Every
 * public method is synchronized on the helper, so calls from different threads run one after
 * another.
 */
package com.obrodor.lifeline.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GeofencesTracking;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String  DATABASE_NAME = "geofence_db";
    /**
     * Changing this number runs onUpgrade or onDowngrade on installed copies, and both drop all
     * three tables, so any stored tracking rows are lost.
     */
    private static final int DATABASE_VERSION = 3;

    private static final String KEY_GEOFENCE_ID   = "geofence_id";
    private static final String KEY_TYPE   = "type";
    private static final String KEY_TITLE   = "title";
    /**
     * The constant names and column names cross over: the question flag is stored in column
     * "question" and the question text (KEY_QUESTION) in column "q_flag", so go through the
     * constants and never through literal column names.
     */
    private static final String KEY_QUESTION_FLAG   = "question";
    private static final String KEY_MSG_ENTER   = "msg_enter";
    private static final String KEY_MSG_LEAVE   = "msg_leave";
    private static final String KEY_QUESTION   = "q_flag";
    private static final String KEY_ANS_1   = "ans1";
    private static final String KEY_ANS_2   = "ans2";
    private static final String KEY_ANS_3   = "ans3";
    private static final String KEY_RED_1   = "red1";
    private static final String KEY_RED_2   = "red2";
    private static final String KEY_RED_3   = "red3";

    private static final String KEY_MEMBER_ID   = "member_id";
    private static final String KEY_ACTION   = "action";
    private static final String KEY_ANSWER   = "answer";
    /**
     * Stored as INTEGER 1 or 0 by addTracking and turned back into a boolean by comparing with 1
     * when read.
     */
    private static final String KEY_IS_GEOFENCE   = "is_geofence";
    private static final String KEY_MESSAGE   = "message";

    private static final String KEY_SUB_TYPE   = "sub_type";
    private static final String KEY_LAT   = "lat";
    private static final String KEY_LON   = "lon";
    private static final String KEY_DISTANCE   = "distance";
    private static final String KEY_EXP_HOURS   = "exp_hours";
    /**
     * Row id shared by all three tables; readers fetch it as text through getStringColumn.
     */
    private static final String ID = "_id";


    private static final String TABLE_TRACKING = "tracking";
    private static final String TABLE_LOCATIONS = "locations";
    private static final String TABLE_DATAS= "datas";

    private Context mContext;

    private static final String TAG = "DBHelper";

    /**
     * SQLiteOpenHelper creates or opens the file lazily, on the first getReadableDatabase or
     * getWritableDatabase call, not here.
     */
    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.mContext = context;
    }

    /**
     * Runs only when the file has no schema yet, and again from onUpgrade and onDowngrade after
     * the tables are dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every value column is TEXT except is_geofence, so numbers such as action, lat, lon and
        // distance come back as strings and callers parse them.
        String tracking = "CREATE TABLE " + TABLE_TRACKING + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_GEOFENCE_ID + " TEXT, " +
                KEY_TYPE + " TEXT, " +
                KEY_MEMBER_ID + " TEXT, " +
                KEY_ACTION + " TEXT, " +
                KEY_ANSWER + " TEXT, " +
                KEY_IS_GEOFENCE + " INTEGER, " +
                KEY_MESSAGE + " TEXT" +
                ")";

        String locations = "CREATE TABLE " + TABLE_LOCATIONS + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_GEOFENCE_ID + " TEXT, " +
                KEY_TYPE + " TEXT, " +
                KEY_SUB_TYPE + " TEXT, " +
                KEY_LAT + " TEXT, " +
                KEY_LON + " TEXT, " +
                KEY_DISTANCE + " TEXT, " +
                KEY_EXP_HOURS + " TEXT" +
                ")";

        String datas = "CREATE TABLE " + TABLE_DATAS + " (" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                KEY_GEOFENCE_ID + " TEXT, " +
                KEY_TYPE + " TEXT, " +
                KEY_TITLE + " TEXT, " +
                KEY_QUESTION_FLAG + " TEXT, " +
                KEY_MSG_ENTER + " TEXT, " +
                KEY_MSG_LEAVE + " TEXT, " +
                KEY_QUESTION + " TEXT, " +
                KEY_ANS_1 + " TEXT, " +
                KEY_ANS_2 + " TEXT, " +
                KEY_ANS_3 + " TEXT, " +
                KEY_RED_1 + " TEXT, " +
                KEY_RED_2 + " TEXT, " +
                KEY_RED_3 + " TEXT" +
                ")";

        db.execSQL(tracking);
        db.execSQL(locations);
        db.execSQL(datas);

    }

    /**
     * The old and new version numbers are ignored: any version change wipes and recreates the
     * schema, with no migration of rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRACKING);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATAS);
        onCreate(db);
    }

    /**
     * Overridden because SQLiteOpenHelper's default onDowngrade throws; here a lower version is
     * handled the same way as an upgrade.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TRACKING);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATAS);
        onCreate(db);
    }



    /**
     * Clears locations and datas, then inserts datas.get(i) and locations.get(i) as a pair for
     * each index. There is no transaction, so the deletes take effect even if a later insert
     * throws. The return value is always 0, and the results of the inserts are not checked.
     */
    public synchronized long addGeofence (List<GeofencesLocations> locations, List<GeofencesData> datas) {

        SQLiteDatabase db = this.getWritableDatabase();
        String sql1 = "DELETE FROM locations";
        db.execSQL(sql1);
        String sql2 = "DELETE FROM datas";
        db.execSQL(sql2);
        // When datas is null, both tables are simply left empty after the deletes above.
        if (datas != null){
            for (int i = 0; i < datas.size(); i++) {
                GeofencesData data = datas.get(i);
                // Pairing is by position, so locations must be at least as long as datas. With 3
                // datas and 2 locations, two pairs are written and the third get throws
                // IndexOutOfBoundsException after both tables have already been cleared.
                GeofencesLocations loc = locations.get(i);

                ContentValues values = new ContentValues();
                ContentValues loc_values = new ContentValues();

                values.put(KEY_GEOFENCE_ID, data.getLocation_id());
                values.put(KEY_TYPE, data.getType());
                values.put(KEY_TITLE, data.getTitle());
                values.put(KEY_QUESTION_FLAG, data.getQuestion_flag());
                values.put(KEY_MSG_ENTER, data.getMsg_enter());
                values.put(KEY_MSG_LEAVE, data.getMsg_leave());
                values.put(KEY_QUESTION, data.getQuestion());
                values.put(KEY_ANS_1, data.getAns1());
                values.put(KEY_ANS_2, data.getAns2());
                values.put(KEY_ANS_3, data.getAns3());
                values.put(KEY_RED_1, data.getRed1());
                values.put(KEY_RED_2, data.getRed2());
                values.put(KEY_RED_3, data.getRed3());

                loc_values.put(KEY_GEOFENCE_ID, loc.getId());
                loc_values.put(KEY_TYPE, loc.getType());
                loc_values.put(KEY_SUB_TYPE, loc.getSub_type());
                loc_values.put(KEY_LAT, loc.getLat());
                loc_values.put(KEY_LON, loc.getLon());
                // The location's radius goes into the column named "distance", and
                // getLocationRecords and findLocation read it back from there.
                loc_values.put(KEY_DISTANCE, loc.getRadius());
                loc_values.put(KEY_EXP_HOURS, loc.getExpiration_hours());
                db.insert(TABLE_DATAS, null, values);
                db.insert(TABLE_LOCATIONS, null, loc_values);
                Log.d(TAG, "addGeofence: " + data.getLocation_id());
            }
        }
        // Reads the freshly written locations back only so that each row is logged; the returned
        // list is not used here.
        getLocationRecords();
        return 0;
    }

    /**
     * Appends one datas row without clearing the table or checking for an existing row with the
     * same geofence_id and type. No locations row is written, and the result is always 0.
     */
    public synchronized  long addSingleGeofence (GeofencesData data) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(KEY_GEOFENCE_ID, data.getLocation_id());
        values.put(KEY_TYPE, data.getType());
        values.put(KEY_TITLE, data.getTitle());
        values.put(KEY_QUESTION_FLAG, data.getQuestion_flag());
        values.put(KEY_MSG_ENTER, data.getMsg_enter());
        values.put(KEY_MSG_LEAVE, data.getMsg_leave());
        values.put(KEY_QUESTION, data.getQuestion());
        values.put(KEY_ANS_1, data.getAns1());
        values.put(KEY_ANS_2, data.getAns2());
        values.put(KEY_ANS_3, data.getAns3());
        values.put(KEY_RED_1, data.getRed1());
        values.put(KEY_RED_2, data.getRed2());
        values.put(KEY_RED_3, data.getRed3());
        db.insert(TABLE_DATAS, null, values);

        return 0;
    }

    /**
     * Returns the new row id, or -1 when a row with the same geofence_id, type and action already
     * exists. Because SQLiteDatabase.insert also returns -1 on failure, -1 alone does not tell the
     * two cases apart. The check and the insert run inside one synchronized call, so no other
     * method of this helper can insert in between.
     */
    public synchronized long addTracking (GeofencesTracking tracking) {
        if (!existTrack(tracking.getGeofence_id(), tracking.getType(), tracking.getAction())) {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put(KEY_GEOFENCE_ID, tracking.getGeofence_id());
            values.put(KEY_TYPE, tracking.getType());
            values.put(KEY_MEMBER_ID, tracking.getMember_id());
            values.put(KEY_ACTION, tracking.getAction());
            values.put(KEY_ANSWER, tracking.getAnswer());
            values.put(KEY_IS_GEOFENCE, tracking.isGeofence() ? 1 : 0);
            // The message column is filled only for action "3"; rows with other actions keep it
            // NULL.
            if (tracking.getAction().equals("3"))
                values.put(KEY_MESSAGE, tracking.getMessage());
            return db.insert(TABLE_TRACKING, null, values);
        }
        return -1;
    }

    /**
     * Steps through every matching row to count them and answers true for one or more; the
     * arguments are bound as parameters, not spliced into the SQL.
     */
    public synchronized boolean existTrack(String location_id ,String type, String action) {
        SQLiteDatabase db = this.getReadableDatabase();
        int tracked_cnt = 0;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRACKING + " WHERE geofence_id = ? AND type = ? AND action = ?", new String[] { location_id, type, action });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tracked_cnt++;
            cursor.moveToNext();
        }
        cursor.close();
        if (tracked_cnt > 0)
            return true;
        else
            return false;
    }

    /**
     * Never returns null: if opening the database throws SQLException, the error is logged and an
     * empty list is returned.
     */
    public synchronized List<GeofencesLocations> getLocationRecords() {
        SQLiteDatabase db = null;
        List<GeofencesLocations> items = null;
        try {
            db = this.getReadableDatabase();
            Log.d("LLR - 2056", "Database Open");
        } catch (SQLException e) {
            Log.d("LLR - 2056", e.getMessage());
        }
        items = new ArrayList<>();
        if (db != null) {
                Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    GeofencesLocations location = new GeofencesLocations();
                    // The integer _id is read through getString, which yields its decimal text.
                    location.setId_db(getStringColumn(cursor, ID));
                    location.setId(getStringColumn(cursor, KEY_GEOFENCE_ID));
                    location.setType(getStringColumn(cursor, KEY_TYPE));
                    location.setSub_type(getStringColumn(cursor, KEY_SUB_TYPE));
                    location.setLat(getStringColumn(cursor, KEY_LAT));
                    location.setLon(getStringColumn(cursor, KEY_LON));
                    location.setRadius(getStringColumn(cursor, KEY_DISTANCE));
                    location.setExpiration_hours(getStringColumn(cursor, KEY_EXP_HOURS));

                    items.add(location);
                    Log.d(TAG, "getLocationRecords: " + location.getId() + "," + location.getLat());
                    cursor.moveToNext();
                }
                cursor.close();
        }
        return items;
    }

    /**
     * Reads every tracking row, including message, into a new list; it is empty when the open
     * fails, the handle is closed or the table has no rows.
     */
    public synchronized List<GeofencesTracking> getTackingRecords() {
        SQLiteDatabase db = null;
        List<GeofencesTracking> items = null;
        try {
            db = this.getReadableDatabase();
            Log.d("LLR - Crash", "Database Open");
        } catch (SQLException e) {
            Log.d("LLR - 2056", e.getMessage());
        }
        items = new ArrayList<>();

        if (db != null) {
            if (db.isOpen()) {
                Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRACKING, null);
                cursor.moveToFirst();

                while (!cursor.isAfterLast()) {
                    GeofencesTracking track = new GeofencesTracking();
                    track.setGeofence_id(getStringColumn(cursor, KEY_GEOFENCE_ID));
                    track.setType(getStringColumn(cursor, KEY_TYPE));
                    track.setMember_id(getStringColumn(cursor, KEY_MEMBER_ID));
                    track.setAction(getStringColumn(cursor, KEY_ACTION));
                    track.setAnswer(getStringColumn(cursor, KEY_ANSWER));
                    track.setMessage(getStringColumn(cursor, KEY_MESSAGE));
                    // getIntgColumn parses the stored "1" or "0", so only 1 maps to true.
                    track.setGeofence(getIntgColumn(cursor, KEY_IS_GEOFENCE) == 1);
                    items.add(track);
                    cursor.moveToNext();
                }
                cursor.close();
            }
        }
        return items;
    }

    /**
     * Each non-"geofence" track deletes all rows with its geofence_id and type, whatever their
     * action. A "geofence" track with action "leave" deletes nothing unless a geofence row with
     * action '2' exists for that id, and in that case every row under that id is removed. A
     * "geofence" track with any other action removes nothing.
     */
    public synchronized void removeTackingRecords(List<GeofencesTracking> tracks) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        Cursor cursor1;
        for (GeofencesTracking track: tracks) {
            if (!track.getType().equals("geofence")) {
                db.execSQL("DELETE FROM " + TABLE_TRACKING + " WHERE " + KEY_GEOFENCE_ID + " = ? AND " + KEY_TYPE + " = ?", new Object[] { track.getGeofence_id(), track.getType() });
            } else {
                if (track.getAction().equals("leave")) {
                    // Example: rows (7,geofence,1), (7,geofence,2) and (7,question,3) with a leave
                    // track for 7. The outer query finds (7,geofence,2), the inner query returns
                    // all three rows, and the deletes by (7,geofence) and (7,question) clear them
                    // all.
                    if ((cursor = db.rawQuery("SELECT * FROM " + TABLE_TRACKING + " WHERE " + KEY_TYPE + "='geofence' and " + KEY_ACTION + "='2' and " + KEY_GEOFENCE_ID + " = ?", new String[] { track.getGeofence_id() })) != null) {
                        if (cursor.moveToFirst()) {
                            do {
                                if((cursor1 = db.rawQuery("SELECT * FROM " + TABLE_TRACKING + " WHERE " + KEY_GEOFENCE_ID + "=?", new String[] { getStringColumn(cursor, KEY_GEOFENCE_ID) })) !=null) {
                                    if (cursor1.moveToFirst()) {
                                        do {
                                            // Reassigning the loop variable only reuses the name;
                                            // the for-each keeps walking the caller's list through
                                            // its own iterator.
                                            track = new GeofencesTracking();
                                            track.setGeofence_id(getStringColumn(cursor1, KEY_GEOFENCE_ID));
                                            track.setType(getStringColumn(cursor1, KEY_TYPE));
                                            track.setMember_id(getStringColumn(cursor1, KEY_MEMBER_ID));
                                            track.setAction(getStringColumn(cursor1, KEY_ACTION));
                                            track.setAnswer(getStringColumn(cursor1, KEY_ANSWER));
                                            track.setGeofence(getIntgColumn(cursor1, KEY_IS_GEOFENCE) == 1);
                                            db.execSQL("DELETE FROM " + TABLE_TRACKING + " WHERE " + KEY_GEOFENCE_ID + " = ? AND " + KEY_TYPE + " = ?", new Object[] { track.getGeofence_id(), track.getType() });
                                        } while (cursor1.moveToNext());
                                    }
                                    cursor1.close();
                                }
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }

            }
        }
        // Closes the helper's shared handle; the next call to any method reopens it through
        // getReadableDatabase or getWritableDatabase.
        db.close();
    }

    /**
     * True if any tracking row for this geofence_id, whatever its type or action, holds a
     * non-null, non-empty answer.
     */
    public synchronized boolean getGeofenceAnswered(String geofenceID) {
        SQLiteDatabase db = this.getReadableDatabase();
        boolean status = false;
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRACKING + " WHERE " + KEY_GEOFENCE_ID + " = ?", new String[] { geofenceID });
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            String answer = getStringColumn(cursor, KEY_ANSWER);
            if (answer != null && !answer.isEmpty()){
                status = true;
            }

            cursor.moveToNext();
        }

        cursor.close();
        return status;

    }

    public synchronized int findTrackingStatus(String locationId, int action) {

        SQLiteDatabase db = this.getReadableDatabase();

        // locationId is split at its first underscore into geofence_id and type. For "12_geofence"
        // the parts are "12" and "geofence", and for "12_a_b" they are "12" and "a_b". An id with
        // no underscore makes substring(0, -1) throw StringIndexOutOfBoundsException.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRACKING + " WHERE " + KEY_GEOFENCE_ID + " = ? AND " + KEY_TYPE + " = ? AND " + KEY_ACTION + " = ?", new String[] { locationId.substring(0,locationId.indexOf("_")), locationId.substring(locationId.indexOf("_") + 1), String.valueOf(action) });
        List<GeofencesTracking> track = new ArrayList<GeofencesTracking>();
        // The query already filters on the given action, so the result is 0 when nothing matches
        // and the action itself otherwise. For example, action 2 with one matching row returns 2.
        int maxAction = 0;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            if (maxAction < getIntgColumn(cursor, KEY_ACTION))
                maxAction = getIntgColumn(cursor, KEY_ACTION);

            cursor.moveToNext();
        }

        cursor.close();
        return maxAction;
    }

    public synchronized GeofencesData findData (String dataId) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Uses the same "<geofence_id>_<type>" split as findTrackingStatus and throws the same way
        // when there is no underscore.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DATAS + " WHERE " + KEY_GEOFENCE_ID + " = ? AND " + KEY_TYPE + " = ?", new String[] { dataId.substring(0, dataId.indexOf("_")), dataId.substring(dataId.indexOf("_") + 1) });
        // Always returns an object: when no row matches, its fields stay unset, and when several
        // rows match, the last row read overwrites the earlier ones.
        GeofencesData data = new GeofencesData();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            data.setId_db(getStringColumn(cursor, ID));
            data.setLocation_id(getStringColumn(cursor, KEY_GEOFENCE_ID));
            data.setType(getStringColumn(cursor, KEY_TYPE));
            data.setTitle(getStringColumn(cursor, KEY_TITLE));
            data.setQuestion_flag(getStringColumn(cursor, KEY_QUESTION_FLAG));
            data.setMsg_enter(getStringColumn(cursor, KEY_MSG_ENTER));
            data.setMsg_leave(getStringColumn(cursor, KEY_MSG_LEAVE));
            data.setQuestion(getStringColumn(cursor, KEY_QUESTION));
            data.setAns1(getStringColumn(cursor, KEY_ANS_1));
            data.setAns2(getStringColumn(cursor, KEY_ANS_2));
            data.setAns3(getStringColumn(cursor, KEY_ANS_3));
            data.setRed1(getStringColumn(cursor, KEY_RED_1));
            data.setRed2(getStringColumn(cursor, KEY_RED_2));
            data.setRed3(getStringColumn(cursor, KEY_RED_3));
            cursor.moveToNext();
        }

        cursor.close();
        return data;
    }

    public synchronized GeofencesLocations findLocation (String locationId) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_LOCATIONS + " WHERE " + KEY_GEOFENCE_ID + " = ? AND " + KEY_TYPE + " = ?", new String[] { locationId.substring(0, locationId.indexOf("_")), locationId.substring(locationId.indexOf("_") + 1) });
        // Like findData, this returns an unfilled object for no match and the last row's values
        // when more than one row matches.
        GeofencesLocations loc = new GeofencesLocations();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            loc.setId_db(getStringColumn(cursor, ID));
            loc.setId(getStringColumn(cursor, KEY_GEOFENCE_ID));
            loc.setType(getStringColumn(cursor, KEY_TYPE));
            loc.setSub_type(getStringColumn(cursor, KEY_SUB_TYPE));
            loc.setLat(getStringColumn(cursor, KEY_LAT));
            loc.setLon(getStringColumn(cursor, KEY_LON));
            loc.setRadius(getStringColumn(cursor, KEY_DISTANCE));
            loc.setExpiration_hours(getStringColumn(cursor, KEY_EXP_HOURS));
            cursor.moveToNext();
        }

        cursor.close();
        return loc;
    }

    /**
     * Sets the answer on every tracking row whose geofence_id matches, across all types and
     * actions, and returns how many rows changed. Since LIKE is used, a % or _ in id works as a
     * wildcard. The update succeeds through getReadableDatabase because that call normally returns
     * the same writable handle.
     */
    public synchronized int updateTreackingAnswer (String answer, String id){
        SQLiteDatabase db = this.getReadableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ANSWER, answer);

        // updating row
        return db.update(TABLE_TRACKING, values, KEY_GEOFENCE_ID + " LIKE ?",
                new String[] { String.valueOf(id) });

    }

    /*
    PRIVATE METHODS
     */

    private int getColumIndex(Cursor cursor, String key) {
        return cursor.getColumnIndex(key);
    }
    /**
     * getColumnIndex returns -1 for a column the cursor lacks, and getString then throws, so every
     * key passed in must be a column of the queried table.
     */
    private String getStringColumn(Cursor cursor, String key) {
        return cursor.getString(cursor.getColumnIndex(key));
    }
    /**
     * Reads the value as text and parses it, so "1" becomes 1, while a NULL value makes
     * Integer.parseInt throw NumberFormatException.
     */
    private int getIntgColumn(Cursor cursor, String key) {
        return Integer.parseInt(cursor.getString(cursor.getColumnIndex(key)));
    }
}
