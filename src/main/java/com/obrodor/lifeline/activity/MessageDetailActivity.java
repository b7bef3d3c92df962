/*
 * Shows one message's title, name, date and body, read as strings from the launching intent's
 * extras, with a close control that finishes the activity.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public class MessageDetailActivity extends AppCompatActivity {
    /**
     * These are the extra keys that callers must use with putExtra for each value to be found;
     * every value is read with getString.
     */
    public static final String EXTRA_TITLE = " title";
    public static final String EXTRA_DATE = " date";
    public static final String EXTRA_MESSAGE = " message";
    public static final String EXTRA_NAME = " name";

    TextView messagesActivityTitleTv;
    TextView messagesActivityNameTv;
    TextView messagesActivityDateTv;
    TextView messagesActivityMessageTv;

    String mTitle, mName, mDate, mMessage;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);

        messagesActivityTitleTv = findViewById(R.id.messages_activity_title_tv);
        messagesActivityNameTv = findViewById(R.id.messages_activity_name_tv);
        messagesActivityDateTv = findViewById(R.id.messages_activity_date_tv);
        messagesActivityMessageTv = findViewById(R.id.messages_activity_message_tv);
        findViewById(R.id.messages_activity_close).setOnClickListener(v-> finish());
        mActivity = this;

        Bundle bundle = getIntent().getExtras();

        // When there are no extras, all four fields stay null and are passed as null to setText.
        if (bundle != null) {
            mTitle = bundle.getString(EXTRA_TITLE);
            mName = bundle.getString(EXTRA_NAME);
            mDate = bundle.getString(EXTRA_DATE);
            mMessage = bundle.getString(EXTRA_MESSAGE);
        }

        messagesActivityTitleTv.setText(mTitle);
        messagesActivityNameTv.setText(mName);
        messagesActivityDateTv.setText(mDate);
        messagesActivityMessageTv.setText(mMessage);
    }
}
