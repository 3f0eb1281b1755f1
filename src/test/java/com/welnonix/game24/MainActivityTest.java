/*
 * Plays single levels of MainActivity through its buttons and checks the expression display, the
 * correct and wrong panels, the countdown, hints and stored progress. open builds the activity
 * with the same extras the level list sends, reading each data array at one index after seeding
 * the hint count. It also sets the game field that every other helper reads, so open must run
 * before enter, tap, text, color or shown. Time moves only when idleFor advances the main looper,
 * so countdown checks depend on the exact millisecond steps given.
 */
package com.welnonix.game24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import data.Button1Value;
import data.Button2Value;
import data.Button3Value;
import data.Button4Value;
import data.Level;
import data.patterns;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UpShadow.class)
public class MainActivityTest {
    /**
     * The four number buttons in screen order; enter searches them in this order.
     */
    private static final int[] NUMBERS = {R.id.btnfirst, R.id.btnsecond, R.id.btnthird, R.id.btnfourth};

    /**
     * Null until open runs; the helpers below all read it.
     */
    private MainActivity game;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /** Opens level index i with the extras that the level list sends, holding the given hints. */
    private ActivityController<MainActivity> open(int i, String hints) {
        prefs().edit().putString("noofhints", hints).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("pattern", patterns.pattern[i]).putExtra("level", Level.level[i])
                .putExtra("btn1", Button1Value.btn1[i]).putExtra("btn2", Button2Value.btn2[i])
                .putExtra("btn3", Button3Value.btn3[i]).putExtra("btn4", Button4Value.btn4[i]);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        game = controller.get();
        return controller;
    }

    /** Taps an expression such as "12+2+2+8": each number on a free button showing it. */
    private void enter(String expression) {
        // The lookarounds split just before and just after each operator while keeping it, so
        // "12+*" becomes "12", "+", "*" and a multi-digit number stays a single token.
        for (String token : expression.split("(?<=[-+*/])|(?=[-+*/])")) {
            // An operator maps to its button; any other token gets 0, which means a number button
            // still has to be found.
            int id = token.equals("+") ? R.id.btnplus : token.equals("-") ? R.id.btnminus
                    : token.equals("*") ? R.id.btnmultiply : token.equals("/") ? R.id.btndivide : 0;
            // Takes the first clickable button that shows the token, so the two 2s in "12+2+2+8"
            // land on different buttons only if a used button stops being clickable. If no button
            // matches, n runs past the array and the test fails with
            // ArrayIndexOutOfBoundsException.
            for (int n = 0; id == 0; n++) {
                TextView number = game.findViewById(NUMBERS[n]);
                if (number.isClickable() && number.getText().toString().equals(token)) id = NUMBERS[n];
            }
            tap(id);
        }
    }

    private void tap(int id) {
        game.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return ((TextView) game.findViewById(id)).getCurrentTextColor();
    }

    private boolean shown(int id) {
        return game.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Moves the main looper clock forward and runs every message due within that time, which is
     * where the countdown checks expect its ticks to run.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void solvingALevelShowsCorrectPanelLocksInputAndStopsCountdown() {
        open(0, "3");
        // Solving index 0 is expected to append " = 24", lock the operators, raise "levelKey" to
        // "1" and freeze the timer, which must show the same text after 5 s more.
        enter("12+2+2+8");
        assertEquals("12+2+2+8 = 24", text(R.id.tvsolution));
        assertTrue(shown(R.id.correctanswer));
        assertFalse(game.findViewById(R.id.btnplus).isClickable());
        assertEquals("1", prefs().getString("levelKey", null));
        String time = text(R.id.timer);
        idleFor(5000);
        assertEquals(time, text(R.id.timer));
    }

    @Test
    public void inputMistakesTurnTheExpressionRed() {
        open(0, "3");
        // An operator tapped first leaves "0" in red; a second number straight after "12" gives
        // "122"; two operators in a row give "12+*". Finishing that malformed entry ends in the
        // "wrong" toast.
        tap(R.id.btnplus);
        assertEquals("0", text(R.id.tvsolution));
        assertEquals(Color.RED, color(R.id.tvsolution));
        tap(R.id.resetbutton);
        enter("12");
        tap(R.id.btnfourth);
        assertEquals("122", text(R.id.tvsolution));
        assertEquals(Color.RED, color(R.id.tvsolution));
        tap(R.id.resetbutton);
        enter("12+*");
        assertEquals("12+*", text(R.id.tvsolution));
        assertEquals(Color.RED, color(R.id.tvsolution));
        enter("2+2+8");
        assertEquals("wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void evaluationIsLeftToRightInIntegersAndProgressNeverDrops() {
        // Progress "5" is stored before level 1 is played, so the final check shows that winning a
        // lower level never lowers it.
        prefs().edit().putString("levelKey", "5").commit();
        open(0, "3");
        // Evaluated left to right, this gives 24+2+8 = 34, so the level is not solved.
        enter("12*2+2+8");
        assertFalse(shown(R.id.correctanswer));
        assertEquals("wrong", ShadowToast.getTextOfLatestToast());
        tap(R.id.resetbutton);
        enter("8-2*2+12");   // (8-2)*2+12; with precedence it would be 16
        assertTrue(shown(R.id.correctanswer));
        tap(R.id.resetbutton);
        enter("2/8+2*12");   // 2/8 is 0 in integers, 0.25 would give 27
        assertTrue(shown(R.id.correctanswer));
        assertEquals("5", prefs().getString("levelKey", null));
    }

    @Test
    public void countdownRunsFrom30TurnsRedAndEndsInTheWrongPanel() {
        ActivityController<MainActivity> controller = open(0, "3");
        // The timer starts at "30" and after 20 s reads "10" in red; 5 s of pause leaves it at
        // "10". After resume the panel is still hidden at 20 s and shown at 32 s, with input
        // locked.
        assertEquals("30", text(R.id.timer));
        idleFor(20000);
        assertEquals("10", text(R.id.timer));
        assertEquals(Color.RED, color(R.id.timer));
        controller.pause();
        idleFor(5000);
        assertEquals("10", text(R.id.timer));
        controller.resume();
        idleFor(20000);
        assertFalse(shown(R.id.wronganswer));
        idleFor(12000);
        assertEquals("00", text(R.id.timer));
        assertTrue(shown(R.id.wronganswer));
        assertFalse(game.findViewById(R.id.btnfirst).isClickable());
    }

    @Test
    public void eachHintCostsOneUntilNoneAreLeft() {
        // With "2" hints, each tap costs one and reveals more ("12", then "12+"); the third tap is
        // refused with a snackbar and leaves the hint text as it was.
        open(0, "2");
        tap(R.id.hintbutton);
        assertEquals("12", text(R.id.tvhint));
        assertTrue(shown(R.id.tvhint));
        assertEquals("1", prefs().getString("noofhints", null));
        tap(R.id.hintbutton);
        assertEquals("12+", text(R.id.tvhint));
        assertEquals("0", text(R.id.numberofhints));
        tap(R.id.hintbutton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("12+", text(R.id.tvhint));
        TextView snackbar = game.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Insufficient Hints", snackbar.getText().toString());
    }

    @Test
    public void hintsRevealNumberThenOperatorThenWholeNumberAndStopFree() {
        open(2, "10");   // "1+12+3+8"
        // Seven distinct reveals cost 7 of the 10 hints, leaving "3"; the eighth tap shows the
        // full pattern again and is not charged.
        for (String step : new String[]{"1", "1+", "1+12", "1+12+", "1+12+3", "1+12+3+", "1+12+3+8", "1+12+3+8"}) {
            tap(R.id.hintbutton);
            assertEquals(step, text(R.id.tvhint));
        }
        assertEquals("3", prefs().getString("noofhints", null));
    }

    @Test
    public void hintLevelBannerHoldsCountdownAndWinningPaysThreeHints() {
        // Index 9 is a hint level: at 3 s the banner is up and the timer still reads "30"; by 6 s
        // the banner is gone and counting has begun. Winning adds three hints (1 to 4) and records
        // "Level 10" in "hintlevel".
        open(9, "1");   // "Level 10"
        idleFor(3000);
        assertTrue(shown(R.id.hintquestion));
        assertEquals("30", text(R.id.timer));
        idleFor(3000);
        assertFalse(shown(R.id.hintquestion));
        assertNotEquals("30", text(R.id.timer));
        enter("8+8+9-1");
        assertEquals("4", text(R.id.numberofhints));
        assertTrue(prefs().getString("hintlevel", "").contains("Level 10"));
    }

    @Test
    public void hintLevelPaysOnlyOnce() {
        // A "hintlevel" value that already contains "Level 10" is expected to suppress the banner
        // and the reward, so the count stays at "1" after a win.
        prefs().edit().putString("hintlevel", ",Level 10").commit();
        open(9, "1");
        idleFor(1000);
        assertFalse(shown(R.id.hintquestion));
        enter("8+8+9-1");
        assertTrue(shown(R.id.correctanswer));
        assertEquals("1", prefs().getString("noofhints", null));
    }

    @Test
    public void clearAndTryAgainEmptyTheExpression() {
        open(0, "3");
        // Reset in the middle of an entry restores "0" and the buttons; after the 32 s timeout,
        // try-again hides the wrong panel and restarts the count, which reads "29" 2 s later.
        enter("12+2");
        tap(R.id.resetbutton);
        assertEquals("0", text(R.id.tvsolution));
        assertTrue(game.findViewById(R.id.btnfirst).isClickable());
        idleFor(32000);
        assertTrue(shown(R.id.wronganswer));
        tap(R.id.resetbtn);
        assertFalse(shown(R.id.wronganswer));
        assertTrue(game.findViewById(R.id.btnfirst).isClickable());
        idleFor(2000);
        assertEquals("29", text(R.id.timer));
    }

    @Test
    public void helpPausesCountdownAndInputUntilDismissed() {
        open(0, "3");
        // While help is shown, input is locked and the timer stays at "30" through 5 s; after
        // dismissal counting resumes.
        tap(R.id.helpbutton);
        assertTrue(shown(R.id.helpwindow));
        assertFalse(game.findViewById(R.id.btnfirst).isClickable());
        idleFor(5000);
        assertEquals("30", text(R.id.timer));
        tap(R.id.dismiss);
        assertFalse(shown(R.id.helpwindow));
        assertTrue(game.findViewById(R.id.btnfirst).isClickable());
        idleFor(2000);
        assertEquals("29", text(R.id.timer));
    }

    @Test
    public void nextOntoAnEighthLevelRestartsCountdownAndNextAfterTheLastLevelLoadsItAgain() {
        open(7, "3");   // "Level 8"; next loads index 8, a multiple of eight
        enter("11+11+3-1");
        // After next, 32 s of idling reaches the wrong panel, so a countdown runs on the loaded
        // level.
        tap(R.id.next);
        idleFor(32000);
        assertTrue(shown(R.id.wronganswer));
        // Index 56 is the last level; next there is expected to leave "Level 57" on screen.
        open(56, "3");
        enter("10*13/5-2");
        tap(R.id.next);
        assertEquals("Level 57", text(R.id.gamelevel));
    }

    @Test
    public void nextLoadsTheFollowingLevelAndBackGoesUpToLevels() {
        open(0, "3");
        enter("12+2+2+8");
        // Next after a win loads index 1: new label and numbers, hidden panel and a display reset
        // to "0". Winning it raises "levelKey" to "2".
        tap(R.id.next);
        assertEquals("Level 2", text(R.id.gamelevel));
        assertEquals("12 6 4 2", text(R.id.btnfirst) + " " + text(R.id.btnsecond) + " " + text(R.id.btnthird)
                + " " + text(R.id.btnfourth));
        assertFalse(shown(R.id.correctanswer));
        assertEquals("0", text(R.id.tvsolution));
        enter("12+2+4+6");
        assertEquals("2", prefs().getString("levelKey", null));
        UpShadow.upIntent = null;
        tap(R.id.stageback);
        assertEquals(Levels.class.getName(), UpShadow.upIntent.getComponent().getClassName());
    }
}
