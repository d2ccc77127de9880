/*
 * Before each test, builds a temporary folder to serve as external storage and gives every media
 * source the same 125000 ms length. It then sets MainActivity up on that storage and keeps the
 * controller, the activity and its list view for subclasses. The other methods are the small steps
 * the tests share: reading rows, finding a row by name or by the first mp3, tapping rows, clicking
 * views, advancing the main looper and reading texts and drawable resources. Rows are read from
 * the list's items, so every lookup reflects what the activity last listed.
 */
package com.selmevik.easfolderaudioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * MainActivity as Robolectric starts it, on a temporary external storage holding a.mp3, b.mp3,
 * c.mp3, notes.txt, folder/d.mp3 and folder/sub/e.mp3, each mp3 lasting 125000 ms.
 */
abstract class WithStorage {

    /**
     * Track length in ms that the media info provider gives every source; it shows as 2 min, 5
     * sec.
     */
    static final int DURATION = 125000;

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    ActivityController<MainActivity> controller;
    MainActivity activity;
    ListView list;

    @Before
    public void startOnStorage() throws IOException {
        for (String name : new String[] {"a.mp3", "b.mp3", "c.mp3", "notes.txt", "folder/d.mp3", "folder/sub/e.mp3"}) {
            // mkdirs creates parents such as folder/sub first. The files stay empty because
            // ShadowMediaPlayer supplies the duration.
            new File(storage.getRoot(), name).getParentFile().mkdirs();
            new File(storage.getRoot(), name).createNewFile();
        }
        // Set before the activity is built, because setup runs its creation and first listing.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // Each source gets DURATION and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listview);
    }

    String entry(int position) {
        return (String) list.getItemAtPosition(position);
    }

    Set<String> entries() {
        Set<String> entries = new HashSet<>();
        for (int position = 0; position < list.getCount(); position++) entries.add(entry(position));
        return entries;
    }

    /**
     * Callers must pass a name from the current listing, because the loop has no end check.
     */
    int position(String entry) {
        int position = 0;
        while (!entry(position).equals(entry)) position++;
        return position;
    }

    int firstMp3() {
        int position = 0;
        while (!entry(position).endsWith(".mp3")) position++;
        return position;
    }

    /**
     * Calls the list's item click handler with a null view and the position as the id, just as a
     * tap on that row would.
     */
    void tap(int position) {
        list.performItemClick(null, position, position);
    }

    void pickAndPlay(int position) {
        tap(position);
        click(R.id.b3);
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Advances the main looper's clock and runs the callbacks that fall due within that time, such
     * as the periodic refresh and track completion.
     */
    void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the drawable resource that the button's background was created from.
     */
    int art(View button) {
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }
}
