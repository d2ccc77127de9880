/*
 * Moves playback to the next file each time a track ends. The next file sits beside the current
 * one in the activity's directory and is the adapter item at index plus the activity's offset k.
 * The listener swaps the activity's player for a new one, resets the seek bar and time labels, and
 * schedules the activity's periodic updater. It then attaches a fresh listener to the new player,
 * so playback chains file by file.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// When a song finishes, plays the next item of the folder list and chains itself onto the new player.
class NextSongListener implements MediaPlayer.OnCompletionListener {
	
	private final MainActivity activity;
	private final int index;
	
	NextSongListener(final MainActivity activity, final int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public void onCompletion(final MediaPlayer mp) {
		// Once index plus k reaches the adapter count, nothing happens and playback stops.
		if (this.index + this.activity.k < this.activity.myListAdapter.getCount()) {
			// The current directory field holds the playing file, so its parent is the folder;
			// index 2 with k 1 picks item 3.
			final String path2 = this.activity.directory.getParent() + "/" + this.activity.myListAdapter.getItem(this.index + this.activity.k);
			this.activity.directory = new File(path2);
			this.activity.foldername1.setText(this.activity.directory.getName());
			this.activity.b3.setBackgroundResource(R.drawable.pa);
			this.activity.stopPlaying();
			this.activity.mp = new MediaPlayer();
			final Uri uri = Uri.fromFile(this.activity.directory);
			try {
				this.activity.mp.setDataSource(this.activity.getApplicationContext(), uri);
				this.activity.mp.prepare();
				this.activity.mp.start();
				this.activity.seekBar.setMax(this.activity.mp.getDuration());
				this.activity.finalTime = this.activity.mp.getDuration();
				this.activity.startTime = this.activity.mp.getCurrentPosition();
				// oneTimeOnly is static, so this runs only for the first track across all players.
				if (MainActivity.oneTimeOnly == 0) {
					this.activity.seekBar.setMax((int) this.activity.finalTime);
					MainActivity.oneTimeOnly = 1;
				}
				// Minutes, then leftover seconds: 125000 ms gives "2 min, 5 sec".
				this.activity.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) this.activity.finalTime), TimeUnit.MILLISECONDS.toSeconds((long) this.activity.finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.activity.finalTime))));
				this.activity.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) this.activity.startTime), TimeUnit.MILLISECONDS.toSeconds((long) this.activity.startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) this.activity.startTime))));
				this.activity.seekBar.setProgress((int) this.activity.startTime);
				this.activity.myHandler.postDelayed(this.activity.UpdateSongTime, 100L);
				this.activity.b3.setEnabled(true);
			}
			catch (IOException e) {
				e.printStackTrace();
				// A file that fails to load is skipped: k moves past it and the entry after it
				// plays at once.
				this.activity.k++;
				// The recursive call repeats until a file loads or the list ends.
				onCompletion(this.activity.mp);
				return;
			}
			// The offset advances once the track has started.
			this.activity.k++;
			// The same index is passed on; only k carries the position forward.
			this.activity.mp.setOnCompletionListener(new NextSongListener(this.activity, this.index));
		}
	}
}
