/*
 * Runs a user-defined calculator whose title, input labels, row count and formula come from a
 * CustomBean that Custom.readBeanData loads under the key passed in as BUTTON_NAME. updateUI hides
 * every row, resets the inputs and then shows only the first getInputRows rows; it runs on create
 * and on every resume, so changes saved by the editor appear on return. calculate substitutes the
 * typed values for the tokens R1 to R9 in the formula text and evaluates the result with the Rhino
 * script engine. share takes a screenshot, stores it as a JPEG in the app's external files
 * directory and hands it to a chooser through a FileProvider URI. A banner ad and an interstitial
 * ad are loaded on creation.
 */
package com.mivarex.calculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class CustomCalc extends Activity {
    /**
     * Nine label and input pairs, where pair n shows formula token Rn; only the first getInputRows
     * pairs are made visible.
     */
    TextView titleTV,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv_datetime,tv_result;
    EditText et1,et2,et3,et4,et5,et6,et7,et8,et9;

    Button btn_edit, btn_share;
    ImageButton btn_calculate;
    String caption;
    /**
     * Key under which the CustomBean is stored and read; it is also passed on to the editor.
     */
    String buttonName;

    /**
     * Assigned in loadAdmobAd from onCreate; stays null until then.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_calc);

        //init components
        btn_share = (Button) findViewById(R.id.share);
        tv_datetime = (TextView) findViewById(R.id.datetime);
        btn_edit = (Button) findViewById(R.id.btn_edit);
        btn_calculate = (ImageButton) findViewById(R.id.btn_calculate);
        titleTV = (TextView) findViewById(R.id.tv_title);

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

        tv_result = (TextView) findViewById(R.id.tv_result);

        // Fallback title used when no bean is stored yet under buttonName.
        caption = getIntent().getStringExtra("CAPTION");
        buttonName = getIntent().getStringExtra("BUTTON_NAME"); //button name R1,R2,R3, etc.

        // The views must be looked up above before this runs, because updateUI touches every one
        // of them.
        updateUI();

        // Call Admob Ads
        loadAdmobAd();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the bean so the screen reflects edits made in another activity, at the cost of
        // clearing the current inputs and result.
        updateUI(); // refresh UI
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        displayInterstitial(); //ADMOB
        finish();
    }

    /**
     * If no app can handle the help URL, the exception is only logged and nothing opens.
     */
    public void help(View view) {
        try {
            //Open url to browser
            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.helpUrl))));

        } catch (Exception excep) {
            excep.printStackTrace();
        }
    }

    public void edit(View view) {
        try {
            // Get class name
            // The editor class is resolved by name from the package. If it is absent, the
            // exception is only logged and nothing opens.
            Class<?> editClass = Class.forName(getApplicationContext().getPackageName() + ".CustomEdit");
            // The same caption and key are forwarded so the editor opens the bean this screen
            // reads.
            Intent i = new Intent(getApplicationContext(), editClass);
            i.putExtra("CAPTION", caption);
            i.putExtra("BUTTON_NAME", buttonName);
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share(View view) {
        // The screenshot captures the whole window, including the result line, so it is normally
        // taken after calculate has filled that line.
        Bitmap bm = getScreenShot(getWindow().getDecorView().getRootView());
        storeBitmap(CustomCalc.this, bm, "bill.jpeg");

        // This path has to match the one storeBitmap writes, which is getExternalFilesDir("") plus
        // the same file name.
        File imagePath = new File(getExternalFilesDir("") + "/bill.jpeg");
        // The authority must equal the one declared for the app's FileProvider, or getUriForFile
        // throws.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imagePath);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/jpeg");
        // Lets the receiving app read the content URI without having storage access of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share With..."));
    }

    /**
     * Re-create UI according to CustomBean
     */
    private void updateUI() {
        // The timestamp is refreshed on every create and resume, so it shows when the screen was
        // last shown, not when a result was computed.
        tv_datetime.setText(Custom.getDateTime());
        // Everything is hidden first, so rows beyond a smaller row count saved earlier do not stay
        // visible.
        setInputLayoutVisibility(View.GONE);
        // Returns null when nothing has been saved under this key, which leads to the caption-only
        // branch below.
        CustomBean bean = Custom.readBeanData(this, buttonName);
        if (bean!=null){
            titleTV.setText(bean.getButtonCaption());

            //ini vew and set value
            for (int i = 1; i<=bean.getInputRows(); i++ ){
                // A row count above 9 has no matching case, so at most nine rows appear; a count
                // of 0 or less shows no rows at all.
                switch(i){
                    case 1:
                        tv1.setText(bean.getInput1());
                        tv1.setVisibility(View.VISIBLE);
                        et1.setVisibility(View.VISIBLE);
                        // The calculate button appears only together with row 1, so it stays
                        // hidden when the bean has no input rows.
                        btn_calculate.setVisibility(View.VISIBLE);
                        break;

                    case 2:
                        tv2.setText(bean.getInput2());
                        tv2.setVisibility(View.VISIBLE);
                        et2.setVisibility(View.VISIBLE);
                        break;

                    case 3:
                        tv3.setText(bean.getInput3());
                        tv3.setVisibility(View.VISIBLE);
                        et3.setVisibility(View.VISIBLE);
                        break;

                    case 4:
                        tv4.setText(bean.getInput4());
                        tv4.setVisibility(View.VISIBLE);
                        et4.setVisibility(View.VISIBLE);
                        break;

                    case 5:
                        tv5.setText(bean.getInput5());
                        tv5.setVisibility(View.VISIBLE);
                        et5.setVisibility(View.VISIBLE);
                        break;

                    case 6:
                        tv6.setText(bean.getInput6());
                        tv6.setVisibility(View.VISIBLE);
                        et6.setVisibility(View.VISIBLE);
                        break;

                    case 7:
                        tv7.setText(bean.getInput7());
                        tv7.setVisibility(View.VISIBLE);
                        et7.setVisibility(View.VISIBLE);
                        break;

                    case 8:
                        tv8.setText(bean.getInput8());
                        tv8.setVisibility(View.VISIBLE);
                        et8.setVisibility(View.VISIBLE);
                        break;

                    case 9:
                        tv9.setText(bean.getInput9());
                        tv9.setVisibility(View.VISIBLE);
                        et9.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }else{
            // With no stored bean, only the caption from the intent is shown and every input stays
            // hidden.
            titleTV.setText(caption);
        }

    }

    /**
     * Substitute the input values into the formula and evaluate it
     */
    public void calculate(View view){
        // The share button is revealed on the first calculation, even if that calculation fails.
        btn_share.setVisibility(View.VISIBLE);
        CustomBean bean = Custom.readBeanData(this, buttonName);

        //replace variable from formula to value
        String formularStr = bean.getFormula();
        // Only tokens up to this row count are replaced; a higher token left in the formula
        // reaches the engine as an undefined name, which throws and shows the wrongFormula toast.
        int inputRow = bean.getInputRows();

        // Replacement is plain text applied in order R1 to R9. For example, the formula R1*R2 with
        // inputs 3 and 4 becomes 3*4 and evaluates to 12. Text typed into an earlier field that
        // itself contains a later token is substituted again in a later step.
        if (inputRow>=1) {
            formularStr = formularStr.replace("R1",et1.getText().toString());
        }
        if (inputRow>=2) {
            formularStr = formularStr.replace("R2",et2.getText().toString());
        }
        if (inputRow>=3) {
            formularStr = formularStr.replace("R3",et3.getText().toString());
        }
        if (inputRow>=4) {
            formularStr = formularStr.replace("R4",et4.getText().toString());
        }
        if (inputRow>=5) {
            formularStr = formularStr.replace("R5",et5.getText().toString());
        }
        if (inputRow>=6) {
            formularStr = formularStr.replace("R6",et6.getText().toString());
        }
        if (inputRow>=7) {
            formularStr = formularStr.replace("R7",et7.getText().toString());
        }
        if (inputRow>=8) {
            formularStr = formularStr.replace("R8",et8.getText().toString());
        }
        if (inputRow>=9) {
            formularStr = formularStr.replace("R9",et9.getText().toString());
        }

        try {
            //used to parsing the formular
            ScriptEngineManager mgr = new ScriptEngineManager();
            // The engine is looked up by name on every call; any exception here, including a
            // syntax error in the substituted text, is reported as a wrong formula rather than
            // rethrown.
            ScriptEngine engine = mgr.getEngineByName("rhino");
            tv_result.setText(engine.eval(formularStr).toString());
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.wrongFormula), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * show or hide all input layout (TEXTView, EditText, Button)
     * @param visible
     */
    private void setInputLayoutVisibility(int visible) {
        // The same visibility value is applied to all nine pairs and to the calculate button.
        tv1.setVisibility(visible);
        tv2.setVisibility(visible);
        tv3.setVisibility(visible);
        tv4.setVisibility(visible);
        tv5.setVisibility(visible);
        tv6.setVisibility(visible);
        tv7.setVisibility(visible);
        tv8.setVisibility(visible);
        tv9.setVisibility(visible);
        et1.setVisibility(visible);
        et2.setVisibility(visible);
        et3.setVisibility(visible);
        et4.setVisibility(visible);
        et5.setVisibility(visible);
        et6.setVisibility(visible);
        et7.setVisibility(visible);
        et8.setVisibility(visible);
        et9.setVisibility(visible);
        btn_calculate.setVisibility(visible);

        //reset
        et1.setText("0");
        // Because updateUI calls this on every resume, values typed before leaving the screen
        // return as 0, and any visible row left untouched enters the formula as 0.
        et2.setText("0");
        et3.setText("0");
        et4.setText("0");
        et5.setText("0");
        et6.setText("0");
        et7.setText("0");
        et8.setText("0");
        et9.setText("0");
        tv_result.setText("");

    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    private void loadAdmobAd() {
        // Loading Admob Banner
        AdView mAdView = (AdView) findViewById(R.id.AdmobLayout);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Prepare an Interstitial Ad Listener
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
        });
    }

    /**
     * create bitmap from current layout
     * @param v
     * @return
     */
    private Bitmap getScreenShot(View v) {
        v.setDrawingCacheEnabled(true);
        // The drawing cache is copied before it is disabled, because disabling it releases the
        // cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Save bitmap as JPEG in the app's external files directory
     * @param context
     * @param bitmap
     * @param name
     */
    public static void storeBitmap(Context context, Bitmap bitmap, String name) {
        // Concatenating the File into a string turns a null external directory into the literal
        // text null rather than an exception.
        String savePath = ""+context.getExternalFilesDir("");

        File folder = new File(savePath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // An existing file with this name is overwritten, so each share replaces the previous
        // screenshot.
        File file = new File(savePath, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 85 trades some detail for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            out.flush();
        } catch (Exception e) {
            // Failures are only logged, so share still builds and sends a URI for whatever file is
            // at that path.
            e.printStackTrace();
        }
    }
}
