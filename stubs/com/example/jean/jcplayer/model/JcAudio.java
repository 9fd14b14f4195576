package com.example.jean.jcplayer.model;

/**
 * Stand-in for the audio player library's track: a title and the name of the bundled asset it
 * plays. No registry serves that library, so this small replacement holds what the app calls.
 */
public class JcAudio {
    private final String title;
    private final String path;

    private JcAudio(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public static JcAudio createFromAssets(String title, String assetName) {
        return new JcAudio(title, assetName);
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
