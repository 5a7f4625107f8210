/*
 * A five-band equalizer screen. It drives an Equalizer on audio session 0 from five seek bars and
 * an on/off switch. The switch state and the five band levels, in millibels, live in fields and
 * are persisted to the "equalizer" SharedPreferences. They are restored in onCreateView and
 * onResume and saved in onPause. onCreateView builds the Equalizer, binds the widgets and, if the
 * saved state was on, applies the levels through equalizerTurnOn. Turning the switch off swaps in
 * listeners that record slider moves without applying them. Each view gets its own Equalizer,
 * which onDestroyView releases.
 */
package com.example.haitr.volumebooster;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class EqualizerFragment extends Fragment {
    private static final String ARG_SECTION_NUMBER = "section_number";

    private Switch mySwitch;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * Widgets for the five bands, indexed by band number and filled by loadWidget.
     */
    SeekBar[]seekBar = new SeekBar[5];
    TextView[]textView = new TextView[5];
    TextView[]textBandView = new TextView[5];
    private View rootView;
    int bands;
    /**
     * The band level range in millibels, as reported by the Equalizer. Seek bar scaling and the dB
     * labels are derived from it.
     */
    short minEQLevel, maxEQLevel;
    /**
     * The switch state and the per-band levels in millibels. onPause saves these and onCreateView
     * and onResume restore them. The array's initial values are the defaults used when no
     * preference is stored.
     */
    boolean EQUALIZER_SWITCH_STATUS = false;
    int[]EQUALIZER_PROGRESS = {400,200,0,200,400};
    Equalizer mEqualizer ;
    SharedPreferences equalizer;

    /**
     * Shown when the Equalizer does not report exactly five bands. Dismissing it changes nothing.
     */
    private void showNoEqualizerAlert() {
        new AlertDialog.Builder(getActivity())
                .setMessage("Your device does not have the support equalizer!")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Warning")
                .setPositiveButton("OK", new DialogInterface.OnClickListener(){

                    public void onClick(DialogInterface dialog, int which){
                        dialog.dismiss();
                    }
                })
                .show();
    }
    @Override
    public void onAttach(Context context) {
        // The preferences are fetched before super.onAttach and before any view exists, because
        // onCreateView, onResume and onPause all use this field.
        equalizer = getActivity().getSharedPreferences("equalizer", Context.MODE_PRIVATE);
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        EQUALIZER_SWITCH_STATUS = equalizer.getBoolean("checked", false);
        for (int i = 0; i < 5; i++) {
            EQUALIZER_PROGRESS[i] = equalizer.getInt("progress" + i, EQUALIZER_PROGRESS[i]);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Keys are "checked" and "progress0" to "progress4", matching the reads in onCreateView
        // and onResume. apply writes the preferences asynchronously.
        SharedPreferences.Editor editor = equalizer.edit();
        if (EQUALIZER_SWITCH_STATUS)
            editor.putBoolean("checked", true);
        else
            editor.putBoolean("checked", false);
        for (int i = 0; i < 5; i++) {
            editor.putInt("progress" + i, EQUALIZER_PROGRESS[i]);

        }
        editor.apply();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_equalizer, container, false);
        // Saved state is read before the widgets are bound, so equalizerTurnOn below applies the
        // stored levels rather than the defaults.
        EQUALIZER_SWITCH_STATUS = equalizer.getBoolean("checked", false);
        for (int i = 0; i < 5; i++) {
            EQUALIZER_PROGRESS[i] = equalizer.getInt("progress" + i, EQUALIZER_PROGRESS[i]);
        }

        // Order matters: the Equalizer and the widget arrays must exist before equalizerTurnOn or
        // the switch listener uses them.
        createAudio();
        createEqualizer();
        loadWidget(rootView);
        if(EQUALIZER_SWITCH_STATUS)
        {
            // setChecked runs before the listener is attached, so restoring the saved state shows
            // no toast. equalizerTurnOn is called directly instead.
            mySwitch.setChecked(true);
            equalizerTurnOn(rootView);
        }
        mySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    // The toast and the flag change happen only on a real off-to-on change, but
                    // equalizerTurnOn still runs every time the switch turns on.
                    if(!EQUALIZER_SWITCH_STATUS) {
                        Toast.makeText(getActivity(), "Equalizer turns on", Toast.LENGTH_SHORT).show();
                        EQUALIZER_SWITCH_STATUS = true;
                    }
                    equalizerTurnOn(rootView);
                }
                else {
                    Toast.makeText(getActivity(), "Equalizer turns off", Toast.LENGTH_SHORT).show();
                    // The equalizer is disabled first and the flag cleared after. onPause then
                    // saves the switch as off.
                    equalizerTurnOff();
                    EQUALIZER_SWITCH_STATUS = false;
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // onCreateView creates a new Equalizer for each view, so the old one goes with its view.
        mEqualizer.release();
        super.onDestroyView();
    }

    /**
     * Binds the switch and the three five-slot widget arrays from the layout. It must run before
     * equalizerTurnOn, equalizerTurnOff or the switch listener touch them.
     */
    public void loadWidget(View rootView){
        mySwitch = (Switch) rootView.findViewById(R.id.switch1);
        //khởi tạo mảng
        seekBar[0] = (SeekBar) rootView.findViewById(R.id.mySeekBar1);
        seekBar[1] = (SeekBar) rootView.findViewById(R.id.mySeekBar2);
        seekBar[2] = (SeekBar) rootView.findViewById(R.id.mySeekBar3);
        seekBar[3] = (SeekBar) rootView.findViewById(R.id.mySeekBar4);
        seekBar[4] = (SeekBar) rootView.findViewById(R.id.mySeekBar5);
        textView[0] = (TextView) rootView.findViewById(R.id.text1);
        textView[1] = (TextView) rootView.findViewById(R.id.text2);
        textView[2] = (TextView) rootView.findViewById(R.id.text3);
        textView[3] = (TextView) rootView.findViewById(R.id.text4);
        textView[4] = (TextView) rootView.findViewById(R.id.text5);
        textBandView[0] = (TextView) rootView.findViewById(R.id.text_band_1);
        textBandView[1] = (TextView) rootView.findViewById(R.id.text_band_2);
        textBandView[2] = (TextView) rootView.findViewById(R.id.text_band_3);
        textBandView[3] = (TextView) rootView.findViewById(R.id.text_band_4);
        textBandView[4] = (TextView) rootView.findViewById(R.id.text_band_5);
    }

    public void createEqualizer(){
        //Create Equalizer Object
        mEqualizer = new Equalizer(0, 0);
        bands = mEqualizer.getNumberOfBands();

        minEQLevel = mEqualizer.getBandLevelRange()[0];
        maxEQLevel = mEqualizer.getBandLevelRange()[1];
    }

    public void createAudio(){
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
    }

    public void equalizerTurnOn(View rootView){

        // The layout and the arrays have exactly five slots, so any other band count is refused
        // with an alert and the equalizer is left untouched.
        if(bands != 5){
            showNoEqualizerAlert();
        }
        else{
                //ENABLE PROGRAM EQ
                mEqualizer.setEnabled(true);

                // Each pass labels one band and maps its seek bar. getCenterFreq returns
                // milliHertz, so dividing by 1000 gives Hz, and 1000 Hz or more shows as whole kHz
                // (3600000 becomes 3 KHz). Each seek bar step is 10 millibels. A -1500 to 1500
                // range gives a max of 300, and a stored level of 400 sits at progress (400 +
                // 1500) / 10 = 190. The stored level is applied to the band before the listener is
                // attached.
                for(short i = 0; i < bands; i++){
                    // A final copy of the loop index, so that the listener below can capture it.
                    final short band = i;

                    // Dividing millibels by 100 gives whole dB, so a minimum of -1500 shows as -15
                    // dB.
                    TextView textMinView = (TextView) rootView.findViewById(R.id.text_band_min);
                    textMinView.setText(minEQLevel / 100 + " dB");

                    // Get the upper band level
                    TextView textMaxView = (TextView) rootView.findViewById(R.id.text_band_max);
                    textMaxView.setText(maxEQLevel / 100 + " dB");

                    //Đặt tần số
                    textBandView[band].setText(
                            (mEqualizer.getCenterFreq(band) / 1000) < 1000 ?
                                    (mEqualizer.getCenterFreq(band) / 1000) + " Hz" :
                                    (mEqualizer.getCenterFreq(band) / 1000000) + " KHz"
                    );

                    //Gán Giá trị hiện tại của EQ vào 5 thanh
                    seekBar[band].setMax((maxEQLevel - minEQLevel) / 10);
                    //set mức hiện tại của band dải tần 5dải 01234
                    seekBar[band].setProgress((EQUALIZER_PROGRESS[band] - minEQLevel) / 10);
                    //Đặt mức độ Equlizer hiện tại như là mức cập nhật khi thay đổi
                    mEqualizer.setBandLevel(band, (short) EQUALIZER_PROGRESS[band]);

                    // The label shows dB with one decimal and a plus sign only for positive
                    // values: 400 shows as +4.0 and 0 as 0.0.
                    float progressFloat = EQUALIZER_PROGRESS[band] / 100.0F;
                    if (progressFloat > 0) {
                        textView[band].setText("+" + progressFloat);
                    } else {
                        textView[band].setText(progressFloat + "");
                    }

                    // Dragging converts back: progress 190 with a minimum of -1500 gives 190 * 10
                    // - 1500 = 400 millibels, which is stored and applied at once. The label
                    // computes the same level in dB as (-150 + 190) / 10 = 4.0.
                    seekBar[band].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                            //Đặt mức độ giá trị với float level
                            EQUALIZER_PROGRESS[band] = (progress) * 10 + minEQLevel;
                            mEqualizer.setBandLevel(band, (short) EQUALIZER_PROGRESS[band]);
                            float pFloat = ((float) ((minEQLevel / 10) + progress)) / 10;
                            if (pFloat > 0) {
                                textView[band].setText("+" + pFloat);
                            } else {
                                textView[band].setText(pFloat + "");
                            }
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                }
        }
    }

    /**
     * Disables the equalizer and replaces each seek bar listener with one that still records and
     * labels the level but does not apply it. Moves made while off are saved by onPause and
     * applied on the next equalizerTurnOn. The loop runs over all five slots whatever the band
     * count.
     */
    public void equalizerTurnOff(){
        for(short i = 0; i < 5; i++) {
            final short band = i;
            mEqualizer.setEnabled(false);
            seekBar[band].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    EQUALIZER_PROGRESS[band] = (progress) * 10 + minEQLevel;
                    float pFloat = ((float) ((minEQLevel / 10) + progress)) / 10;
                    if (pFloat > 0) {
                        textView[band].setText("+" + pFloat);
                    } else {
                        textView[band].setText(pFloat + "");
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    /**
     * Returns a new instance of this fragment for the given section number.
     */
    public static EqualizerFragment newInstance(int sectionNumber) {
        // The section number is stored in the arguments, but nothing in this class reads it.
        EqualizerFragment fragment = new EqualizerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }
}
