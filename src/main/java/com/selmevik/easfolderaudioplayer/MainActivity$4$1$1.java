/*
 * Plays the next audio file of a folder list when the current one completes. The next name is the
 * adapter item at val$i + k, joined to the folder of the file in directory; directory, the title
 * label and the player are then replaced. After a successful start the activity's k grows by one
 * and a deeper listener made from this one is set on the new player. An IOException instead skips
 * the file by growing k and invoking that listener at once.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

class MainActivity$4$1$1 implements MediaPlayer.OnCompletionListener {
    /**
     * Holds the listener that created this one; val$i is read from it directly and the activity
     * via this$1.this$0.
     */
    final MainActivity$4$1 this$2;

    MainActivity$4$1$1(final MainActivity$4$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Entry index is val$i + k; for example, val$i = 0 and k = 1 plays the second item.
        if (this.this$2.val$i + this.this$2.this$1.this$0.k < this.this$2.this$1.this$0.myListAdapter.getCount()) {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.this$2.this$1.this$0.directory.getParent());
            sb.append("/");
            sb.append(this.this$2.this$1.this$0.myListAdapter.getItem(this.this$2.val$i + this.this$2.this$1.this$0.k));
            this.this$2.this$1.this$0.directory = new File(sb.toString());
            this.this$2.this$1.this$0.foldername1.setText(this.this$2.this$1.this$0.directory.getName());
            this.this$2.this$1.this$0.b3.setBackgroundResource(R.drawable.pa);
            this.this$2.this$1.this$0.stopPlaying();
            // stopPlaying() has already run while mp still held the finished player; only then is
            // the field reassigned.
            this.this$2.this$1.this$0.mp = new MediaPlayer();
            final Uri parse = Uri.fromFile(this.this$2.this$1.this$0.directory);
            try {
                this.this$2.this$1.this$0.mp.setDataSource(this.this$2.this$1.this$0.getApplicationContext(), parse);
                this.this$2.this$1.this$0.mp.prepare();
                this.this$2.this$1.this$0.mp.start();
                this.this$2.this$1.this$0.seekBar.setMax(this.this$2.this$1.this$0.mp.getDuration());
                this.this$2.this$1.this$0.finalTime = this.this$2.this$1.this$0.mp.getDuration();
                this.this$2.this$1.this$0.startTime = this.this$2.this$1.this$0.mp.getCurrentPosition();
                // Static flag shared across listeners; after the first track sets it to 1 the
                // branch is skipped.
                if (MainActivity.oneTimeOnly == 0) {
                    this.this$2.this$1.this$0.seekBar.setMax((int) this.this$2.this$1.this$0.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                // finalTime 200000 ms is shown as 3 min, 20 sec: 200 - 180 seconds remain.
                this.this$2.this$1.this$0.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$2.this$1.this$0.finalTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$2.this$1.this$0.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$2.this$1.this$0.finalTime))));
                this.this$2.this$1.this$0.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$2.this$1.this$0.startTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$2.this$1.this$0.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$2.this$1.this$0.startTime))));
                this.this$2.this$1.this$0.seekBar.setProgress((int) this.this$2.this$1.this$0.startTime);
                this.this$2.this$1.this$0.myHandler.postDelayed(this.this$2.this$1.this$0.UpdateSongTime, 100L);
                this.this$2.this$1.this$0.b3.setEnabled(true);
            }
            catch (IOException ex) {
                ex.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.this$2.this$1.this$0.k;
                new MainActivity$4$1$1$1(this).onCompletion(this.this$2.this$1.this$0.mp);
                return;
            }
            final MainActivity activity = this.this$2.this$1.this$0;
            ++activity.k;
            // Wrapping this listener lets the next level reach val$i and the activity.
            this.this$2.this$1.this$0.mp.setOnCompletionListener(new MainActivity$4$1$1$1(this));
        }
    }
}
