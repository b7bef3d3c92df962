/*
 * Reads device contacts through the Android contacts provider and turns them into Contact objects
 * holding the name, phone numbers with country codes, and valid email addresses. getStarred and
 * getFrequently pass a selection to generateList, which builds one unscored Contact per matching
 * row. getScores first calls getNameRelation to refill the shared map with ids of contacts whose
 * names match relation words. It then scores each contact that has a phone number or email and
 * sorts the list by score, highest first. mergeContactList and sort combine and reorder such
 * lists.
 */
package com.obrodor.lifeline.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Log;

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

public class ContactsUtil {
    public static final String TAG = ContactsUtil.class.getSimpleName();
    /**
     * Contact ids are stored as both key and value, so the map works as a set of name matches. It
     * is null until getNameRelation runs and is replaced on each call, so getScores must call that
     * method before reading it.
     */
    Map<String,String> map;

    public ArrayList<Contact> getStarred(Context context) {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // Selects only contacts marked as starred in the provider.
        return generateList(context, uri, ContactsContract.Contacts.STARRED +"='1'");
    }

    public ArrayList<Contact> getFrequently(Context context) {
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // Selects contacts whose provider contact count is above 50.
        return generateList(context, uri, ContactsContract.Contacts.TIMES_CONTACTED+">'50'");
    }

    /**
     * Builds one selection from the relation_names string array. Each word is formatted into the
     * add_lifelines_query string with the column display_name and the pattern '%word%', and the
     * pieces are joined with " or ".
     */
    public void getNameRelation(Context context) {
        String[] list = context.getResources().getStringArray(R.array.relation_names);
        String query = context.getResources().getString(R.string.add_lifelines_query);
        String wehere="";
        for (int i = 0; i < list.length; i++) {
            // The last word gets a complete pattern and no separator. For every other word, only
            // "'%word" goes through format, and the closing "%'" plus " or " are appended after
            // it. With words A and B the selection is format(query, "display_name", "'%A") + "%'
            // or " + format(query, "display_name", "'%B%'").
            if(i+1==list.length) {
                wehere = wehere + String.format(query,"display_name", "\'%" + list[i]+"%\'");
            }else {
                wehere = wehere + String.format(query,"display_name", "\'%" + list[i]) + "%\' or ";
            }
        }
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        // A fresh map per call drops ids matched by any earlier call.
        map = new HashMap<>();
        Cursor people = context.getContentResolver()
                .query(uri,
                        null,
                        wehere,
                        null,
                        null);
        // Only the _ID column is kept; a null cursor leaves the map empty.
        if (people != null) {
            while (people.moveToNext()) {
                String contactId = people.getString(people.getColumnIndex(ContactsContract.Contacts._ID ));
                map.put(contactId,contactId);
            }
        }
        if(people!=null)
            people.close();

    }

    /**
     * Scores and ranks contacts. The T1 to T4 log lines record timestamps around the main query,
     * the scoring loop, the sort and the return.
     */
    public ArrayList<Contact> getScores(Context context) {
        Calendar c = Calendar.getInstance();
        Log.d(TAG, "getScores: T1 "+c.getTimeInMillis());
        ArrayList<Contact> list = new ArrayList<>();
        final ContentResolver contentResolver = context.getContentResolver();
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        getNameRelation(context);
        // The subquery keeps contacts that have a raw contact with no account type or with the
        // account type com.google.
        final Cursor people = context.getContentResolver()
                .query(uri,
                        null,
                         "_id IN ( SELECT "+ContactsContract.Data.CONTACT_ID+" FROM view_raw_contacts  WHERE "+ContactsContract.RawContacts.ACCOUNT_TYPE+" IS NULL OR "+ContactsContract.RawContacts.ACCOUNT_TYPE+" = \'com.google\')",
                        null,
                        null);
        c = Calendar.getInstance();
        Log.d(TAG, "getScores: T2 "+c.getTimeInMillis());
        if (people != null) {
            while (people.moveToNext()) {
                String contactName = people.getString(people.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String contactId = people.getString(people.getColumnIndex(ContactsContract.Contacts._ID ));
                // Phone and email rows are queried per contact, so each contact costs two extra
                // provider queries, whether or not it is later scored.
                final Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                final Cursor emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);

                    // Only contacts with a phone number or an email are scored
                    if (people.getInt(people.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)) != 0 ||
                            (emails != null && emails.getCount() > 0)) {
                        // Every scored contact starts with status 3 and editable true, the same
                        // defaults generateList uses.
                        Contact contact = new Contact();
                        contact.name = contactName;
                        contact.id_local = contactId;
                        contact.editable = true;
                        contact.status = 3;
                        // Score rules: 250 if the name matched a relation word, 150 for each phone
                        // row of any type, and 20 for each email row, valid or not. Example: a
                        // matched contact with two phone rows and one email row scores 250 + 300 +
                        // 20 = 570.
                        int score = 0 ;
                        if (map.containsKey(contactId)) {score=score+250;}
                        // Once a mobile number is seen, later non-mobile rows no longer overwrite
                        // contact.phone, while a later mobile row still does. countryCode is
                        // overwritten by every row, so it ends with the last row's code.
                        boolean isPrimary = false;
                        if (phones != null) {
                            while (phones.moveToNext()) {
                                score=score+150;
                                String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                                if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                                    // Numbers without a plus take the code from
                                    // CountryCodeUtill.getCountryCode for this context. Numbers
                                    // with one go through findCountryCode and findPhone, and the
                                    // findPhone result replaces the number before it is stored.
                                    if(!number.contains("+")){
                                        String countryCode = CountryCodeUtill.getCountryCode(context);
                                        contact.countryCode = countryCode;
                                        contact.phones.add(number);
                                        contact.countriesCode.add(countryCode);
                                        contact.phone = number;
                                    }else{
                                        String countryCode = CountryCodeUtill.findCountryCode(context, number);
                                        number = CountryCodeUtill.findPhone(number);
                                        contact.countryCode = countryCode;
                                        contact.phones.add(number);
                                        contact.countriesCode.add(countryCode);
                                        contact.phone = number;
                                    }
                                    isPrimary = true;

                                } else {
                                    if(!number.contains("+")){
                                        String countryCode = CountryCodeUtill.getCountryCode(context);
                                        contact.countryCode = countryCode;
                                        contact.phones.add(number);
                                        contact.countriesCode.add(countryCode);
                                        if (!isPrimary) {
                                            contact.phone = number;
                                        }
                                    }else {
                                        String countryCode = CountryCodeUtill.findCountryCode(context, number);
                                        number = CountryCodeUtill.findPhone(number);
                                        contact.countryCode = countryCode;
                                        contact.phones.add(number);
                                        contact.countriesCode.add(countryCode);
                                        if (!isPrimary) {
                                            contact.phone = number;
                                        }
                                    }
                                }
                            }
                        }
                        if (emails != null) {

                            // Only addresses passing LifeLineApp.isEmailValid are kept, and
                            // contact.email ends up as the last valid one.
                            while (emails.moveToNext()) {
                                score=score+20;
                                String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                                if (LifeLineApp.isEmailValid(email)) {
                                    contact.emails.add(email);
                                    contact.email = email;

                                }
                            }

                        }
                        contact.score = score;
                        list.add(contact);
                    }
                    // Both per-contact cursors are closed for every contact, including those
                    // skipped for having no phone or email.
                    if (phones != null) {
                        phones.close();
                    }
                    if (emails != null) {
                        emails.close();
                    }
            }
            c = Calendar.getInstance();
            Log.d(TAG, "getScores: T3 "+c.getTimeInMillis());
            // Sorts descending by score. For lhs 250 and rhs 570 it returns 320, so the 570
            // contact sorts first. Collections.sort is stable, so equal scores keep the provider's
            // order.
            Collections.sort(list, new Comparator<Contact>() {
                @Override
                public int compare(Contact lhs, Contact rhs) {
                    return rhs.score-lhs.score;
                }
            });
        }
        // A null contact cursor skips both the loop and the sort and yields an empty list.
        if(people!=null) {
            people.close();
        }
        c = Calendar.getInstance();
        Log.d(TAG, "getScores: T4 "+c.getTimeInMillis());
        return list;
    }

    /**
     * Unlike getScores, every returned row becomes a Contact, even one with no phone or email, and
     * no score is set. Phone numbers and country codes are handled the same way as in getScores.
     */
    public ArrayList<Contact> generateList(Context context, Uri uri, String where){
        ContentResolver contentResolver = context.getContentResolver();
        ArrayList<Contact> list = new ArrayList<>();

        Cursor people = context.getContentResolver()
                .query(uri,
                        null,
                        where,
                        null,
                        null);

        if (people != null) {
            try {

            while (people.moveToNext()) {
                String contactId = people.getString(people.getColumnIndex(ContactsContract.Contacts._ID ));
                String contactName = people.getString(people.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));


                Contact contact = new Contact();
                contact.name = contactName;
                contact.id_local = contactId;
                contact.editable = true;
                contact.status = 3;
                contact.editable = true;
                Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contactId}, null);
                boolean isPrimary = false;
                if (phones != null) {
                    try {

                        phones.getCount();
                        while (phones.moveToNext()) {
                            String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            int type = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
                            if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE) {
                                if(!number.contains("+")){
                                    String countryCode = CountryCodeUtill.getCountryCode(context);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(number);
                                    contact.countriesCode.add(countryCode);
                                    contact.phone = number;
                                }else{
                                    String countryCode = CountryCodeUtill.findCountryCode(context, number);
                                    number = CountryCodeUtill.findPhone(number);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(number);
                                    contact.countriesCode.add(countryCode);
                                    contact.phone = number;
                                }
                                isPrimary = true;

                            } else {
                                if(!number.contains("+")){
                                    String countryCode = CountryCodeUtill.getCountryCode(context);
                                    contact.countriesCode.add(countryCode);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(number);
                                    if (!isPrimary) {
                                        contact.phone = number;
                                    }
                                }else {
                                    String countryCode = CountryCodeUtill.findCountryCode(context, number);
                                    number = CountryCodeUtill.findPhone(number);
                                    contact.countryCode = countryCode;
                                    contact.phones.add(number);
                                    contact.countriesCode.add(countryCode);
                                    if (!isPrimary) {
                                        contact.phone = number;
                                    }
                                }
                            }
                        }
                    }finally {
                        phones.close();
                    }
                }
                // Email rows are read only after the phone cursor is closed. Only valid addresses
                // are added, and the last one becomes contact.email.
                final Cursor emails = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{contactId}, null);
                if (emails != null) {
                    try {
                        while (emails.moveToNext()) {
                            String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            if (LifeLineApp.isEmailValid(email)) {
                                contact.emails.add(email);
                                contact.email = email;


                            }

                        }
                    }finally {
                        emails.close();
                    }

                }
                if (phones != null) {
                    phones.close();
                }
                if (emails != null) {
                    emails.close();
                }
                list.add(contact);
            }
            }finally {
                // Closing in finally releases the contact cursor even when a row fails, before the
                // exception propagates.
                people.close();
            }
        }
        if(people!=null)
            people.close();

        return list;
    }

    /**
     * Appends to list1 in place and returns that same list. With addAll true, every entry of list2
     * is appended, duplicates included. Otherwise an entry is appended only if no contact already
     * in list1 has an equal id_local.
     */
    public List<Contact> mergeContactList(List<Contact> list1,List<Contact> list2, boolean addAll){
        if(addAll){
            for (Contact contact:
                    list2) {
                list1.add(contact);
            }
        } else {
            for (Contact contact:
                    list2) {
                // list1 is rescanned as it grows, so duplicates inside list2 also collapse to
                // their first copy: ids [1,2] merged with [2,3,3] give [1,2,3]. Every contact
                // already in list1 needs a non-null id_local, since equals is called on it.
                boolean isNotInList1 = true;
                for (Contact contact1:
                        list1) {
                    if(contact1.id_local.equals(contact.id_local)) isNotInList1 =false;
                }

                if(isNotInList1) list1.add(contact);
            }
        }
        return list1;
    }
    /**
     * Leaves the first LIFELINES_MAX_FAVORITES_LIST entries in their order and sorts only the rest
     * by name, ignoring case. The sort runs on a subList view, so it reorders the given list
     * itself; names in that tail must be non-null.
     */
    public void sort(List<Contact> list){
            // Example: with a limit of 5 and 8 contacts, indices 5 to 7 are sorted; a list no
            // longer than the limit is left unchanged.
            if (list.size() > LifeLineApp.LIFELINES_MAX_FAVORITES_LIST) {
                Collections.sort(list.subList(LifeLineApp.LIFELINES_MAX_FAVORITES_LIST, list.size()), new Comparator<Contact>() {
                    @Override
                    public int compare(Contact lhs, Contact rhs) {
                        return lhs.name.compareToIgnoreCase( rhs.name );
                    }
                });
            }
    }

}
