package com.example.jean.jcplayer;

import com.example.jean.jcplayer.general.JcStatus;

/** Stand-in for the audio player library's listener for the player's events. */
public interface JcPlayerManagerListener {
    void onPreparedAudio(JcStatus status);

    void onPlaying(JcStatus status);

    void onTimeChanged(JcStatus status);

    void onPaused(JcStatus status);

    void onContinueAudio(JcStatus status);

    void onCompletedAudio();

    void onStopped(JcStatus status);

    void onJcpError(Throwable throwable);
}
