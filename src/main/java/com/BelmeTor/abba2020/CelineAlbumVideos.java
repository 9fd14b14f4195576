package com.BelmeTor.abba2020;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The album videos screen, opened by MainActivity's album videos button.
 */
public class CelineAlbumVideos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celine_album_videos);
    }
}
