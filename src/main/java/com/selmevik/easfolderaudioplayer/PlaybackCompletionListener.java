/*
 * Chains audio playback through the entries of myListAdapter. When the current MediaPlayer
 * finishes, the next entry's path is built beside the file last held in directory, and a new
 * player is created, prepared and started. The on-screen times, seek bar and controls are then
 * refreshed. All state read or written here lives on objects reached through outer: val$i on
 * this$2, everything else on this$0, plus the static MainActivity.oneTimeOnly flag. The position
 * played is val$i + k, and k is the only cursor moved here, once per file started and once per
 * file skipped. Playback carries on because each successful run attaches a newly built listener to
 * the new player, so the chain stops once val$i + k reaches getCount().
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * After playback completes, plays the next file inside the same folder.
 */

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

	/**
	 * Takes the enclosing object whose this$ chain leads to the shared player, list, views and
	 * timing fields. A null outer makes the first field access in onCompletion throw
	 * NullPointerException, so callers must pass a real instance.
	 */
	PlaybackCompletionListener(
			MainActivity$4$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1 outer) {
		this.outer = outer;
	}

	/**
	 * Final and set once in the constructor, so every run walks the same chain. Each access
	 * re-reads the fields at the end of it, so changes other code makes to directory, k or mp
	 * between two completions are seen by the next run.
	 */
	final MainActivity$4$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1 outer;

	/**
	 * Runs when the player this listener was attached to finishes. It has three outcomes: start
	 * the next entry and re-arm the chain with a new listener, hand off at once when that entry
	 * fails to load, or do nothing when the index has run past the list. Read of k happens before
	 * any increment, so the entry chosen is the one k pointed at when the previous file started.
	 */
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		// Bounds check on the next index. Example: val$i = 2, k = 3 and getCount() = 6 give 5 < 6,
		// so entry 5 is loaded. With k = 4 the sum is 6, the whole body is skipped, and no
		// listener is attached to the finished player, which ends the chain.
		if (outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.val$i + outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.k < outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.myListAdapter
				.getCount()) {

			// The folder comes from directory's parent, so directory must already name a file
			// inside the folder being played; if it named the folder itself, the path would point
			// one level up. Example: directory /sdcard/Music/a.mp3 and item "b.mp3" give
			// /sdcard/Music/b.mp3. The item is joined by string concatenation, so getItem's result
			// is turned into text through its toString.
			String path2 = outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.directory.getParent()
					+ "/"
					+ outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.myListAdapter
							.getItem(outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.val$i
							+ outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.k);

			// directory now holds the file about to play. The next completion takes its parent
			// again, which keeps every later path inside the same folder rather than descending
			// into it.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.directory = new File(
					path2);

			// Shows the last path segment of the file just chosen, "b.mp3" in the example above,
			// not the folder's name, because directory was replaced on the line before.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.foldername1
					.setText(outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.directory
							.getName());

			// Changes b3's background before any loading starts, so a file that then fails to load
			// still leaves b3 showing the pa drawable; the catch path does not set it back.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.b3
					.setBackgroundResource(R.drawable.pa);

			// Called while mp still refers to the player that just completed, so whatever
			// stopPlaying does acts on that old instance. After the next assignment this code
			// keeps no reference to it, so the order of these two lines matters.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.stopPlaying();

			// A fresh player is made for each file instead of reusing the finished one. It starts
			// in the idle state, the only state in which setDataSource is accepted.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp = new MediaPlayer();

			// The Uri is built from the file itself, so no character of its name is read as Uri
			// syntax.
			Uri uri = Uri.fromFile(outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.directory);

			// Only IOException is caught. Any other exception thrown by these calls leaves
			// onCompletion with k unchanged and no new listener attached.
			try {
				// Uses this$0's application context with the Uri built from the file above. An
				// IOException here jumps straight to the catch block, before prepare runs, leaving
				// the new player initialized but not prepared.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp
						.setDataSource(
								outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0
										.getApplicationContext(), uri);

				// prepare is synchronous: it blocks until the file can be played and reports
				// failure as IOException. That is why start and the duration reads can follow
				// directly without waiting for a callback.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp
						.prepare();
				
				// start is valid only after prepare has succeeded; reaching this line means both
				// loading steps passed.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp
						.start();

				// getDuration is in milliseconds, so the seek bar's range becomes the track length
				// in ms; a track of 185000 ms gives a max of 185000.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.seekBar
						.setMax(outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp.getDuration());

				// Kept for the "min, sec" text below and for the guarded setMax. It equals the
				// value just passed to seekBar.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.finalTime = outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp.getDuration();

				// Read immediately after start, so it holds the position reached at that moment,
				// close to the beginning of the track. It feeds tx1 and the seek bar's progress.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.startTime = outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp.getCurrentPosition();

				// oneTimeOnly is static on MainActivity, so the flag is shared by every listener
				// in the chain and by any other code that reads it. Once a run sets it to 1, this
				// block is skipped until something sets it back to 0.
				if (MainActivity.oneTimeOnly == 0) {
					// Passes finalTime, which equals the mp.getDuration() value read above, so the
					// seek bar keeps the range already set. The int cast drops any fraction.
					outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.seekBar.setMax((int) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.finalTime);
					// Set after setMax so that later completions skip this block.
					MainActivity.oneTimeOnly = 1;
				}

				// Splits the total length into whole minutes and leftover seconds. For finalTime
				// 185000, toMinutes gives 3 and toSeconds gives 185; 185 minus 3 * 60 leaves 5,
				// shown as "3 min, 5 sec". Both conversions truncate, so 185999 ms shows the same
				// text. String.format uses the default locale for the digits.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.tx2
						.setText(String
								.format("%d min, %d sec",
										TimeUnit.MILLISECONDS.toMinutes((long) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.finalTime),
										TimeUnit.MILLISECONDS
												.toSeconds((long) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.finalTime)
												- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
														.toMinutes((long) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.finalTime))));

				// Applies the same split to startTime: a position of 0 ms shows "0 min, 0 sec",
				// and 61500 ms shows "1 min, 1 sec".
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.tx1
						.setText(String
								.format("%d min, %d sec",
										TimeUnit.MILLISECONDS.toMinutes((long) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.startTime),
										TimeUnit.MILLISECONDS
												.toSeconds((long) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.startTime)
												- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
														.toMinutes((long) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.startTime))));

				// Places the thumb at startTime within the millisecond range set above, so a fresh
				// track starts near the left end of the bar.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.seekBar
						.setProgress((int) outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.startTime);

				// Schedules UpdateSongTime on myHandler 100 ms from now. Each successful track
				// change posts it once more.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.myHandler
						.postDelayed(
								outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.UpdateSongTime,
								100);

				// b3 is enabled only after the new player has started; the failure path returns
				// before reaching this line.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.b3
						.setEnabled(true);

			} catch (IOException e) {
				// On an IOException the failure is printed, and the file skipped.
				e.printStackTrace();
				// A file that fails to load is skipped: k moves past it and the entry after it
				// plays at once.
				outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.k++;
				// A new listener is built with this as its outer, and its onCompletion is called
				// directly and synchronously instead of waiting for a player event. mp still
				// refers to the player whose load failed when it is passed in. Whatever that call
				// does finishes before this method returns.
				new MainActivity$4$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1(this).onCompletion(outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp);
				// Ends this run here. Without it, k would advance a second time below and one more
				// listener would be attached to mp after the nested call.
				return;
			}

			// k advances once the file has started, so the next completion asks for the item after
			// this one. It also advances before the listener is attached, so the next listener
			// reads the moved index.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.k++;

			// Only this successful path attaches a listener. The skip path returns before it, and
			// the out-of-range path never gets here. The new listener is built with this as its
			// outer, in the same way as on the failure path above, and it is set after k has
			// moved, so it sees the advanced index when the new track ends.
			outer.this$69.this$68.this$67.this$66.this$65.this$64.this$63.this$62.this$61.this$60.this$59.this$58.this$57.this$56.this$55.this$54.this$53.this$52.this$51.this$50.this$49.this$48.this$47.this$46.this$45.this$44.this$43.this$42.this$41.this$40.this$39.this$38.this$37.this$36.this$35.this$34.this$33.this$32.this$31.this$30.this$29.this$28.this$27.this$26.this$25.this$24.this$23.this$22.this$21.this$20.this$19.this$18.this$17.this$16.this$15.this$14.this$13.this$12.this$11.this$10.this$9.this$8.this$7.this$6.this$5.this$4.this$3.this$2.this$1.this$0.mp
					.setOnCompletionListener(new MainActivity$4$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1$1(this));

		}
	}
}
