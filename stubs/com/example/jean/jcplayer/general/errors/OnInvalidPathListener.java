package com.example.jean.jcplayer.general.errors;

import com.example.jean.jcplayer.model.JcAudio;

/** Stand-in for the audio player library's listener for a track whose asset can't be opened. */
public interface OnInvalidPathListener {
    void onPathError(JcAudio jcAudio);
}
