/*
 * Walks forward through the activity's song list each time a track ends. Every listener in the
 * chain keeps the same base position, and the activity's shared counter k is added to it to choose
 * the entry, so each completion moves one entry further. The entry is resolved as a sibling of the
 * file that just played. The activity's player, seek bar, time labels and periodic update are all
 * reset for the new track.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// When a song finishes, plays the next entry of the list and registers a new listener for the one after it.
class OnSongCompletionListener
    implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    final int position;

    OnSongCompletionListener(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Once position plus k reaches the adapter's count, nothing is played and no new listener
        // is registered. For example, position 2, k 3 and count 5 ends the chain.
        if (position + activity.k < activity.myListAdapter.getCount()) {
            String path2 = activity.directory.getParent() + "/" + activity.myListAdapter.getItem(position + activity.k);
            activity.directory = new File(path2);
            activity.foldername1.setText(activity.directory.getName());
            activity.b3.setBackgroundResource(R.drawable.pa);
            // The old player is stopped before the mp field is replaced by a new one.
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
                // oneTimeOnly is static, so this branch runs once per process, not once per track.
                if (MainActivity.oneTimeOnly == 0) {
                    activity.seekBar.setMax((int) activity.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                // For a duration of 185000 ms, this gives 3 minutes and 185 - 180 = 5 seconds,
                // which shows as "3 min, 5 sec".
                activity.tx2.setText(String.format("%d min, %d sec", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime)))));
                activity.tx1.setText(String.format("%d min, %d sec", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime)))));
                activity.seekBar.setProgress((int) activity.startTime);
                activity.myHandler.postDelayed(activity.UpdateSongTime, 100L);
                activity.b3.setEnabled(true);
            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                activity.k++;
                // This recurses once per consecutive file that fails to load.
                onCompletion(activity.mp);
                return;
            }
            activity.k++;
            // The base position is passed on unchanged because k has already been advanced.
            activity.mp.setOnCompletionListener(new OnSongCompletionListener(activity, position));
        }
    }
}
