/*
 * Moves playback along the activity's list when a track ends, through fields it shares with the
 * activity: directory names the file now playing, k is the offset from i to the next entry, and mp
 * is the current player. Each completion builds the next path beside the current file, replaces
 * the player, refreshes the seek bar and time labels, then installs a new listener with the same
 * i, so the chain runs until i + k reaches the adapter's count.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// When a track finishes, plays the next entry of the list and chains a new listener for the one after it.
class NextTrackListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    /**
     * Fixed base index: the entry played is always i + k, so only k changes from one track to the
     * next.
     */
    final int i;

    NextTrackListener(MainActivity activity, int i) {
        this.activity = activity;
        this.i = i;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Past the last entry nothing happens, which ends both the listener chain and the skip
        // recursion below.
        if (i + activity.k < activity.myListAdapter.getCount()) {

            // The next file is built as a sibling of the current one, so directory must name a
            // file inside the listed folder, not the folder itself.
            String nextPath = activity.directory.getParent() + "/" + activity.myListAdapter.getItem(i + activity.k);
            activity.directory = new File(nextPath);

            activity.foldername1.setText(activity.directory.getName());

            activity.playButton.setBackgroundResource(R.drawable.pa);

            activity.stopPlaying();

            activity.mp = new MediaPlayer();
            Uri uri = Uri.fromFile(activity.directory);

            try {
                activity.mp.setDataSource(activity.getApplicationContext(), uri);

                // prepare blocks until the file is ready, so the duration and position read just
                // below are already valid.
                activity.mp.prepare();
                activity.mp.start();
                activity.seekBar.setMax(activity.mp.getDuration());
                activity.finalTime = activity.mp.getDuration();
                activity.startTime = activity.mp.getCurrentPosition();

                if (MainActivity.oneTimeOnly == 0) {
                    activity.seekBar.setMax((int) activity.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }

                // Shows whole minutes, then the leftover seconds: 185000 ms gives 3 min and 185 -
                // 180 = 5 sec.
                activity.totalTimeText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime))));

                activity.currentTimeText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime))));

                activity.seekBar.setProgress((int) activity.startTime);
                // Starts the periodic progress updates for the new player after 100 ms.
                activity.myHandler.postDelayed(activity.UpdateSongTime, 100);
                activity.playButton.setEnabled(true);

            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                activity.k++;
                onCompletion(activity.mp);
                return;
            }

            // k advances once the track has started, so the next listener reads the following
            // entry.
            activity.k++;

            // Passes the same i, so the incremented k selects the following entry.
            activity.mp.setOnCompletionListener(new NextTrackListener(activity, i));
        }
    }
}
