package com.BelmeTor.abba2020;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The all videos screen, opened by MainActivity's all videos button.
 */
public class BestVideosCeline extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_videos_celine);
    }
}
