/*
 * Settings screen. It flips the shared "sound" preference that playsound in each activity checks,
 * shows a help panel, and launches outside intents to rate the app, send an email and share a
 * download message. The sound label is set once from the stored value and then kept in step by the
 * toggle handler.
 */
package com.welnonix.game24;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

public class Settings extends AppCompatActivity {
    LinearLayout contactus, rate, help, sound,share;
    TextView on_off;
    ImageButton back;
    RelativeLayout menuitems;
    LinearLayout helpwindow;
    Button dismiss;
    String s;
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String Sound= "sound";
    SharedPreferences sharedpreferences;
    private StartAppAd startAppAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        startAppAd = new StartAppAd(this);
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sound = findViewById(R.id.sound);
        helpwindow=findViewById(R.id.helpwindowsettings);
        dismiss=findViewById(R.id.dismisssettings);
        menuitems=findViewById(R.id.menuitems);
        help = findViewById(R.id.help);
        rate = findViewById(R.id.rateit);
        contactus = findViewById(R.id.contactus);
        share = findViewById(R.id.share);
        on_off = findViewById(R.id.soundonoff);
        back = findViewById(R.id.settingsback);

        // The help panel starts hidden. Showing it later leaves menuitems visible too.
        helpwindow.setVisibility(View.GONE);
        menuitems.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                NavUtils.navigateUpFromSameTask(Settings.this);
            }
        });

        // A missing value is shown as ON, matching the default under which playsound makes a
        // sound.
        String soundSetting= sharedpreferences.getString(Sound, "");

        if (soundSetting.equals("OFF")) {
            on_off.setText("OFF");

        } else{    on_off.setText("ON");}
          sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click sound plays before the toggle, so it follows the old setting: turning
                // sound off still clicks, and turning it on is silent.
                playsound();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                String sound= sharedpreferences.getString(Sound, "");

                // The stored value is replaced by its opposite, so "" or "ON" becomes "OFF", and
                // "OFF" becomes "ON".
                if (sound.equals("OFF")) {
                    on_off.setText("ON");
                    editor.putString(Sound,"ON");
                } else{    on_off.setText("OFF");
                    editor.putString(Sound,"OFF");}
                // commit writes synchronously, so the new value is in place before another
                // activity's playsound reads it.
                editor.commit();
            }
        });
        help.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                playsound();
                helpwindow.setVisibility(View.VISIBLE);

            }
        });
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the help panel makes no click sound, unlike the other handlers.
                helpwindow.setVisibility(View.GONE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                playsound();
                // This opens the app's store listing in whatever app handles the view intent.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welnonix.game24");

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                startActivity(intent);

            }
        });

        contactus.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0) {
                playsound();
                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. If none is
                // installed, startActivity throws ActivityNotFoundException and the user is told.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","contact@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Game24 User");
                try {
                    startActivity(emailIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "No email app found", Toast.LENGTH_LONG).show();
                }
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                playsound();
                 Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Try This Maths...\n" +
                        " Download it by clicking on this link:"
                        + " https://play.google.com/store/apps/details?id=com.welnonix.game24 ";
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Share");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                // createChooser makes the system show the app picker on every share, rather than
                // reusing a default app.
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

    }
        private void playsound()
        {
            // Only an exact "OFF" mutes the sound. Any other value, including a missing one, plays
            // the key-click effect.
            String sound= sharedpreferences.getString(Sound, "");

            if (sound.equals("OFF")) {

            } else {   AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 100);
            }
        }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public void onBackPressed() {

        // The ad library sees the back press before the activity closes.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

}
