package com.galvatro.aili.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galvatro.aili.R;

/**
 * Only inflates activity_themed_app_compat; it binds no views and sets no listeners.
 */
public class ThemedAppCompatActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themed_app_compat);
    }
}
