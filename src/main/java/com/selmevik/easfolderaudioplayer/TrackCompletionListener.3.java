/*
 * Advances playback through a folder's entries when a track finishes: the entry at position i plus
 * the activity's shared offset k becomes the new file, the old player is replaced by a freshly
 * prepared one, and the seek bar and time labels are reset. On success k is incremented and a
 * NextTrackCompletionListener is attached for the next step. On a load failure it increments k and
 * calls that listener at once. All state lives on the shared MainActivity.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// When the current track ends, plays the next entry of the folder list and hands over to the next listener.
class TrackCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    /**
     * Base position; the entry played is i plus activity.k.
     */
    final int i;

    TrackCompletionListener(MainActivity activity, int i) {
        this.activity = activity;
        this.i = i;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // With i=1 and k=2, entry 3 plays only if the adapter has at least four items; otherwise
        // nothing happens and playback ends.
        if(this.i + this.activity.k < this.activity.myListAdapter.getCount()) {
            // The path is resolved from the parent of the current directory, so directory must
            // point at an entry inside the listed folder for the next step to resolve from the
            // same place.
            this.activity.directory = new File(this.activity.directory.getParent() + "/" + this.activity.myListAdapter.getItem(this.i + this.activity.k));
            this.activity.foldername1.setText(this.activity.directory.getName());
            this.activity.b3.setBackgroundResource(R.drawable.pa);
            // Called before mp is reassigned, while the previous player is still referenced.
            this.activity.stopPlaying();
            this.activity.mp = new MediaPlayer();
            Uri uri = Uri.fromFile(this.activity.directory);
            try {
                this.activity.mp.setDataSource(this.activity.getApplicationContext(), uri);
                // Prepares synchronously; a load failure throws IOException into the catch path.
                this.activity.mp.prepare();
                this.activity.mp.start();
                this.activity.seekBar.setMax(this.activity.mp.getDuration());
                this.activity.finalTime = this.activity.mp.getDuration();
                this.activity.startTime = this.activity.mp.getCurrentPosition();
                if(MainActivity.oneTimeOnly == 0) {
                    this.activity.seekBar.setMax(((int)this.activity.finalTime));
                    MainActivity.oneTimeOnly = 1;
                }

                // For example, 125000 ms gives 2 min and 125 − 120 = 5 sec.
                this.activity.tx2.setText(String.format("%d min, %d sec", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(((long)this.activity.finalTime))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(((long)this.activity.finalTime)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(((long)this.activity.finalTime))))}));
                this.activity.tx1.setText(String.format("%d min, %d sec", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(((long)this.activity.startTime))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(((long)this.activity.startTime)) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(((long)this.activity.startTime))))}));
                this.activity.seekBar.setProgress(((int)this.activity.startTime));
                // Starts the periodic progress update after 100 ms.
                this.activity.myHandler.postDelayed(this.activity.UpdateSongTime, 100);
                this.activity.b3.setEnabled(true);
            }
            catch(IOException e) {
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                ++this.activity.k;
                new NextTrackCompletionListener(this).onCompletion(this.activity.mp);
                return;
            }

            // k advances once the file has started, so the next step looks one entry further on.
            ++this.activity.k;
            this.activity.mp.setOnCompletionListener(new NextTrackCompletionListener(this));
        }
    }
}
