/*
 * Advances playback to the next entry of a folder list when a MediaPlayer reports completion,
 * working on state that lives on an object at the far end of a long chain of outer links.
 * onCompletion first checks that index + k still names a list position. It then builds the next
 * file's path and updates directory, the folder label and b3, and calls stopPlaying. Next it
 * creates, loads and starts a new MediaPlayer and refreshes the seek bar, the two time labels and
 * the scheduled UpdateSongTime task. Finally it advances k and attaches a NextCompletionListener
 * that wraps this listener, so every further advance adds one more link to the chain. The order
 * matters: directory must change before the Uri is built, stopPlaying must run before mp is
 * replaced, and setDataSource, prepare and start must run in that order before the duration is
 * read.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// Plays the next file of the list once the current one has finished.
class CompletionAdvanceListener implements MediaPlayer.OnCompletionListener {
    /**
     * This is the only link to the shared state. Each access below walks a fixed number of outer
     * links from here, so the number of links encodes how deep this listener sits in the chain.
     * Adding or removing a link in any expression reads a different object or no longer compiles.
     */
    final PreviousCompletionListener outer;

    /**
     * Stores the previous listener without checking it. A null outer is not rejected here; it
     * fails later, with a NullPointerException on the first chain walk in onCompletion.
     */
    CompletionAdvanceListener(PreviousCompletionListener outer) {
        this.outer = outer;
    }

    /**
     * The mediaPlayer argument is never read; every step works on the mp field reached through the
     * chain. When no entry remains at index + k, the method returns without changing anything, so
     * playback stops after the last list item instead of wrapping around.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Guards the adapter lookup below, so getItem is only reached while index + k is a valid
        // position. Example: with 5 entries, index 2 and k 2, 4 < 5 holds and the last entry
        // plays; with k 3, 5 < 5 fails and nothing happens. Note that index is read through a
        // chain two links shorter than the one used for k and the adapter.
        if (outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer
                .index
                + outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .k
                < outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .outer.outer.outer.outer.outer.outer
                .myListAdapter.getCount()) {
            // Takes the parent folder of the current directory value and appends the list item, so
            // directory is expected to name the file just played, and the next file is looked up
            // in the same folder. Example: a directory of /music/a/01.mp3 and an item of 02.mp3
            // give /music/a/02.mp3. Because the item is joined with +, its toString result is what
            // ends up in the path.
            String path2 = outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .directory.getParent()
                    + "/"
                    + outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .myListAdapter.getItem(outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer
                            .index
                            + outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .k);
            // directory is overwritten before anything else reads it. The label, the Uri and the
            // parent lookup on the next completion all depend on the new value, so this assignment
            // must stay ahead of them.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .directory = new File(path2);
            // getName keeps only the last path element, so the label shows 02.mp3 for the path
            // above. It is set before the file is loaded, so it changes even when loading later
            // fails.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .foldername1
                    .setText(outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .directory.getName());

            // b3 gets the pa drawable before loading starts. It is only enabled further down, on
            // the path where loading succeeded.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .b3.setBackgroundResource(R.drawable.pa);

            // stopPlaying is called while mp still holds the player that just finished, so
            // whatever it does acts on that instance. Assigning the new MediaPlayer first would
            // put the old one out of its reach.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .stopPlaying();
            // The new player starts in the idle state. MediaPlayer accepts setDataSource, prepare
            // and start only in that order, which is the order used below.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .mp = new MediaPlayer();

            // The URI is built from the new directory value as a file, not from path2 directly, so
            // no character of the name is read as Uri syntax.
            Uri uri = Uri.fromFile(outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .directory);

            // Only IOException is caught, which setDataSource and prepare can throw. Any other
            // exception, such as an IllegalStateException from the player, leaves onCompletion
            // without reaching the steps after it.
            try {
                // The Uri is passed together with the application context that the chain end
                // supplies, and MediaPlayer uses that context to open it. If this call throws, mp
                // remains an idle player with no source.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp.setDataSource(outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .getApplicationContext(), uri);
                // prepare is synchronous: it blocks the calling thread until the file is ready or
                // an IOException is thrown. getDuration, called next, is only meaningful once this
                // has succeeded.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp.prepare();
                // Playback begins before any of the UI below is updated, so the labels and the
                // seek bar catch up just after the sound starts.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp.start();
                // The seek bar's maximum becomes the track length in milliseconds, so the progress
                // value set further down uses the same unit.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .seekBar.setMax(outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp.getDuration());
                // finalTime holds the duration for the total-time label and for the one-time
                // setMax below. Because it is a field, other readers see the new track's length
                // from here on.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .finalTime = outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp.getDuration();
                // Read right after start, so this is the position at the very beginning of the
                // track, normally at or near zero.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .startTime = outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp.getCurrentPosition();

                // oneTimeOnly is a static field on MainActivity, shared by every instance. Once it
                // holds 1, this block is skipped on every later completion.
                if (MainActivity.oneTimeOnly == 0) {
                    // The cast truncates finalTime to an int. While finalTime still holds the
                    // value just read from getDuration, this sets the same maximum as the call
                    // above.
                    outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .seekBar.setMax((int) outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .outer.outer.outer.outer.outer.outer
                            .finalTime);
                    // Setting the flag here keeps this block from running again on later advances,
                    // as long as nothing resets the static field to 0.
                    MainActivity.oneTimeOnly = 1;
                }

                // Formats the total length as whole minutes plus the seconds left over: toSeconds
                // gives all seconds, and the minutes are converted back to seconds and subtracted.
                // Example: 185000 ms gives 3 minutes and 185 - 180 = 5 seconds, shown as 3 min, 5
                // sec. String.format uses the default locale.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .tx2.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .finalTime)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .finalTime))));
                // Uses the same split for the current position. Both conversions truncate, so
                // 59999 ms shows as 0 min, 59 sec and not as a rounded minute.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .tx1.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .startTime)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .outer.outer.outer.outer.outer.outer
                                .startTime))));
                // The progress is cast to int in the same millisecond unit as the maximum, so a
                // start position near zero puts the thumb at the left end.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .seekBar.setProgress((int) outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .startTime);
                // Posts UpdateSongTime on myHandler to run once after 100 ms. Any repeating after
                // that first run is left to that Runnable.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .myHandler.postDelayed(outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .UpdateSongTime,
                        100);
                // b3 is enabled only after every step above has succeeded. On the failure path it
                // keeps the drawable that was set before loading and is not enabled here.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .b3.setEnabled(true);

            } catch (IOException e) {
                // On failure the stack trace is printed. The label has already been changed and the
                // old player stopped; the file is then skipped.
                e.printStackTrace();
                // A file that fails to load is skipped: k moves past it and the entry after it
                // plays at once.
                outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .k++;
                // A NextCompletionListener that wraps this listener, the same type attached on
                // success, has its onCompletion called directly with the new mp, which holds no
                // loaded source. The retry therefore reaches the shared state through one more
                // link, just as a normal advance would.
                new NextCompletionListener(this).onCompletion(outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .outer.outer.outer.outer.outer.outer
                        .mp);
                // Returning here skips the k++ and the listener attachment below. The failure path
                // has already advanced k once, and a second increment would skip one more list
                // entry.
                return;
            }

            // k is incremented once the track has started. Each completion therefore plays the item
            // at index + k and then points k at the entry after it. For example, with index 2 and k
            // 1, item 3 plays and k becomes 2, so the next completion asks for item 4.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .k++;  // Increse index
            // A fresh listener is attached to the new player and handed this one. The next advance
            // therefore reaches the shared state through one more outer link. This is why every
            // access here walks a long chain back through the earlier listeners.
            outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .outer.outer.outer.outer.outer.outer
                    .mp.setOnCompletionListener(new NextCompletionListener(this));

        }
    }
}
