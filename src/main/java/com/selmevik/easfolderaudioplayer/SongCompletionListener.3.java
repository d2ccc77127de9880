/*
 * When a track ends, this listener builds the path of the list entry at startIndex plus the
 * activity's counter k, as a sibling of the current file. It then replaces the activity's player
 * with a new one for that file and refreshes the folder label, button, seek bar and time texts.
 * All state lives in the activity's fields. Each new player gets a fresh listener with the same
 * startIndex, so each completion moves one entry down the list until the index reaches the
 * adapter's count.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// Plays the next song of the list when the current one has finished.
class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    /**
     * Stays fixed along the chain of listeners; the entry played is found as startIndex plus k.
     */
    final int startIndex;

    SongCompletionListener(MainActivity activity, int startIndex) {
        this.activity = activity;
        this.startIndex = startIndex;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // k counts the songs played after the one picked at startIndex
        if (this.startIndex + this.activity.k < this.activity.myListAdapter.getCount()) {
            // Sibling path, e.g. current file /music/a.mp3 and entry b.mp3 give /music/b.mp3.
            String path2 = this.activity.directory.getParent() + "/" + this.activity.myListAdapter.getItem(this.startIndex + this.activity.k);
            this.activity.directory = new File(path2);
            this.activity.foldername1.setText(this.activity.directory.getName());
            this.activity.b3.setBackgroundResource(R.drawable.pa);
            // Runs before mp is overwritten, while the field still refers to the finished player.
            this.activity.stopPlaying();
            this.activity.mp = new MediaPlayer();
            Uri uri = Uri.fromFile(this.activity.directory);

            try {
                this.activity.mp.setDataSource(this.activity.getApplicationContext(), uri);
                // prepare blocks until the file is ready, so the duration read below is known.
                this.activity.mp.prepare();
                this.activity.mp.start();
                this.activity.seekBar.setMax(this.activity.mp.getDuration());
                this.activity.finalTime = this.activity.mp.getDuration();
                this.activity.startTime = this.activity.mp.getCurrentPosition();
                // oneTimeOnly is static, so once set to 1 no later listener runs this block.
                if(MainActivity.oneTimeOnly == 0) {
                    this.activity.seekBar.setMax((int)this.activity.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }

                // Remaining seconds after whole minutes, e.g. 125000 ms gives 2 min and 125 - 120
                // = 5 sec.
                this.activity.tx2.setText(String.format("%d min, %d sec", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long)this.activity.finalTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long)this.activity.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.activity.finalTime)))));
                this.activity.tx1.setText(String.format("%d min, %d sec", Long.valueOf(TimeUnit.MILLISECONDS.toMinutes((long)this.activity.startTime)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds((long)this.activity.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.activity.startTime)))));
                this.activity.seekBar.setProgress((int)this.activity.startTime);
                // Schedules the activity's UpdateSongTime runnable 100 ms later.
                this.activity.myHandler.postDelayed(this.activity.UpdateSongTime, 100L);
                this.activity.b3.setEnabled(true);
            } catch (IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.activity.k;
                // Recurses with the unprepared player; the count check at the top ends the chain
                // when no entries remain.
                onCompletion(this.activity.mp);
                return;
            }

            // k advances once the file has started, so the next song comes after it.
            ++this.activity.k;
            // The new k selects the following entry when this one finishes.
            this.activity.mp.setOnCompletionListener(new SongCompletionListener(this.activity, this.startIndex));
        }

    }
}
