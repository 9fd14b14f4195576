/*
 * Runs the app's main screen. It shows a banner ad, sets up two interstitial ads in front of
 * buttons that open two video screens, loads a fixed playlist of bundled MP3 assets into a
 * JcPlayerView, and lists that playlist in a RecyclerView. The activity is passed to the player as
 * its listener, so time ticks flow from onTimeChanged through updateProgress to the adapter on the
 * UI thread. List taps and delete taps come back through ItemClickHandler and act on the player's
 * playlist by position. Menu items and the back dialog open store pages, share a text, or finish
 * the activity.
 */
package com.BelmeTor.abba2020;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;
import com.example.jean.jcplayer.view.JcPlayerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both player callback interfaces so the activity itself can be handed to initPlaylist
 * as the single callback target.
 */
public class MainActivity extends AppCompatActivity implements OnInvalidPathListener, JcPlayerManagerListener {
    /**
     * Shown before the all-videos screen opens; its listener loads a new ad after each close,
     * since an interstitial can be shown only once per load.
     */
    InterstitialAd allvideointer;
    /**
     * Plays the same role for the album-videos screen, with its own load cycle.
     */
    InterstitialAd albumvideointer;

    private static final String TAG = MainActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private AudioAdapter audioAdapter;
    private JcPlayerView player;
    private AdView abdulbanner;

    /**
     * Replaced with a new builder on every back press, so each dialog starts from a fresh builder.
     */
    AlertDialog.Builder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Starts push notifications; with Notification display, messages that arrive while the app
        // is in front still appear in the status bar, and the device is unsubscribed when
        // notifications are turned off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        abdulbanner = findViewById(R.id.adView);
        abdulbanner.loadAd(new AdRequest.Builder().build());

        allvideointer=new InterstitialAd(this);
        allvideointer.setAdUnitId(getString(R.string.anakuinter));
        // Both interstitials start loading here so one may be ready by the time a button is
        // tapped.
        allvideointer.loadAd(new AdRequest.Builder().build());
        albumvideointer=new InterstitialAd(this);
        albumvideointer.setAdUnitId(getString(R.string.anakuinter));
        albumvideointer.loadAd(new AdRequest.Builder().build());

        Button allvid=findViewById(R.id.allvideo);
        allvid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad is not loaded the screen opens at once; if it is, the screen opens
                // from onAdClosed instead, so each tap opens the screen exactly once either way.
                if(allvideointer.isLoaded()){
                    allvideointer.show();

                }
                else{
                    Intent intent= new Intent(MainActivity.this,BestVideosCeline.class);
                    startActivity(intent);
                }
            }
        });

        allvideointer.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {

                // Requests the next ad before leaving, so a later tap can show an ad again.
                allvideointer.loadAd(new AdRequest.Builder().build());
                Intent intent= new Intent(MainActivity.this,BestVideosCeline.class);
                startActivity(intent);
            }
        });


        Button album=findViewById(R.id.albumvideo);
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same ad-or-direct pattern as the all-videos button, using the second
                // interstitial and its own listener.
                if(albumvideointer.isLoaded()){

                    albumvideointer.show();
                }
                else{
                    Intent intent= new Intent(MainActivity.this,CelineAlbumVideos.class);
                    startActivity(intent);
                }

            }
        });


        albumvideointer.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                albumvideointer.loadAd(new AdRequest.Builder().build());
                Intent intent= new Intent(MainActivity.this,CelineAlbumVideos.class);
                startActivity(intent);
            }
        });



        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Blanks the toolbar title so the app label is not shown over the custom layout.
        getSupportActionBar().setTitle(" ");

        recyclerView = findViewById(R.id.recyclerView);
        player =  findViewById(R.id.jcplayer);
        player.setVisibility(View.VISIBLE);

        final ArrayList<JcAudio> jcAudios = new ArrayList<>();

       // Each entry pairs a display title, which often carries trailing spaces, with an MP3 file
       // name in the app's assets.
       jcAudios.add(JcAudio.createFromAssets("Honey Honey 1974  ","1.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Ring, Ring  ","2.mp3"));
       jcAudios.add(JcAudio.createFromAssets("I Do, I Do, I Do, I Do, I Do  ","3.mp3"));
       jcAudios.add(JcAudio.createFromAssets("I Have A Dream,  ","4.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Angeleyes ","5.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Chiquitita ","6.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Conociendome  ","7.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Dancing Queen  ","8.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Does Your Mother Know  ","9.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Fernando ","10.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Gimme Gimme Gimme  ","11.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Hasta Manana ","12.mp3"));
       jcAudios.add(JcAudio.createFromAssets("I ve Been Waiting For You  ","13.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Mamma Mia  ","14.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Money, Money, Money  ","15.mp3"));
       jcAudios.add(JcAudio.createFromAssets("My Love, My Life  ","16.mp3"));
       jcAudios.add(JcAudio.createFromAssets("No Hay A Quien Culpar ","17.mp3"));
       jcAudios.add(JcAudio.createFromAssets("One Of Us  ","18.mp3"));
       jcAudios.add(JcAudio.createFromAssets("SOS  ","19.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Summer Night City ","20.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Super Trouper ","21.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Take A Chance On Me  ","22.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Thank You For The Music  ","23.mp3"));
       jcAudios.add(JcAudio.createFromAssets("The Day Before You Came  ","24.mp3"));
       jcAudios.add(JcAudio.createFromAssets("The Name Of The Game  ","25.mp3"));
       jcAudios.add(JcAudio.createFromAssets("The Winner Takes It All  ","26.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Voulez-Vous  ","27.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Waterloo ","28.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Andante, Andante  ","29.mp3"));
       jcAudios.add(JcAudio.createFromAssets("Lay All Your Love On Me ","30.mp3"));
       jcAudios.add(JcAudio.createFromAssets("lyrics Slipping through my Fingers ","31.mp3"));
       jcAudios.add(JcAudio.createFromAssets("When I Kissed The Teacher ","32.mp3"));
        jcAudios.add(JcAudio.createFromAssets(" Honey Honey 1974  ","33.mp3"));


        // This block reuses asset files 1.mp3 to 33.mp3 with prefixed titles, so the playlist
        // holds 66 entries and each file appears twice.
        jcAudios.add(JcAudio.createFromAssets("ABBA - Honey Honey 1974  ","1.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Ring, Ring  ","2.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - I Do, I Do, I Do, I Do, I Do  ","3.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - I Have A Dream,  ","4.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - Angeleyes ","5.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Chiquitita ","6.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Conociendome  ","7.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Dancing Queen  ","8.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Does Your Mother Know  ","9.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Fernando ","10.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Gimme Gimme Gimme  ","11.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Hasta Manana ","12.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - I ve Been Waiting For You  ","13.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Mamma Mia  ","14.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Money, Money, Money  ","15.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - My Love, My Life  ","16.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - No Hay A Quien Culpar ","17.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - One Of Us  ","18.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - SOS  ","19.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Summer Night City ","20.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Super Trouper ","21.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Take A Chance On Me  ","22.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Thank You For The Music  ","23.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - The Day Before You Came  ","24.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - The Name Of The Game  ","25.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - The Winner Takes It All  ","26.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Voulez-Vous  ","27.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - Waterloo ","28.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - Andante, Andante  ","29.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - Lay All Your Love On Me ","30.mp3"));
        jcAudios.add(JcAudio.createFromAssets("Abba - lyrics Slipping through my Fingers ","31.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA-When I Kissed The Teacher ","32.mp3"));
        jcAudios.add(JcAudio.createFromAssets("ABBA - Honey Honey 1974  ","33.mp3"));


        // Passing this registers the activity for playback events and path errors before any song
        // plays.
        player.initPlaylist(jcAudios, this);


        // Has to follow initPlaylist, because the adapter is built from the player's playlist.
        adapterSetup();
        TextView marqueeText=findViewById(R.id.anditex6);
        // A TextView marquee scrolls only while the view is selected, so this starts the scrolling
        // text.
        marqueeText.setSelected(true);


    }

    /**
     * Binds the list to the player's playlist so a row's adapter position is also its index in
     * getMyPlaylist, which ItemClickHandler and removeItem rely on.
     */
    protected void adapterSetup() {
        audioAdapter = new AudioAdapter( player.getMyPlaylist() );
        audioAdapter.setOnItemClickListener( new ItemClickHandler() );

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(audioAdapter);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Raises the player's notification whenever the activity leaves the foreground.
        player.createNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shuts the player down along with the activity.
        player.kill();
    }

    // on finish list audio
    @Override
    public void onCompletedAudio() {
        // Keeps the list visible once the whole playlist has finished.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPaused(@NotNull JcStatus jcStatus) {
        // Keeps the list visible while playback is paused.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onContinueAudio(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onPlaying(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onTimeChanged(JcStatus jcStatus) {
        // Each time tick from the player is forwarded to updateProgress for the adapter's progress
        // display.
        updateProgress(jcStatus);
    }

    @Override
    public void onStopped(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onJcpError(@NotNull Throwable throwable) {

    }

    @Override
    public void onPreparedAudio(@NotNull JcStatus jcStatus) {

    }

    @Override
    public void onPathError(JcAudio jcAudio) {
        // Reports the asset path of any entry the player could not open, without stopping the rest
        // of the list.
        Toast.makeText(this, jcAudio.getPath()+" with problems", Toast.LENGTH_LONG).show();
    }

    /**
     * Receives row events from AudioAdapter; each position it gets is used directly as an index
     * into the player's playlist.
     */
    class ItemClickHandler implements  AudioAdapter.OnItemClickListener
    {
        @Override
        public void onItemClick(int position) {
            // The tapped row's audio is taken from the player's own playlist, which holds because
            // the adapter was built from that list.
            player.playAudio(player.getMyPlaylist().get(position));
            recyclerView.setVisibility(View.VISIBLE);
            player.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSongItemDeleteClicked(int position) {
            Toast.makeText(MainActivity.this, "Delete song at position " + position, Toast.LENGTH_LONG ).show();
            // The toast appears before the removal, so it still reports the position as it was at
            // the time of the tap.
            removeItem( position );
        }
    }

    /**
     * Drops one song from both the player and the visible list.
     */
    private void removeItem( int itemPosition )
    {
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
        // The audio is looked up by index before it is removed, then the adapter is told, so the
        // index still refers to the tapped song.
        player.removeAudio( player.getMyPlaylist().get( itemPosition ) );
        audioAdapter.notifyItemRemoved( itemPosition );
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Converts the player's duration and current position into the fraction played and hands it to
     * the adapter for the playing song.
     */
    private void updateProgress( JcStatus jcStatus ) {
        Log.d(TAG, "Song Jordan = " + ", song duration = " + jcStatus.getDuration() + "\n song position = " + jcStatus.getCurrentPosition() );
        // Time ticks may arrive off the main thread, so the adapter update is posted to the UI
        // thread.
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                // The float cast makes the division fractional; for duration 200000 and position
                // 50000 this gives 150000 / 200000 = 0.75 remaining.
                float progressValue = (float) ( jcStatus.getDuration() - jcStatus.getCurrentPosition() ) / jcStatus.getDuration();

                // One minus the remaining share is the share played, 0.25 in that example, tied to
                // the song that is playing.
                audioAdapter.updateProgress(jcStatus.getJcAudio(), 1 - progressValue);
            }
        } );
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu,menu);
        // Fills the toolbar menu from the menu resource and keeps the default result.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case opens an external page or chooser; ids not listed fall straight through to the
        // superclass.
        switch (item.getItemId()){


            case R.id.moreapp:

                Toast.makeText(getApplicationContext(), "More Apps", Toast.LENGTH_LONG).show();
                // Opens the store's developer page in whatever app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")));
                break;

            case R.id.Update:
                // The toast text is shown whatever the installed version, and the store page then
                // opens.
                Toast.makeText(getApplicationContext(),"Latest version Installed",Toast.LENGTH_LONG).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.abba2020")));
                break;
            case R.id.share_button:
                // Builds a plain-text share carrying the store link, with a subject for apps that
                // use one.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hey Friend Check This out app https://play.google.com/store/apps/details?id=com.BelmeTor.abba2020");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Your Subject Here");
                // The chooser lets the user pick the sharing app each time rather than a default.
                startActivity(Intent.createChooser(shareIntent, "Share Using"));
                break;

            case R.id.rate:
                Toast.makeText(getApplicationContext(),"Rate Us",Toast.LENGTH_LONG).show();
                // Opens the same store page as the Update item.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.abba2020")));
                break;


        }
        // Every case breaks to here, so the superclass result is returned for handled and
        // unhandled items alike.
        return super.onOptionsItemSelected(item);
    }



    // asks the user to rate the app or quit when back is pressed
    @Override
    public void onBackPressed() {
        // The themed builder constructor exists only from API 11 on, so older devices get the
        // plain one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            builder= new AlertDialog.Builder(this);
        } else
        {
            builder= new AlertDialog.Builder(this,-3);
        }

        builder.setTitle("Thank You");
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        // The negative button opens the app's store page and then thanks the user; the activity
        // stays open behind it.
        builder.setNegativeButton("RATE US", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent s=new Intent(Intent.ACTION_VIEW);
                s.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.BelmeTor.abba2020"));
                startActivity(s);
                Toast.makeText(MainActivity.this, "Thank you for your Rating", Toast.LENGTH_SHORT).show();

            }

        });
        // Finishing here is the only path by which back closes the activity.
        builder.setPositiveButton("QUIT", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // super.onBackPressed is never called, so a back press only shows this dialog.
        builder.show();
    }


}
