/*
 * Plays the next entry of the activity's list when a track ends. It joins the current file's
 * parent folder with the adapter entry at position i + k, makes that the activity's current file
 * and plays it with a new MediaPlayer. It also refreshes the name label, seek bar and time labels.
 * On success it advances the activity's counter k and puts a NextPlaybackCompletionListener, built
 * from this listener, on the new player.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * The activity whose fields this listener reads and overwrites; the playback state lives
     * there.
     */
    final MainActivity outer;
    // Position of the first track that was picked; k counts the tracks played after it.
    final int i;

    PlaybackCompletionListener(MainActivity outer, int i) {
        this.outer = outer;
        this.i = i;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Stops at the end of the list: with i = 3, k = 2 and 5 items, 3 + 2 is not below 5, so
        // nothing happens.
        if (this.i + this.outer.k < this.outer.myListAdapter.getCount()) {
            String filename = this.outer.directory.getParent() + "/" + this.outer.myListAdapter.getItem(this.i + this.outer.k);
            this.outer.directory = new File(filename);
            this.outer.foldername1.setText(this.outer.directory.getName());
            this.outer.b3.setBackgroundResource(R.drawable.pa);
            this.outer.stopPlaying();
            this.outer.mp = new MediaPlayer();
            Uri uri = Uri.fromFile(this.outer.directory);
            try {
                this.outer.mp.setDataSource(this.outer.getApplicationContext(), uri);
                this.outer.mp.prepare();
                this.outer.mp.start();
                this.outer.seekBar.setMax(this.outer.mp.getDuration());
                this.outer.finalTime = this.outer.mp.getDuration();
                this.outer.startTime = this.outer.mp.getCurrentPosition();
                // The seek bar's max was already set from getDuration; it is set again only while
                // the static flag is still 0.
                if (MainActivity.oneTimeOnly == 0) {
                    this.outer.seekBar.setMax((int) this.outer.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                // Splits milliseconds into whole minutes and leftover seconds: 125000 ms gives 2
                // min and 125 - 120 = 5 sec.
                this.outer.tx2.setText(String.format("%d min, %d sec", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) this.outer.finalTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) this.outer.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.outer.finalTime)))}));
                this.outer.tx1.setText(String.format("%d min, %d sec", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long) this.outer.startTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long) this.outer.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.outer.startTime)))}));
                this.outer.seekBar.setProgress((int) this.outer.startTime);
                // Schedules UpdateSongTime on the activity's handler to run 100 ms later.
                this.outer.myHandler.postDelayed(this.outer.UpdateSongTime, 100);
                this.outer.b3.setEnabled(true);
            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                this.outer.k++;
                new NextPlaybackCompletionListener(this).onCompletion(this.outer.mp);
                return;
            }
            MainActivity activity = this.outer;
            // k advances once the track has started, so the next completion moves on to the
            // following item.
            activity.k++;
            this.outer.mp.setOnCompletionListener(new NextPlaybackCompletionListener(this));
        }
    }
}
