package com.selmevik.easfolderaudioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 9: when a track ends, the next entry of the list plays. */
@RunWith(RobolectricTestRunner.class)
public class NextTrackListenerTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    MainActivity activity;
    ListView list;

    @Before
    public void setUp() throws IOException {
        for (String name : new String[] {"a.mp3", "b.mp3", "c.mp3", "folder/d.mp3"}) {
            new File(storage.getRoot(), name).getParentFile().mkdirs();
            new File(storage.getRoot(), name).createNewFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.browseint).performClick();
        list = activity.findViewById(R.id.listview);
    }

    int firstMp3() {
        int position = 0;
        while (!entry(position).endsWith(".mp3")) position++;
        return position;
    }

    String entry(int position) {
        return (String) list.getItemAtPosition(position);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    void pickAndPlay(int position) {
        list.performItemClick(null, position, position);
        activity.findViewById(R.id.b3).performClick();
    }

    void playToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65100));
    }

    @Test
    public void eachEndedTrackPlaysTheNextEntryUntilTheLast() {
        int first = firstMp3();
        pickAndPlay(first);
        for (int next = first + 1; next < list.getCount(); next++) {
            playToEnd();
            assertEquals(entry(next), text(R.id.foldername1));
            String played = new File(storage.getRoot(), entry(next)).getAbsolutePath();
            assertEquals(DataSource.toDataSource(played), shadowOf(activity.mp).getDataSource());
            assertEquals("1 min, 5 sec", text(R.id.tx2));
            assertEquals(65000, activity.seekBar.getMax());
            assertTrue(activity.mp.isPlaying());
            assertTrue(activity.playButton.isEnabled());
            assertEquals(R.drawable.pa, shadowOf(activity.playButton.getBackground()).getCreatedFromResId());
        }
        playToEnd();
        assertFalse(activity.mp.isPlaying());
        assertEquals(entry(list.getCount() - 1), text(R.id.foldername1));
    }

    @Test
    public void pickingAgainStartsFromTheEntryAfterThePickedOne() {
        int first = firstMp3();
        pickAndPlay(first);
        for (int i = first; i < list.getCount(); i++) playToEnd();
        pickAndPlay(first);
        playToEnd();
        assertEquals(entry(first + 1), text(R.id.foldername1));
        assertTrue(activity.mp.isPlaying());
    }

    @Test
    public void afterAPickTapsAndUpListTheRightFolders() {
        int first = firstMp3();
        pickAndPlay(first);
        playToEnd();
        int other = first + 1;
        while (!entry(other).endsWith(".mp3")) other++;
        list.performItemClick(null, other, other);
        assertEquals(entry(other), text(R.id.foldername1));
        int folder = 0;
        while (!entry(folder).equals("folder")) folder++;
        list.performItemClick(null, folder, folder);
        assertEquals("folder", text(R.id.foldername));
        assertEquals(1, list.getCount());
        assertEquals("d.mp3", entry(0));
        activity.findViewById(R.id.up1).performClick();
        assertEquals(4, list.getCount());
        assertFalse(activity.upButton.isEnabled());
    }

    @Test
    public void aNextFileThatFailsToPrepareEndsTheChain() {
        int first = firstMp3();
        String failing = new File(storage.getRoot(), entry(first + 1)).getAbsolutePath();
        ShadowMediaPlayer.addException(DataSource.toDataSource(failing), new IOException());
        pickAndPlay(first);
        playToEnd();
        assertFalse(activity.mp.isPlaying());
        playToEnd();
        assertFalse(activity.mp.isPlaying());
        assertEquals(entry(first + 1), text(R.id.foldername1));
    }
}
