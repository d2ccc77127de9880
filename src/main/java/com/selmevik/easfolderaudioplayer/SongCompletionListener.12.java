/*
 * When a track ends, the next entry of the activity's list is opened from the folder of the
 * current file, replacing the player and starting it at once. The seek bar, time labels and folder
 * name are refreshed, and the activity's UpdateSongTime task is scheduled. All state lives on
 * MainActivity and is shared with it. The list position is index plus the activity's offset k,
 * which grows by one per entry played or skipped. Each started track gets a new listener, so
 * playback chains until the list runs out.
 */
package com.selmevik.easfolderaudioplayer;

import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

// Plays the next file of the list when the current one has finished.
class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    /**
     * Stays fixed across the chain, because every new listener is given this same value; only k
     * moves the position forward.
     */
    final int index;

    SongCompletionListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    // Ends the chain at the end of the list: with index 2, k 3 and 5 items, 5 is
                    // not below 5, so nothing plays.
                    if(index+activity.k<activity.myListAdapter.getCount()) {

                             final String path2 = activity.directory.getParent()+"/"+ activity.myListAdapter.getItem(index+ activity.k);

                            // directory now names the file itself, so the next call's getParent()
                            // yields the folder holding it.
                            activity.directory = new File(path2);
                            activity.foldername1.setText(activity.directory.getName());
                             activity.b3.setBackgroundResource(R.drawable.pa);
                            activity.stopPlaying();
                            activity.mp = new MediaPlayer();
                            Uri uri = Uri.fromFile(activity.directory);

                            try {
                                activity.mp.setDataSource(activity.getApplicationContext(), uri);
                                // A synchronous prepare that throws IOException on failure, which
                                // leads to the skip below.
                                activity.mp.prepare();
                                activity.mp.start();

                                activity.seekBar.setMax(activity.mp.getDuration());
                                activity.finalTime =  activity.mp.getDuration();
                                activity.startTime = activity.mp.getCurrentPosition();

                               // The flag is static, so this set only happens once per process,
                               // not once per track.
                               if(MainActivity.oneTimeOnly == 0){
                                   activity.seekBar.setMax((int) activity.finalTime);
                                   MainActivity.oneTimeOnly = 1;
                               }

                                // Shows whole minutes and leftover seconds: 185000 ms gives 3 min
                                // and 185 − 180 = 5 sec.
                                activity.tx2.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime), TimeUnit.MILLISECONDS.toSeconds((long) activity.finalTime)
                                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.finalTime))));
                                activity.tx1.setText(String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime), TimeUnit.MILLISECONDS.toSeconds((long) activity.startTime)
                                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) activity.startTime))));

                                activity.seekBar.setProgress((int)activity.startTime);
                                activity.myHandler.postDelayed(activity.UpdateSongTime,100);
                                activity.b3.setEnabled(true);
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A file that fails to load is skipped: k moves past it and the
                                // entry after it plays at once.
                                activity.k++;
                                // Failures in a row recurse once each, until a file loads or the
                                // count check stops it.
                                onCompletion(activity.mp);
                                return;
                            }

                            // k advances once the track has started, so the next call moves past
                            // this item.
                            activity.k++;
                            activity.mp.setOnCompletionListener(new SongCompletionListener(activity, index));
                    }

                }
            }
