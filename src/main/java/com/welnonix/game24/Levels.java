/*
 * Level-select screen built from static data arrays. Tapping a row compares its position with the
 * saved progress: a locked row shows a snackbar, and an unlocked row sends the row's displayed
 * texts to MainActivity as extras. The adapter is rebuilt in onResume so unlocked rows reflect
 * progress saved while another screen was in front. Every click sound goes through playsound,
 * which stays silent only when the shared "sound" preference is exactly "OFF".
 */
package com.welnonix.game24;

import adapter.CustomLevelList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;

import data.Button1Value;
import data.Button2Value;
import data.Button3Value;
import data.Button4Value;
import data.Level;
import data.patterns;

public class Levels extends AppCompatActivity  {
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String LevelKey = "levelKey";
    SharedPreferences sharedpreferences;
    ListView lv;
    ImageButton btnback;
    private StartAppAd startAppAd;
    /**
     * These arrays are parallel: the same index in each describes one level, in the order the
     * adapter expects.
     */
    String[] pattern = patterns.pattern;
    String[] btn1 = Button1Value.btn1;
    String[] btn2 = Button2Value.btn2;
    String[] btn3 = Button3Value.btn3;
    String[] btn4 = Button4Value.btn4;
    String[] level = Level.level;


    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        startAppAd = new StartAppAd(this);
        btnback = findViewById(R.id.backlevel);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);


        //creating custom ListView
        lv = findViewById(R.id.listV);
        CustomLevelList customLevelList = new CustomLevelList(Levels.this, level, pattern, btn1, btn2, btn3, btn4);
        lv.setAdapter(customLevelList);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener()

                                  {
                                      @Override
                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                          playsound();
                                          // The key is read on every tap, because a level
                                          // finished in MainActivity may have raised it since
                                          // this screen was created.
                                          String level = sharedpreferences.getString(LevelKey, "0");
                                          int l = Integer.parseInt(level);
                                          // With a saved "1", positions 0 and 1 open. Tapping
                                          // position 3 shows "PLEASE COMPLETE LEVEL 2 FIRST",
                                          // because the message names l + 1.
                                          if(position > l) {
                                              Snackbar.make(view, "PLEASE COMPLETE LEVEL " + (l + 1) + " FIRST", Snackbar.LENGTH_SHORT)
                                                      .show();
                                          }
                                          else{
                                              // The values are read back from the tapped row's
                                              // TextViews, not from the arrays, so the extras
                                              // carry exactly what the adapter displayed for that
                                              // position.
                                              String pattern = ((TextView) view.findViewById(R.id.pattern)).getText().toString();
                                              String btn1 = ((TextView) view.findViewById(R.id.btn1value)).getText().toString();
                                              String btn2 = ((TextView) view.findViewById(R.id.btn2value)).getText().toString();
                                              String btn3 = ((TextView) view.findViewById(R.id.btn3value)).getText().toString();
                                              String btn4 = ((TextView) view.findViewById(R.id.btn4value)).getText().toString();
                                              String levelLabel = ((TextView) view.findViewById(R.id.tvlevel)).getText().toString();
                                              Intent intent = new Intent(Levels.this, MainActivity.class);
                                              intent.putExtra("pattern", pattern);
                                              // The "level" extra is the row's label text, not its
                                              // numeric position.
                                              intent.putExtra("level", levelLabel);
                                              intent.putExtra("btn1", btn1);
                                              intent.putExtra("btn2", btn2);
                                              intent.putExtra("btn3", btn3);
                                              intent.putExtra("btn4", btn4);
                                              startActivity(intent);
                                          }

                                      }
                                  }

        );

        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                // The ad library's back hook runs before navigating up to the parent activity.
                startAppAd.onBackPressed();
                NavUtils.navigateUpFromSameTask(Levels.this);

            }
        });
        startAppAd.showAd(); // show the ad
        startAppAd.loadAd();
        }

    private void playsound()
    {
        // A missing preference reads as "", so sound plays until Settings has stored "OFF". Only
        // an exact "OFF" mutes it.
        String sound= sharedpreferences.getString("sound", "");

            if (sound.equals("OFF")) {

            } else {   AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 100);
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the adapter made there is replaced at once
        // on first launch. Later calls rebuild the rows so their opacity follows the current saved
        // progress.
        CustomLevelList customLevelList = new CustomLevelList(Levels.this, level, pattern, btn1, btn2, btn3, btn4);
        lv.setAdapter(customLevelList);
    }

}
