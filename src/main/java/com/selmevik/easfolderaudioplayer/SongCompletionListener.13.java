/*
 * Walks through the activity's list after each track ends. It joins the entry at position i+k to
 * the parent of the current file and points the activity's directory at that path. It then
 * replaces the activity's player with a new one and refreshes the seek bar and time labels.
 * Finally it increments k and attaches a fresh listener with the same i, so each completion plays
 * the next entry until i+k reaches the adapter's count.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    // Position in the list from which playback was started; activity.k counts the entries played since
    final int i;

    SongCompletionListener(MainActivity activity, int i) {
        this.activity = activity;
        this.i = i;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

            // Once i+k reaches the count, nothing runs and playback stops; for example i=2, k=3
            // with 5 entries ends here.
            if(i+activity.k < activity.myListAdapter.getCount()) {

                // Move to the next entry of the list
                String dirName=activity.directory.getParent()+"/"+activity.myListAdapter.getItem(i+activity.k);

                // Each entry is treated as a sibling of the file just played, since the name is
                // joined to that file's parent.
                activity.directory = new File(dirName);
                activity.foldername1.setText(activity.directory.getName());
                activity.b3.setBackgroundResource(R.drawable.pa);

                // Play that entry
                activity.stopPlaying();
                activity.mp=new MediaPlayer();

                Uri uri= Uri.fromFile(activity.directory);
                try {
                    activity.mp.setDataSource(activity.getApplicationContext(),uri);

                    activity.mp.prepare();
                    activity.mp.start();

                    activity.seekBar.setMax(activity.mp.getDuration());
                    activity.finalTime = activity.mp.getDuration();
                    activity.startTime = activity.mp.getCurrentPosition();

                    if (MainActivity.oneTimeOnly == 0) {
                        activity.seekBar.setMax((int) activity.finalTime);
                        MainActivity.oneTimeOnly = 1;
                    }

                    // Seconds are total seconds minus whole minutes; for example 185000 ms gives 3
                    // min, 5 sec.
                    activity.tx2.setText(String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime))));
                    activity.tx1.setText(String.format("%d min, %d sec",
                            TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime),
                            TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime))));

                    activity.seekBar.setProgress((int) activity.startTime);
                    activity.myHandler.postDelayed(activity.UpdateSongTime,100);
                    activity.b3.setEnabled(true);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A file that fails to load is skipped: k moves past it and the entry after it
                    // plays at once.
                    activity.k++;
                    // The method never reads its argument, so recursing with the failed player
                    // still advances through the list; the return keeps k from being incremented
                    // twice.
                    onCompletion(activity.mp);
                    return;
                }

                activity.k++;

                // The same i is kept because progress lives in the shared activity.k.
                activity.mp.setOnCompletionListener(new SongCompletionListener(activity, i));

            }

    }
}
