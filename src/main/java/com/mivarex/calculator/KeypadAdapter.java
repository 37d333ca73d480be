/*
 * Supplies the keypad's buttons from a fixed array of KeypadButton values, one Button per
 * position. Each button's background and text size come from the key's category. getItem and
 * getItemId carry no key, so a click listener must read the key from the Button's tag. The
 * listener is attached when a button is created, so setOnButtonClickListener must be called before
 * views are built.
 */
package com.mivarex.calculator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

public class KeypadAdapter extends BaseAdapter {

    /**
     * The array order is the position order, and its length is the item count.
     */
    private final KeypadButton[] mButtons = {
            KeypadButton.BACKSPACE, KeypadButton.CE, KeypadButton.C, KeypadButton.SIGN, KeypadButton.SQRT,
            KeypadButton.SIN, KeypadButton.COS, KeypadButton.TEN, KeypadButton.SEVEN, KeypadButton.EIGHT, KeypadButton.NINE, KeypadButton.DIV,
            KeypadButton.FOUR, KeypadButton.FIVE, KeypadButton.SIX, KeypadButton.MULTIPLY,
            KeypadButton.ONE, KeypadButton.TWO, KeypadButton.THREE, KeypadButton.MINUS,
            KeypadButton.DECIMAL_SEP, KeypadButton.ZERO, KeypadButton.DZERO, KeypadButton.PLUS, KeypadButton.BINARY,
            KeypadButton.LOG, KeypadButton.LOG10, KeypadButton.CALCULATE, KeypadButton.Custom1,
            KeypadButton.Custom2, KeypadButton.Custom3, KeypadButton.Custom4};


    private View.OnClickListener mOnButtonClick;
    private Context mContext;

    public KeypadAdapter(Context c) {
        mContext = c;
    }

    /**
     * Buttons that were already created keep the listener they had when they were built.
     */
    public void setOnButtonClickListener(View.OnClickListener oc) {
        mOnButtonClick = oc;
    }

    public int getCount() {
        return mButtons.length;
    }

    /**
     * Always null; the key is stored as the Button's tag instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // create a new Button for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {

        Button b;

        // A recycled button from another position is not reused, so it keeps no other key's text,
        // tag or style.
        if (convertView == null || convertView.getTag() != mButtons[position]) {
            b = new Button(mContext);
            KeypadButton btn = mButtons[position];
            // OTHER, DUMMY and CUSTOM keys keep the default text size. Any category without a case
            // gets the number background.
            switch (btn.mCategory) {
                case NUMBER:
                    b.setBackgroundResource(R.drawable.keypad_number);
                    b.setTextSize(25);
                    break;
                case OPERATOR:
                    b.setBackgroundResource(R.drawable.keypadop1);
                    b.setTextSize(25);
                    break;
                case OTHER:
                    b.setBackgroundResource(R.drawable.keypadother1);
                    break;
                case RESULT:
                    b.setBackgroundResource(R.drawable.keypadresult1);
                    b.setTextSize(25);
                    break;
                case CLEAR:
                    b.setBackgroundResource(R.drawable.keypadother1);
                    b.setTextSize(25);
                    break;
                case DUMMY:
                case CUSTOM:
                    b.setBackgroundResource(R.drawable.appvertical1);
                    break;
                default:
                    b.setBackgroundResource(R.drawable.keypad_number);
                    break;
            }
            // DUMMY keys are made unclickable. All other keys share one listener.
            if (btn != KeypadButton.DUMMY) {
                b.setOnClickListener(mOnButtonClick);
            } else {
                b.setClickable(false);
            }
            b.setTag(btn);

            b.setText(mButtons[position].getText());
            convertView = b;
        }

        return convertView;
    }
}
