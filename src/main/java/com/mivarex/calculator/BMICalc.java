/*
 * Computes body mass index from whole-number height and weight fields and shows it in a localized
 * result string. It also loads a banner ad and an interstitial ad when the screen is created, and
 * tries to show the interstitial when the user backs out.
 */
package com.mivarex.calculator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * BMI Calculator
 */

public class BMICalc extends Activity {
    /**
     * Set in loadAdmobAd during onCreate; displayInterstitial reads it without a null check, so it
     * relies on that having run first.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi);
        loadAdmobAd(); //ADMOB
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        displayInterstitial(); //ADMOB
        finish();
    }

    /**
     * Both fields are parsed as integers, so blank, decimal or non-numeric text shows the error
     * string and stops before any arithmetic.
     */
    public void calculate(View view) {
        int weight, height;
        double bmi;

        //get label for dynamic value
        TextView tview = (TextView) findViewById(R.id.resultview);

        try {
            EditText edit_height = (EditText) findViewById(R.id.heightInput);
            EditText edit_weight = (EditText) findViewById(R.id.weightInput);

            height = Integer.parseInt("" + edit_height.getText());
            weight = Integer.parseInt("" + edit_weight.getText());

        }catch(NumberFormatException e) {
            tview.setText(R.string.resultError);
            return;

        }

        // The factor 10000 turns cm² into m²: 70 and 175 give 70/175/175*10000 ≈ 22.857. A height
        // of 0 throws nothing, because the double division gives Infinity, or NaN when weight is
        // also 0.
        bmi = ((double)weight/height/height)*10000;

        // The full double text replaces $BMI, so the value is shown unrounded.
        try {
            //get localized string and replace $BMI with real value
            tview.setText(getString(R.string.resultSuccess).replace("$BMI", ""+bmi));

        }catch(NumberFormatException e) {
            tview.setText(R.string.resultError);

        }
    }

    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * One AdRequest serves both ads; the interstitial can only be shown once its asynchronous load
     * finishes, which is what isLoaded tests.
     */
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
}
