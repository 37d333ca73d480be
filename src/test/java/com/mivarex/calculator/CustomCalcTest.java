/*
 * Robolectric tests for the screen a custom key opens, each reached by pressing the key on a
 * freshly launched main. Definitions are written directly through Custom.saveDataObject under the
 * key's name before the key is pressed, so the screen reads them when it starts. The checks cover
 * the title, row labels and which rows are visible, evaluating the stored formula, and the
 * wrong-formula toast. They also cover the share, help and edit buttons, each checked through the
 * intent it starts. The helpers here are reused by the CustomEdit tests.
 */
package com.mivarex.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CustomCalcTest {

    /** Stores a definition the way CustomEdit does. */
    static void store(String key, String caption, String formula, String... inputs) {
        CustomBean bean = new CustomBean();
        bean.setButtonName(key);
        bean.setButtonCaption(caption);
        bean.setFormula(formula);
        bean.setInputRows(inputs.length);
        if (inputs.length > 0) bean.setInput1(inputs[0]);
        if (inputs.length > 1) bean.setInput2(inputs[1]);
        Custom.saveDataObject(RuntimeEnvironment.getApplication(), key, bean);
    }

    /** Presses a custom key on a started main and opens the screen it asks for. */
    static CustomCalc open(KeypadButton key) throws Exception {
        Activity main = MainTest.startApp();
        MainTest.press(main, key);
        return (CustomCalc) MainTest.follow(shadowOf(main).getNextStartedActivity()).get();
    }

    /**
     * Types into rows one and two, presses calculate and returns the result text.
     */
    static String calculate(CustomCalc calc, String r1, String r2) {
        ((EditText) calc.findViewById(R.id.et1)).setText(r1);
        ((EditText) calc.findViewById(R.id.et2)).setText(r2);
        calc.findViewById(R.id.btn_calculate).performClick();
        return MainTest.text(calc, R.id.tv_result);
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void calculatesTheStoredFormulaOverTheRows() throws Exception {
        store("Custom2", "Area", "R1*R2", "Width", "Height");
        CustomCalc calc = open(KeypadButton.Custom2);

        assertEquals("Area", MainTest.text(calc, R.id.tv_title));
        // The timestamp shows year-month-day and hours and minutes, with no seconds.
        assertTrue(MainTest.text(calc, R.id.datetime).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Width", MainTest.text(calc, R.id.tv1));
        assertEquals("Height", MainTest.text(calc, R.id.tv2));
        assertTrue(shown(calc, R.id.et2));
        // Rows beyond inputRows are hidden, both their labels and their fields, up to row nine.
        assertTrue(!shown(calc, R.id.tv3) && !shown(calc, R.id.et3) && !shown(calc, R.id.et9));
        // Share stays hidden until a result exists.
        assertTrue(!shown(calc, R.id.share));

        assertEquals("12", calculate(calc, "3", "4"));
        assertEquals("35", calculate(calc, "5", "7"));
        assertTrue(shown(calc, R.id.share));

        calc.onBackPressed();
        assertTrue(calc.isFinishing());
    }

    @Test
    public void formulaThatDoesNotParseShowsWrongFormula() throws Exception {
        store("Custom2", "Area", "R1*", "Width");
        CustomCalc calc = open(KeypadButton.Custom2);
        // A formula ending in an operator does not parse, so the result stays empty and a toast
        // reports it instead.
        assertEquals("", calculate(calc, "3", "4"));
        assertEquals(calc.getString(R.string.wrongFormula), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keyWithNothingStoredShowsItsCaptionAndNoInputs() throws Exception {
        CustomCalc calc = open(KeypadButton.Custom1);
        // With nothing stored, the title falls back to the key's name, and neither input rows nor
        // the calculate button are shown.
        assertEquals("Custom1", MainTest.text(calc, R.id.tv_title));
        assertTrue(!shown(calc, R.id.et1) && !shown(calc, R.id.btn_calculate));
    }

    @Test
    public void shareSendsAJpegOfTheScreenThroughTheFileProvider() throws Exception {
        store("Custom2", "Area", "R1*R2", "Width", "Height");
        CustomCalc calc = open(KeypadButton.Custom2);
        calculate(calc, "3", "4");
        calc.findViewById(R.id.share).performClick();

        // The screenshot is written as bill.jpeg in the app's external files directory; a JPEG
        // always begins with the bytes FF D8.
        File jpeg = new File(calc.getExternalFilesDir(""), "bill.jpeg");
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);

        Intent chooser = shadowOf(calc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file reaches the receiver only through the content URI of the app's FileProvider
        // authority, never as a file path, and the read-grant flag is required for that.
        assertEquals("content://com.mivarex.calculator.provider/files/bill.jpeg", uri.toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void helpOpensTheHelpPage() throws Exception {
        CustomCalc calc = open(KeypadButton.Custom1);
        calc.findViewById(R.id.help).performClick();
        Intent view = shadowOf(calc).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(calc.getString(R.string.helpUrl), view.getDataString());
    }

    @Test
    public void editOpensCustomEditForTheSameKey() throws Exception {
        CustomCalc calc = open(KeypadButton.Custom4);
        calc.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(calc).getNextStartedActivity();
        assertEquals(CustomEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals("Custom4", edit.getStringExtra("CAPTION"));
        // Both extras carry the key's name when nothing is stored for the key.
        assertEquals("Custom4", edit.getStringExtra("BUTTON_NAME"));
    }
}
