/*
 * Robolectric tests for the main keypad, plus helpers that the other test classes use to start the
 * app and press keys as a user does. launchApp resolves the launcher intent from the manifest, and
 * follow builds whichever activity an intent names and runs it through setup. Keys are found by
 * asking the grid's adapter for each position's view and matching its tag to a KeypadButton. The
 * tests pin down operator chaining, repeated equals, replacement of a pending operator, the sign
 * and backspace keys, function keys, the comma locale, and how custom keys open CustomCalc and
 * show their saved captions.
 */
package com.mivarex.calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import static com.mivarex.calculator.KeypadButton.*;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** Starts the manifest's launcher activity, as Android does. */
    static ActivityController<Activity> launchApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return follow(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the activity that an intent names, as Android does. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> follow(Intent intent) throws Exception {
        // The activity class is loaded by name from the intent's component, so the intent must
        // name an explicit component.
        Class<Activity> target = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(target, intent).setup();
    }

    static Activity startApp() throws Exception {
        return launchApp().get();
    }

    /** Presses keypad keys the way a user does, through the grid's buttons. */
    static void press(Activity activity, KeypadButton... keys) {
        GridView grid = activity.findViewById(R.id.grdButtons);
        for (KeypadButton key : keys) {
            keyButton(grid, key).performClick();
        }
    }

    static Button keyButton(GridView grid, KeypadButton key) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Button b = (Button) grid.getAdapter().getView(i, null, grid);
            // Tags are compared by identity, which works because enum constants are singletons.
            if (b.getTag() == key) return b;
        }
        // Fails the test when no adapter position carries the key.
        throw new AssertionError("no key " + key);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void keypadChainsOperatorsLeftToRight() throws Exception {
        Activity a = startApp();
        assertEquals("0", text(a, R.id.txtInput));
        // The adapter serves 32 positions.
        assertEquals(32, ((GridView) a.findViewById(R.id.grdButtons)).getAdapter().getCount());

        press(a, ONE, TWO, PLUS, THREE, ZERO, MULTIPLY);
        // Pressing × first evaluates the pending 12+30, so the entry shows 42 before the next
        // operand is typed.
        assertEquals("42", text(a, R.id.txtInput));
        press(a, TWO);
        assertEquals("12+30×", text(a, R.id.txtStack));
        press(a, CALCULATE);
        // 42 × 2 gives 84; whole results show without ".0", and equals clears the stack.
        assertEquals("84", text(a, R.id.txtInput));
        assertEquals("", text(a, R.id.txtStack));

        // The grid hands back a scrolled-off button for reuse at another position.
        GridView grid = a.findViewById(R.id.grdButtons);
        // Passing key ONE's button as the convertView for position 8 must give back a button
        // retagged as SEVEN with text "7". Otherwise a recycled button would keep its old key.
        Button recycled = (Button) grid.getAdapter().getView(8, keyButton(grid, ONE), grid);
        assertEquals(SEVEN, recycled.getTag());
        assertEquals("7", recycled.getText().toString());
    }

    @Test
    public void equalsReusesTheEntryAndDivisionByZeroGivesInfinity() throws Exception {
        Activity a = startApp();
        press(a, FIVE, PLUS, CALCULATE);
        // Equals with no second operand reuses the entry: 5 + 5 gives 10.
        assertEquals("10", text(a, R.id.txtInput));

        press(a, ONE, DIV, ZERO, CALCULATE);
        // Division is done in double, so dividing by zero gives Infinity rather than an exception.
        assertEquals("Infinity", text(a, R.id.txtInput));

        // A second operator in a row replaces the pending one.
        press(a, C, NINE, PLUS, MINUS, FOUR, CALCULATE);
        assertEquals("5", text(a, R.id.txtInput));

        // An operator after 0÷0 shows NaN in the entry.
        press(a, ZERO, DIV, ZERO, PLUS);
        assertEquals("NaN", text(a, R.id.txtInput));
        // A digit typed after a NaN result starts a fresh entry, so the later 5 + 2 still gives 7.
        press(a, C, ZERO, DIV, ZERO, CALCULATE, FIVE, PLUS, TWO, CALCULATE);
        assertEquals("7", text(a, R.id.txtInput));
    }

    @Test
    public void signBackspaceAndClearEditTheEntry() throws Exception {
        Activity a = startApp();
        press(a, FOUR, FIVE, SIGN);
        assertEquals("-45", text(a, R.id.txtInput));
        press(a, SIGN, BACKSPACE);
        // Sign toggles back to 45, then backspace drops the last digit.
        assertEquals("4", text(a, R.id.txtInput));
        press(a, BACKSPACE);
        assertEquals("0", text(a, R.id.txtInput));

        press(a, SEVEN, SIGN, PLUS);
        // Negative operands appear in parentheses on the stack.
        assertEquals("(-7)+", text(a, R.id.txtStack));
        press(a, C);
        assertEquals("", text(a, R.id.txtStack));
        assertEquals("0", text(a, R.id.txtInput));

        press(a, PLUS, THREE, SIGN, BACKSPACE);
        // One backspace on -3 leaves 0, and 0 + 4 then gives 4.
        assertEquals("0", text(a, R.id.txtInput));
        press(a, FOUR, CALCULATE);
        assertEquals("4", text(a, R.id.txtInput));
    }

    @Test
    public void functionKeysActOnTheEntry() throws Exception {
        Activity a = startApp();
        press(a, ONE, SIX, SQRT);
        // Function results keep the double's ".0", unlike operator results.
        assertEquals("4.0", text(a, R.id.txtInput));
        press(a, C, THREE, ZERO, SIN);
        // sin takes degrees; 30° gives 0.49999999999999994 because of floating-point rounding.
        assertEquals("0.49999999999999994", text(a, R.id.txtInput));
        press(a, C, ONE, ZERO, ZERO, LOG10);
        assertEquals("2.0", text(a, R.id.txtInput));
        press(a, C, ONE, LOG);
        assertEquals("0.0", text(a, R.id.txtInput));
        press(a, C, EIGHT, FIVE, EIGHT, NINE, NINE, THREE, FOUR, FIVE, NINE, TWO, BINARY);
        // 8589934592 is above the int range, so the binary conversion must work on a long.
        assertEquals(Long.toBinaryString(8589934592L), text(a, R.id.txtInput));

        press(a, C, FIVE, SIGN, SQRT);
        // The square root of -5 shows NaN, and typing afterwards starts a new entry.
        assertEquals("NaN", text(a, R.id.txtInput));
        press(a, THREE, PLUS, TWO, CALCULATE);
        assertEquals("5", text(a, R.id.txtInput));
    }

    @Test
    public void commaLocaleTakesOneSeparatorAndCalculates() throws Exception {
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so it is restored in finally to keep the other tests in
        // the dot-separator locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity a = startApp();
            press(a, ONE, DECIMAL_SEP, DECIMAL_SEP, FIVE);
            // In a comma locale the decimal key inserts ",", and a second press is ignored.
            assertEquals("1,5", text(a, R.id.txtInput));
            press(a, SIGN, PLUS);
            assertEquals("(-1,5)+", text(a, R.id.txtStack));
            press(a, FOUR, CALCULATE);
            // -1.5 + 4 is shown with a dot, so results are not formatted for the locale.
            assertEquals("2.5", text(a, R.id.txtInput));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void customKeyOpensCustomCalcAndShowsItsSavedCaption() throws Exception {
        ActivityController<Activity> app = launchApp();
        Activity a = app.get();
        press(a, Custom4);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CustomCalc.class.getName(), started.getComponent().getClassName());
        assertEquals("Custom4", started.getStringExtra("CAPTION"));
        assertEquals("Custom4", started.getStringExtra("BUTTON_NAME"));

        CustomBean bean = new CustomBean();
        bean.setButtonCaption("Tip");
        Custom.saveDataObject(a, "Custom1", bean);
        // Main reads saved captions on resume, so a caption stored while main was running appears
        // after pause and resume.
        app.pause().resume();
        GridView grid = a.findViewById(R.id.grdButtons);
        assertEquals("Tip", keyButton(grid, Custom1).getText().toString());
    }
}
