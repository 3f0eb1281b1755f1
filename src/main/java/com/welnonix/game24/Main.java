/*
 * Home screen: it starts the ad SDK and opens either the level list or the settings screen. It
 * also shows the hint count, which is stored as a string in "MyPrefs". On the first launch it
 * writes a "firsttime" marker and seeds three hints, and every onResume reads the count again and
 * displays it.
 */
package com.welnonix.game24;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.startapp.android.publish.SDKAdPreferences;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Main extends AppCompatActivity {
    public static final String HintCount = "noofhints";
    public static final String firsttime = "firsttime";
    private StartAppAd startAppAd;
    TextView hintcount;
    Button play;
    ImageButton settings;
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the layout is set and before the StartAppAd instance below
        // is created.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", new SDKAdPreferences()
                .setAge(17)
                .setGender(SDKAdPreferences.Gender.FEMALE), true);
        setContentView(R.layout.content_main2);
        startAppAd = new StartAppAd(this);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        play = findViewById(R.id.btnstart);
        settings = findViewById(R.id.btnsetting);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Main.this, Levels.class);
                startActivity(intent);
                playsound();

            }
        });

        hintcount = findViewById(R.id.numberofhint);
        String first = sharedpreferences.getString(firsttime, "");
        // The first-launch branch writes the marker and three hints with commit, which writes
        // synchronously. onResume, which follows onCreate, parses HintCount, and an empty value
        // there would throw NumberFormatException.
        if(first == ""){
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(firsttime,"USED");
            editor.putString(HintCount,"3");
            editor.commit();  }
        else{
            // The hint label is only set here on later launches. On first launch onResume fills it
            // in.
            String hints = sharedpreferences.getString(HintCount, "");
            int realhints = Integer.parseInt(hints);
            hintcount.setText("" + realhints);
        }
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                Intent intent = new Intent(Main.this, Settings.class);
                startActivity(intent);
            }
        });
    }

    private void playsound()
    {
        String sound= sharedpreferences.getString("sound", "");

        if (sound.equals("OFF")) {

        } else {   AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 100);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This depends on HintCount having been seeded. The "" + int concatenation turns the
        // parsed number back into text for the label.
        String hints = sharedpreferences.getString(HintCount, "");
        int realhints = Integer.parseInt(hints);
        hintcount.setText("" + realhints);

    }
    @Override
    public void onBackPressed() {

        // The ad library gets the back event first, then the activity finishes normally.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
