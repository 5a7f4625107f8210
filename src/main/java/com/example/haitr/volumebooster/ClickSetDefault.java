/*
 * Lists the current and maximum volume of six audio streams in a text view. It does this only when
 * TabActivity's static flag is set at creation, and then it clears that flag.
 */
package com.example.haitr.volumebooster;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Opened by the booster button: shows each boosted stream's level against its maximum.
 */
public class ClickSetDefault extends AppCompatActivity {
    /**
     * Names pair with STREAMS by index, so both arrays must keep the same length and order.
     */
    private static final String[] NAMES = {"Music", "System", "Notification", "Ring", "Voice call", "Alarm"};
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_VOICE_CALL,
            AudioManager.STREAM_ALARM};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_set_default);
        if (TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            StringBuilder levels = new StringBuilder();
            for (int i = 0; i < STREAMS.length; i++) {
                // Each line reads name, level, slash, maximum, then a newline; music at 3 of a
                // maximum of 15 gives "Music: 3/15".
                levels.append(NAMES[i]).append(": ").append(audioManager.getStreamVolume(STREAMS[i]))
                        .append('/').append(audioManager.getStreamMaxVolume(STREAMS[i])).append('\n');
            }
            ((TextView) findViewById(R.id.levels)).setText(levels);
            // Cleared after use, so a later creation without the flag set again leaves the list
            // unfilled.
            TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD = false;
        }
    }
}
