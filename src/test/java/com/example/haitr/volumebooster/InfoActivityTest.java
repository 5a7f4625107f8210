/*
 * Covers the info screen opened from the tab screen's Info item: its text, the rate, more and
 * share intents, and the return to the tabs by the back button or the back key, with an ad loaded
 * and shown each time. It also checks the empty banner container and a full lifecycle run. Each
 * test starts from a freshly launched TabActivity whose started intent becomes InfoActivity's own.
 */
package com.example.haitr.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    private ActivityController<InfoActivity> controller;
    private InfoActivity activity;

    @Before
    public void openFromTheInfoItem() throws Exception {
        // Opening through the real menu item passes the intent the app itself would send, not a
        // bare one.
        Intent intent = TabActivityTest.clickInfo(Launch.launch().get());
        controller = Robolectric.buildActivity(InfoActivity.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // Robolectric queues the intents that were started; this takes the next one, or null if
        // the click started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsNameVersionAndCopyright() {
        assertEquals("Volume Booster", text(R.id.textView2));
        assertEquals("Version:1.1", text(R.id.textView3));
        assertEquals("\u00a9 Demo Soft", text(R.id.textView5));
    }

    @Test
    public void rateMoreAndShareOpenTheirIntents() {
        Intent rate = click(R.id.re_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.maxmin.volume.equalizer.booster",
                rate.getDataString());
        Intent more = click(R.id.re_more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Demo+Soft", more.getDataString());

        Intent chooser = click(R.id.re_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the send intent as an extra, so the share fields are checked on that
        // inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Share", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Volume Booster : http://play.google.com/store/apps/details?id=com.example.haitr.volumebooster",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backButtonAndBackKeyReturnToTheTabsShowTheStartAppAdAndFinish() {
        final List<String> calls = new ArrayList<>();
        // A recording subclass replaces the activity's ad so each load and show call is logged in
        // order; showAd returns the result of add, which is true.
        activity.startAppAd = new StartAppAd(activity) {
            @Override
            public void loadAd() {
                calls.add("load");
            }

            @Override
            public boolean showAd() {
                return calls.add("show");
            }
        };

        assertReturnsToTheTabs(click(R.id.imageButton));
        // The button has already finished the activity, so the finishing mark is reset to keep the
        // second isFinishing check meaningful.
        shadowOf(activity).resetIsFinishing();
        activity.onBackPressed();
        assertReturnsToTheTabs(shadowOf(activity).getNextStartedActivity());
        // Each of the two exits loads and then shows the ad once.
        assertEquals(Arrays.asList("load", "show", "load", "show"), calls);
    }

    private void assertReturnsToTheTabs(Intent intent) {
        assertEquals(TabActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masking checks only that both flags are set and lets any other flags through.
        assertEquals(flags, intent.getFlags() & flags);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannerLoadsNoneAndTheLifecycleReachesTheAdStandIns() {
        // Zero children means no banner view was added to the container.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.re_ads)).getChildCount());
        // Passes as long as pause, stop and destroy run without an exception.
        controller.pause().stop().destroy();
    }
}
