/*
 * Advances playback through the activity's list: on completion it loads the entry at index i + k,
 * as a file beside the current one, into a fresh MediaPlayer and updates the title, seek bar and
 * time labels. All state lives in the shared activity fields, chiefly directory, k and mp. After a
 * successful start, an AutoNextTrackListener wrapping this listener is registered on the new
 * player.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Plays the next file of the folder list when the current one has finished.
 */
class SongCompletionListener implements MediaPlayer.OnCompletionListener {

    final MainActivity activity;

    /**
     * Fixed base index; the activity's k is added to it on every completion to pick the next
     * entry.
     */
    final int i;

    SongCompletionListener(MainActivity activity, int i) {
        this.activity = activity;
        this.i = i;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // With i = 2, k = 3 and five entries, 5 < 5 fails and nothing more plays.
        if (i + activity.k < activity.myListAdapter.getCount()) {
            // The adapter item is joined to the current file's parent folder, so entries are names
            // within that folder.
            String nextsong = activity.directory.getParent() + "/" + activity.myListAdapter.getItem(i + activity.k);
            activity.directory = new File(nextsong);
            activity.foldername1.setText(activity.directory.getName());
            activity.b3.setBackgroundResource(R.drawable.pa);
            activity.stopPlaying();
            activity.mp = new MediaPlayer();
            Uri uri = Uri.fromFile(activity.directory);
            try {
                activity.mp.setDataSource(activity.getApplicationContext(), uri);
                activity.mp.prepare();
                activity.mp.start();
                activity.seekBar.setMax(activity.mp.getDuration());
                activity.finalTime = activity.mp.getDuration();
                activity.startTime = activity.mp.getCurrentPosition();
                // oneTimeOnly is static, so this branch runs only while it is still 0 across all
                // MainActivity instances.
                if (MainActivity.oneTimeOnly == 0) {
                    activity.seekBar.setMax((int) activity.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                // Whole minutes, then the leftover seconds: 125000 ms gives 2 min and 125 - 120 =
                // 5 sec.
                activity.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime))));
                activity.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime), TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime))));
                activity.seekBar.setProgress((int) activity.startTime);
                // Schedules activity.UpdateSongTime on myHandler after 100 ms.
                activity.myHandler.postDelayed(activity.UpdateSongTime, 100);
                activity.b3.setEnabled(true);

            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                activity.k++;
                new AutoNextTrackListener(this).onCompletion(activity.mp);
                return;
            }
            // k advances once the track has started, so the next completion moves one item further.
            activity.k++;

            activity.mp.setOnCompletionListener(new AutoNextTrackListener(this));

        }
    }
}
