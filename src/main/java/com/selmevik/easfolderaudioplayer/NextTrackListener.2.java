/*
 * Plays the next folder entry when a track ends and keeps the chain going. The entry is found at
 * index plus the activity's offset k, and its path is built beside the file in directory. The old
 * player is stopped and a new MediaPlayer is prepared and started, then the seek bar and time
 * labels are refreshed. k is advanced and a listener with the same index is attached to the new
 * player.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * When the current track finishes, plays the next entry of the list and
 * registers a new listener on the new player so playback keeps going.
 */
class NextTrackListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    final int index;

    NextTrackListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // The chain stops once index plus k reaches the entry count; with index 2, k 3 and 5
        // entries, nothing more plays.
        if (index + activity.k < activity.myListAdapter.getCount()) {
            // directory holds the file now playing, so its parent is the folder the listed names
            // belong to.
            String path2 = activity.directory.getParent() + "/" + activity.myListAdapter.getItem(index + activity.k);
            activity.directory = new File(path2);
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

                // Shows whole minutes plus leftover seconds; 125000 ms gives 2 min and 125 minus
                // 120, so 5 sec.
                activity.tx2.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime)))
                );
                activity.tx1.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime)))
                );
                activity.seekBar.setProgress((int) activity.startTime);
                // Starts the periodic position updates 100 ms after playback begins.
                activity.myHandler.postDelayed(activity.UpdateSongTime, 100);
                activity.b3.setEnabled(true);


            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                activity.k++;
                // Each failed file recurses once, and the count check above bounds the recursion.
                onCompletion(activity.mp);
                return;
            }

            activity.k++;

            // index stays fixed because k alone carries the progress through the list.
            activity.mp.setOnCompletionListener(new NextTrackListener(activity, index));
        }
    }
}
