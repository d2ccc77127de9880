/*
 * Moves folder playback on by one entry when a track ends. It reads the adapter entry at val$i +
 * k, builds that file's path next to the current one, swaps the activity's MediaPlayer for one
 * playing it, and refreshes the seek bar and time labels. On success it increments k and attaches
 * a new listener, built from itself, to the new player. On a load failure it increments k and
 * calls a new listener's onCompletion at once. All shared state is on the MainActivity reached
 * through the this$5 to this$0 chain.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

class MainActivity$4$1$1$1$1$1 implements MediaPlayer.OnCompletionListener {
    /**
     * Enclosing listener; following its this$ fields reaches val$i and the MainActivity.
     */
    final MainActivity$4$1$1$1$1 this$5;

    MainActivity$4$1$1$1$1$1(final MainActivity$4$1$1$1$1 this$5) {
        this.this$5 = this$5;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // The mediaPlayer argument is not read. With val$i = 3, k = 2 and 10 items, entry 5 is
        // next. Once the sum reaches getCount() the body is skipped and no listener is set, so
        // playback stops at the list's end.
        if (this.this$5.this$4.this$3.this$2.val$i + this.this$5.this$4.this$3.this$2.this$1.this$0.k < this.this$5.this$4.this$3.this$2.this$1.this$0.myListAdapter.getCount()) {
            final StringBuilder sb = new StringBuilder();
            // directory is set to each chosen file, so its parent is the folder: /music/a.mp3 plus
            // item b.mp3 gives /music/b.mp3.
            sb.append(this.this$5.this$4.this$3.this$2.this$1.this$0.directory.getParent());
            sb.append("/");
            sb.append(this.this$5.this$4.this$3.this$2.this$1.this$0.myListAdapter.getItem(this.this$5.this$4.this$3.this$2.val$i + this.this$5.this$4.this$3.this$2.this$1.this$0.k));
            this.this$5.this$4.this$3.this$2.this$1.this$0.directory = new File(sb.toString());
            this.this$5.this$4.this$3.this$2.this$1.this$0.foldername1.setText(this.this$5.this$4.this$3.this$2.this$1.this$0.directory.getName());
            this.this$5.this$4.this$3.this$2.this$1.this$0.b3.setBackgroundResource(R.drawable.pa);
            // Runs while mp still refers to the finished player; the next line replaces it.
            this.this$5.this$4.this$3.this$2.this$1.this$0.stopPlaying();
            this.this$5.this$4.this$3.this$2.this$1.this$0.mp = new MediaPlayer();
            final Uri parse = Uri.fromFile(this.this$5.this$4.this$3.this$2.this$1.this$0.directory);
            try {
                this.this$5.this$4.this$3.this$2.this$1.this$0.mp.setDataSource(this.this$5.this$4.this$3.this$2.this$1.this$0.getApplicationContext(), parse);
                this.this$5.this$4.this$3.this$2.this$1.this$0.mp.prepare();
                this.this$5.this$4.this$3.this$2.this$1.this$0.mp.start();
                // Duration in milliseconds, readable because prepare() has returned.
                this.this$5.this$4.this$3.this$2.this$1.this$0.seekBar.setMax(this.this$5.this$4.this$3.this$2.this$1.this$0.mp.getDuration());
                final MainActivity activity = this.this$5.this$4.this$3.this$2.this$1.this$0;
                activity.finalTime = this.this$5.this$4.this$3.this$2.this$1.this$0.mp.getDuration();
                this.this$5.this$4.this$3.this$2.this$1.this$0.startTime = this.this$5.this$4.this$3.this$2.this$1.this$0.mp.getCurrentPosition();
                if (MainActivity.oneTimeOnly == 0) {
                    this.this$5.this$4.this$3.this$2.this$1.this$0.seekBar.setMax((int) this.this$5.this$4.this$3.this$2.this$1.this$0.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                // Total length as minutes and remaining seconds: 125000 ms gives 2 min and 125 -
                // 120 = 5 sec.
                this.this$5.this$4.this$3.this$2.this$1.this$0.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$5.this$4.this$3.this$2.this$1.this$0.finalTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$5.this$4.this$3.this$2.this$1.this$0.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$5.this$4.this$3.this$2.this$1.this$0.finalTime))));
                this.this$5.this$4.this$3.this$2.this$1.this$0.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$5.this$4.this$3.this$2.this$1.this$0.startTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$5.this$4.this$3.this$2.this$1.this$0.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$5.this$4.this$3.this$2.this$1.this$0.startTime))));
                this.this$5.this$4.this$3.this$2.this$1.this$0.seekBar.setProgress((int) this.this$5.this$4.this$3.this$2.this$1.this$0.startTime);
                this.this$5.this$4.this$3.this$2.this$1.this$0.myHandler.postDelayed(this.this$5.this$4.this$3.this$2.this$1.this$0.UpdateSongTime, 100L);
                this.this$5.this$4.this$3.this$2.this$1.this$0.b3.setEnabled(true);
            }
            catch (IOException ex) {
                ex.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.this$5.this$4.this$3.this$2.this$1.this$0.k;
                new MainActivity$4$1$1$1$1$1$1(this).onCompletion(this.this$5.this$4.this$3.this$2.this$1.this$0.mp);
                return;
            }
            final MainActivity activity = this.this$5.this$4.this$3.this$2.this$1.this$0;
            // Counting k only after a successful start lets the listener set next pick the
            // following entry.
            ++activity.k;
            this.this$5.this$4.this$3.this$2.this$1.this$0.mp.setOnCompletionListener(new MainActivity$4$1$1$1$1$1$1(this));
        }
    }
}
