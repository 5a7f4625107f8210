/*
 * Checks that the launched start screen has the Booster and Equalizer pages with their controls
 * inflated, and that the Info item starts InfoActivity. clickInfo is shared with InfoActivityTest.
 */
package com.example.haitr.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TabActivityTest {
    /** Clicks the action bar's "Info" item and returns the intent that it started. */
    static Intent clickInfo(TabActivity activity) {
        ArrayList<View> found = new ArrayList<>();
        // The item is found by its visible text in the window's view tree; get(0) throws if no
        // view shows "Info".
        activity.getWindow().getDecorView().findViewsWithText(found, "Info", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsBothTabsAndInfoOpensInfoActivity() throws Exception {
        TabActivity activity = Launch.launch().get();
        PagerAdapter tabs = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(2, tabs.getCount());
        assertEquals("Booster", tabs.getPageTitle(0));
        assertEquals("Equalizer", tabs.getPageTitle(1));
        // Views from both pages must be present, which holds only if the pager built both pages at
        // start.
        assertNotNull(activity.findViewById(R.id.img_booster));
        assertNotNull(activity.findViewById(R.id.switch1));

        assertEquals(InfoActivity.class.getName(), clickInfo(activity).getComponent().getClassName());
    }
}
