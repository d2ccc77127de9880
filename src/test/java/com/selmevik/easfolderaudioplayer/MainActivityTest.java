package com.selmevik.easfolderaudioplayer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithActionBarAndPlayAndUpDisabled() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertTrue(activity.getSupportActionBar().isShowing());
        assertFalse(activity.findViewById(R.id.b3).isEnabled());
        assertFalse(activity.findViewById(R.id.up1).isEnabled());
    }
}
