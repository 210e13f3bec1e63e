/*
 * Shows the activity_tel_recording layout; it holds no state and handles no input.
 */
package com.business.tmoudle.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.business.R;

public class TelRecordingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_recording);
    }
}
