/*
 * Drives the equalizer tab under Robolectric by turning the switch on and off and by moving band
 * bars through their change listener. It also pauses and destroys the host to check that settings
 * are saved to the "equalizer" preferences and restored by a new TabActivity. Every helper reads
 * the fragment field, so open must run first.
 */
package com.example.haitr.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest {
    private ActivityController<TabActivity> controller;
    private EqualizerFragment fragment;

    private void open() throws Exception {
        controller = Launch.launch();
        // FragmentPagerAdapter tags each page with "android:switcher:", the pager id and the
        // position, so this finds the page at position 1.
        fragment = (EqualizerFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":1");
    }

    private Switch switch1() {
        return (Switch) fragment.getView().findViewById(R.id.switch1);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private short level(int band) {
        // Reads the level straight from the fragment's effect, in millibels.
        return fragment.mEqualizer.getBandLevel((short) band);
    }

    private void move(int band, int progress) {
        SeekBar bar = fragment.seekBar[band];
        // The listener is called directly with fromUser true, as a drag would call it; the bar's
        // own progress is left unchanged.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    @Test
    public void switchOnEnablesTheEffectWithTheDefaultLevelsAndLabels() throws Exception {
        open();
        switch1().performClick();

        assertEquals("Equalizer turns on", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.mEqualizer.getEnabled());
        // Default levels in millibels; labels show one hundredth of the level, so band 0's 400
        // reads "+4.0" and band 2's 0 reads "0.0".
        short[] defaults = {400, 200, 0, 200, 400};
        for (int band = 0; band < 5; band++) {
            assertEquals(defaults[band], level(band));
        }
        // These assertions expect the effect's level range and fifth centre frequency to read zero
        // here.
        assertEquals("0 dB", text(R.id.text_band_min));
        assertEquals("0 dB", text(R.id.text_band_max));
        assertEquals("0 Hz", text(R.id.text_band_5));
        assertEquals("+4.0", text(R.id.text1));
        assertEquals("0.0", text(R.id.text3));
    }

    @Test
    public void barsStartFromTheLowestLevelOfAnUnevenRange() throws Exception {
        open();
        // A range of -1500 to 1200 spans 2700 millibels, so the bar maximum is 270 in steps of 10;
        // the default 400 sits at (400 + 1500) / 10 = 190.
        fragment.minEQLevel = -1500;
        fragment.maxEQLevel = 1200;
        switch1().performClick();

        assertEquals(270, fragment.seekBar[0].getMax());
        assertEquals(190, fragment.seekBar[0].getProgress());
    }

    @Test
    public void aBarMovedWhileOnAppliesAtOnceAndWhileOffAtTheNextTurnOn() throws Exception {
        open();
        switch1().performClick();
        // With the minimum at 0 here, progress 30 maps to 30 × 10 = 300 millibels and the label
        // "+3.0".
        move(0, 30);
        assertEquals(300, level(0));
        assertEquals("+3.0", text(R.id.text1));

        switch1().performClick();
        // While the switch is off, the label follows the bar but the effect keeps its 200; the new
        // 100 is applied only when the switch turns on again.
        move(1, 10);
        assertEquals(200, level(1));
        assertEquals("+1.0", text(R.id.text2));
        switch1().performClick();
        assertEquals(100, level(1));
    }

    @Test
    public void switchOffDisablesTheEffect() throws Exception {
        open();
        switch1().performClick();
        switch1().performClick();

        assertEquals("Equalizer turns off", ShadowToast.getTextOfLatestToast());
        assertFalse(fragment.mEqualizer.getEnabled());
    }

    @Test
    public void pauseSavesTheSettingsDestroyReleasesTheEffectAndANewTabActivityRestoresThem() throws Exception {
        open();
        switch1().performClick();
        move(2, 50);
        Equalizer first = fragment.mEqualizer;
        // Pausing saves the settings and destroying releases the effect, after which a call on it
        // throws IllegalStateException.
        controller.pause().stop().destroy();
        assertThrows(IllegalStateException.class, first::getEnabled);

        SharedPreferences saved = RuntimeEnvironment.getApplication()
                .getSharedPreferences("equalizer", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("checked", false));
        // Progress keys hold levels in millibels: band 0 keeps its default 400, and band 2 holds
        // the 500 set by progress 50.
        assertEquals(400, saved.getInt("progress0", 0));
        assertEquals(500, saved.getInt("progress2", 0));

        int toasts = ShadowToast.shownToastCount();
        open();
        assertTrue(switch1().isChecked());
        // Restoring the checked state shows no toast, so the count stays the same.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(fragment.mEqualizer.getEnabled());
        assertEquals(500, level(2));
    }

    @Test
    public void anotherBandCountGetsTheWarningAndNoLevels() throws Exception {
        open();
        // A band count other than five gets a Warning dialog, leaves the effect disabled and fills
        // no labels.
        fragment.bands = 3;
        switch1().performClick();

        assertEquals("Warning", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertFalse(fragment.mEqualizer.getEnabled());
        assertEquals("", text(R.id.text1));
    }
}
