/*
 * A tab fragment that shows a rotating image and one button. Tapping the button raises six audio
 * streams to their maximum volume: music, system, notification, ring, voice call and alarm. It
 * then sets a static flag on TabActivity and opens ClickSetDefault. setMax looks the AudioManager
 * up again on every call, so it needs the fragment to be attached to an activity.
 */
package com.example.haitr.volumebooster;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

public class BoosterFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private AudioManager audioManager;

    private ImageButton imageButton;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booster, container, false);

        ImageView img = (ImageView) rootView.findViewById(R.id.testImage);

        // The rotation starts as soon as the view is inflated, before the view is returned to the
        // fragment manager.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_around_center_point);
        img.startAnimation(animation);

        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);

        imageButton = (ImageButton) rootView.findViewById(R.id.img_booster);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each stream goes to whatever getStreamMaxVolume reports for it. Flags 0 means
                // the change shows no volume panel and plays no sound.
                setMax(AudioManager.STREAM_MUSIC);
                setMax(AudioManager.STREAM_SYSTEM);
                setMax(AudioManager.STREAM_NOTIFICATION);
                setMax(AudioManager.STREAM_RING);
                setMax(AudioManager.STREAM_VOICE_CALL);
                setMax(AudioManager.STREAM_ALARM);

                // The flag is set before ClickSetDefault is started, so it is already true when
                // that activity runs.
                TabActivity.SINGLE_SOUND_FRAGMENT_TO_LOAD = true;
                startActivity(new Intent(getContext(), ClickSetDefault.class));
            }
        });

        return rootView;
    }
    public void setMax(int stream) {
        // This overwrites the field set in onCreateView on every call. getActivity() returns null
        // once the fragment is detached, so this must run while the fragment is attached.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(stream, audioManager.getStreamMaxVolume(stream), 0);
    }
    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static BoosterFragment newInstance(int sectionNumber) {
        // The section number is stored under ARG_SECTION_NUMBER, but nothing in this class reads
        // it back.
        BoosterFragment fragment = new BoosterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
