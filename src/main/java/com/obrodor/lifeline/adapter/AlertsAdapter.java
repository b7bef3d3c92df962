/*
 * Fills a list of Alert_old items by inflating a row for each getView call and setting its title,
 * date and message. The stored date string is parsed with the yyyy-MM-dd HH:mm:ss pattern and
 * shown in the short MMM dd form.
 */
package com.obrodor.lifeline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.model.Alert_old;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AlertsAdapter extends ArrayAdapter<Alert_old> {
    private final Context context;
    private final ArrayList<Alert_old> values;

    /**
     * Both formats use the device's default locale and time zone, so the month name follows the
     * device language.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat sdfFormat = new SimpleDateFormat("MMM dd");

    public AlertsAdapter(Context context, ArrayList<Alert_old> values) {
        super(context, R.layout.list_item_alerts_old, values);
        this.context = context;
        this.values = values;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not reused, so each call inflates a fresh row.
        View rowView = inflater.inflate(R.layout.list_item_alerts_old, parent, false);

        ImageView imageView = (ImageView) rowView.findViewById(R.id.icon);
        TextView textTitle = (TextView) rowView.findViewById(R.id.title);
        textTitle.setText(values.get(position).title);

        // The raw string is stored first, so if parsing throws ParseException the unformatted date
        // is what gets shown.
        String date = values.get(position).date;
        try {
            Date data= sdf.parse(values.get(position).date);
            date = sdfFormat.format(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ((TextView) rowView.findViewById(R.id.date)).setText((date));
        ((TextView) rowView.findViewById(R.id.message)).setText(values.get(position).message);

        return rowView;
    }
}
