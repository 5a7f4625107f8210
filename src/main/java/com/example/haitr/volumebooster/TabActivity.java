/*
 * Hosts a two-page pager with the booster fragment at position 0 and the equalizer fragment at
 * position 1, plus an action bar item that starts InfoActivity. The public static flag is the only
 * state shared with other screens; ClickSetDefault reads it and clears it.
 */
package com.example.haitr.volumebooster;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Start screen: the booster and equalizer tabs, with an "Info" item that opens InfoActivity.
 */
public class TabActivity extends AppCompatActivity {
    /**
     * Set by BoosterFragment before it opens ClickSetDefault, which reads and clears it.
     */
    public static boolean SINGLE_SOUND_FRAGMENT_TO_LOAD = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 yields the equalizer; getCount keeps positions to 0
                // and 1.
                if (position == 0)
                    return BoosterFragment.newInstance(1);
                return EqualizerFragment.newInstance(2);
            }

            @Override
            public int getCount() {
                // Must match the two cases handled in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Booster" : "Equalizer";
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Shown in the action bar when there is room, otherwise in the overflow menu.
        menu.add("Info").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Info is the only item added, so any selection starts InfoActivity; returning true marks
        // the selection as handled.
        startActivity(new Intent(this, InfoActivity.class));
        return true;
    }
}
