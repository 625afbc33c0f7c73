/*
 * Tests sharing a video from a list row. Each app button copies the row's asset to external
 * storage, exposes it through FileProvider and sends it via a chooser as ACTION_SEND targeted at
 * that package, with read access granted. The plain share button and share_all leave the package
 * unset. When the target app is absent an error alert shows, and without storage permission only
 * the permission dialog shows and nothing is copied.
 */
package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.dortalix.temp.R;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoTest {
    /**
     * BUTTONS and PACKAGES are parallel: the button at index i must send to the package at the
     * same index.
     */
    private static final int[] BUTTONS = {R.id.share_whats, R.id.share_face, R.id.share_tiktok, R.id.share_teeter,
            R.id.share_instgram, R.id.share_snapshot, R.id.share_likee, R.id.share_telegram};
    private static final String[] PACKAGES = {"com.whatsapp", "com.facebook.katana", "com.zhiliaoapp.musically",
            "com.twitter.android", "com.instagram.android", "com.snapchat.android", "video.like", "org.telegram.messenger"};

    /**
     * Registers a fake app that accepts ACTION_SEND for video types, which is enough for the share
     * code to find it installed.
     */
    private static void install(String packageName) throws Exception {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("video/*");
        AppTestSupport.install(packageName, filter);
    }

    /**
     * Asserts that a chooser was started and returns the intent it wraps.
     */
    private static Intent sharedVideo() {
        Intent chooser = AppTestSupport.startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** FileProvider caches its roots statically, and each test has its own storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, so it is reached by reflection and emptied in place.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void eachAppButtonCopiesTheVideoAndSendsItToThatApp() throws Exception {
        grantStorage();
        for (String packageName : PACKAGES) install(packageName);
        so_MainActivity activity = AppTestSupport.startMain();
        View row = AppTestSupport.row(activity, 1);
        Uri stream = null;

        for (int i = 0; i < BUTTONS.length; i++) {
            // The menu is opened before every button, so each button is visible when clicked, as
            // the next assertion checks.
            row.findViewById(R.id.tapBarMenu).performClick();
            assertEquals(View.VISIBLE, row.findViewById(BUTTONS[i]).getVisibility());
            row.findViewById(BUTTONS[i]).performClick();
            Intent send = sharedVideo();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(PACKAGES[i], send.getPackage());
            stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", stream.getScheme());
            // Without FLAG_GRANT_READ_URI_PERMISSION, the receiving app could not open the content
            // uri.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        }
        // Only the last stream is read back, and it must match the asset it was copied from byte
        // for byte.
        try (InputStream asset = activity.getAssets().open("mp/sample_b.mp4");
             InputStream shared = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(asset.readAllBytes(), shared.readAllBytes());
        }
    }

    @Test
    public void shareButtonAndShareAllOfferEveryApp() throws Exception {
        grantStorage();
        install("com.whatsapp");
        so_MainActivity activity = AppTestSupport.startMain();
        View row = AppTestSupport.row(activity, 0);

        row.findViewById(R.id.img_share_btn).performClick();
        // The generic share leaves the package null, so the chooser lists every app that accepts
        // the video.
        assertNull(sharedVideo().getPackage());
        row.findViewById(R.id.tapBarMenu).performClick();
        row.findViewById(R.id.share_all).performClick();
        assertNull(sharedVideo().getPackage());
    }

    @Test
    public void missingAppShowsTheInstallError() throws Exception {
        grantStorage();
        so_MainActivity activity = AppTestSupport.startMain();
        // Storage permission is granted and no app is installed to take the share, so the button
        // starts nothing and shows an error alert.
        AppTestSupport.row(activity, 0).findViewById(R.id.share_telegram).performClick();
        assertNull(AppTestSupport.startedIntent());
        SweetAlertDialog alert = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.ERROR_TYPE, alert.getAlerType());
        assertEquals(activity.getString(R.string.please_install_whatsapp), alert.getContentText());
    }

    @Test
    public void withoutStoragePermissionOnlyThePermissionDialogShows() throws Exception {
        install("com.whatsapp");
        so_MainActivity activity = AppTestSupport.startMain();
        // WRITE_EXTERNAL_STORAGE was never granted, so the click shows the permission dialog in
        // place of sharing.
        AppTestSupport.row(activity, 0).findViewById(R.id.share_whats).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertNull(AppTestSupport.startedIntent());
        // The copy's destination under external storage must not exist, proving nothing is copied
        // before permission is granted.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "com.dortalix.temp/media/mp/sample_a.mp4").exists());
    }
}
