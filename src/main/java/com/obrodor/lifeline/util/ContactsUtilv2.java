/*
 * Builds lists of Contact objects from the device contacts provider: starred contacts, frequently
 * contacted contacts, and a score-ranked list, plus helpers that merge lists and partly sort them.
 * generateList is the shared loader for the first two. It runs a Contacts query with a given
 * selection, then runs a phone query and an email query for each contact, and adds every id it
 * reads to LifeLineApp.mIdContacts. getFrequently and getScores then leave out the ids in that
 * shared collection through a NOT IN clause, so the exclusion only covers ids added by calls that
 * ran earlier. getScores first fills the map and mapEmail fields by calling getNameRelation and
 * getNameEmailDetails. It then scores each contact from those maps and from the contact's phone
 * and email rows.
 */
package com.obrodor.lifeline.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.annotation.NonNull;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.model.Contact;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsUtilv2 {
    /**
     * Ids of contacts whose display name matched a relation term, filled by getNameRelation; key
     * and value are the same id, so getScores uses it only as a membership set.
     */
    Map<String, String> map;
    /**
     * Ids of contacts that have at least one non-empty email row, filled by getNameEmailDetails;
     * getScores reads it without a null check, so getNameEmailDetails must run first.
     */
    Map<String, String> mapEmail;
    public static final String TAG = "ContactsUtilv2";

    /**
     * Selects contacts whose STARRED column is '1' and loads them through generateList, which also
     * adds every returned id to LifeLineApp.mIdContacts.
     */
    public List<Contact> getStarred(@NonNull Context context) {
        return generateList(context, ContactsContract.Contacts.CONTENT_URI, ContactsContract.Contacts.STARRED + "='1'" );
    }

    /**
     * Selects contacts with TIMES_CONTACTED above 50 and leaves out ids already in
     * LifeLineApp.mIdContacts; with ids 4 and 9 recorded, the clause becomes the count test
     * followed by " AND _id NOT IN (4,9)".
     */
    public List<Contact> getFrequently(@NonNull Context context) {
        String sql = ContactsContract.Contacts.TIMES_CONTACTED + ">'50' ";
        // The exclusion clause is only added when the collection holds at least one id.
        if (LifeLineApp.mIdContacts.size() > 0) {
            String ids = " AND " + ContactsContract.Contacts._ID + " NOT IN (";
            for (String idContact : LifeLineApp.mIdContacts) {
                ids += idContact + ",";
            }
            // Drops the trailing comma left by the loop, so "NOT IN (4,9," becomes "NOT IN (4,9"
            // before the closing bracket is added.
            ids = ids.substring(0, ids.length() - 1);
            ids += ")";
            sql += ids;
        }
        return generateList(context, ContactsContract.Contacts.CONTENT_URI, sql);
    }

    /**
     * Builds a display-name selection from a list of terms and stores the ids of matching contacts
     * in map. Terms come from LifeLineApp.mDictionaryLifelines when it is non-null, and otherwise
     * from R.array.relation_names. Each term is passed with '%' around it into the
     * R.string.add_lifelines_query format together with the DISPLAY_NAME column, and the pieces
     * are joined with " or ".
     */
    public void getNameRelation(Context context) {
        String[] nameRelation = context.getResources().getStringArray(R.array.relation_names);
        String LIFELINES_ADD_QUERY = context.getResources().getString(R.string.add_lifelines_query);
        String where = "";
        if (LifeLineApp.mDictionaryLifelines != null) {
            for (int i = 0; i < LifeLineApp.mDictionaryLifelines.size(); i++) {
                // The last term gets no trailing " or ", so the joined selection does not end with
                // a dangling operator.
                if (i + 1 == LifeLineApp.mDictionaryLifelines.size()) {
                    where += String.format(LIFELINES_ADD_QUERY, ContactsContract.Contacts.DISPLAY_NAME, "'%" + LifeLineApp.mDictionaryLifelines.get(i) + "%'");
                } else {
                    where += String.format(LIFELINES_ADD_QUERY, ContactsContract.Contacts.DISPLAY_NAME, "'%" + LifeLineApp.mDictionaryLifelines.get(i)) + "%' or ";
                }
            }
        } else {
            for (int i = 0; i < nameRelation.length; i++) {
                if (i + 1 == nameRelation.length) {
                    where += String.format(LIFELINES_ADD_QUERY, ContactsContract.Contacts.DISPLAY_NAME, "'%" + nameRelation[i] + "%'");
                } else {
                    where += String.format(LIFELINES_ADD_QUERY, ContactsContract.Contacts.DISPLAY_NAME, "'%" + nameRelation[i]) + "%' or ";
                }
            }
        }

        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // A fresh HashMap replaces map on each call, so ids from an earlier call do not carry
        // over.
        map = new HashMap<>();
        Cursor cursor = context.getContentResolver()
                .query(uri, null,
                        where,
                        null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                map.put(id, id);
                Log.d(TAG, "getNameRelation: " + cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns contacts that have a non-empty display name, have a raw contact with a NULL or
     * 'com.google' account type, are not in LifeLineApp.mIdContacts, and have a phone number or an
     * email row. The result is sorted with the highest score first. Scores add 650 for a
     * relation-name match, 150 per phone row and 20 per valid email, so a matched contact with two
     * phones and one valid email scores 650 + 300 + 20 = 970. The T1 to T4 log lines record
     * timestamps between stages.
     */
    public ArrayList<Contact> getScores(@NonNull Context context) {
        Calendar t1 = Calendar.getInstance();
        Log.d(TAG, "getScores: T1 " + t1.getTimeInMillis());
        ArrayList<Contact> contactsScores = new ArrayList<>();

        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver contentResolver = context.getContentResolver();

        // Both calls must come before the query loop because they fill map and mapEmail.
        // getNameEmailDetails may also add ids to LifeLineApp.mIdContacts, and the exclusion
        // clause built just below reads that collection.
        getNameRelation(context);
        getNameEmailDetails(context);

        String where = "";
        // Both branches build the same selection, and only the first appends the NOT IN clause of
        // recorded ids; the subquery on view_raw_contacts keeps contacts with a raw contact whose
        // account_type is NULL or 'com.google'.
        if (LifeLineApp.mIdContacts.size() > 0) {
            String ids = " AND " + ContactsContract.Contacts._ID + " NOT IN (";
            for (String idContact : LifeLineApp.mIdContacts) {
                ids += idContact + ",";
            }
            ids = ids.substring(0, ids.length() - 1);
            ids += ")";

            where = "(" + ContactsContract.Contacts.DISPLAY_NAME + " <> '' ) " +
                    "AND " + ContactsContract.Contacts._ID + " IN " +
                    "(SELECT " + ContactsContract.RawContacts.CONTACT_ID + " FROM view_raw_contacts " +
                    "WHERE account_type IS NULL " +
                    "OR account_type = 'com.google')" + ids;
        } else {
            where = "(" + ContactsContract.Contacts.DISPLAY_NAME + " <> '' ) " +
                    "AND " + ContactsContract.Contacts._ID + " IN " +
                    "(SELECT " + ContactsContract.RawContacts.CONTACT_ID + " FROM view_raw_contacts " +
                    "WHERE account_type IS NULL " +
                    "OR account_type = 'com.google')";
        }
        Cursor cursor = context.getContentResolver()
                .query(uri, null,
                        where,
                        null, null);
        Calendar t2 = Calendar.getInstance();
        Log.d(TAG, "getScores: T2 " + t2.getTimeInMillis());
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                Cursor cursorEmail = null;
                // An email cursor is opened only for ids found in mapEmail, so contacts without
                // email rows skip this query.
                if (mapEmail.containsKey(id)) {
                    cursorEmail = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                }
                // Contacts with HAS_PHONE_NUMBER at 0 and no email rows are left out of the
                // result.
                if ((cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) == 0
                        && (cursorEmail == null || cursorEmail.getCount() <= 0))) {
                    continue;
                }
                Cursor cursorPhones = null;
                // Phone rows are queried only when HAS_PHONE_NUMBER is non-zero, so cursorPhones
                // stays null otherwise and adds no score.
                if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) != 0) {
                    cursorPhones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                }
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                Contact contact = new Contact();
                contact.name = name;
                contact.id_local = id;
                contact.editable = true;
                contact.status = 3;

                int score = 0;
                // A relation-name match from getNameRelation outweighs four phone rows (4 x 150 =
                // 600).
                if (map.containsKey(id)) {
                    score += 650;
                }
                boolean hasPrimary = false;
                if (cursorPhones != null) {
                    while (cursorPhones.moveToNext()) {
                        // Every phone row adds 150, whatever its type and even when its number is
                        // null.
                        score += 150;
                        String phoneNumber = cursorPhones.getString(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        int typePhone = cursorPhones.getInt(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                        // A mobile row always sets contact.phone and hasPrimary, and non-mobile
                        // rows set it only while no mobile row has been seen. contact.phone
                        // therefore ends as the last mobile number, or as the last non-mobile
                        // number if the contact has no mobile.
                        if (typePhone == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                            hasPrimary = true;
                            if (phoneNumber != null) {
                                // Numbers without '+' take the stored default country code and are
                                // kept as written. Numbers with '+' are split into a code and the
                                // remainder by CountryCodeUtill. countriesCode stays parallel to
                                // phones, one entry per number, while countryCode holds the code
                                // of the last number handled.
                                if (!phoneNumber.contains("+")) {
                                    String countryCode = CountryCodeUtill.getCountryCode(context);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(phoneNumber);
                                    contact.countriesCode.add(countryCode);
                                    contact.phone = phoneNumber;
                                } else {
                                    String countryCode = CountryCodeUtill.findCountryCode(context, phoneNumber);
                                    phoneNumber = CountryCodeUtill.findPhone(phoneNumber);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(phoneNumber);
                                    contact.countriesCode.add(countryCode);
                                    contact.phone = phoneNumber;
                                }
                            }
                        } else {
                            if (phoneNumber != null) {
                                if (!phoneNumber.contains("+")) {
                                    String countryCode = CountryCodeUtill.getCountryCode(context);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(phoneNumber);
                                    contact.countriesCode.add(countryCode);
                                    if (!hasPrimary) {
                                        contact.phone = phoneNumber;
                                    }
                                } else {
                                    String countryCode = CountryCodeUtill.findCountryCode(context, phoneNumber);
                                    phoneNumber = CountryCodeUtill.findPhone(phoneNumber);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(phoneNumber);
                                    contact.countriesCode.add(countryCode);
                                    if (!hasPrimary) {
                                        contact.phone = phoneNumber;
                                    }
                                }
                            }
                        }
                    }
                }
                if (cursorEmail != null) {
                    while (cursorEmail.moveToNext()) {
                        String emailAddress = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        // Only addresses accepted by isEmailValid are added, each adding 20, and
                        // contact.email ends as the last valid one.
                        if (LifeLineApp.isEmailValid(emailAddress)) {
                            contact.emails.add(emailAddress);
                            contact.email = emailAddress;
                            score += 20;
                        }
                    }
                }
                contact.score = score;
                contactsScores.add(contact);
                if (cursorPhones != null) {
                    cursorPhones.close();
                }
                if (cursorEmail != null) {
                    cursorEmail.close();
                }
            }
            Calendar t3 = Calendar.getInstance();
            Log.d(TAG, "getScores: T3 " + t3.getTimeInMillis());

            // Subtracting o1's score from o2's gives descending order; Collections.sort is stable,
            // so contacts with equal scores keep their query order.
            Collections.sort(contactsScores, new Comparator<Contact>() {
                @Override
                public int compare(Contact o1, Contact o2) {
                    return o2.score - o1.score;
                }
            });
        }
        if (cursor != null) {
            cursor.close();
        }
        Calendar t4 = Calendar.getInstance();
        Log.d(TAG, "getScores: T4 " + t4.getTimeInMillis());
        return contactsScores;
    }

    /**
     * Reads every email row with non-empty DATA and records its contact id in mapEmail. Ids whose
     * display name equals the email address, or whose address contains "reply.", are also added to
     * LifeLineApp.mIdContacts, so the exclusion clauses built later leave those contacts out. The
     * code reads columns by position: 0 is the contact id, 1 the display name and 3 the address.
     */
    public void getNameEmailDetails(Context context) {

        ContentResolver cr = context.getContentResolver();
        final String[] DETAILS_PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_ID,
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID
        };
        String where = ContactsContract.CommonDataKinds.Email.DATA + " <> ''";
        String sortOrder =
                "CASE WHEN "
                        + ContactsContract.Contacts.DISPLAY_NAME
                        + " <> '%@%' THEN 1 "
                        + "ELSE 2 END, "
                        + ContactsContract.Contacts.DISPLAY_NAME + ", "
                        + ContactsContract.CommonDataKinds.Email.DATA + " COLLATE NOCASE";
        // mapEmail is rebuilt from scratch on each call.
        mapEmail = new HashMap<>();
        Cursor emailDetail = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, DETAILS_PROJECTION, where, null, sortOrder);
        // When no email rows exist, moveToFirst returns false and mapEmail stays empty.
        if (emailDetail.moveToFirst()) {
            do {
                String id = emailDetail.getString(0);

                if (emailDetail.getString(1).equals(emailDetail.getString(3))
                        || emailDetail.getString(3).contains("reply.")) {
                    LifeLineApp.mIdContacts.add(id);
                }
                mapEmail.put(id, id);

            } while (emailDetail.moveToNext());
        }
        Log.d(TAG, "getNameEmailDetails: ");
        emailDetail.close();
    }

    /**
     * Runs a query on uri with the given selection and builds a Contact for every row. Each
     * contact's phones and valid emails come from separate per-contact queries. Unlike getScores,
     * it always queries both phones and emails and sets no score. It skips null numbers, and it
     * chooses contact.phone by the same mobile-first rule.
     */
    public List<Contact> generateList(@NonNull Context context, Uri uri, String where) {
        ContentResolver contentResolver = context.getContentResolver();
        List<Contact> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver()
                .query(uri, null,
                        where,
                        null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    Contact contact = new Contact();
                    contact.name = name;
                    contact.id_local = id;
                    contact.editable = true;
                    contact.status = 3;
                    // Recording the id here lets later getFrequently and getScores calls exclude
                    // contacts this call already returned.
                    LifeLineApp.mIdContacts.add(id);
                    contact.editable = true;
                    Cursor cursorPhones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    if (cursorPhones != null) {
                        try {
                            cursorPhones.getCount();
                            boolean hasPrimary = false;
                            while (cursorPhones.moveToNext()) {
                                String phoneNumber = cursorPhones.getString(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                int typePhone = cursorPhones.getInt(cursorPhones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                                if (phoneNumber != null) {
                                    // As in getScores, a mobile number always wins contact.phone,
                                    // and other types only fill it while no mobile has been seen.
                                    if (typePhone == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                                        hasPrimary = true;
                                        if (!phoneNumber.contains("+")) {
                                            String countryCode = CountryCodeUtill.getCountryCode(context);
                                            contact.countryCode = countryCode;
                                            contact.phones.add(phoneNumber);
                                            contact.countriesCode.add(countryCode);
                                            contact.phone = phoneNumber;
                                        } else {
                                            String countryCode = CountryCodeUtill.findCountryCode(context, phoneNumber);
                                            phoneNumber = CountryCodeUtill.findPhone(phoneNumber);

                                            contact.countryCode = countryCode;
                                            contact.phones.add(phoneNumber);
                                            contact.countriesCode.add(countryCode);
                                            contact.phone = phoneNumber;
                                        }
                                    } else {
                                        if (!phoneNumber.contains("+")) {
                                            String countryCode = CountryCodeUtill.getCountryCode(context);
                                            contact.countryCode = countryCode;
                                            contact.phones.add(phoneNumber);
                                            contact.countriesCode.add(countryCode);
                                            if (!hasPrimary) {
                                                contact.phone = phoneNumber;
                                            }
                                        } else {
                                            String countryCode = CountryCodeUtill.findCountryCode(context, phoneNumber);
                                            phoneNumber = CountryCodeUtill.findPhone(phoneNumber);

                                            contact.countryCode = countryCode;
                                            contact.phones.add(phoneNumber);
                                            contact.countriesCode.add(countryCode);
                                            if (!hasPrimary) {
                                                contact.phone = phoneNumber;
                                            }
                                        }
                                    }
                                }
                            }
                        } finally {
                            cursorPhones.close();
                        }
                    }
                    // Every contact gets an email query here, whether or not it has email rows,
                    // and only addresses passing isEmailValid are kept.
                    Cursor cursorEmail = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);
                    if (cursorEmail != null) {
                        try {
                            while (cursorEmail.moveToNext()) {
                                String emailAddress = cursorEmail.getString(cursorEmail.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                if (LifeLineApp.isEmailValid(emailAddress)) {
                                    contact.emails.add(emailAddress);
                                    contact.email = emailAddress;
                                }
                            }
                        } finally {
                            cursorEmail.close();
                        }

                    }
                    contacts.add(contact);
                }
            } finally {
                // The finally block closes the main cursor even if a per-contact query or a
                // Contact field access throws.
                cursor.close();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return contacts;
    }

    /**
     * Appends items from newList to oldList and returns the same oldList, changed in place. With
     * isFrequently true every item is appended. Otherwise an item is appended only when no item
     * already in oldList has an equal id_local. Items appended earlier in the same call take part
     * in the check, so repeats within newList are dropped too: old ids [1,2] and new ids [2,3,3]
     * give [1,2,3].
     */
    public List<Contact> mergeContactList(List<Contact> oldList, List<Contact> newList, boolean isFrequently) {

        if (isFrequently) {
            for (Contact contact : newList) {
                oldList.add(contact);
            }
        } else {
            for (Contact contactNew : newList) {
                boolean exist = false;
                for (Contact contactOld : oldList) {
                    if (contactOld.id_local.equals(contactNew.id_local)) {
                        exist = true;
                        Log.d(TAG, "mergeContactList: exist");
                    }
                }
                if (!exist) {
                    oldList.add(contactNew);
                }
            }
        }
        Log.d(TAG, "mergeContactList: finish");
        return oldList;
    }

    /**
     * Sorts, case-insensitively by name, only the items after the first
     * LIFELINES_MAX_FAVORITES_LIST, and leaves the leading items in place. subList is a view, so
     * sorting it reorders the backing list. With a limit of 3 and five items, only the items at
     * index 3 and 4 move; with three or fewer items nothing changes.
     */
    public void sort(List<Contact> list) {
        if (list.size() > LifeLineApp.LIFELINES_MAX_FAVORITES_LIST) {
            List<Contact> toSort = list.subList(LifeLineApp.LIFELINES_MAX_FAVORITES_LIST, list.size());
            Collections.sort(toSort,
                    new Comparator<Contact>() {
                        public int compare(Contact entry1, Contact entry2) {
                            return entry1.name.compareToIgnoreCase(entry2.name);
                        }
                    }
            );
        }
    }
}
