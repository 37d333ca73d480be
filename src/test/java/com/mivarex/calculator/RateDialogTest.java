package com.mivarex.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * AppRate keeps the first context it is given for the JVM's life, so this class runs in a JVM of
 * its own (surefire forks one per class).
 */
@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    @Test
    public void rateDialogShowsOnceInstallDaysAndLaunchesAreMet() throws Exception {
        long twoDaysAgo = System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000 - 60 * 1000;
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit()
                .putLong("android_rate_install_date", twoDaysAgo)
                .putInt("android_rate_launch_times", 2)
                .commit();

        MainTest.startApp();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
    }
}
