/*
 * A single-screen calculator: each keypad button press goes to ProcessKeypadInput, which either
 * edits the display text directly or pushes operands and operators onto two parallel stacks. A
 * pending binary operation is worked out as soon as the next operator arrives, strictly left to
 * right with no precedence, and "=" finishes the last one. Function keys (square root, trig, logs,
 * binary) replace the display with their result at once. Four custom keys open another screen, and
 * their captions are reread from saved data each time this activity resumes. Startup also sets up
 * a rating prompt, asks for storage permissions and loads an ad.
 */
package com.mivarex.calculator;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Stack;


public class main extends Activity {

    GridView mKeypadGrid;
    TextView userInputText;
    TextView memoryStatText;
    /**
     * Shows the pending expression, rebuilt from mInputStack by dumpInputStack and emptied by
     * clearStacks.
     */
    TextView mStackText;

    KeypadAdapter mKeypadAdapter;

    /**
     * Expression tokens as the user sees them: display text in locale form, negative numbers
     * wrapped in parentheses, and operator captions.
     */
    Stack<String> mInputStack;
    /**
     * Tokens used for evaluation, with numbers in "." form. Between key presses it holds at most
     * [a, op] or [a, op, b, nextOp], and evaluateResult reduces the second shape back to [result,
     * nextOp].
     */
    Stack<String> mOperationStack;

    // Whether result is reset or not.
    boolean resetInput = false;

    // Determines whether there is a final result.
    boolean hasFinalResult = false;

    // Memory statistics.
    double memoryValue = Double.NaN;

    // Locale specific decimal seperator.
    String mDecimalSeperator;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //hide App title
        getActionBar().hide();

        // NumberFormat.getInstance uses the default locale. The separator is used for display and
        // is mapped back to "." before any parsing.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance();
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        mDecimalSeperator = Character.toString(symbols.getDecimalSeparator());

        setContentView(R.layout.main);


        // The rating prompt can show only after two days from install and two launches, and
        // reminds at an interval of 2.
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(2)
                .setRemindInterval(2)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);

        // Check for storage permissions
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 200 identifies this permission request in the result callback.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
        }

        // Initialize default parameters.
        mInputStack = new Stack<String>();
        mOperationStack = new Stack<String>();

        mKeypadGrid = (GridView)findViewById(R.id.grdButtons);

        userInputText = (TextView)findViewById(R.id.txtInput);
        userInputText.setText("0");

        memoryStatText = (TextView)findViewById(R.id.txtMemory);
        memoryStatText.setText("");

        mStackText = (TextView)findViewById(R.id.txtStack);

        mKeypadAdapter = new KeypadAdapter(this);
        mKeypadGrid.setAdapter(mKeypadAdapter);
        // Key presses arrive through the adapter's listener rather than the grid's item click.
        // Each button view's tag holds its KeypadButton.
        mKeypadAdapter.setOnButtonClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KeypadButton button = (KeypadButton)v.getTag();
                ProcessKeypadInput(button);
            }
        });
        mKeypadGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    }
        });

        // Runs before the first display so that saved custom captions replace the defaults.
        updateUI();

        // Ads.
        loadAdmobAd();
    }

    /**
     * Copies each saved caption, when one exists, into the shared KeypadButton constants, then
     * rebinds the adapter so the grid redraws its buttons with the new text.
     */
    private void updateUI() {

        // Reload custom button captions
        CustomBean b1 = Custom.readBeanData(this, "Custom1");
        if(null != b1) if(null != b1.getButtonCaption()) KeypadButton.Custom1.mText = b1.getButtonCaption();

        CustomBean b2 = Custom.readBeanData(this, "Custom2");
        if(null != b2) if(null != b2.getButtonCaption()) KeypadButton.Custom2.mText = b2.getButtonCaption();

        CustomBean b3 = Custom.readBeanData(this, "Custom3");
        if(null != b3) if(null != b3.getButtonCaption()) KeypadButton.Custom3.mText = b3.getButtonCaption();

        CustomBean b4 = Custom.readBeanData(this, "Custom4");
        if(null != b4) if(null != b4.getButtonCaption()) KeypadButton.Custom4.mText = b4.getButtonCaption();

        // Setting the adapter again makes the GridView rebuild every child view and pick up the
        // changed mText values.
        mKeypadGrid.setAdapter(mKeypadAdapter);

    }


    public void bmiCalc(View view) {
        try {
            // The target activity is looked up by name under the app's package. Any lookup or
            // launch failure is only printed.
            Class c = Class.forName(getApplicationContext().getPackageName() + ".BMICalc");
            Intent bmiCalcIntent = new Intent(getApplicationContext(), c);
            startActivity(bmiCalcIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    private void ProcessKeypadInput(KeypadButton button)
    {
        String strInputKey = button.getText().toString();
        // Java number form of the display, e.g. "1.5" for "1,5" in a comma locale.
        String strCurInput = userInputText.getText().toString().replace(mDecimalSeperator, ".");
        int nCurLength = strCurInput.length();

        switch (button)
        {
            case CE:
                userInputText.setText("0");
                break;

            case C:
                userInputText.setText("0");
                clearStacks();
                resetInput = false;
                break;

            case DECIMAL_SEP:
                if (hasFinalResult || resetInput || strCurInput.contains("N") || strCurInput.contains("n")) {
                    // After an operator, a final result, "NaN" or "Infinity", the separator starts a
                    // fresh number, e.g. "0," in a comma locale.
                    userInputText.setText("0" + mDecimalSeperator);
                    hasFinalResult = false;
                    resetInput = false;
                } else {
                    // Checks the normalized text, so an existing "," in a comma locale is also
                    // caught, because it was turned into "." above.
                    if (strCurInput.contains(".")) return;
                    userInputText.append(mDecimalSeperator);
                }
                break;

            case BACKSPACE:
                // Right after an operator, the display holds a value that is already on the
                // stacks, so it is not edited.
                if (resetInput) return;

                int newLength = nCurLength - 1;
                // What is left must still end a number, so "-5" or "Infinity" goes back to "0".
                if (newLength < 1 || !strCurInput.substring(0, newLength).matches(".*[\\d.]")) userInputText.setText("0");
                else userInputText.setText(userInputText.getText().subSequence(0, newLength));
                break;

            case SIGN:
                // Toggle the sign of the current input.
                if ((nCurLength <= 0) || (strCurInput.equals("0"))) break;

                // Works on the raw display text, so "3,5" becomes "-3,5" and back again. A lone
                // "0" is left unsigned.
                if (strCurInput.charAt(0) == '-')
                    userInputText.setText(userInputText.getText().subSequence(1, nCurLength));
                else userInputText.setText("-" + userInputText.getText());
                break;

            case SQRT:
                if (nCurLength <= 0 || strCurInput.equals("0")) break;
                // A negative input gives NaN, shown as "NaN". Output uses Double.toString, so "9"
                // shows as "3.0".
                double doubleInput = Double.parseDouble(strCurInput);
                double doubleSqrtValue = Math.sqrt(doubleInput);
                String strSqrtDouble = doubleSqrtValue + "";
                userInputText.setText(strSqrtDouble);
                break;

            case SIN:
                if (nCurLength <= 0) break;
                doubleInput = Double.parseDouble(strCurInput);

                // Input is taken as degrees, e.g. 30 becomes about 0.5236 radians, whose sine is
                // about 0.5.
                double in = Math.toRadians(doubleInput);
                double result = Math.sin(in);

                // Update current user input text.
                userInputText.setText(result + "");
                break;

            case COS:
                if (nCurLength <= 0) break;
                double inC = Double.parseDouble(strCurInput);
                // The same degree-to-radian conversion as SIN, written out by hand. TEN below does
                // the same before taking the tangent.
                inC = (inC*Math.PI)/180.0;
                double resultC = Math.cos(inC);

                // Update current user input text.
                userInputText.setText(resultC + "");
                break;

            case TEN:
                if (nCurLength <= 0) break;
                double inT = Double.parseDouble(strCurInput);
                inT = (inT*Math.PI)/180.0;
                double resultT = Math.tan(inT);

                // Update current user input text.
                userInputText.setText(resultT + "");
                break;

            case LOG:
                if (nCurLength <= 0) break;
                double doubleInputLog = Double.parseDouble(strCurInput);
                // Natural logarithm. An input of 0 gives "-Infinity" and a negative input gives
                // "NaN", which later keys detect through their "n" or "N" check.
                double doubleLogValue = Math.log(doubleInputLog);
                String strLogDouble = doubleLogValue + "";
                userInputText.setText(strLogDouble);
                break;

            case LOG10:
                if (nCurLength <= 0) break;
                double doubleInputLog10 = Double.parseDouble(strCurInput);
                double doubleLog10Value = Math.log10(doubleInputLog10);
                String strLog10Double = doubleLog10Value + "";
                userInputText.setText(strLog10Double);
                break;

            case BINARY:

                if (nCurLength <= 0)
                {
                    userInputText.setText("0");
                    break;
                }

                BigInteger value = BigInteger.ZERO;
                String binaryValue = "";

                // Only plain integers are converted. Decimals, "NaN", "Infinity" and exponent
                // forms such as "1.0E20" (which contain ".") give "0".
                if (!(strCurInput.contains(".") || strCurInput.contains("N") || strCurInput.contains("n")))
                {
                    value = new BigInteger(strCurInput);
                    // Builds the digits from least significant upward, e.g. 6 gives "0", then
                    // "10", then "110". Zero or a negative value skips the loop, and the check
                    // below turns the empty string into "0".
                    while (value.signum() > 0)
                    {
                        binaryValue = value.mod(BigInteger.valueOf(2)) + binaryValue;
                        value = value.divide(BigInteger.valueOf(2));
                    }
                }
                else {
                    binaryValue = "0";
                }

                if (binaryValue.length() == 0)
                {
                    binaryValue = "0";
                }

                // The binary digits stay on the display as an ordinary number, so later keys read
                // "110" as one hundred and ten.
                userInputText.setText(binaryValue);

                break;

            case MINUS:
            case PLUS:
            case MULTIPLY:
            case DIV:

                // A second operator in a row replaces the pending one: the last operator is
                // removed from both stacks, and the new one is pushed below.
                if (resetInput)
                {
                    mInputStack.pop();
                    mOperationStack.pop();
                }
                else
                {
                    // Prevent problems with a negative leading number.
                    if (strCurInput.charAt(0) == '-')
                    {
                        // The parentheses only affect the shown expression, e.g. "5+(-3)". The
                        // operation stack gets the bare number.
                        mInputStack.add("(" + userInputText.getText() + ")");
                    }
                    else mInputStack.add(userInputText.getText().toString());
                    mOperationStack.add(strCurInput);
                }

                mInputStack.add(strInputKey);
                mOperationStack.add(strInputKey);
                dumpInputStack();

                // After the first operator the stack holds two entries, so this returns null and
                // the display is kept. From the second operator on, e.g. 5 + 3 *, it reduces to
                // [8, *] and shows 8.
                String strResult = evaluateResult(false);
                if (strResult != null)
                {
                    userInputText.setText(strResult);
                }
                // Marks that the next digit starts a new number, and lets another operator replace
                // this one.
                resetInput = true;
                break;

            case CALCULATE:
                // "=" with no pending operator does nothing.
                if (mOperationStack.size() == 0)
                    break;

                // Completes [a, op] to [a, op, b], e.g. [8, *] with display 2 gives 16. Pressed
                // straight after an operator, the shown intermediate value is used as b, so 8 * =
                // gives 64.
                mOperationStack.add(strCurInput);
                strResult = evaluateResult(true);
                if (strResult != null)
                {
                    clearStacks();
                    userInputText.setText(strResult);
                    resetInput = false;
                    hasFinalResult = true;
                }
                break;

            case Custom1: {
                try {
                    // Each custom key opens the same screen and passes its current caption and its
                    // enum name, so that screen can tell the four keys apart.
                    Class c = Class.forName(getApplicationContext().getPackageName() + ".CustomCalc");
                    Intent customCalcIntent = new Intent(getApplicationContext(), c);
                    customCalcIntent.putExtra("CAPTION", button.getText().toString());
                    customCalcIntent.putExtra("BUTTON_NAME", button.name());
                    startActivity(customCalcIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            case Custom2: {
                try {
                    Class c = Class.forName(getApplicationContext().getPackageName() + ".CustomCalc");
                    Intent customCalcIntent = new Intent(getApplicationContext(), c);
                    customCalcIntent.putExtra("CAPTION", button.getText().toString());
                    customCalcIntent.putExtra("BUTTON_NAME", button.name());
                    startActivity(customCalcIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            case Custom3: {
                try {
                    Class c = Class.forName(getApplicationContext().getPackageName() + ".CustomCalc");
                    Intent customCalcIntent = new Intent(getApplicationContext(), c);
                    customCalcIntent.putExtra("CAPTION", button.getText().toString());
                    customCalcIntent.putExtra("BUTTON_NAME", button.name());
                    startActivity(customCalcIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } break;

            case Custom4: {
                try {
                    Class c = Class.forName(getApplicationContext().getPackageName() + ".CustomCalc");
                    Intent customCalcIntent = new Intent(getApplicationContext(), c);
                    customCalcIntent.putExtra("CAPTION", button.getText().toString());
                    customCalcIntent.putExtra("BUTTON_NAME", button.name());
                    startActivity(customCalcIntent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }break;


            default:
                // Digit keys.
                if (Character.isDigit(strInputKey.charAt(0)))
                {
                    // Typing after a lone "0", an operator, a result, "NaN" or "Infinity" replaces
                    // the display, so "0" then "7" gives "7".
                    if (strCurInput.equals("0") || resetInput || hasFinalResult || strCurInput.contains("N") || strCurInput.contains("n"))
                    {
                        userInputText.setText(strInputKey);
                        resetInput = false;
                        hasFinalResult = false;
                    } else {
                        // Appending keeps leading digits, so "12" then "3" gives "123".
                        userInputText.append(strInputKey);
                        resetInput = false;
                    }
                }
                break;
        }
    }

    /**
     * Empties both stacks together, which keeps them in step, and blanks the expression line.
     */
    private void clearStacks() {
        mInputStack.clear();
        mOperationStack.clear();
        mStackText.setText("");
    }

    /**
     * Concatenates the tokens with no spacing, e.g. ["5", "+", "(-3)", "*"] shows "5+(-3)*".
     */
    private void dumpInputStack() {
        Iterator<String> it = mInputStack.iterator();
        StringBuilder sb = new StringBuilder();
        while(it.hasNext()){
            sb.append(it.next());
        }
        mStackText.setText(sb.toString());
    }

    /**
     * Uses the same stack shapes as evaluateResult but ignores the operator at index 1 and returns
     * (a / b) * 100. A NaN result returns null before the stack is touched.
     */
    private String evaluatePercent(boolean isFinal) {

        // Percent calculation: (a / b) * 100
        if ((!isFinal && mOperationStack.size() != 4) ||
            (isFinal && mOperationStack.size() != 3)) return null;

        // Get the operands and the pending operation from the stack.
        String lastOp = null;
        if (!isFinal) lastOp = mOperationStack.get(3);
        String strA = mOperationStack.get(0);
        String strB = mOperationStack.get(2);
        double a = Double.parseDouble(strA);
        double b = Double.parseDouble(strB);
        // e.g. a = 1 and b = 4 give 25.0, which doubleToString turns into "25".
        double result = (a / b) * 100;

        // Convert double back to String
        String stringResult = doubleToString(result);
        if (stringResult == null) return null;

        // Place string and lastOp back onto stack
        mOperationStack.clear();

        if (!isFinal)
        {
            mOperationStack.add(stringResult);
            mOperationStack.add(lastOp);
        }

        return stringResult;
    }

    /**
     * Applies the operator at index 1 to the numbers at indexes 0 and 2. It returns null only when
     * the stack size does not match the mode: 4 while operators are being chained, 3 for "=".
     */
    private String evaluateResult(boolean isFinal) {

        // if not final and the stack doesn't have enough operations
        if ((!isFinal && mOperationStack.size() != 4) ||
            (isFinal && mOperationStack.size() != 3)) return null;

        // Get all operations at the end of the stack.
        String strA = mOperationStack.get(0);
        String lastOp = mOperationStack.get(1);
        String strB = mOperationStack.get(2);
        String nextOp = null;
        if (!isFinal) nextOp = mOperationStack.get(3);
        double result = Double.NaN;

        // Do operations and store the intermediate result back onto the stack.
        double a = Double.parseDouble(strA);
        double b = Double.parseDouble(strB);
        // Operators are matched by their button captions, so an operator string that matches none
        // leaves result as NaN.
        if (lastOp.equals(KeypadButton.DIV.getText()))
        {
            result = a / b;
        }
        else if (lastOp.equals(KeypadButton.MULTIPLY.getText()))
        {
            result = a * b;
        }
        else if (lastOp.equals(KeypadButton.PLUS.getText()))
        {
            result = a + b;
        }
        else if (lastOp.equals(KeypadButton.MINUS.getText()))
        {
            result = a - b;
        }
        // NaN, for example from 0 / 0, shows as "NaN" and is consumed like any other result.
        // Division by a nonzero number over zero gives Infinity and passes.
        String stringResult = doubleToString(result);
        if (stringResult == null) stringResult = "NaN";

        // Place string and nextOp back onto stack
        mOperationStack.clear();
        // Only a chained evaluation keeps state: the result becomes the left operand of the
        // operator just pressed. A final evaluation leaves the stack empty.
        if (!isFinal)
        {
            mOperationStack.add(stringResult);
            mOperationStack.add(nextOp);
        }
        return stringResult;
    }

    /**
     * Returns null for NaN. Whole values lose their ".0", e.g. 8.0 gives "8" while 2.5 stays
     * "2.5". Infinity fails the long comparison and gives "Infinity".
     */
    private String doubleToString(double value) {
        if (Double.isNaN(value)) return null;
        long longValue = (long)value;

        return (longValue == value) ?
            Long.toString(longValue) : Double.toString(value);
    }

    /**
     * Parses the raw display text without mapping the locale separator, and gives NaN whenever the
     * text does not parse.
     */
    private double tryParseUserInput() {
        String strCurInput = userInputText.getText().toString();
        double result = Double.NaN;
        try {
            result = Double.parseDouble(strCurInput);
        } catch (NumberFormatException n) {}
        return result;
    }

    /**
     * NaN stands for an empty memory and clears the label. Otherwise it shows e.g. "M = 8".
     */
    private void displayMemoryStat() {
        if (Double.isNaN(memoryValue))
        {
            memoryStatText.setText("");
        }
        else
        {
            String strMemory = "M = " + doubleToString(memoryValue);
            memoryStatText.setText(strMemory);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back press event finishes the activity; the key is then still passed to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Local cache function
     *
     * @param ctx ApplicationContext
     * @throws IOException
     */
    public static void cacheData(Context ctx) throws IOException
    {
        // Adds up the sizes of regular files in the app cache directory, printing the running
        // total after each entry.
        File cacheDirectory = ctx.getCacheDir();
        long cacheSize = 0;

        for (File file: cacheDirectory.listFiles()) {
            if (file.isFile()) {
                cacheSize+=file.length();
            }
            System.out.println("size of cache " + cacheSize+ " & "+ cacheDirectory);
            // Once the running total passes 1024000 bytes, every later entry marks the cache
            // directory itself for deletion when the virtual machine exits.
            if (cacheSize >1024000){
                cacheDirectory.deleteOnExit();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the saved custom captions every time the activity returns to the front, not just
        // on creation.
        updateUI();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void loadAdmobAd(){
        AdView mAdView = (AdView) findViewById(R.id.AdmobLayout);
        // Builds a default request with no targeting options for the AdView in the layout.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
}
