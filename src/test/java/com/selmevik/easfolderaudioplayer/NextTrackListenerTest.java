package com.selmevik.easfolderaudioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** When a track ends, the next entry of the list plays. */
@RunWith(RobolectricTestRunner.class)
public class NextTrackListenerTest extends WithStorage {

    @Before
    public void browse() {
        click(R.id.browseint);
    }

    void playToEnd() {
        // The extra 100 ms carries the looper clock past the 125000 ms track end, so the
        // completion fires.
        idleFor(DURATION + 100);
    }

    @Test
    public void eachEndedTrackPlaysTheNextEntryUntilTheLast() {
        int first = firstMp3();
        pickAndPlay(first);
        // Starting from the first mp3, each later row must play in turn. Once the last row ends,
        // playback stops and the name stays on the last entry.
        for (int next = first + 1; next < list.getCount(); next++) {
            playToEnd();
            assertEquals(entry(next), text(R.id.foldername1));
            String played = new File(storage.getRoot(), entry(next)).getAbsolutePath();
            assertEquals(DataSource.toDataSource("file://" + played), shadowOf(activity.mp).getDataSource());
            assertEquals("2 min, 5 sec", text(R.id.tx2));
            assertEquals(DURATION, activity.seekBar.getMax());
            assertTrue(activity.mp.isPlaying());
            assertTrue(activity.playButton.isEnabled());
            assertEquals(R.drawable.pa, art(activity.playButton));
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
        tap(other);
        assertEquals(entry(other), text(R.id.foldername1));
        tap(position("folder"));
        assertEquals("folder", text(R.id.foldername));
        assertEquals(Set.of("d.mp3", "sub"), entries());
        click(R.id.up1);
        assertEquals(Set.of("a.mp3", "b.mp3", "c.mp3", "folder"), entries());
        assertFalse(activity.upButton.isEnabled());
    }

    @Test
    public void aNextFileThatFailsToPrepareIsSkipped() {
        int first = firstMp3();
        String failing = new File(storage.getRoot(), entry(first + 1)).getAbsolutePath();
        ShadowMediaPlayer.addException(DataSource.toDataSource("file://" + failing), new IOException());
        pickAndPlay(first);
        playToEnd();
        assertEquals(entry(first + 2), text(R.id.foldername1));
        assertTrue(activity.mp.isPlaying());
    }
}
