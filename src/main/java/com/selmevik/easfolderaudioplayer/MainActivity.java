/*
 * Lets the user browse device storage folder by folder and play mp3 files with one MediaPlayer.
 * The two browse methods each pick a starting folder and list its readable subfolders and mp3
 * names through MyListAdapter. Tapping an entry either descends into that folder or prepares that
 * track, and the up button lists the parent folder until a storage root is reached. The fields
 * path and directory carry the shown folder between these handlers, while the play button, the
 * seek bar and the UpdateSongTime loop all read and steer the one player. A phone state listener,
 * registered when a track is picked or played, pauses playback during calls; onDestroy unregisters
 * it and releases the player.
 */
package com.selmevik.easfolderaudioplayer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {

    /**
     * Each listing clears this list in place and refills it, and MyListAdapter keeps a reference
     * to the same list. A new adapter is set right after each refill so the view shows the new
     * contents; ourfiles1 plays the same role for the up button.
     */
    private List<String> ourfiles = new ArrayList<String>();
    List<String> ourfiles1 = new ArrayList<String>();
    ArrayAdapter<String> adapter;
    ListAdapter myListAdapter;
    Button browseext,browseint,playButton,upButton;
    TextView foldername,foldername1;
    File directory,directory1;
    File file, file1;
    int k;
    /**
     * Static, so once the first play sets it to 1 it stays 1 for every later play and for every
     * new instance of this screen in the same process.
     */
    public static int oneTimeOnly = 0;
    /**
     * Request code passed with the storage permission request in onCreate.
     */
    private static final int my_permission = 1;
    ListView listView;
    /**
     * Absolute path of the folder whose entries are listed; every tapped name is resolved against
     * it.
     */
    String path;
    MediaPlayer mp;
    TextView currentTimeText,totalTimeText;
    ImageView mpicon;
    /**
     * Both times are milliseconds held as doubles. They are cast to long for the text and to int
     * for the seek bar.
     */
    double startTime = 0;
    double finalTime = 0;
    /**
     * Created during field initialisation on the main thread, so posted runnables run on the UI
     * thread and may touch views.
     */
    Handler myHandler = new Handler();
    PhoneStateListener phoneStateListener;
    private int forwardTime = 5000;
    private int backwardTime = 5000;
    SeekBar seekBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        listView = findViewById(R.id.listview);
        mpicon = findViewById(R.id.mpicon);
        playButton = findViewById(R.id.b3);
        currentTimeText = findViewById(R.id.tx1);
        totalTimeText = findViewById(R.id.tx2);
        listView = findViewById(R.id.listview);
        browseext = findViewById(R.id.browseext);
        browseint = findViewById(R.id.browseint);
        upButton = findViewById(R.id.up1);
        foldername = findViewById(R.id.foldername);
        foldername1 = findViewById(R.id.foldername1);
        // Runtime permission requests exist only from API 23. The request is asynchronous and
        // onCreate does not wait for it, so listings made before the grant can get null from
        // listFiles, which the browse methods check for.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        my_permission);

            }
        }
        seekBar = findViewById(R.id.seekBar);
        seekBar.setClickable(false);
        // Play stays off until a track has been prepared, and up stays off until a folder has been
        // entered.
        playButton.setEnabled(false);
        upButton.setEnabled(false);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser separates drags from the setProgress calls in UpdateSongTime; without
                // it every refresh would seek the player to where it already is. Progress is in
                // milliseconds because the max is set to the duration.
                if(mp != null && fromUser){
                    mp.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // One player serves the whole screen; onItemClick resets and reuses it for each track.
        mp = new MediaPlayer();
        // Pauses playback when a call rings or is answered
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Ringing and off-hook both pause and show the play icon. Returning to idle does
                // not resume, so the user must press play again.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    mp.pause();
                    playButton.setBackgroundResource(R.drawable.pl);
                } else if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    mp.pause();
                    playButton.setBackgroundResource(R.drawable.pl);
                }
            super.onCallStateChanged(state, incomingNumber);
            }};
        playButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onClick(View v) {
                if (mp.isPlaying()) {
                    mp.pause();
                    playButton.setBackgroundResource(R.drawable.pl);
                } else {
                    mp.start();
                    // The duration is in milliseconds, so seek bar progress maps one to one onto
                    // playback position.
                    seekBar.setMax(mp.getDuration());
                    finalTime = mp.getDuration();
                    startTime = mp.getCurrentPosition();
                    if(oneTimeOnly == 0){
                        seekBar.setMax((int) finalTime);
                        oneTimeOnly = 1;
                    }
                    // Minutes are the whole minutes, and seconds are the total seconds minus those
                    // minutes. For 200500 ms that gives 3 minutes and 200 - 180 = 20 seconds,
                    // shown as "3 min, 20 sec".
                    totalTimeText.setText(String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)))
                    );
                    currentTimeText.setText(String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))
                    );
                    seekBar.setProgress((int)startTime);
                    // Starts the refresh loop after 100 ms; from then on the runnable re-posts
                    // itself.
                    myHandler.postDelayed(UpdateSongTime,100);
                    playButton.setBackgroundResource(R.drawable.pa);
                    // getSystemService can return null where no telephony service exists, so
                    // registration is skipped in that case.
                    TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    if(mgr != null) {
                        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id)
            {
                // List entries are bare names resolved against path, the folder whose listing is
                // shown: each listing step sets it, while directory may hold the track playing.
                file = new File(path, (String) listView.getItemAtPosition(position));
                // Three cases. A folder is opened and listed, an mp3 is prepared, and anything
                // else, such as a listed folder that no longer exists, only shows a toast.
                if (file.isDirectory())
                {
                    upButton.setEnabled(true);
                    foldername.setText(file.getName());
                    ourfiles.clear();
                    if (file.canRead()){
                        // path moves to the opened folder before listing, so later taps resolve
                        // inside it.
                        path = String.valueOf(file);
                        File[] files = file.listFiles();
                        for (File file : files) {
                            if (file.isDirectory() && file.canRead())
                                ourfiles.add(file.getName());
                            // The suffix test is case-sensitive: "song.mp3" is listed but
                            // "Song.MP3" is not.
                            if (file.getName().endsWith(".mp3"))
                                ourfiles.add(file.getName());
                        }
                        myListAdapter =
                                new MyListAdapter(
                                        getApplicationContext(),R.layout.listitemback,ourfiles );
                        listView.setAdapter(myListAdapter);
                        // directory follows the shown folder until a track is picked.
                        directory = new File(path);

                    }
                }
                else if (file.getName().endsWith(".mp3")) {
                    try {
                        // reset returns the player to the idle state, which setDataSource
                        // requires. prepare is synchronous and blocks the UI thread until the file
                        // is ready.
                        mp.reset();
                        mp.setDataSource(file.getPath());
                        mp.prepare();
                    } catch (IOException e) {
                        // On failure the reset player holds no track, so play is turned off; the
                        // labels keep whatever the previous track left in them.
                        playButton.setEnabled(false);
                        return;
                    }
                    // Picking a track only loads it; playback starts when play is pressed.
                    playButton.setEnabled(true);
                    foldername.setText("");
                    foldername1.setText(file.getName());
                    // When the track ends, the listener plays the entry after it, k past position,
                    // in the folder of directory.
                    k = 1;
                    // directory now holds the chosen file rather than a folder.
                    directory = file;
                    // Each pick installs a new listener with the tapped position, replacing the
                    // one from the previous track.
                    mp.setOnCompletionListener(new NextTrackListener(MainActivity.this, position));
                    TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    if(mgr != null) {
                        mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
                    }
                }
                else if (!file.getName().endsWith(".mp3")) {
                    Toast.makeText(MainActivity.this, "There is no mp3 in this folder", Toast.LENGTH_SHORT).show();
                }
            }
        });

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            // Parent of the shown folder; for example /storage/emulated/0/Music gives
            // /storage/emulated/0.
            File directory1 = new File(path).getParentFile();
                foldername.setText(directory1.getName());
                            // Below API 19 neither branch runs, so only the label above changes
                            // and the listing stays as it was.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Stop going up once a storage root is reached
                    if (!(Objects.equals(String.valueOf(directory1),"/storage/sdcard1") ||
                            Objects.equals(String.valueOf(directory1),"/storage/sdcard2")||
                            Objects.equals(String.valueOf(directory1),"/storage/sdcard0")||
                            Objects.equals(String.valueOf(directory1),"/storage/sdcard")||
                            Objects.equals(String.valueOf(directory1),"/storage/external_sd")||
                            Objects.equals(String.valueOf(directory1),"/storage/extsdcard")||
                            Objects.equals(String.valueOf(directory1),"/storage/ext_sdcard")||
                            Objects.equals(String.valueOf(directory1),"/storage/ext_sd")||
                            Objects.equals(String.valueOf(directory1),"/storage/external_sdcard")||
                            Objects.equals(String.valueOf(directory1),"/storage/emulated1")||
                            Objects.equals(String.valueOf(directory1),"/storage/emulated0")||
                            Objects.equals(String.valueOf(directory1),"/storage/emulated2")||
                            Objects.equals(String.valueOf(directory1),"/storage/emulated")||
                            Objects.equals(String.valueOf(directory1),"/mnt/sdcard1") ||
                            Objects.equals(String.valueOf(directory1),"/mnt/sdcard2")||
                            Objects.equals(String.valueOf(directory1),"/mnt/sdcard0")||
                            Objects.equals(String.valueOf(directory1),"/mnt/sdcard")||
                            Objects.equals(String.valueOf(directory1),"/mnt/external_sd")||
                            Objects.equals(String.valueOf(directory1),"/mnt/extsdcard")||
                            Objects.equals(String.valueOf(directory1),"/mnt/ext_sdcard")||
                            Objects.equals(String.valueOf(directory1),"/mnt/ext_sd")||
                            Objects.equals(String.valueOf(directory1),"/mnt/external_sdcard")||
                            Objects.equals(String.valueOf(directory1),"/mnt/emulated1")||
                            Objects.equals(String.valueOf(directory1),"/mnt/emulated0")||
                            Objects.equals(String.valueOf(directory1),"/mnt/emulated2")||
                            Objects.equals(String.valueOf(directory1),"/mnt/emulated")||
                            Objects.equals(String.valueOf(directory1),"/storage")||
                            Objects.equals(String.valueOf(directory1),"/mnt")||
                            Objects.equals(String.valueOf(directory1) ,
                                    Environment.getExternalStorageDirectory().getAbsolutePath()))) {
                        // Not a root: the folder moves up one level and up stays enabled, so the
                        // user can climb again.
                        path = String.valueOf(directory1);
                        ourfiles1.clear();
                        File[] files = directory1.listFiles();
                        if (files != null) {
                            for (File file1 : files) {
                                if (file1.isDirectory() && file1.canRead())
                                    ourfiles1.add(file1.getName());
                                if (file1.getName().endsWith(".mp3"))
                                    ourfiles1.add(file1.getName());
                            }
                        }
                        myListAdapter =
                                new MyListAdapter(
                                        getApplicationContext(), R.layout.listitemback, ourfiles1);
                        listView.setAdapter(myListAdapter);
                        directory = new File(path);
                    } else {
                        // Root reached: up is disabled and the label cleared, but the root's
                        // contents are still listed. For example, if getExternalStorageDirectory
                        // returns /storage/emulated/0, climbing from its Music folder ends here.
                        upButton.setEnabled(false);
                        foldername.setText("");
                        ourfiles1.clear();
                        File[] files = directory1.listFiles();
                        if (files != null) {
                            for (File file1 : files) {
                                if (file1.isDirectory() && file1.canRead())
                                    ourfiles1.add(file1.getName());
                                if (file1.getName().endsWith(".mp3"))
                                    ourfiles1.add(file1.getName());
                            }
                        }
                        myListAdapter =
                                new MyListAdapter(
                                        getApplicationContext(), R.layout.listitemback, ourfiles1);
                        listView.setAdapter(myListAdapter);
                        // path is set after the listing here, and directory is left as it was,
                        // unlike in the branch above.
                        path = String.valueOf(directory1);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread through myHandler and re-posts itself every 100 ms. Once started, it
     * keeps the time label and seek bar in step with playback, paused or not, until onDestroy.
     */
    Runnable UpdateSongTime = new Runnable() {
        @Override
        @SuppressLint("DefaultLocale")
        public void run() {
            // Position in milliseconds. It is read on every tick even while paused, so the display
            // simply stays still.
            startTime = mp.getCurrentPosition();
            currentTimeText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                    TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) startTime)))
            );
            seekBar.setProgress((int)startTime);
            myHandler.postDelayed(this, 100);
        }
    };
    /**
     * The null check makes a second call do nothing, because the first one clears the field after
     * releasing.
     */
    final void stopPlaying() {
        if(mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
    }

    /**
     * Takes a View, the signature of a handler named in a layout's onClick attribute.
     */
    @SuppressLint("SetTextI18n")
    public void browseint(View view){
        // Pausing keeps the prepared track loaded, but play is disabled below until a new track is
        // picked.
        if (mp.isPlaying()){
            mp.pause();
        }
        currentTimeText.setText("");
        totalTimeText.setText("");
        playButton.setBackgroundResource(R.drawable.pas);
        playButton.setEnabled(false);
        foldername.setText("");
        foldername1.setText("The Current mp3");
        upButton.setEnabled(false);
        // Internal browsing always starts at the primary external storage directory.
        path = Environment.getExternalStorageDirectory().getAbsolutePath();
        directory = new File(path);
        File[] files = directory.listFiles();

        ourfiles.clear();
        // listFiles returns null for a path that cannot be listed, for instance before the storage
        // permission is granted; the list then stays empty.
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory() && file.canRead())
                    ourfiles.add(file.getName());
                if (file.getName().endsWith(".mp3"))
                    ourfiles.add(file.getName());
            }
        }
        myListAdapter =
                new MyListAdapter(
                        getApplicationContext(),R.layout.listitemback,ourfiles );
        listView.setAdapter(myListAdapter);
    }

    /**
     * Same layout onClick form as browseint; it differs only in how the starting folder is chosen.
     */
    @SuppressLint("SetTextI18n")
    public void browseext(View view){
        if (mp.isPlaying()) {
            mp.pause();
        }

        currentTimeText.setText("");
        totalTimeText.setText("");
        playButton.setBackgroundResource(R.drawable.pas);
        playButton.setEnabled(false);
        foldername.setText("");
        foldername1.setText("The Current mp3");
        upButton.setEnabled(false);

        // Use the first known external card mount point that exists
        if (new File("/storage/sdcard1").exists()){
            path = "/storage/sdcard1";}
        else if (new File("/storage/sdcard2").exists()){
            path = "/storage/sdcard2"; }
        else if (new File("/storage/external_sd").exists()){
            path ="/storage/external_sd"; }
        else if (new File("/storage/extsdcard").exists()){
            path ="/storage/extsdcard";  }
        else if (new File("/storage/ext_sdcard").exists()){
            path = "/storage/ext_sdcard"; }
        else if (new File("/storage/ext_sd").exists()){
            path = "/storage/ext_sd";  }
        else if (new File("/storage/external_sdcard").exists()){
            path ="/storage/external_sdcard";  }
        else if (new File("/storage/emulated1").exists()){
            path = "/storage/emulated1";  }
        else if (new File("/storage/emulated2").exists()){
            path =  "/storage/emulated2"; }
        else if (new File("/storage/ext_card").exists()){
            path = "/storage/ext_card";  }
        else if (new File("/storage/external1").exists()){
            path = "/storage/external1"; }
        else if (new File("/storage/external2").exists()){
            path ="/storage/external2"; }
        else if (new File("/mnt/sdcard1").exists()){
            path = "/mnt/sdcard1"; }
        else if (new File("/mnt/sdcard2").exists()){
            path ="/mnt/sdcard2"; }
        else if (new File("/mnt/external_sd").exists()){
            path = "/mnt/external_sd";  }
        else if (new File("/mnt/extsdcard").exists()){
            path =   "/mnt/extsdcard"; }
        else if (new File("/mnt/ext_sdcard").exists()){
            path =  "/mnt/ext_sdcard"; }
        else if (new File("/mnt/ext_sd").exists()){
            path ="/mnt/ext_sd";  }
        else if (new File("/mnt/external_sdcard").exists()){
            path ="/mnt/external_sdcard";  }
        else if (new File("/mnt/emulated1").exists()){
            path ="/mnt/emulated1";  }
        else if (new File("/mnt/emulated2").exists()){
            path ="/mnt/emulated2";  }
        else if (new File("/mnt/ext_card").exists()){
            path ="/mnt/ext_card";  }
        else if (new File("/mnt/external1").exists()){
            path =  "/mnt/external1";  }
        else if (new File("/mnt/external2").exists()){
            path =  "/mnt/external2";  }
        else if (new File("/storage").exists()){
            path = "/storage";  }
        else if (new File("/mnt").exists()){
            path =   "/mnt"; }
        else  {
            // With no candidate found, this button is turned off and the primary storage directory
            // is listed instead.
            browseext.setEnabled(false);
            Toast.makeText(MainActivity.this,
                    "There is no sdcard in your mobile", Toast.LENGTH_LONG).show();
            path =    Environment.getExternalStorageDirectory().getPath();
        }
        {   directory = new File(path);
            File[] files = directory.listFiles();

            ourfiles.clear();
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory() && file.canRead())
                        ourfiles.add(file.getName());
                    if (file.getName().endsWith(".mp3"))
                        ourfiles.add(file.getName());
                }
            }
            myListAdapter =
                    new MyListAdapter(
                            getApplicationContext(),R.layout.listitemback,ourfiles );
            listView.setAdapter(myListAdapter);
            // An empty result, from an empty or unreadable folder, is treated as no card. External
            // browsing and up are both turned off, so the user must use internal browsing from
            // then on.
            if (myListAdapter.isEmpty()){
                Toast.makeText(MainActivity.this,
                        "There is no sdcard in your mobile", Toast.LENGTH_LONG).show();
                browseext.setEnabled(false);
                upButton.setEnabled(false);

            }
        }

    }


    /**
     * Non-static inner adapter that draws each name with an icon. It holds the list it was given,
     * so clearing that list changes what it reads.
     */
    public class MyListAdapter extends ArrayAdapter<String>	{
        Context myContext;
        List<String> mobjects;
        public MyListAdapter(Context context, int textViewResourceId,
                             List<String> objects)	{
            super(context, textViewResourceId, objects);
            myContext = context;
            mobjects = objects;
        }
        @Override
        public View getView(int position,  View convertView, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater)myContext.
                    getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call; convertView is not reused.
            View row = inflater.inflate(R.layout.listitemback, parent, false);
            final TextView label = row.findViewById(R.id.list_content);
            label.setText(mobjects.get(position));
            ImageView icon = row.findViewById(R.id.mpicon);
            // Uses the same mp3 suffix test as the listings, so each entry that does not end in
            // .mp3, which in practice means a folder, gets the folder icon.
            if (label.getText().toString().endsWith(".mp3"))
            {
                icon.setImageResource(R.drawable.fmp3);
            }
            else
            {
                icon.setImageResource(R.drawable.ficon);
            }
            return row;
        }
    }
    @Override
    public void onBackPressed() {
        // Asks before leaving; "No" just dismisses the dialog and stays on this screen.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Exit")
                .setMessage("Do you want to exit ?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       finish();
                       // Ends the whole process right after finish, which also drops static state
                       // such as oneTimeOnly.
                       System.exit(0);
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * Ends what this screen started: the refresh loop, the call listener and the player. A screen
     * made anew, as on rotation, starts its own.
     */
    @Override
    protected void onDestroy() {
        // Removes every pending post of the loop, however many play presses queued it, so nothing
        // touches the player after it is released.
        myHandler.removeCallbacks(UpdateSongTime);
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if(mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        // Frees the player's native resources; the field itself is not cleared here.
        mp.release();
        super.onDestroy();
    }
}
