/*
 * Third step of the chained completion handling. When playback ends it picks adapter entry val$i +
 * k, rebuilds its path from the current file's folder and plays it on a new MediaPlayer owned by
 * the activity. Time fields, labels and the seek bar are refreshed after start, and UpdateSongTime
 * is queued on myHandler. k then advances and a deeper listener wrapping this one is attached to
 * the new player. A failed load advances k and calls that deeper listener directly.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

class MainActivity$4$1$1$1 implements MediaPlayer.OnCompletionListener {
    /**
     * Enclosing listener, through which val$i and the shared MainActivity are reached.
     */
    final MainActivity$4$1$1 this$3;

    MainActivity$4$1$1$1(final MainActivity$4$1$1 this$3) {
        this.this$3 = this$3;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Guard on the list end: val$i + k must be a valid adapter index. For example, 9 with 10
        // entries still plays, but 10 does not.
        if (this.this$3.this$2.val$i + this.this$3.this$2.this$1.this$0.k < this.this$3.this$2.this$1.this$0.myListAdapter.getCount()) {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.this$3.this$2.this$1.this$0.directory.getParent());
            sb.append("/");
            sb.append(this.this$3.this$2.this$1.this$0.myListAdapter.getItem(this.this$3.this$2.val$i + this.this$3.this$2.this$1.this$0.k));
            this.this$3.this$2.this$1.this$0.directory = new File(sb.toString());
            this.this$3.this$2.this$1.this$0.foldername1.setText(this.this$3.this$2.this$1.this$0.directory.getName());
            // The button background is set before loading, so it changes even when the file then
            // fails.
            this.this$3.this$2.this$1.this$0.b3.setBackgroundResource(R.drawable.pa);
            this.this$3.this$2.this$1.this$0.stopPlaying();
            this.this$3.this$2.this$1.this$0.mp = new MediaPlayer();
            final Uri parse = Uri.fromFile(this.this$3.this$2.this$1.this$0.directory);
            try {
                this.this$3.this$2.this$1.this$0.mp.setDataSource(this.this$3.this$2.this$1.this$0.getApplicationContext(), parse);
                // prepare() loads the file synchronously and throws IOException for an unreadable
                // one, sending control to the catch.
                this.this$3.this$2.this$1.this$0.mp.prepare();
                this.this$3.this$2.this$1.this$0.mp.start();
                this.this$3.this$2.this$1.this$0.seekBar.setMax(this.this$3.this$2.this$1.this$0.mp.getDuration());
                this.this$3.this$2.this$1.this$0.finalTime = this.this$3.this$2.this$1.this$0.mp.getDuration();
                this.this$3.this$2.this$1.this$0.startTime = this.this$3.this$2.this$1.this$0.mp.getCurrentPosition();
                if (MainActivity.oneTimeOnly == 0) {
                    this.this$3.this$2.this$1.this$0.seekBar.setMax((int) this.this$3.this$2.this$1.this$0.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                this.this$3.this$2.this$1.this$0.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$3.this$2.this$1.this$0.finalTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$3.this$2.this$1.this$0.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$3.this$2.this$1.this$0.finalTime))));
                this.this$3.this$2.this$1.this$0.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$3.this$2.this$1.this$0.startTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$3.this$2.this$1.this$0.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$3.this$2.this$1.this$0.startTime))));
                this.this$3.this$2.this$1.this$0.seekBar.setProgress((int) this.this$3.this$2.this$1.this$0.startTime);
                // UpdateSongTime runs on myHandler 100 ms from now.
                this.this$3.this$2.this$1.this$0.myHandler.postDelayed(this.this$3.this$2.this$1.this$0.UpdateSongTime, 100L);
                this.this$3.this$2.this$1.this$0.b3.setEnabled(true);
            }
            catch (IOException ex) {
                ex.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.this$3.this$2.this$1.this$0.k;
                new MainActivity$4$1$1$1$1(this).onCompletion(this.this$3.this$2.this$1.this$0.mp);
                // Returning keeps the second k increment and the listener setup below from running
                // for the failed file.
                return;
            }
            final MainActivity activity = this.this$3.this$2.this$1.this$0;
            ++activity.k;
            // Attached to the new player only; the finished one gets no listener from here.
            this.this$3.this$2.this$1.this$0.mp.setOnCompletionListener(new MainActivity$4$1$1$1$1(this));
        }
    }
}
