/*
 * Checks the booster flow from end to end. Clicking the booster image raises all six streams to
 * their maxima, starts ClickSetDefault and sets the shared flag; ClickSetDefault then lists the
 * levels and clears the flag.
 */
package com.example.haitr.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoosterFragmentTest {
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_VOICE_CALL,
            AudioManager.STREAM_ALARM};

    private final AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);

    @Test
    public void boostRaisesEveryStreamToItsMaximumAndOpensClickSetDefault() throws Exception {
        TabActivity activity = Launch.launch().get();
        // The flag is static and can keep a value from an earlier test, so it is cleared here to
        // make the final assertion depend on the click.
        TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD = false;
        for (int stream : STREAMS) {
            // Starting every stream at 1 makes a rise to the maximum visible.
            audio.setStreamVolume(stream, 1, 0);
        }

        activity.findViewById(R.id.img_booster).performClick();

        for (int stream : STREAMS) {
            assertEquals(audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
        }
        // Robolectric records started intents instead of launching them, so the next one is read
        // back and its target class compared.
        assertEquals(ClickSetDefault.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD);
    }

    @Test
    public void clickSetDefaultShowsTheLevelsAndClearsTheFlag() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD = true;

        ClickSetDefault activity = Robolectric.buildActivity(ClickSetDefault.class).setup().get();

        String levels = ((TextView) activity.findViewById(R.id.levels)).getText().toString();
        // Six streams give six lines; the trailing newline adds no empty seventh element because
        // split drops trailing empty strings.
        assertEquals(6, levels.split("\n").length);
        // Passing levels as the message prints the whole list if the match fails.
        assertTrue(levels, levels.contains("Music: 3/" + audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)));
        assertTrue(levels, levels.contains("Alarm: 2/" + audio.getStreamMaxVolume(AudioManager.STREAM_ALARM)));
        assertFalse(TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD);
    }
}
