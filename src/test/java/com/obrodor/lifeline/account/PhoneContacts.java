package com.obrodor.lifeline.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

/**
 * The phone's address book for a run: a contacts provider over an in-memory SQLite database with
 * the columns and the view_raw_contacts table the app's queries name, so their selections run as written.
 */
public class PhoneContacts extends ContentProvider {

    private SQLiteDatabase mDb;

    /** Registers an empty address book under the contacts authority. */
    static PhoneContacts install() {
        return Robolectric.buildContentProvider(PhoneContacts.class).create(ContactsContract.AUTHORITY).get();
    }

    /** Adds a contact with one mobile number (national or with its calling code) and returns its id. */
    long add(String name, String phone, String email, boolean starred) {
        ContentValues c = new ContentValues();
        c.put("display_name", name);
        c.put("has_phone_number", phone == null ? 0 : 1);
        c.put("starred", starred ? 1 : 0);
        c.put("times_contacted", 0);
        long id = mDb.insert("contacts", null, c);
        mDb.execSQL("INSERT INTO view_raw_contacts (contact_id, account_type) VALUES (?, NULL)", new Object[]{id});
        if (phone != null) {
            mDb.execSQL("INSERT INTO phones (contact_id, display_name, data1, data2) VALUES (?, ?, ?, ?)",
                    new Object[]{id, name, phone, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
        }
        if (email != null) {
            mDb.execSQL("INSERT INTO emails (contact_id, display_name, data1) VALUES (?, ?, ?)", new Object[]{id, name, email});
        }
        return id;
    }

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                + " has_phone_number INTEGER, starred INTEGER, times_contacted INTEGER, photo_uri TEXT,"
                + " photo_thumb_uri TEXT, photo_id INTEGER, lookup TEXT)");
        mDb.execSQL("CREATE TABLE view_raw_contacts (contact_id INTEGER, account_type TEXT)");
        mDb.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT,"
                + " data1 TEXT, data2 INTEGER, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0)");
        mDb.execSQL("CREATE TABLE emails (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER, display_name TEXT,"
                + " data1 TEXT, data2 INTEGER, is_primary INTEGER DEFAULT 0, is_super_primary INTEGER DEFAULT 0)");
        return true;
    }

    private static String table(Uri uri) {
        String path = uri.getPath();
        if (path.startsWith("/data/phones")) return "phones";
        if (path.startsWith("/data/emails")) return "emails";
        return "contacts";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        return mDb.query(table(uri), projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
