/*
 * Robolectric tests for the definition editor, opened through main, the custom key and
 * CustomCalc's edit button. Add and remove change the number of input rows and keep R-tokens in
 * the formula in step with them. Done saves the definition, export shares the stored JSON as a
 * file, and import reads a picked document back in. Saved changes surface elsewhere only when
 * activities resume: the round-trip test pauses and resumes CustomCalc and main to see the new
 * caption, labels and formula.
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CustomEditTest {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id, int times) {
        // Performs the click the given number of times, so tests can add or remove several rows at
        // once.
        for (int i = 0; i < times; i++) a.findViewById(id).performClick();
    }

    /** Opens CustomEdit for a key as a user does: main, the key, then edit on CustomCalc. */
    static CustomEdit open(KeypadButton key) throws Exception {
        CustomCalc calc = CustomCalcTest.open(key);
        click(calc, R.id.btn_edit, 1);
        return (CustomEdit) MainTest.follow(shadowOf(calc).getNextStartedActivity()).get();
    }

    @Test
    public void editAndSaveDefinesTheKey() throws Exception {
        ActivityController<Activity> app = MainTest.launchApp();
        Activity main = app.get();
        MainTest.press(main, KeypadButton.Custom3);
        // The controllers are kept rather than just the activities so the test can later run pause
        // and resume on them.
        ActivityController<Activity> calcController = MainTest.follow(shadowOf(main).getNextStartedActivity());
        CustomCalc calc = (CustomCalc) calcController.get();
        click(calc, R.id.btn_edit, 1);
        CustomEdit edit = (CustomEdit) MainTest.follow(shadowOf(calc).getNextStartedActivity()).get();
        assertEquals("Custom3", MainTest.text(edit, R.id.et_btnName));

        // Each add shows a row and appends its token, so two adds give "R1 R2".
        click(edit, R.id.btn_add, 2);
        assertEquals("R1 R2", MainTest.text(edit, R.id.et_formula));
        type(edit, R.id.et1, "Weight");
        type(edit, R.id.et2, "Height");
        type(edit, R.id.et_formula, "R1/(R2*R2)");
        type(edit, R.id.et_btnName, "Body");
        click(edit, R.id.btn_done, 1);
        // Done finishes the editor.
        assertTrue(edit.isFinishing());

        // CustomCalc picks up the saved definition only on resume.
        calcController.pause().resume();
        assertEquals("Body", MainTest.text(calc, R.id.tv_title));
        assertEquals("Weight", MainTest.text(calc, R.id.tv1));
        assertEquals("Height", MainTest.text(calc, R.id.tv2));
        // R1/(R2*R2) with 70 and 1.75 gives 22.857142857142858.
        assertEquals("22.857142857142858", CustomCalcTest.calculate(calc, "70", "1.75"));

        // Main re-reads key captions on resume, so the renamed caption appears on the Custom3 key.
        app.pause().resume();
        assertEquals("Body", MainTest.keyButton(main.findViewById(R.id.grdButtons), KeypadButton.Custom3).getText().toString());
    }

    @Test
    public void rowsAreSavedAsAnUnbrokenRunAndOtherRowTokensAreStripped() throws Exception {
        CustomEdit edit = open(KeypadButton.Custom1);
        click(edit, R.id.btn_add, 4);
        type(edit, R.id.et1, "a");
        type(edit, R.id.et2, "b");
        type(edit, R.id.et4, "d");
        // Four rows are shown, but row three is empty.
        assertEquals("R1 R2 R3 R4", MainTest.text(edit, R.id.et_formula));
        click(edit, R.id.btn_done, 1);

        CustomBean bean = Custom.readBeanData(edit, "Custom1");
        assertEquals(2, bean.getInputRows());
        // Only rows one and two form an unbroken run, so R3 and R4 are removed from the formula,
        // leaving their separating spaces: "R1 R2  ".
        assertEquals("R1 R2  ", bean.getFormula());
    }

    @Test
    public void removingARowStripsItsToken() throws Exception {
        CustomEdit edit = open(KeypadButton.Custom1);
        click(edit, R.id.btn_add, 3);
        type(edit, R.id.et_formula, "R1+R2*R3");
        click(edit, R.id.btn_remove, 1);
        // Removing the last row deletes its token wherever it sits in the formula, and hides its
        // field.
        assertEquals("R1+R2*", MainTest.text(edit, R.id.et_formula));
        assertTrue(edit.findViewById(R.id.et3).getVisibility() == View.GONE);
    }

    @Test
    public void exportSharesTheStoredDefinitionAsJson() throws Exception {
        CustomCalcTest.store("Custom2", "Area", "R1*R2", "Width", "Height");
        CustomEdit edit = open(KeypadButton.Custom2);
        click(edit, R.id.btn_exp, 1);

        File exported = new File(edit.getExternalFilesDir(""), "expData.txt");
        String json = new String(Files.readAllBytes(exported.toPath()), StandardCharsets.UTF_8);
        // The exported file holds the same text as the stored JSON.
        assertEquals(Custom.readExpData(edit, "Custom2"), json);
        assertTrue(json.contains("\"formula\":\"R1*R2\""));

        Intent chooser = shadowOf(edit).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.mivarex.calculator.provider/files/expData.txt", uri.toString());
    }

    /** Presses import and hands back a content: URI from a documents provider, as pickers do. */
    static void importFile(CustomEdit edit, String content) throws Exception {
        // The URI is in content: form, as a documents provider returns it; its stream is
        // registered so the resolver can read it.
        Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/12");
        shadowOf(edit.getContentResolver()).registerInputStream(uri,
                new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
        click(edit, R.id.btn_imp, 1);
        // Import starts a picker for a result, and the test hands that result back with RESULT_OK
        // and the URI as data.
        ShadowActivity.IntentForResult picker = shadowOf(edit).getNextStartedActivityForResult();
        shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void importReplacesTheStoredDefinition() throws Exception {
        CustomCalcTest.store("Custom2", "Area", "R1*R2", "Width", "Height");
        CustomEdit edit = open(KeypadButton.Custom2);
        // The JSON contains a line break, so import must read the whole stream, not just the first
        // line.
        importFile(edit, "{\"buttonName\":\"Custom2\",\"buttonCaption\":\"Speed\",\n\"inputRows\":2,"
                + "\"formula\":\"R1/R2\",\"input1\":\"Distance\",\"input2\":\"Time\"}");

        CustomBean bean = Custom.readBeanData(edit, "Custom2");
        assertEquals("Speed", bean.getButtonCaption());
        assertEquals("R1/R2", bean.getFormula());
        assertEquals("Time", bean.getInput2());
        assertEquals(2, bean.getInputRows());
        // After a successful import the done button is hidden.
        assertTrue(edit.findViewById(R.id.btn_done).getVisibility() != View.VISIBLE);
    }

    @Test
    public void importOfAFileThatIsNotAJsonObjectKeepsTheDefinition() throws Exception {
        CustomCalcTest.store("Custom2", "Area", "R1*R2", "Width", "Height");
        CustomEdit edit = open(KeypadButton.Custom2);
        String before = Custom.readExpData(edit, "Custom2");
        // A valid JSON array that is not an object leaves the stored text unchanged and done still
        // visible.
        importFile(edit, "[\"not\", \"an object\"]");
        assertEquals(before, Custom.readExpData(edit, "Custom2"));
        assertTrue(edit.findViewById(R.id.btn_done).getVisibility() == View.VISIBLE);
    }
}
