/*
 * Drives the RateThisApp prompt by rewriting the install date the library keeps in shared
 * preferences before each launch. Later launches depend on the launch count and the answer stored
 * by earlier ones, so the order matters. The sequence is a first launch, then a date too recent,
 * then a date two days back, then a launch after the prompt has been answered.
 */
package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.kobakei.ratethisapp.RateThisApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {

    private static void firstLaunchDaysAgo(int days) {
        // Days are converted with a long factor, so 3 days becomes 259,200,000 ms and larger
        // counts cannot overflow int arithmetic.
        RuntimeEnvironment.getApplication().getSharedPreferences(RateThisApp.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(RateThisApp.KEY_INSTALL_DATE, System.currentTimeMillis() - days * 24L * 60 * 60 * 1000)
                .commit();
    }

    @Test
    public void rateDialogShowsAfterTwoDaysAndTwoLaunches() throws Exception {
        firstLaunchDaysAgo(3);
        AppTestSupport.startMain();
        assertNull("not on the first launch", ShadowAlertDialog.getLatestAlertDialog());

        firstLaunchDaysAgo(1);
        AppTestSupport.startMain();
        assertNull("not before two days", ShadowAlertDialog.getLatestAlertDialog());

        firstLaunchDaysAgo(2);
        so_MainActivity activity = AppTestSupport.startMain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Pressing the positive button must open the store page for the app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.dortalix.temp",
                AppTestSupport.startedIntent().getDataString());

        // reset clears the recorded dialog, so the final assertion sees only what the last launch
        // shows.
        ShadowAlertDialog.reset();
        AppTestSupport.startMain();
        assertNull("not again after an answer", ShadowAlertDialog.getLatestAlertDialog());
    }
}
