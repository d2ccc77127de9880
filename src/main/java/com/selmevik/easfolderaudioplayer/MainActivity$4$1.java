/*
 * Starts the automatic advance through a folder's entries once the first chosen track ends. It
 * stores val$i, the base index that every deeper listener in the chain reads. On completion it
 * plays adapter item val$i + k from the same folder on a fresh MediaPlayer, updating the seek bar
 * and time labels. k, kept on the activity, grows by one for each entry played or skipped here.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// When a file finishes, plays the next one from the list and chains the next listener.
class MainActivity$4$1 implements MediaPlayer.OnCompletionListener {
    /**
     * Outer object; its this$0 is the MainActivity whose fields are read and written.
     */
    final MainActivity$4 this$1;
    /**
     * Base list position. Deeper listeners read it through their this$ chains, so it stays fixed
     * for the whole run while k moves.
     */
    final int val$i;

    MainActivity$4$1(final MainActivity$4 this$1, final int i) {
        this.this$1 = this$1;
        this.val$i = i;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // With val$i = 2 and k = 1 the entry at 3 plays; when the sum equals getCount() nothing
        // happens and the chain ends.
        if (this.val$i + this.this$1.this$0.k < this.this$1.this$0.myListAdapter.getCount()) {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.this$1.this$0.directory.getParent());
            sb.append("/");
            sb.append(this.this$1.this$0.myListAdapter.getItem(this.val$i + this.this$1.this$0.k));
            this.this$1.this$0.directory = new File(sb.toString());
            this.this$1.this$0.foldername1.setText(this.this$1.this$0.directory.getName());
            this.this$1.this$0.b3.setBackgroundResource(R.drawable.pa);
            this.this$1.this$0.stopPlaying();
            this.this$1.this$0.mp = new MediaPlayer();
            final Uri parse = Uri.fromFile(this.this$1.this$0.directory);
            try {
                this.this$1.this$0.mp.setDataSource(this.this$1.this$0.getApplicationContext(), parse);
                // Synchronous prepare(); an unreadable file throws IOException here, before
                // start().
                this.this$1.this$0.mp.prepare();
                this.this$1.this$0.mp.start();
                this.this$1.this$0.seekBar.setMax(this.this$1.this$0.mp.getDuration());
                this.this$1.this$0.finalTime = this.this$1.this$0.mp.getDuration();
                this.this$1.this$0.startTime = this.this$1.this$0.mp.getCurrentPosition();
                if (MainActivity.oneTimeOnly == 0) {
                    this.this$1.this$0.seekBar.setMax((int) this.this$1.this$0.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                this.this$1.this$0.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$1.this$0.finalTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$1.this$0.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$1.this$0.finalTime))));
                this.this$1.this$0.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$1.this$0.startTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$1.this$0.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$1.this$0.startTime))));
                this.this$1.this$0.seekBar.setProgress((int) this.this$1.this$0.startTime);
                // Queues UpdateSongTime on myHandler after 100 ms.
                this.this$1.this$0.myHandler.postDelayed(this.this$1.this$0.UpdateSongTime, 100L);
                this.this$1.this$0.b3.setEnabled(true);
            }
            catch (IOException ex) {
                ex.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.this$1.this$0.k;
                // The failed file is skipped without waiting for a completion event; the new
                // listener reads the already advanced k.
                new MainActivity$4$1$1(this).onCompletion(this.this$1.this$0.mp);
                return;
            }
            final MainActivity activity = this.this$1.this$0;
            // k advances after the track has started.
            ++activity.k;
            // The next completion goes to a listener one level deeper that wraps this one.
            this.this$1.this$0.mp.setOnCompletionListener(new MainActivity$4$1$1(this));
        }
    }
}
