/*
 * Runs one round of the 24 puzzle. Four number buttons and four operator buttons build an
 * expression in the solution text, and checkpattern evaluates it from left to right, showing the
 * correct panel when the result is 24. The fourth counted number triggers the check, and later
 * operator taps trigger it again. Level data comes from the starting Intent's extras on first
 * entry and from the parallel arrays in the data package after each "next". Progress, the hint
 * count, rewarded hint levels and the sound switch are stored as strings in one SharedPreferences
 * file. The 31-second countdown is created in onResume, and help, dismiss, reset, reload, next and
 * the hint-level banner cancel or restart it.
 */
package com.welnonix.game24;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.Snackbar;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import data.Button1Value;
import data.Button2Value;
import data.Button3Value;
import data.Button4Value;
import data.HintLevels;
import data.Level;
import data.patterns;

/**
 * The widgets, timers and counters are fields so the many click listeners below share one round
 * state: counter, the solution text and the clickable flags of the eight input buttons.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Created fresh in onResume with a 31-second span; start() after cancel() restarts the full
     * span rather than resuming, so every restart below gives the player the whole time again.
     */
    CountDownTimer countDownTimer;
    /**
     * Number of numbers placed in a countable position of the solution; reaching 4 sends the
     * expression to checkpattern. A number tapped straight after another number is appended in red
     * without being counted, and since each number button works once per attempt, such an
     * expression never reaches 4 until the attempt is cleared.
     */
    int counter = 0;
    TextView timer,solution,gamelevel,noshint,tvhint;
    Button first,second,third,fourth,minus,plus,multiply,divide,dismiss;
    ImageButton back,reset,next,reload,help,hintbutton;
    LinearLayout correctans,wrongans,hintlayout;
    Animation animationfirst,animationsecond,animationthird,animationFourth;
    /**
     * Expected solution expression for the current level, from the Intent extra or
     * patterns.pattern; the hint button reveals it step by step and its length caps how far hints
     * can go.
     */
    private String pattern;
    /**
     * False until the first tap of next; setdata reads the level from the Intent while false and
     * from the data arrays afterwards, and nothing sets it back.
     */
    private boolean ingame=false ;
    /**
     * Set true by checkhintlevel when the shown level is listed in HintLevels and not yet
     * rewarded; set back to false only in checkpattern after such a level is solved and its three
     * hints are paid.
     */
    boolean ishintlevel=false;
    /**
     * Preference keys. Every value is stored as a String, so LevelKey and HintCount hold decimal
     * numbers read with Integer.parseInt, HintLevel holds rewarded level texts each preceded by a
     * comma, and Sound silences all effects when it equals "OFF".
     */
    public static final String LevelKey = "levelKey";
    public static final String HintLevel = "hintlevel";
    public static final String Sound = "sound";
    public static final String HintCount = "noofhints";
    public static final String HintContent = "hintKey";
    /**
     * Name of the private preferences file opened in onCreate and again in setdata.
     */
    public static final String MyPREFERENCES = "MyPrefs" ;
    public static final String firsttime = "firsttime" ;
    SharedPreferences sharedpreferences;
    /**
     * Four-second banner timer for a hint level; it stays null until checkhintlevel first finds
     * such a level, which is why onPause tests it for null.
     */
    CountDownTimer hinttimer;




    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.content_main);

        // Opened before setdata and setHint run further down, since both read from it.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Loaded once and reused for every level; starting an animation again replays it from the
        // beginning.
        animationFourth = AnimationUtils.loadAnimation(this, R.anim.falling);
        animationfirst = AnimationUtils.loadAnimation(this, R.anim.fadebottom);
        animationsecond = AnimationUtils.loadAnimation(this, R.anim.faderight);
        animationthird = AnimationUtils.loadAnimation(this, R.anim.fadeleft);
        reload=findViewById(R.id.resetbtn);
        tvhint=findViewById(R.id.tvhint);
        reset=findViewById(R.id.resetbutton);
        help=findViewById(R.id.helpbutton);
        back=findViewById(R.id.stageback);
        noshint=findViewById(R.id.numberofhints);
        timer=findViewById(R.id.timer);
        first=findViewById(R.id.btnfirst);
        second=findViewById(R.id.btnsecond);
        third=findViewById(R.id.btnthird);
        fourth=findViewById(R.id.btnfourth);
        plus=findViewById(R.id.btnplus);
        minus=findViewById(R.id.btnminus);
        multiply=findViewById(R.id.btnmultiply);
        divide=findViewById(R.id.btndivide);
        solution=findViewById(R.id.tvsolution);
        gamelevel=findViewById(R.id.gamelevel);
        next=findViewById(R.id.next);
        correctans=findViewById(R.id.correctanswer);
        wrongans=findViewById(R.id.wronganswer);
        hintbutton=findViewById(R.id.hintbutton);
        dismiss=findViewById(R.id.dismiss);







        // The hint text stays hidden until the first paid hint makes it visible.
        tvhint.setVisibility(View.INVISIBLE);


        // Closes the help window and clears the current attempt: solution back to "0", counter to
        // zero, all eight inputs enabled and the number buttons back to their unselected drawable.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                LinearLayout helpwindow=findViewById(R.id.helpwindow);
                solution.setText("0");
                solution.setTextColor(Color.WHITE);
                timer.setTextColor(Color.WHITE);
                counter=0;

                first.setClickable(true);
                first.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                second.setClickable(true);
                second.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                third.setClickable(true);
                third.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                fourth.setClickable(true);
                fourth.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                plus.setClickable(true);
                minus.setClickable(true);
                divide.setClickable(true);
                multiply.setClickable(true);

                // The help button cancelled the countdown, so it is restarted, from the full 31
                // seconds, only if help was actually open; the visibility must be read before it
                // is set to GONE below.
                if(helpwindow.getVisibility()==View.VISIBLE){
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                helpwindow.setVisibility(View.GONE);
                wrongans.setVisibility(View.GONE);
                correctans.setVisibility(View.GONE);

            }
        });

        // Pauses play: the help window covers the board, the countdown stops and every input is
        // disabled until dismiss enables them again.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                LinearLayout helpwindow=findViewById(R.id.helpwindow);
                helpwindow.setVisibility(View.VISIBLE);
                countDownTimer.cancel();
                second.setClickable(false);
                first.setClickable(false);
                third.setClickable(false);
                fourth.setClickable(false);
                plus.setClickable(false);
                minus.setClickable(false);
                multiply.setClickable(false);
                divide.setClickable(false);



            }
        });



        // With ingame still false, setdata fills the numbers, level text and pattern from the
        // Intent; both calls need HintCount to hold a number already.
        setdata();
        setHint();




        // Spends one stored hint to reveal more of pattern in tvhint, saving the lowered count in
        // the preferences.
        hintbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();

                SharedPreferences.Editor editor=sharedpreferences.edit();
                // HintCount must hold a number; an absent key gives "" and parseInt throws.
                int hintcount=Integer.parseInt(sharedpreferences.getString(HintCount,""));

                // A hint is spent only when one is left and the revealed text is still shorter
                // than the pattern; once the whole pattern shows, further taps do nothing and cost
                // nothing.
                if(hintcount>0 && tvhint.getText().toString().length()<pattern.length()) {
                    tvhint.setVisibility(View.VISIBLE);



                    // The count is lowered and shown before the reveal; it reaches the preferences
                    // through the putString in each branch and the commit at the end.
                    hintcount--;

                    noshint.setText("" + hintcount);

                    String hintvalue = tvhint.getText().toString();
                    // "0" is the empty state set by setdata, so the first hint shows the first
                    // number button's text; later hints continue from index hintvalue.length() of
                    // pattern, so they line up only when that text is how the pattern begins.
                    if (hintvalue.equals("0")) {

                        tvhint.setText("" + first.getText());
                        editor.putString(HintCount,""+hintcount);

                    } else {
                        // After an operator the whole next number is revealed at once: pattern
                        // characters are copied from the current length up to the next operator or
                        // the end. With pattern "8+16+0+0" and hint "8+", the loop copies '1' and
                        // '6', stops at '+', and the hint becomes "8+16".
                        if (hintvalue.endsWith("+") || hintvalue.endsWith("-") || hintvalue.endsWith("*") || hintvalue.endsWith("/")) {
                            String val = "";
                            char[] pat = pattern.toCharArray();


                            // Starting at the hint's length assumes the hint is a prefix of
                            // pattern, so j points at the first character not yet shown.
                            for (int j = hintvalue.length(); j < pattern.length(); j++) {

                                if (pat[j] == '+' || pat[j] == '-' || pat[j] == '*' || pat[j] == '/') {

                                    break;
                                } else {

                                    val = val + pat[j];
                                }
                            }
                            hintvalue = hintvalue + val;

                            tvhint.setText(hintvalue);
                            editor.putString(HintCount,""+hintcount);
                        } else {

                            // Otherwise one character is added, which after a complete number is
                            // the following operator: "8+16" becomes "8+16+".
                            hintvalue = tvhint.getText().toString();
                            // Keeps the substring's end index, length plus one, at most
                            // pattern.length().
                            if (hintvalue.length() < pattern.length()) {
                                tvhint.setText(hintvalue + pattern.substring(hintvalue.length(), hintvalue.length() + 1));
                                editor.putString(HintCount,""+hintcount);
                            }

                        }

                    }
                }
                else if(hintcount<=0){
                    // Shown only when no hints remain; a tap with hints left but the pattern fully
                    // shown gives no message.
                    Snackbar.make(v,"Insufficient Hints",Snackbar.LENGTH_SHORT).show();
                }

// commit writes synchronously; when no branch put a value, the editor is empty and nothing
// changes.
editor.commit();
            }
        });



        // Returns to the parent activity declared for this one; the click sound is requested after
        // navigation starts.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigateUpFromSameTask(MainActivity.this);
                playsound();
            }
        });
        // Switches setdata to the level arrays for good and loads the following level from them.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ingame=true;
                playsound();
                setdata();


            }
        });
        // Clears the attempt like reset below and also replays the entrance animations of the four
        // numbers; the third and fourth both use the falling animation.
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                solution.setText("0");
                solution.setTextColor(Color.WHITE);
                timer.setTextColor(Color.WHITE);
                counter=0;

                first.setClickable(true);
                first.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                second.setClickable(true);
                second.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                third.setClickable(true);
                third.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                fourth.setClickable(true);
                fourth.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                plus.setClickable(true);
                minus.setClickable(true);
                multiply.setClickable(true);
                divide.setClickable(true);
                // An unfinished attempt keeps the running countdown; it is restarted from 31
                // seconds only when a result panel shows, meaning the round had ended. The check
                // must come before the panels are hidden.
                if(wrongans.getVisibility()==View.VISIBLE || correctans.getVisibility()==View.VISIBLE){
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                wrongans.setVisibility(View.GONE);
                correctans.setVisibility(View.GONE);
                first.startAnimation(animationfirst);
                second.startAnimation(animationsecond);
                third.startAnimation(animationFourth);
                fourth.startAnimation(animationFourth);
            }
        });
        // Clears the typed expression and enables every input without changing the level; the
        // countdown keeps running unless a result panel was showing.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();

                solution.setText("0");
                solution.setTextColor(Color.WHITE);
                timer.setTextColor(Color.WHITE);
                counter=0;

                first.setClickable(true);
                first.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                second.setClickable(true);
                second.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                third.setClickable(true);
                third.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                fourth.setClickable(true);
                fourth.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
                plus.setClickable(true);
                minus.setClickable(true);
                multiply.setClickable(true);
                divide.setClickable(true);
                if(wrongans.getVisibility()==View.VISIBLE || correctans.getVisibility()==View.VISIBLE){
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                wrongans.setVisibility(View.GONE);
                correctans.setVisibility(View.GONE);


            }
        });

        // Appends the first number to the solution, consuming the button for this attempt.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                // "0" means nothing is typed yet, so the number replaces it and counts as the
                // first of four.
                if(solution.getText().toString().equals("0")){
                    solution.setText(first.getText().toString());
                    counter++;
                }else if(!isoperator()){
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(first.getText().toString()));
                }
                else if(solution.getText().toString().length()>1) {
                    solution.setText(solution.getText().toString().concat(first.getText().toString()));
                    counter++;
                }
                else{
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(first.getText().toString()));
                }


                // Each number can be used once per attempt: it shows the selected drawable and
                // stays disabled until a reset path restores selectornumber and clickability.
                first.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectednumber));
                first.setClickable(false);
                // The fourth counted number triggers the check at once, so a complete expression
                // is judged without an extra tap.
                if(counter==4){
                    checkpattern();
                }
            }
        });
        // Same rules as the first button, applied to the second number.
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                if(solution.getText().toString().equals("0")){
                    solution.setText(second.getText().toString());
                    counter++;
                }
                else if(!isoperator()){
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(second.getText().toString()));
                }

                else if(solution.getText().toString().length()>1) {
                    solution.setText(solution.getText().toString().concat(second.getText().toString()));
                    counter++;
                }
                else{
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(second.getText().toString()));
                }


                second.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectednumber));
                second.setClickable(false);

                if(counter==4){
                    checkpattern();
                }
            }
        });
        // Same rules as the first button, applied to the third number.
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                if(solution.getText().toString().equals("0")){
                    solution.setText(third.getText().toString());
                    counter++;
                }
                else if(!isoperator()){
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(third.getText().toString()));
                }
                else if(solution.getText().toString().length()>1) {
                    solution.setText(solution.getText().toString().concat(third.getText().toString()));
                    counter++;
                }
                else{
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(third.getText().toString()));
                }
                third.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectednumber));
                third.setClickable(false);
                if(counter==4){
                    checkpattern();
                }
            }
        });
        // Same rules as the first button, applied to the fourth number.
        fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                if(solution.getText().toString().equals("0")){
                    solution.setText(fourth.getText().toString());
                    counter++;
                }
                else if(!isoperator()){
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(fourth.getText().toString()));
                }

                else if(solution.getText().toString().length()>1) {
                    solution.setText(solution.getText().toString().concat(fourth.getText().toString()));
                    counter++;
                }
                else{
                    solution.setTextColor(Color.RED);
                    solution.setText(solution.getText().toString().concat(fourth.getText().toString()));
                }
                fourth.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectednumber));
                fourth.setClickable(false);
                if(counter==4){
                    checkpattern();
                }
            }
        });


        // Appends "-" to the expression under the rules shared by all four operator buttons.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                // With four numbers placed, nothing is appended; the tap runs checkpattern again
                // on the current expression, repeating the wrong feedback if it still fails.
                if(counter==4){
                    checkpattern();
                }
                else if(solution.getText().toString().equals("0")){
                    solution.setTextColor(Color.RED);
                }
                else{

                    // A second operator in a row is still appended, but in red, and checkpattern's
                    // regex later rejects the expression.
                    if(isoperator()){
                        solution.setTextColor(Color.RED);
                        solution.setText(solution.getText().toString().concat("-"));
                    }
                    else {
                        solution.setText(solution.getText().toString().concat("-"));
                    }

                }
            }
        });
        // Same rules as minus, appending "+".
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                if(counter==4){
                    checkpattern();
                }
                else if(solution.getText().toString().equals("0")){
                    solution.setTextColor(Color.RED);
                }
                else {

                    if(isoperator()){
                        solution.setTextColor(Color.RED);
                        solution.setText(solution.getText().toString().concat("+"));
                    }
                    else {
                        solution.setText(solution.getText().toString().concat("+"));
                    }

                }
            }
        });

        // Same rules as minus, appending "/".
        divide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                if(counter==4){
                    checkpattern();
                }
                else if(solution.getText().toString().equals("0")){
                    solution.setTextColor(Color.RED);
                }
                else {

                    if(isoperator()){
                        solution.setTextColor(Color.RED);
                        solution.setText(solution.getText().toString().concat("/"));
                    }
                    else {
                        solution.setText(solution.getText().toString().concat("/"));
                    }
                }
            }
        });
        // Same rules as minus, appending "*".
        multiply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsound();
                if(counter==4){
                    checkpattern();
                }
                else if(solution.getText().toString().equals("0")){
                    solution.setTextColor(Color.RED);
                }

                else {

                    if(isoperator()){
                        solution.setTextColor(Color.RED);
                        solution.setText(solution.getText().toString().concat("*"));
                    }
                    else {
                        solution.setText(solution.getText().toString().concat("*"));
                    }


                }
            }
        });
    }

    /**
     * Shows the stored hint count; HintCount must already hold a number, since the "" default
     * makes parseInt throw.
     */
    private void setHint() {
        int l=Integer.parseInt(sharedpreferences.getString(HintCount,""));
        noshint.setText(""+l);
    }

    /**
     * Loads a level and clears the attempt. Resetting the hint display to its "0" empty state
     * first makes hints start again from the beginning of the new pattern.
     */
    private void setdata() {
        tvhint.setText("0");
        tvhint.setVisibility(View.INVISIBLE);
        setHint();
        if(!ingame){

            // First entry: numbers, pattern and level text arrive as String extras of the starting
            // Intent, which must carry extras because getExtras() is dereferenced directly.
            pattern = getIntent().getExtras().getString("pattern");
            first.setText(getIntent().getExtras().getString("btn1"));
            second.setText(getIntent().getExtras().getString("btn2"));
            third.setText(getIntent().getExtras().getString("btn3"));
            fourth.setText(getIntent().getExtras().getString("btn4"));
            gamelevel.setText(getIntent().getExtras().getString("level"));
            // For an unrewarded hint level this starts the banner timer, which then starts the
            // countdown and the animations itself.
            checkhintlevel(gamelevel.getText().toString());

            first.startAnimation(animationfirst);
            second.startAnimation(animationsecond);
            third.startAnimation(animationthird);
            fourth.startAnimation(animationFourth);
            // Only counter is reset here; onResume, which runs after onCreate, resets the solution
            // text and buttons and creates the countdown.
            counter = 0;
        }
        else
        {
            sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
            // LevelKey must hold a number; an absent key gives "" and parseInt throws.
            int l=Integer.parseInt(sharedpreferences.getString(LevelKey,""));
            // After the last level, next loads the last level again.
            l=Math.min(l,Level.level.length-1);

            // The level number must be the second space-separated word of the level text, so
            // "Level 5" gives 5; a text without a space makes cur[1] throw.
            String[] cur = gamelevel.getText().toString().split(" ");
            int current=Integer.parseInt(cur[1]);
            // l becomes the smallest of the saved highest level, the current level number and the
            // last array index. With 10 saved while showing level 3, l is 3; with 3 saved while
            // showing 5, l stays 3.
            if(current<l){
                l=current;
            }



            // The same index l selects numbers, level text and pattern, so these arrays must line
            // up and hold at least Level.level.length entries.
            first.setText(Button1Value.btn1[l]);
            second.setText(Button2Value.btn2[l]);
            third.setText(Button3Value.btn3[l]);
            fourth.setText(Button4Value.btn4[l]);
            gamelevel.setText(Level.level[l]);
            checkhintlevel(gamelevel.getText().toString());


            pattern=patterns.pattern[l];

            // When l is a multiple of 8 and the hint-level banner shows, the animations and
            // countdown restart are left to the banner's timer.
            if(l%8!=0 || !ishintlevel){
                first.startAnimation(animationfirst);
                second.startAnimation(animationsecond);
                third.startAnimation(animationthird);
                fourth.startAnimation(animationFourth);
                // A running countdown is left alone; it restarts from 31 seconds only when a
                // result panel shows. These checks must come before the panels are hidden at the
                // end of this block.
                if(wrongans.getVisibility()==View.VISIBLE){
                    countDownTimer.cancel();
                    countDownTimer.start();
                }
                if(correctans.getVisibility()==View.VISIBLE){
                    countDownTimer.cancel();
                    countDownTimer.start();
                }

            }


            // The attempt is cleared as in reset, so the new level starts with "0", counter zero
            // and every input enabled.
            counter=0;

            first.setClickable(true);
            first.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            second.setClickable(true);
            second.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            third.setClickable(true);
            third.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            fourth.setClickable(true);
            fourth.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            plus.setClickable(true);
            minus.setClickable(true);
            divide.setClickable(true);
            multiply.setClickable(true);
            solution.setText("0");
            solution.setTextColor(Color.WHITE);
            timer.setTextColor(Color.WHITE);
            wrongans.setVisibility(View.GONE);
            correctans.setVisibility(View.GONE);
        }


    }
    /**
     * Decides whether the level text s earns the hint reward. If it does, the hintquestion banner
     * shows for four seconds while the countdown is held stopped. Levels already recorded in
     * HintLevel get no banner.
     */
    private void checkhintlevel(String s)
    {

       // An absent key gives "", which contains no level text, so every listed hint level
       // qualifies on first play.
       String hintlevels=sharedpreferences.getString(HintLevel,"");

       if(!(hintlevels.contains(s))){
           // Hint levels are matched by exact text against the HintLevels list.
           for(int i=0;i<HintLevels.hintlevel.length;i++)
           {
               if(HintLevels.hintlevel[i].equals(s)){
                   // This method never sets ishintlevel back to false, so a true value from an
                   // earlier level carries over.
                   ishintlevel=true;
                   break;
               }
           }
           final LinearLayout ln=findViewById(R.id.hintquestion);
           if(ishintlevel){
               // On each one-second tick the banner shows and the countdown is cancelled, so a
               // countdown started meanwhile stays stopped. onFinish hides the banner and starts
               // the countdown from 31 seconds together with the entrance animations.
               hinttimer=new CountDownTimer(4000,1000) {
                   @Override
                   public void onTick(long millisUntilFinished) {
                       ln.setVisibility(View.VISIBLE);
                       countDownTimer.cancel();
                   }

                   @Override
                   public void onFinish() {
                       ln.setVisibility(View.GONE);

                       countDownTimer.start();
                       first.startAnimation(animationfirst);
                       second.startAnimation(animationsecond);
                       third.startAnimation(animationthird);
                       fourth.startAnimation(animationFourth);
                   }
               }.start();
           }



       }
    }
    /**
     * Plays the system key-click effect unless the Sound preference is exactly "OFF"; an absent
     * value counts as on.
     */
    private void playsound( ) {
        if(!sharedpreferences.getString(Sound,"").equals("OFF")){
            AudioManager mAudioManager = (AudioManager) getSystemService (AUDIO_SERVICE);
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK,100);
        }
    }

    /**
     * Judges the solution once four numbers are placed. Integer division truncates, so "8/3*9"
     * gives 2*9 = 18 and counts as wrong even though its exact value is 24.
     */
    private void checkpattern() {
        String finalsolution=solution.getText().toString();
        int res=0;
        // A complete expression must be longer than the four number texts joined; with
        // single-digit numbers "1234" is rejected but "1+2+3+4" goes on to evaluation. It must
        // also be four numbers joined by three single operators, so two operators in a row are
        // wrong.
        if(finalsolution.length()>(first.getText().length()+second.getText().length()+third.getText().length()+fourth.getText().length())
                && finalsolution.matches("[0-9]+([-+*/][0-9]+){3}"))
        {
            char[] sol=finalsolution.toCharArray();
            char[] op=new char[4];
            int[] pos=new int[4];

            int j=0;
            // Every operator character is recorded with its index; there are exactly three.
            for(int i=0;i<sol.length;i++){
                if(sol[i]=='+' || sol[i]=='-' || sol[i]=='*' || sol[i]=='/'){
                    op[j]=sol[i];
                    pos[j]=i;
                    j++;
                }
            }

            // The four numbers are the text between operator positions: for "8*3-2+2" pos is
            // [1,3,5], giving 8, 3, 2 and 2.
            int val1=Integer.parseInt(String.valueOf(sol).substring(0,pos[0]));
            int val2=Integer.parseInt(String.valueOf(sol).substring(pos[0]+1,pos[1]));
            int val3=Integer.parseInt(String.valueOf(sol).substring(pos[1]+1,pos[2]));
            int val4=Integer.parseInt(String.valueOf(sol).substring(pos[2]+1,sol.length));

            // evaluated strictly left to right, without operator precedence
            for(int l=0;l<3;l++)
            {
                // Step 0 combines the first two numbers, and steps 1 and 2 fold val3 and val4 into
                // the running result, so "2+2*6" gives (2+2)*6 = 24.
                if(l==0) {
                    switch (op[l]) {
                        case '+':
                            res = val1 + val2;
                            break;
                        case '-':
                            res = val1 - val2;
                            break;
                        case '*':
                            res = val1 * val2;
                            break;
                        case '/':
                            res = val1 / val2;
                            break;
                    }
                }
                else if(l==1){
                    switch (op[l]) {
                        case '+':
                            res=res+val3;
                            break;
                        case '-':
                            res=res-val3;
                            break;
                        case '*':
                            res=res*val3;
                            break;
                        case '/':
                            res=res/val3;
                            break;
                    }
                }
                else if(l==2){
                    switch (op[l]) {
                        case '+':
                            res=res+val4;
                            break;
                        case '-':
                            res=res-val4;
                            break;
                        case '*':
                            res=res*val4;
                            break;
                        case '/':
                            res=res/val4;
                            break;
                    }
                }
            }


            // On success the answer panel appears, the countdown stops and progress is saved.
            if(res==24) {
                LinearLayout ll = findViewById(R.id.correctanswer);
                solution.setText(solution.getText().toString() + " = 24");
                solution.setTextColor(Color.rgb(27, 94, 32));
                ll.setVisibility(View.VISIBLE);
                countDownTimer.cancel();
                // The level number is again the second word of the level text. LevelKey only
                // grows, so solving an earlier level keeps the highest number, which setdata later
                // caps against the current level.
                int lev=Integer.parseInt(gamelevel.getText().toString().split(" ")[1]);
                int previouslevel=Integer.parseInt((sharedpreferences.getString(LevelKey,"0")));
                if(lev>previouslevel)
                {
                    SharedPreferences.Editor editor=sharedpreferences.edit();
                    editor.putString(LevelKey,(""+lev));
                    editor.commit();
                }
                // A hint level pays three hints once. Its text is added to HintLevel, so
                // checkhintlevel skips it later, and ishintlevel is cleared.
                if(ishintlevel){
                    SharedPreferences.Editor editor=sharedpreferences.edit();
                    editor.putString(HintLevel,sharedpreferences.getString(HintLevel,"")+","+gamelevel.getText().toString());
                    int hint=Integer.parseInt(sharedpreferences.getString(HintCount,""));
                    hint=hint+3;
                    editor.putString(HintCount,(""+hint));
                    editor.commit();
                    ishintlevel=false;
                    noshint.setText(""+hint);
                }

                // Every input is disabled so the solved expression cannot be extended; reset,
                // reload, dismiss or next enables them again.
                second.setClickable(false);
                first.setClickable(false);
                third.setClickable(false);
                fourth.setClickable(false);
                plus.setClickable(false);
                minus.setClickable(false);
                multiply.setClickable(false);
                divide.setClickable(false);
            }
            else{
                // A wrong result turns the text orange and shows a toast while the countdown keeps
                // running; all four numbers are used, so the attempt must be cleared to try again.
                solution.setTextColor(Color.rgb(230, 81, 0));
                Toast.makeText(getApplicationContext(),"wrong",Toast.LENGTH_LONG).show();
            }
        }
            else{
            // A malformed expression gets the same feedback as a wrong result.
            solution.setTextColor(Color.rgb(230, 81, 0));

            Toast.makeText(getApplicationContext(),"wrong",Toast.LENGTH_LONG).show();

        }

    }

    /**
     * True when the solution text ends with one of the four operator characters; the initial "0"
     * gives false.
     */
    private boolean isoperator() {
        if(solution.getText().toString().endsWith("+") || solution.getText().toString().endsWith("-") || solution.getText().toString().endsWith("*")
                || solution.getText().toString().endsWith("/"))
            return true;
        else
            return false;
    }

    /**
     * Leaving the screen stops both timers and closes help without enabling the inputs again;
     * onResume then decides whether the round restarts.
     */
    @Override
    protected void onPause() {
        super.onPause();
        LinearLayout helpwindow=findViewById(R.id.helpwindow);
        if(helpwindow.getVisibility()==View.VISIBLE){
            helpwindow.setVisibility(View.GONE);
        }
        countDownTimer.cancel();
        if(hinttimer!=null){
            hinttimer.cancel();
        }

    }

    /**
     * Restarts the round on every return to the screen unless it has already ended.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // With a result panel showing, the round is over, so nothing is reset and the stopped
        // countdown is kept. Otherwise the attempt starts over with a new countdown, and any typed
        // expression is discarded.
        if(wrongans.getVisibility()==View.VISIBLE || correctans.getVisibility()==View.VISIBLE){

        }else {
            solution.setText("0");
            solution.setTextColor(Color.WHITE);
            timer.setTextColor(Color.WHITE);
            counter = 0;
            // A 31-second span with one-second ticks makes the display start at 30, because
            // millisUntilFinished/1000 truncates. Once 10 or fewer seconds remain, the digits turn
            // red and a key sound plays each second.
            countDownTimer = new CountDownTimer(31000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    timer.setTextColor(Color.WHITE);
                    if (millisUntilFinished / 1000 <= 10) {
                        timer.setTextColor(Color.RED);
                        if (!sharedpreferences.getString(Sound,"").equals("OFF")) {
                            AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

                            mAudioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 20);
                        }
                    }
                    timer.setText("" + millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    // On time out the timer shows "00" in red, the wrong-answer panel appears and
                    // every input is disabled until reset, reload or next.
                    timer.setTextColor(Color.RED);
                    timer.setText("00");

                        LinearLayout ll = findViewById(R.id.wronganswer);
                        ll.setVisibility(View.VISIBLE);

                    second.setClickable(false);
                    first.setClickable(false);
                    third.setClickable(false);
                    fourth.setClickable(false);
                    plus.setClickable(false);
                    minus.setClickable(false);
                    multiply.setClickable(false);
                    divide.setClickable(false);

                }
            }.start();
            // Every input is enabled and each number returns to its unselected drawable for the
            // fresh attempt.
            first.setClickable(true);
            first.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            second.setClickable(true);
            second.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            third.setClickable(true);
            third.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            fourth.setClickable(true);
            fourth.setBackgroundDrawable(getApplicationContext().getResources().getDrawable(R.drawable.selectornumber));
            plus.setClickable(true);
            minus.setClickable(true);
            divide.setClickable(true);
            multiply.setClickable(true);
        }
        // A hint-level banner stopped by onPause shows for its four seconds again.
        if(findViewById(R.id.hintquestion).getVisibility()==View.VISIBLE){
            hinttimer.cancel();
            hinttimer.start();
        }
    }


}
