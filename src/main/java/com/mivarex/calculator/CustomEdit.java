/*
 * Edits one custom calculator button: its caption, up to nine input rows, and a formula that names
 * rows as R1 to R9. onCreate reads the CAPTION and BUTTON_NAME extras, hides every row, then
 * updateUI shows and fills rows from the CustomBean stored under buttonName. addFields and
 * removeFields grow or shrink the visible rows through the shared inputCount and rowsChanged
 * fields. save writes a bean back through Custom.saveDataObject and closes the screen. importData,
 * onActivityResult and saveNewData load a JSON backup into the stored bean, and exportData writes
 * the stored data to a file and shares it.
 */
package com.mivarex.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.Set;

public class CustomEdit extends Activity {

    /**
     * Row value fields, in row order; only the first inputCount of them are shown.
     */
    private EditText et1, et2, et3, et4, et5, et6, et7, et8, et9;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv_formula;
    private EditText et_btnName, et_formula;
    private TextView tv_btnName;
    private TextView titleTV;
    /**
     * Number of rows currently shown, from 0 to 9. updateUI sets it from the stored bean, and
     * addFields and removeFields step it by one.
     */
    int inputCount = 0;
    /**
     * Becomes true once the user adds or removes a row. save then keeps inputCount instead of the
     * stored row count.
     */
    boolean rowsChanged = false;
    Context context;
    /**
     * Name of the file that exportData writes and then shares from the external files directory.
     */
    private String backupFile = "expData.txt";

    /**
     * caption is the title shown when nothing is stored yet. buttonName is the key for every
     * Custom read and save on this screen.
     */
    String caption, buttonName;
    /**
     * Request code passed to the file picker and checked again in onActivityResult.
     */
    private int PICK_FILE_REQUEST = 1;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_edit);
        context = CustomEdit.this;

        titleTV = (TextView) findViewById(R.id.tv_title);

        tv_btnName = (TextView) findViewById(R.id.tv_btnName);
        et_btnName = (EditText) findViewById(R.id.et_btnName);

        tv1 = (TextView) findViewById(R.id.tv1);
        et1 = (EditText) findViewById(R.id.et1);

        tv2 = (TextView) findViewById(R.id.tv2);
        et2 = (EditText) findViewById(R.id.et2);

        tv3 = (TextView) findViewById(R.id.tv3);
        et3 = (EditText) findViewById(R.id.et3);

        tv4 = (TextView) findViewById(R.id.tv4);
        et4 = (EditText) findViewById(R.id.et4);

        tv5 = (TextView) findViewById(R.id.tv5);
        et5 = (EditText) findViewById(R.id.et5);

        tv6 = (TextView) findViewById(R.id.tv6);
        et6 = (EditText) findViewById(R.id.et6);

        tv7 = (TextView) findViewById(R.id.tv7);
        et7 = (EditText) findViewById(R.id.et7);

        tv8 = (TextView) findViewById(R.id.tv8);
        et8 = (EditText) findViewById(R.id.et8);

        tv9 = (TextView) findViewById(R.id.tv9);
        et9 = (EditText) findViewById(R.id.et9);

        tv_formula = (TextView) findViewById(R.id.tv_formula);
        et_formula = (EditText) findViewById(R.id.et_formula);

        caption = getIntent().getStringExtra("CAPTION");
        buttonName = getIntent().getStringExtra("BUTTON_NAME");

        // Every row must be hidden first, because updateUI only makes the stored rows visible and
        // never hides any.
        setInputLayoutVisibility(View.GONE);

        // Also sets inputCount, so the later add and remove presses continue from the stored row
        // count.
        updateUI();

        loadAdmobAd();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Starts from the stored bean if there is one. Input setters run only for accepted rows, so a
     * row that is skipped keeps the value the stored bean already had.
     */
    public void save(View v) {

        CustomBean temp = Custom.readBeanData(CustomEdit.this, buttonName);
        CustomBean bean = new CustomBean();
        if (temp != null) {
            bean = temp;
        }
        bean.setButtonName(buttonName);
        int lastExitInputCount = bean.getInputRows();
        // If no row was added or removed, the stored row count is used instead of the screen
        // count.
        if (!rowsChanged) {
            inputCount = lastExitInputCount;
        }
        bean.setButtonCaption(et_btnName.getText().toString());

        // inputTracker counts filled rows without a gap, starting at row 1. Each check needs the
        // row before it to have been accepted, so the first empty row ends the chain. For example,
        // with rows 1 and 3 filled and row 2 empty, the tracker stops at 1 and row 3 is not saved.
        int inputTracker = 0;
        String formula = et_formula.getText().toString();
        if (et1.getText().length() > 0 && inputCount>=1) {
            inputTracker = 1;
            bean.setInput1(et1.getText().toString());
        }
        if (et2.getText().length() > 0 && inputTracker == 1) {
            inputTracker = 2;
            bean.setInput2(et2.getText().toString());
        }
        if (et3.getText().length() > 0 && inputTracker == 2) {
            inputTracker = 3;
            bean.setInput3(et3.getText().toString());
        }
        if (et4.getText().length() > 0 && inputTracker == 3) {
            inputTracker = 4;
            bean.setInput4(et4.getText().toString());
        }
        if (et5.getText().length() > 0 && inputTracker == 4) {
            inputTracker = 5;
            bean.setInput5(et5.getText().toString());
        }
        if (et6.getText().length() > 0 && inputTracker == 5) {
            inputTracker = 6;
            bean.setInput6(et6.getText().toString());
        }
        if (et7.getText().length() > 0 && inputTracker == 6) {
            inputTracker = 7;
            bean.setInput7(et7.getText().toString());
        }
        if (et8.getText().length() > 0 && inputTracker == 7) {
            inputTracker = 8;
            bean.setInput8(et8.getText().toString());
        }
        if (et9.getText().length() > 0 && inputTracker == 8) {
            inputTracker = 9;
            bean.setInput9(et9.getText().toString());
        }

        // Removes plain-text references to rows past the saved count. For example, with a tracker
        // of 2, "R1 R2 R3" becomes "R1 R2 ", and the spaces stay. R1 is never removed here.
        if (inputTracker <= 8)
            formula = formula.replace("R9", "");
        if (inputTracker <= 7)
            formula = formula.replace("R8", "");
        if (inputTracker <= 6)
            formula = formula.replace("R7", "");
        if (inputTracker <= 5)
            formula = formula.replace("R6", "");
        if (inputTracker <= 4)
            formula = formula.replace("R5", "");
        if (inputTracker <= 3)
            formula = formula.replace("R4", "");
        if (inputTracker <= 2)
            formula = formula.replace("R3", "");
        if (inputTracker <= 1)
            formula = formula.replace("R2", "");

        // When no row is saved, the formula is emptied completely, R1 included.
        if (inputTracker == 0)
            formula = "";

        bean.setFormula(formula);
        // The saved row count is the number of filled rows without a gap, which can be lower than
        // the number of rows shown.
        bean.setInputRows(inputTracker);

        Custom.saveDataObject(this, buttonName, bean);
        setInputLayoutVisibility(View.GONE);
        updateUI();
        finish();
    }

    /**
     * Applies one visibility value to every row label and field and to the formula views. The
     * button name views are not changed.
     */
    private void setInputLayoutVisibility(int visible) {
        tv1.setVisibility(visible);
        tv2.setVisibility(visible);
        tv3.setVisibility(visible);
        tv4.setVisibility(visible);
        tv5.setVisibility(visible);
        tv6.setVisibility(visible);
        tv7.setVisibility(visible);
        tv8.setVisibility(visible);
        tv9.setVisibility(visible);
        tv_formula.setVisibility(visible);

        et1.setVisibility(visible);
        et2.setVisibility(visible);
        et3.setVisibility(visible);
        et4.setVisibility(visible);
        et5.setVisibility(visible);
        et6.setVisibility(visible);
        et7.setVisibility(visible);
        et8.setVisibility(visible);
        et9.setVisibility(visible);
        et_formula.setVisibility(visible);
    }

    /**
     * Shows the next row, up to 9. The formula text is replaced with the default list R1 to Rn, so
     * any formula edits are lost. At 9, each further press runs case 9 again and resets the
     * formula. Row 1 also shows the formula views.
     */
    public void addFields(View v) {
        rowsChanged = true;
        if (inputCount < 9)
            inputCount++;

        switch (inputCount) {
            case 1:
                tv1.setVisibility(View.VISIBLE);
                et1.setVisibility(View.VISIBLE);
                tv_formula.setVisibility(View.VISIBLE);
                et_formula.setVisibility(View.VISIBLE);
                et_formula.setText("R1");
                break;
            case 2:
                tv2.setVisibility(View.VISIBLE);
                et2.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2");
                break;
            case 3:
                tv3.setVisibility(View.VISIBLE);
                et3.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3");
                break;
            case 4:
                tv4.setVisibility(View.VISIBLE);
                et4.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3 R4");
                break;
            case 5:
                tv5.setVisibility(View.VISIBLE);
                et5.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3 R4 R5");
                break;
            case 6:
                tv6.setVisibility(View.VISIBLE);
                et6.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3 R4 R5 R6");
                break;
            case 7:
                tv7.setVisibility(View.VISIBLE);
                et7.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3 R4 R5 R6 R7");
                break;
            case 8:
                tv8.setVisibility(View.VISIBLE);
                et8.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3 R4 R5 R6 R7 R8");
                break;
            case 9:
                tv9.setVisibility(View.VISIBLE);
                et9.setVisibility(View.VISIBLE);
                et_formula.setText("R1 R2 R3 R4 R5 R6 R7 R8 R9");
                break;

        }
    }

    /**
     * After the decrement, count n hides row n+1, clears its field and removes "R(n+1)" from the
     * formula. For example, a count of 3 with "R1 R2 R3" becomes 2, with row 3 hidden and the
     * formula "R1 R2 ". At 0, the count stays 0, and case 0 hides row 1 again and clears the
     * formula.
     */
    public void removeFields(View v) {
        rowsChanged = true;
        if (inputCount > 0)
            inputCount--;

        switch (inputCount) {
            case 0:
                tv1.setVisibility(View.GONE);
                et1.setVisibility(View.GONE);
                tv_formula.setVisibility(View.GONE);
                et_formula.setVisibility(View.GONE);
                et_formula.setText("");
                et1.setText("");
                break;
            case 1:
                tv2.setVisibility(View.GONE);
                et2.setVisibility(View.GONE);
                et2.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R2", ""));
                break;
            case 2:
                tv3.setVisibility(View.GONE);
                et3.setVisibility(View.GONE);
                et3.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R3", ""));
                break;
            case 3:
                tv4.setVisibility(View.GONE);
                et4.setVisibility(View.GONE);
                et4.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R4", ""));
                break;
            case 4:
                tv5.setVisibility(View.GONE);
                et5.setVisibility(View.GONE);
                et5.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R5", ""));
                break;
            case 5:
                tv6.setVisibility(View.GONE);
                et6.setVisibility(View.GONE);
                et6.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R6", ""));
                break;
            case 6:
                tv7.setVisibility(View.GONE);
                et7.setVisibility(View.GONE);
                et7.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R7", ""));
                break;
            case 7:
                tv8.setVisibility(View.GONE);
                et8.setVisibility(View.GONE);
                et8.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R8", ""));
                break;
            case 8:
                tv9.setVisibility(View.GONE);
                et9.setVisibility(View.GONE);
                et9.setText("");
                et_formula.setText(et_formula.getText().toString().replace("R9", ""));
                break;

        }
    }

    /**
     * With a stored bean, this shows rows 1 to getInputRows. Each label gets the R.string.row text
     * plus the stored input, and each field gets the input itself. Without a bean, only the title
     * and name fields get the caption extra.
     */
    private void updateUI() {
        CustomBean bean = Custom.readBeanData(CustomEdit.this, buttonName);
        if (bean != null) {
            titleTV.setText(bean.getButtonCaption());
            et_btnName.setText(bean.getButtonCaption());
            inputCount = bean.getInputRows();
            for (int i = 1; i <= bean.getInputRows(); i++) {
                switch (i) {
                    case 1:
                        tv1.setVisibility(View.VISIBLE);
                        et1.setVisibility(View.VISIBLE);
                        tv_formula.setVisibility(View.VISIBLE);
                        et_formula.setVisibility(View.VISIBLE);
                        tv1.setText(getString(R.string.row)+" "+bean.getInput1());
                        et1.setText(bean.getInput1());
                        // The formula is filled only in case 1, so a bean with zero rows leaves
                        // the formula hidden and unchanged.
                        et_formula.setText(bean.getFormula());
                        break;
                    case 2:
                        tv2.setVisibility(View.VISIBLE);
                        et2.setVisibility(View.VISIBLE);
                        tv2.setText(getString(R.string.row)+" "+bean.getInput2());
                        et2.setText(bean.getInput2());
                        break;
                    case 3:
                        tv3.setVisibility(View.VISIBLE);
                        et3.setVisibility(View.VISIBLE);
                        tv3.setText(getString(R.string.row)+" "+bean.getInput3());
                        et3.setText(bean.getInput3());
                        break;
                    case 4:
                        tv4.setVisibility(View.VISIBLE);
                        et4.setVisibility(View.VISIBLE);
                        tv4.setText(getString(R.string.row)+" "+bean.getInput4());
                        et4.setText(bean.getInput4());
                        break;
                    case 5:
                        tv5.setVisibility(View.VISIBLE);
                        et5.setVisibility(View.VISIBLE);
                        tv5.setText(getString(R.string.row)+" "+bean.getInput5());
                        et5.setText(bean.getInput5());
                        break;
                    case 6:
                        tv6.setVisibility(View.VISIBLE);
                        et6.setVisibility(View.VISIBLE);
                        tv6.setText(getString(R.string.row)+" "+bean.getInput6());
                        et6.setText(bean.getInput6());
                        break;
                    case 7:
                        tv7.setVisibility(View.VISIBLE);
                        et7.setVisibility(View.VISIBLE);
                        tv7.setText(getString(R.string.row)+" "+bean.getInput7());
                        et7.setText(bean.getInput7());
                        break;
                    case 8:
                        tv8.setVisibility(View.VISIBLE);
                        et8.setVisibility(View.VISIBLE);
                        tv8.setText(getString(R.string.row)+" "+bean.getInput8());
                        et8.setText(bean.getInput8());
                        break;
                    case 9:
                        tv9.setVisibility(View.VISIBLE);
                        et9.setVisibility(View.VISIBLE);
                        tv9.setText(getString(R.string.row)+" "+bean.getInput9());
                        et9.setText(bean.getInput9());
                        break;

                }
            }

        } else {
            titleTV.setText(caption);
            et_btnName.setText(caption);
        }

    }

    /**
     * Needs loadAdmobAd to have run so that interstitialAd exists. It shows the ad only if loading
     * has finished, and otherwise does nothing.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadAdmobAd() {
        // Both the banner and the interstitial are loaded with the same AdRequest.
        AdView mAdView = (AdView) findViewById(R.id.AdmobLayout);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {

        });
    }

    /**
     * Opens a chooser for any text content. The picked file arrives in onActivityResult under
     * PICK_FILE_REQUEST.
     */
    public void importData(View v) {
        Intent intent = new Intent();
        intent.setType("text/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select backup file to upload"), PICK_FILE_REQUEST);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the pick succeeded and returned a URI, so a cancelled pick does nothing.
        if (requestCode == PICK_FILE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri fileUri = data.getData();
            saveNewData(fileUri);
        }
    }

    private void saveNewData(Uri uri) {
        try {
            // The content resolver opens the content: URIs that pickers return, and file: URIs.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(getContentResolver().openInputStream(uri)));
            // Lines are joined without separators, which still parses because JSON treats line
            // breaks as whitespace.
            String fileData = "";
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                fileData += line;
            }
            bufferedReader.close();
            JsonParser parser = new JsonParser();
            // The cast throws if the top-level value is not an object. The catch below handles it.
            JsonObject data = (JsonObject) parser.parse(fileData);
            Set<String> keys = data.keySet();

            Iterator<String> iterator = keys.iterator();

            // A fresh bean is used, so any key missing from the file keeps the bean's default
            // value, not the stored one.
            CustomBean bean = new CustomBean();

            while (iterator.hasNext()) {
                String key = iterator.next();
                switch (key) {
                    case "formula":
                        // Each value is turned into its JSON text, and every double-quote
                        // character is then removed. For example, the JSON string "R1 R2" becomes
                        // R1 R2.
                        bean.setFormula((data.get("formula") + "").replaceAll("\"", ""));
                        break;
                    case "buttonCaption":
                        bean.setButtonCaption((data.get("buttonCaption") + "").replaceAll("\"", ""));
                        break;
                    case "buttonName":
                        bean.setButtonName((data.get("buttonName") + "").replaceAll("\"", ""));
                        break;
                    case "inputRows":
                        // Parses the raw JSON text of the value, so a number written in quotes
                        // throws NumberFormatException.
                        bean.setInputRows(Integer.parseInt(data.get("inputRows") + ""));
                        break;
                    case "input1":
                        bean.setInput1((data.get("input1") + "").replaceAll("\"", ""));
                        break;
                    case "input2":
                        bean.setInput2((data.get("input2") + "").replaceAll("\"", ""));
                        break;
                    case "input3":
                        bean.setInput3((data.get("input3") + "").replaceAll("\"", ""));
                        break;
                    case "input4":
                        bean.setInput4((data.get("input4") + "").replaceAll("\"", ""));
                        break;
                    case "input5":
                        bean.setInput5((data.get("input5") + "").replaceAll("\"", ""));
                        break;
                    case "input6":
                        bean.setInput6((data.get("input6") + "").replaceAll("\"", ""));
                        break;
                    case "input7":
                        bean.setInput7((data.get("input7") + "").replaceAll("\"", ""));
                        break;
                    case "input8":
                        bean.setInput8((data.get("input8") + "").replaceAll("\"", ""));
                        break;
                    case "input9":
                        bean.setInput9((data.get("input9") + "").replaceAll("\"", ""));
                        break;
                    case "input10":
                        bean.setInput10((data.get("input10") + "").replaceAll("\"", ""));
                        // Keys that are not listed here are ignored.
                        break;
                }
                // The bean is saved under this screen's buttonName, not the buttonName read from
                // the file. It is saved again after every key, so the last pass stores the full
                // bean. The save button is then hidden.
                Custom.saveDataObject(this, buttonName, bean);
                Button saveAndExitBtn = (Button) findViewById(R.id.btn_done);
                saveAndExitBtn.setVisibility(View.INVISIBLE);
            }
        } catch (Exception ex) {
            // A read, parse or cast failure is only printed. Keys handled before the failure stay
            // saved.
            ex.printStackTrace();
        }
    }

    public void exportData(View v) {
        // Writes the exported text to backupFile. The path below expects that file at the root of
        // the external files directory.
        String data = Custom.readExpData(context, buttonName);
        new Custom().saveDataToFile(context, data, backupFile);

        File backupPath = new File(context.getExternalFilesDir("") + "/" + backupFile);

        // FileProvider needs the authority package name plus ".provider" to match a provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", backupPath);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("text/*");
        // Lets the receiving app read the content URI without any storage permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share With..."));
    }
}
