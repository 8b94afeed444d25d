/*
 * Builds the announcement screen in a single pass of onCreate: inflates its layout and writes the
 * intent's "position" extra after a fixed prefix.
 */
package com.galvatro.aili.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.galvatro.aili.R;

/**
 * Announcement screen: shows the announcement id given in the "position" extra.
 */
public class GongGaoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_gao);
        TextView gong_gao = (TextView) findViewById(R.id.gong_gao);
        // An absent extra comes back null and is shown as the word null after the prefix.
        gong_gao.setText("公告：" + getIntent().getStringExtra("position"));
    }
}
