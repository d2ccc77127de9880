/*
 * Handles the end of a track by starting the adapter entry at val$i + k, which sits in the same
 * folder as the file just played. The activity's MediaPlayer is replaced, loaded synchronously and
 * started, and the seek bar, labels and update timer are reset for it. A successful start bumps k
 * and attaches a listener built from this one to the new player, so each finished track triggers
 * the next. A failed load bumps k and runs that listener right away.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

class MainActivity$4$1$1$1$1 implements MediaPlayer.OnCompletionListener {
    /**
     * Enclosing listener; val$i is read at this$4.this$3.this$2 and the activity at that object's
     * this$1.this$0.
     */
    final MainActivity$4$1$1$1 this$4;

    MainActivity$4$1$1$1$1(final MainActivity$4$1$1$1 this$4) {
        this.this$4 = this$4;
    }

    @Override
    public void onCompletion(final MediaPlayer mediaPlayer) {
        // Stops silently when val$i + k is not below getCount(). With 8 entries, val$i = 6 and k =
        // 2, nothing plays and no further listener is attached.
        if (this.this$4.this$3.this$2.val$i + this.this$4.this$3.this$2.this$1.this$0.k < this.this$4.this$3.this$2.this$1.this$0.myListAdapter.getCount()) {
            final StringBuilder sb = new StringBuilder();
            sb.append(this.this$4.this$3.this$2.this$1.this$0.directory.getParent());
            sb.append("/");
            sb.append(this.this$4.this$3.this$2.this$1.this$0.myListAdapter.getItem(this.this$4.this$3.this$2.val$i + this.this$4.this$3.this$2.this$1.this$0.k));
            // directory now names the chosen file, so the next call's getParent() still yields the
            // same folder.
            this.this$4.this$3.this$2.this$1.this$0.directory = new File(sb.toString());
            this.this$4.this$3.this$2.this$1.this$0.foldername1.setText(this.this$4.this$3.this$2.this$1.this$0.directory.getName());
            this.this$4.this$3.this$2.this$1.this$0.b3.setBackgroundResource(R.drawable.pa);
            this.this$4.this$3.this$2.this$1.this$0.stopPlaying();
            this.this$4.this$3.this$2.this$1.this$0.mp = new MediaPlayer();
            final Uri parse = Uri.fromFile(this.this$4.this$3.this$2.this$1.this$0.directory);
            try {
                // MediaPlayer requires the order setDataSource, prepare, start; getDuration below
                // is valid only after prepare.
                this.this$4.this$3.this$2.this$1.this$0.mp.setDataSource(this.this$4.this$3.this$2.this$1.this$0.getApplicationContext(), parse);
                this.this$4.this$3.this$2.this$1.this$0.mp.prepare();
                this.this$4.this$3.this$2.this$1.this$0.mp.start();
                this.this$4.this$3.this$2.this$1.this$0.seekBar.setMax(this.this$4.this$3.this$2.this$1.this$0.mp.getDuration());
                this.this$4.this$3.this$2.this$1.this$0.finalTime = this.this$4.this$3.this$2.this$1.this$0.mp.getDuration();
                this.this$4.this$3.this$2.this$1.this$0.startTime = this.this$4.this$3.this$2.this$1.this$0.mp.getCurrentPosition();
                // oneTimeOnly is static, so it is shared by every listener; once any of them sets
                // it to 1 this branch is skipped.
                if (MainActivity.oneTimeOnly == 0) {
                    this.this$4.this$3.this$2.this$1.this$0.seekBar.setMax((int) this.this$4.this$3.this$2.this$1.this$0.finalTime);
                    MainActivity.oneTimeOnly = 1;
                }
                this.this$4.this$3.this$2.this$1.this$0.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$4.this$3.this$2.this$1.this$0.finalTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$4.this$3.this$2.this$1.this$0.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$4.this$3.this$2.this$1.this$0.finalTime))));
                // Same minutes-and-seconds split for the current position; at 61000 ms it shows 1
                // min, 1 sec.
                this.this$4.this$3.this$2.this$1.this$0.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long)this.this$4.this$3.this$2.this$1.this$0.startTime), TimeUnit.MILLISECONDS.toSeconds((long)this.this$4.this$3.this$2.this$1.this$0.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)this.this$4.this$3.this$2.this$1.this$0.startTime))));
                this.this$4.this$3.this$2.this$1.this$0.seekBar.setProgress((int) this.this$4.this$3.this$2.this$1.this$0.startTime);
                this.this$4.this$3.this$2.this$1.this$0.myHandler.postDelayed(this.this$4.this$3.this$2.this$1.this$0.UpdateSongTime, 100L);
                this.this$4.this$3.this$2.this$1.this$0.b3.setEnabled(true);
            }
            catch (IOException ex) {
                ex.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.this$4.this$3.this$2.this$1.this$0.k;
                // Called directly with k already advanced, so the entry after the failed file is
                // tried now rather than on a completion event.
                new MainActivity$4$1$1$1$1$1(this).onCompletion(this.this$4.this$3.this$2.this$1.this$0.mp);
                return;
            }
            final MainActivity activity = this.this$4.this$3.this$2.this$1.this$0;
            // Incremented after the track has started, so the next index moves forward.
            ++activity.k;
            this.this$4.this$3.this$2.this$1.this$0.mp.setOnCompletionListener(new MainActivity$4$1$1$1$1$1(this));
        }
    }
}
