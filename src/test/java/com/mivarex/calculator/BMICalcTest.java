/*
 * Robolectric tests that reach the BMI screen through main's key, as a user would, then fill the
 * height and weight fields and read the result view. The expected values show height entered in
 * centimetres: 70 kg at 175 cm gives 70 / 1.75² = 22.857142857142858.
 */
package com.mivarex.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BMICalcTest {

    /** Opens the BMI screen through main's BMI key. */
    static BMICalc openFromMain() throws Exception {
        Activity main = MainTest.startApp();
        main.findViewById(R.id.bmical).performClick();
        return (BMICalc) MainTest.follow(shadowOf(main).getNextStartedActivity()).get();
    }

    /**
     * Fills both fields, presses the Calculate button and returns whatever the result view then
     * shows.
     */
    static String calculate(BMICalc bmi, String height, String weight) {
        ((EditText) bmi.findViewById(R.id.heightInput)).setText(height);
        ((EditText) bmi.findViewById(R.id.weightInput)).setText(weight);
        ArrayList<View> buttons = new ArrayList<>();
        // The button is found by its visible text, and the first match is used, so renaming the
        // caption breaks this helper.
        bmi.getWindow().getDecorView().findViewsWithText(buttons, "Calculate", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        return ((TextView) bmi.findViewById(R.id.resultview)).getText().toString();
    }

    @Test
    public void bmiKeyOpensTheScreenThatComputesTheIndex() throws Exception {
        BMICalc bmi = openFromMain();
        assertTrue(calculate(bmi, "175", "70").contains("22.857142857142858"));
        // 80 / 1.8² = 24.691358024691358; reusing the same screen checks that a second calculation
        // replaces the first.
        assertTrue(calculate(bmi, "180", "80").contains("24.691358024691358"));

        bmi.onBackPressed();
        assertTrue(bmi.isFinishing());
    }

    @Test
    public void missingHeightOrWeightShowsTheErrorText() throws Exception {
        BMICalc bmi = openFromMain();
        // An empty field must produce exactly the error string, with no number appended.
        String error = bmi.getString(R.string.resultError);
        assertEquals(error, calculate(bmi, "", "70"));
        assertEquals(error, calculate(bmi, "175", ""));
    }
}
