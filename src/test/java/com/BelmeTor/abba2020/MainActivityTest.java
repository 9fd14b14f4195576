/*
 * Drives MainActivity under Robolectric with the stub player and stub ads, and checks the playlist
 * rows, playback started by row taps, progress ticks, deletion, the player's events, the
 * notification, the video buttons with and without an ad, the options menu and the back dialog.
 * setUp gives every asset a fixed length and then launches, and each test works on the fields that
 * launch fills. Ticks and completions happen only as a test moves the main looper's clock forward
 * with idle. InterstitialAd.fill is static and would carry over between tests, so tearDown turns
 * it off again.
 */
package com.BelmeTor.abba2020;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.BelmeTor.abba2020";

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;
    private JcPlayerView player;

    @Before
    public void setUp() {
        // Every asset plays for ten seconds.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        launch();
    }

    @After
    public void tearDown() {
        // fill is static, so an ad-filled launch in one test would otherwise leak into every later
        // test.
        InterstitialAd.fill = false;
    }

    private void launch() {
        // setup runs the activity through create, start, post-create, resume and visible, so the
        // list and the player exist and are attached before any test runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.recyclerView);
        player = activity.findViewById(R.id.jcplayer);
    }

    /** Lays the list out tall enough for every row, and returns the row at that position. */
    private View row(int position) {
        // Without a layout this tall, rows past the first screen have no view holder, and
        // findViewHolderForAdapterPosition returns null for them, as it would for row 33.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int progress(int position) {
        return ((ProgressBar) row(position).findViewById(R.id.audioProgress)).getProgress();
    }

    private void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MediaPlayer mediaPlayer() {
        // The player keeps its MediaPlayer in a private field, so reading it by name is the only
        // way to check whether it plays and whether kill left it null.
        return ReflectionHelpers.getField(player, "mediaPlayer");
    }

    private Intent nextStarted() {
        // Each call takes the oldest activity start not yet read, so consecutive calls check
        // consecutive starts in order.
        return shadowOf((Application) activity.getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void launchFillsTheListWithThePlaylist() {
        assertEquals(66, player.getMyPlaylist().size());
        assertEquals(66, list.getAdapter().getItemCount());
        assertTrue(list.getChildCount() > 0);
        // Titles keep their trailing spaces, so the comparison must include them.
        assertEquals("Honey Honey 1974  ", ((TextView) list.getChildAt(0).findViewById(R.id.audioTitle)).getText().toString());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(activity.getSupportActionBar());
        assertTrue(activity.findViewById(R.id.anditex6).isSelected());
    }

    @Test
    public void tappingARowPlaysThatEntry() {
        row(1).performClick();
        assertTrue(mediaPlayer().isPlaying());
        // The player view shows the playing entry's title as its own text.
        assertEquals("Ring, Ring  ", player.getText().toString());
    }

    @Test
    public void ticksGiveThePlayingEntryAloneItsPlayedFraction() {
        // Rows 0 and 33 name the same file: only the one playing moves.
        row(33).performClick();
        // Ticks fall at 0, 1, 2 and 3 seconds, so the last one in 3.5 s reports 3000 of the 10000
        // ms asset, a fraction of 0.3, which on a 100-step bar is expected to be 30.
        idle(3500);
        assertEquals(30, progress(33));
        assertEquals(0, progress(0));
    }

    @Test
    public void deletingARowDropsTheEntryFromPlayerAndList() {
        row(0).findViewById(R.id.audioDelete).performClick();
        assertEquals("Delete song at position 0", ShadowToast.getTextOfLatestToast());
        assertEquals(65, player.getMyPlaylist().size());
        assertEquals(65, list.getAdapter().getItemCount());
        // After the delete, row 0 shows the entry that was at position 1.
        assertEquals("Ring, Ring  ", ((TextView) row(0).findViewById(R.id.audioTitle)).getText().toString());
    }

    @Test
    public void anAssetThatCannotBeOpenedIsToasted() {
        // The stub player reports an asset it cannot open only when its listener also implements
        // OnInvalidPathListener, so this toast expects MainActivity to do so.
        player.playAudio(JcAudio.createFromAssets("Missing", "34.mp3"));
        assertEquals("34.mp3 with problems", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pauseContinueAndEndReachTheActivity() {
        row(0).performClick();
        idle(2500);
        int played = progress(0);
        list.setVisibility(View.GONE);
        // A click on a playing player pauses it, and the pause is expected to show the list again.
        player.performClick();
        assertEquals(View.VISIBLE, list.getVisibility());
        idle(2500);
        // Pausing removes the pending tick, so the bar holds still through this idle.
        assertEquals(played, progress(0));
        player.performClick();
        idle(2500);
        assertTrue(progress(0) > played);
        list.setVisibility(View.GONE);
        // By now 2.5 + 2.5 = 5 s of the 10 s asset have played, so 8 s more runs past the end, and
        // completion is expected to show the list again.
        idle(8000);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void backgroundPostsTheNotificationAndDestroyReleasesThePlayer() {
        row(0).performClick();
        // Pausing the activity is expected to post the player's notification, titled with the
        // playing entry.
        controller.pause();
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Honey Honey 1974  ", shadowOf(notifications).getAllNotifications().get(0)
                .extras.getCharSequence("android.title").toString());
        // Destroy is expected to kill the player, which cancels the notification and releases the
        // MediaPlayer.
        controller.stop().destroy();
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(null, mediaPlayer());
    }

    @Test
    public void videoButtonsOpenTheirScreensDirectlyOrAfterTheAd() {
        // With fill off no ad loads, so each button is expected to start its screen at once.
        activity.findViewById(R.id.allvideo).performClick();
        assertEquals(BestVideosCeline.class.getName(), nextStarted().getComponent().getClassName());
        activity.findViewById(R.id.albumvideo).performClick();
        assertEquals(CelineAlbumVideos.class.getName(), nextStarted().getComponent().getClassName());

        InterstitialAd.fill = true;
        // Relaunching makes a new activity load its ads while fill is on.
        launch();
        // show on a loaded stub ad closes it at once, so here the screen is started from the ad's
        // close callback.
        activity.findViewById(R.id.allvideo).performClick();
        assertEquals(BestVideosCeline.class.getName(), nextStarted().getComponent().getClassName());
        // The stub's show clears loaded, so true here means the activity loaded a new ad after the
        // close.
        assertTrue(activity.allvideointer.isLoaded());
        activity.findViewById(R.id.albumvideo).performClick();
        assertEquals(CelineAlbumVideos.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.albumvideointer.isLoaded());
    }

    @Test
    public void optionsMenuOpensTheStoreAndShares() {
        // The three arrays run in parallel: item i is expected to give toast i and to open page i.
        int[] items = {R.id.moreapp, R.id.Update, R.id.rate};
        String[] toasts = {"More Apps", "Latest version Installed", "Rate Us"};
        String[] pages = {"https://play.google.com/store/apps/dev?id=0000000000000000000", STORE, STORE};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(pages[i], view.getDataString());
        }
        shadowOf(activity).clickMenuItem(R.id.share_button);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The SEND intent travels inside the chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Hey Friend Check This out app " + STORE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksToRateOrQuit() {
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Thank You", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Dialog button clicks reach their listeners through a posted message, so the looper must
        // run before the result is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(STORE, nextStarted().getDataString());
        // Rating is expected to leave the activity open; only the positive button finishes it.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
