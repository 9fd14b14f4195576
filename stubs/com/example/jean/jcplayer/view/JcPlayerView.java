/*
 * Plays one bundled asset at a time through a MediaPlayer, releasing the previous one first, and
 * reports prepare, start, a tick each second, pause, continue, completion, errors and stop to the
 * listener given to initPlaylist, which must be set before any playback. Its playlist is the
 * caller's list itself, so removeAudio edits that list in place.
 */
package com.example.jean.jcplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for the audio player library's view, a small working replacement: it plays bundled
 * assets with MediaPlayer, shows the playing title, pauses or continues on a click, reports to
 * the listener and posts a notification. No registry serves that library.
 */
public class JcPlayerView extends TextView implements View.OnClickListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "jcplayer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            listener.onTimeChanged(status());
            handler.postDelayed(this, 1000);
        }
    };
    private List<JcAudio> playlist;
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio current;

    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void removeAudio(JcAudio audio) {
        playlist.remove(audio);
    }

    public void playAudio(JcAudio audio) {
        release();
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = getContext().getAssets().openFd(audio.getPath())) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            player.prepare();
        } catch (IOException e) {
            player.release();
            if (listener instanceof OnInvalidPathListener) {
                ((OnInvalidPathListener) listener).onPathError(audio);
            }
            return;
        }
        mediaPlayer = player;
        current = audio;
        setText(audio.getTitle());
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        listener.onPreparedAudio(status());
        player.start();
        listener.onPlaying(status());
        handler.post(tick);
    }

    @Override
    public void onClick(View v) {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(tick);
            listener.onPaused(status());
        } else {
            mediaPlayer.start();
            listener.onContinueAudio(status());
            handler.post(tick);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(tick);
        listener.onCompletedAudio();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        handler.removeCallbacks(tick);
        listener.onJcpError(new IllegalStateException("MediaPlayer error " + what + ", " + extra));
        return true;
    }

    public void createNotification() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(getContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getContext());
        }
        notificationManager().notify(NOTIFICATION_ID, builder
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(getText())
                .build());
    }

    public void kill() {
        JcStatus last = status();
        release();
        notificationManager().cancel(NOTIFICATION_ID);
        listener.onStopped(last);
    }

    private JcStatus status() {
        return mediaPlayer == null ? new JcStatus(current, 0, 0)
                : new JcStatus(current, mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
