/*
 * Moves playback on through the files in the current track's folder each time a MediaPlayer
 * finishes. Each listener keeps a fixed index, and the activity's shared counter k is added to it
 * to pick the next list entry, so only k moves playback forward. On completion it builds the next
 * path from the current file's parent folder and replaces the activity's player. It then refreshes
 * the title, seek bar and time labels and attaches a copy of itself to the new player.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * When a track finishes, plays the next entry of the list and registers a new
 * listener of the same kind on the new player, so playback goes on through the list.
 */
class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    /**
     * Base list position. Every copy keeps the same value, and the entry played is index + k.
     */
    final int index;

    PlaybackCompletionListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    PlaybackCompletionListener(PlaybackCompletionListener playbackCompletionListenerThis) {
        this(playbackCompletionListenerThis.activity, playbackCompletionListenerThis.index);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Once index + k reaches the adapter count, nothing is started and no listener is
        // attached, so playback ends after the last entry.
        if (index + activity.k < activity.myListAdapter.getCount()) {
            // List entries are names in the same folder as the current file, so the path is that
            // file's parent folder plus the entry name.
            String path = activity.directory.getParent() + "/" + activity.myListAdapter.getItem(index + activity.k);
            activity.directory = new File(path);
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
                if (MainActivity.oneTimeOnly == 0) {
                    activity.seekBar.setMax((int) activity.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                // Example: a finalTime of 125000 ms gives 2 minutes and 125 - 120 = 5 seconds,
                // shown as "2 min, 5 sec".
                activity.tx2.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime))));


                activity.tx1.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime))));
                activity.seekBar.setProgress((int) activity.startTime);
                activity.myHandler.postDelayed(activity.UpdateSongTime, 100);
                activity.b3.setEnabled(true);

            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                activity.k = activity.k + 1;
                // This recursion repeats for each file that fails to load and stops once index + k
                // reaches the count.
                new PlaybackCompletionListener(this).onCompletion(activity.mp);
                return;
            }
            // k advances once the track has started.
            activity.k = activity.k + 1;
            activity.mp.setOnCompletionListener(new PlaybackCompletionListener(this));

        }
    }
}
