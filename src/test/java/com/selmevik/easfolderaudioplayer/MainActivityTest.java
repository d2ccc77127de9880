/*
 * Drives MainActivity through its own views on the temporary storage that WithStorage builds, and
 * checks what each action leaves in the list, the buttons, the text views, the player and the exit
 * dialog. Each test starts from a freshly set-up activity. It clicks buttons or taps rows through
 * the shared helpers, then lets the main looper run so that posted work happens before the
 * asserts. The playback tests rely on every mp3 reporting 125000 ms, which the screen shows as 2
 * min, 5 sec. The call tests switch the call state of the activity's TelephonyManager through its
 * shadow.
 */
package com.selmevik.easfolderaudioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.security.Permission;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The screen of MainActivity: browse, open, up, pick, play and pause, seek, calls and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends WithStorage {

    /**
     * Candidate sd card folders in the order the sd card test checks them. The test takes the
     * first one that exists on the machine running it, so the expected listing depends on that
     * machine's file system.
     */
    static final String[] MOUNT_POINTS = {"/storage/sdcard1", "/storage/sdcard2", "/storage/external_sd",
            "/storage/extsdcard", "/storage/ext_sdcard", "/storage/ext_sd", "/storage/external_sdcard",
            "/storage/emulated1", "/storage/emulated2", "/storage/ext_card", "/storage/external1",
            "/storage/external2", "/mnt/sdcard1", "/mnt/sdcard2", "/mnt/external_sd", "/mnt/extsdcard",
            "/mnt/ext_sdcard", "/mnt/ext_sd", "/mnt/external_sdcard", "/mnt/emulated1", "/mnt/emulated2",
            "/mnt/ext_card", "/mnt/external1", "/mnt/external2", "/storage", "/mnt"};

    /**
     * Opens the internal root first, because position only finds names in the current listing. It
     * then taps that row and presses play (b3).
     */
    void pickAndPlay(String name) {
        click(R.id.browseint);
        pickAndPlay(position(name));
    }

    /**
     * Only setup has run at this point, so play (b3) and up (up1) must start disabled, and the
     * storage permission must already have been requested while the activity was created.
     */
    @Test
    public void startsWithActionBarPlayAndUpDisabledAndAsksForStorage() {
        assertTrue(activity.getSupportActionBar().isShowing());
        assertFalse(activity.findViewById(R.id.b3).isEnabled());
        assertFalse(activity.findViewById(R.id.up1).isEnabled());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * notes.txt is missing from the expected set, so only folders and mp3 files are listed. Each
     * row's view must show its item's name, with the ficon art for the folder and fmp3 for an mp3.
     */
    @Test
    public void internalListsFoldersAndMp3sWithTheirArt() {
        click(R.id.browseint);
        assertEquals(Set.of("a.mp3", "b.mp3", "c.mp3", "folder"), entries());
        for (int position = 0; position < list.getCount(); position++) {
            View row = list.getAdapter().getView(position, null, list);
            assertEquals(entry(position), ((TextView) row.findViewById(R.id.list_content)).getText().toString());
            // getCreatedFromResId gives the drawable resource the icon was loaded from, so the art
            // is compared by resource rather than by pixels.
            int art = shadowOf(((ImageView) row.findViewById(R.id.mpicon)).getDrawable()).getCreatedFromResId();
            assertEquals(entry(position).equals("folder") ? R.drawable.ficon : R.drawable.fmp3, art);
        }
    }

    @Test
    public void sdCardListsTheFirstMountPointOrSaysThereIsNone() {
        click(R.id.browseext);
        // expected stays null when no mount point exists, and the listing must then match the
        // storage root. For example, if none of the sdcard-style paths exist but /storage does,
        // expected is /storage.
        String expected = null;
        for (String mountPoint : MOUNT_POINTS) {
            if (new File(mountPoint).exists()) {
                expected = mountPoint;
                break;
            }
        }
        Set<String> listed = new HashSet<>();
        File[] files = new File(expected == null ? storage.getRoot().getPath() : expected).listFiles();
        // listFiles gives null for a folder it cannot read, so an empty array stands in and the
        // expected set is empty.
        for (File file : files == null ? new File[0] : files) {
            // A row is expected for each readable folder and for each name ending in .mp3, and for
            // nothing else.
            if ((file.isDirectory() && file.canRead()) || file.getName().endsWith(".mp3")) listed.add(file.getName());
        }
        assertEquals(listed, entries());
        // No mount point, or an empty listing, must bring the toast and a disabled sd card button;
        // otherwise the button stays enabled. Up is disabled either way because the listing sits
        // at a root.
        if (expected == null || listed.isEmpty()) {
            assertEquals("There is no sdcard in your mobile", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.browseext.isEnabled());
        } else {
            assertTrue(activity.browseext.isEnabled());
        }
        assertFalse(activity.upButton.isEnabled());
    }

    /**
     * Walks root, folder and folder/sub and then back. foldername shows the current folder, and up
     * is enabled everywhere but the root. The last tap checks that, after going up, folder can
     * still be opened.
     */
    @Test
    public void openingAFolderListsItAndUpGoesBackToTheRoot() {
        click(R.id.browseint);
        tap(position("folder"));
        assertEquals(Set.of("d.mp3", "sub"), entries());
        assertEquals("folder", text(R.id.foldername));
        assertTrue(activity.upButton.isEnabled());
        tap(position("sub"));
        assertEquals(Set.of("e.mp3"), entries());
        click(R.id.up1);
        assertEquals(Set.of("d.mp3", "sub"), entries());
        assertEquals("folder", text(R.id.foldername));
        assertTrue(activity.upButton.isEnabled());
        click(R.id.up1);
        assertEquals(Set.of("a.mp3", "b.mp3", "c.mp3", "folder"), entries());
        assertFalse(activity.upButton.isEnabled());
        tap(position("folder"));
        assertEquals(Set.of("d.mp3", "sub"), entries());
    }

    /**
     * Deletes the whole temporary storage while inside folder/sub. Each up still moves one level
     * and lists nothing, and the second up reaches the root, where up turns off.
     */
    @Test
    public void upFromFoldersThatAreGoneListsNothing() {
        click(R.id.browseint);
        tap(position("folder"));
        tap(position("sub"));
        storage.delete();
        click(R.id.up1);
        assertEquals(Set.of(), entries());
        assertTrue(activity.upButton.isEnabled());
        click(R.id.up1);
        assertEquals(Set.of(), entries());
        assertFalse(activity.upButton.isEnabled());
    }

    @Test
    public void pickingAnMp3EnablesPlayUnlessItFailsToPrepare() {
        // Registers an IOException for b.mp3's plain path, so preparing that file fails. Play must
        // then stay disabled and foldername1 must keep its placeholder text. a.mp3 prepares
        // normally and its name appears.
        ShadowMediaPlayer.addException(DataSource.toDataSource(new File(storage.getRoot(), "b.mp3").getPath()),
                new IOException());
        click(R.id.browseint);
        tap(position("b.mp3"));
        assertFalse(activity.playButton.isEnabled());
        assertEquals("The Current mp3", text(R.id.foldername1));
        tap(position("a.mp3"));
        assertTrue(activity.playButton.isEnabled());
        assertEquals("a.mp3", text(R.id.foldername1));
    }

    @Test
    public void playShowsTimesAndRefreshesThenPauses() {
        // 125000 ms is 2 min, 5 sec. Idling 61000 ms lets the periodic refresh move the elapsed
        // text to 1 min, 1 sec and the seek bar to 61000, since the bar's max is the duration in
        // ms.
        pickAndPlay("a.mp3");
        assertEquals("2 min, 5 sec", text(R.id.tx2));
        assertEquals("0 min, 0 sec", text(R.id.tx1));
        assertEquals(DURATION, activity.seekBar.getMax());
        assertEquals(R.drawable.pa, art(activity.playButton));
        idleFor(61000);
        assertEquals("1 min, 1 sec", text(R.id.tx1));
        assertEquals(61000, activity.seekBar.getProgress());
        // A second press of b3 pauses the player and swaps the button art from pa to pl.
        click(R.id.b3);
        assertFalse(activity.mp.isPlaying());
        assertEquals(R.drawable.pl, art(activity.playButton));
    }

    @Test
    public void aDragSeeksThePlayerAndTheRefreshDoesNot() {
        pickAndPlay("a.mp3");
        click(R.id.b3);
        // Setting the progress in code while paused must leave the player at 0, because only a
        // user drag seeks.
        activity.seekBar.setProgress(90000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.mp.getCurrentPosition());
        // Mid-height keeps the touches on the bar. Dragging from x 10 to 200 moves the thumb, and
        // after the looper runs the player's position must equal the new nonzero progress.
        int y = activity.seekBar.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 200, y, 0));
        activity.seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0, activity.seekBar.getProgress());
        assertEquals(activity.seekBar.getProgress(), activity.mp.getCurrentPosition());
    }

    @Test
    public void ringingAndOffHookPauseAndIdleDoesNotResume() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        pickAndPlay("a.mp3");
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(activity.mp.isPlaying());
        assertEquals(R.drawable.pl, art(activity.playButton));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(activity.mp.isPlaying());
        click(R.id.b3);
        assertTrue(activity.mp.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(activity.mp.isPlaying());
        assertEquals(R.drawable.pl, art(activity.playButton));
    }

    @Test
    public void recreatingTheScreenReleasesThePlayerItsRefreshAndCallListener() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        pickAndPlay("a.mp3");
        MainActivity old = activity;
        controller.recreate();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old.mp).getState());
        assertFalse(old.myHandler.hasCallbacks(old.UpdateSongTime));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(R.drawable.pa, art(old.playButton));
    }

    /**
     * Back must open a dialog titled Exit with its question. The dialog is returned so that the
     * test can press one of its buttons.
     */
    AlertDialog pressBack() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Do you want to exit ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    /**
     * The negative button closes the dialog, and the activity must not be finishing once the
     * looper has run.
     */
    @Test
    public void backAsksAndNoStays() {
        pressBack().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void backAsksAndYesFinishesAndExits() {
        AlertDialog dialog = pressBack();
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // The positive button finishes the activity and calls System.exit. This temporary
        // SecurityManager records the exit status and throws in checkExit, so the JVM running the
        // tests keeps going. checkPermission allows every other check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SecurityException expected) {
            // System.exit(0) stopped here
        } finally {
            // The previous manager is put back even if the click throws something other than
            // SecurityException.
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        // exitStatus starts at -1, so a 0 here shows that exit was called with status 0.
        assertEquals(0, exitStatus[0]);
    }
}
