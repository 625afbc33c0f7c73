/*
 * Covers the main activity from launch onwards: layout sizes, the default tab, the shipped videos
 * with their lengths and thumbnails, the share and policy links, ads, sensor registration,
 * configuration changes, the navigation behaviour and the click animation. Most tests start
 * through AppTestSupport.startMain, so the sample lengths are registered before the activity reads
 * them. The two tests that need lifecycle control register the samples and drive the
 * ActivityController themselves.
 */
package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortalix.temp.R;
import com.dortalix.temp.data.model.VideoItem;
import com.dortalix.temp.helpers.AppState;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenListsTheShippedVideos() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();

        // The app bar height must equal the status bar height plus 146 dp in pixels. With a
        // density of 1.5 and a 36 px status bar, that is 36 + 219 = 255.
        int statusBar = activity.getResources().getDimensionPixelSize(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(statusBar + Math.round(146 * density),
                activity.findViewById(R.id.mainxxappbar).getLayoutParams().height);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        assertEquals(R.id.navigationHome, navigation.getSelectedItemId());
        assertNotNull(activity.findViewById(R.id.text_police));
        assertNotNull(activity.findViewById(R.id.fab_share));

        RecyclerView list = activity.findViewById(R.id.tracks);
        assertEquals(AppTestSupport.FILES.length, list.getAdapter().getItemCount());
        // The 1000 and 2000 ms registered in AppTestSupport show as 00:01 and 00:02, with no hours
        // field.
        String[] durations = {"00:01", "00:02"};
        for (int i = 0; i < AppTestSupport.FILES.length; i++) {
            View row = AppTestSupport.row(activity, i);
            assertEquals(AppTestSupport.FILES[i], ((TextView) row.findViewById(R.id.txt_title_article)).getText().toString());
            assertEquals(durations[i], ((TextView) row.findViewById(R.id.txt_duration_vedio)).getText().toString());
        }

        // sample_a has a drawable of its own name; sample_b keeps the layout's cover.
        ImageView named = AppTestSupport.row(activity, 0).findViewById(R.id.imageView_thumbnail);
        // The loop gives up after 100 tries, about five seconds of sleeping in all. If no bitmap
        // has arrived by then, the cast below fails.
        for (int i = 0; i < 100 && !(named.getDrawable() instanceof BitmapDrawable); i++) {
            // Picasso decodes on its own threads and hands the result over after a delay of the
            // host's clock, so the clock is moved on too.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // Robolectric describes a decoded bitmap by its source, so a description naming
        // drawable/sample_a shows which resource Picasso loaded.
        String bitmap = shadowOf(((BitmapDrawable) named.getDrawable()).getBitmap()).getDescription();
        assertTrue(bitmap, bitmap.contains("drawable/sample_a"));
        ImageView plain = AppTestSupport.row(activity, 1).findViewById(R.id.imageView_thumbnail);
        assertEquals(R.drawable.album_cover_death_cab, shadowOf(plain.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareButtonSharesTheAppAndPrivacyLinkOpensThePolicy() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        activity.findViewById(R.id.fab_share).performClick();
        // The share button starts a chooser, and the actual ACTION_SEND intent travels as its
        // EXTRA_INTENT.
        Intent send = AppTestSupport.startedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Two spaces separate the app name from the store link in the shared text.
        assertEquals(activity.getString(R.string.app_name) + "  https://play.google.com/store/apps/details?id=com.dortalix.temp",
                send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.text_police).performClick();
        Intent policy = AppTestSupport.startedIntent();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(activity.getString(R.string.policy_url), policy.getDataString());
    }

    @Test
    public void aboutTabIsSelectedAndChangesNothingElse() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        navigation.setSelectedItemId(R.id.navigation_about);
        assertEquals(R.id.navigation_about, navigation.getSelectedItemId());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.tracks)).getAdapter().getItemCount());
        // No intent is started, so the about tab opens no other screen.
        assertNull(AppTestSupport.startedIntent());
    }

    @Test
    public void adsAreRequestedOnlyForAcceptedUnitIds() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        // Launch requests the top banner and the interstitial exactly once each.
        assertEquals(1, ((AdView) activity.findViewById(R.id.on_top_firest)).getRequestCount());
        assertEquals(1, activity.interstitialAd.getRequestCount());
        // A banner built from an attribute set with no ad unit must get no request from
        // loadBannerAd.
        AdView unknown = new AdView(activity, Robolectric.buildAttributeSet().build());
        activity.loadBannerAd(unknown);
        assertEquals(0, unknown.getRequestCount());

        // Row 0 shows no row ad; rows 1 to 5 show the four row ads in turn.
        ArrayList<VideoItem> videos = new ArrayList<>();
        for (int i = 0; i < 6; i++) videos.add(new VideoItem(i, 0, "mp/v" + i + ".mp4", "v" + i + ".mp4", 1));
        VideoAdapter adapter = new VideoAdapter(activity, videos, activity);
        int[] ads = {R.id.ads_in_adapter, R.id.adView1, R.id.adView2, R.id.adView3};
        for (int position = 0; position < videos.size(); position++) {
            // Each position gets a fresh holder, so request counts from earlier binds do not carry
            // over.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.findViewById(R.id.tracks), 0);
            adapter.bindViewHolder(holder, position);
            for (int j = 0; j < ads.length; j++) {
                AdView ad = holder.itemView.findViewById(ads[j]);
                // Position p above 0 shows ad (p - 1) % 4. Position 1 shows ads_in_adapter, 4
                // shows adView3 and 5 wraps back to ads_in_adapter; every other ad stays GONE with
                // no request.
                boolean shown = position > 0 && j == (position - 1) % 4;
                assertEquals(shown ? View.VISIBLE : View.GONE, ad.getVisibility());
                assertEquals(shown ? 1 : 0, ad.getRequestCount());
            }
        }
    }

    @Test
    public void backClosesTheScreenAndTheSensorListensOnlyWhileResumed() throws Exception {
        AppTestSupport.registerSampleVideos();
        ActivityController<so_MainActivity> controller = Robolectric.buildActivity(so_MainActivity.class).create();
        so_MainActivity activity = controller.get();
        // The sensor is added after create but before start and resume, so it already exists when
        // the listener is registered.
        shadowOf(activity.sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller.start().resume().visible();
        assertTrue(shadowOf(activity.sensorManager).hasListener(activity.sensorListener));
        controller.pause();
        assertFalse(shadowOf(activity.sensorManager).hasListener(activity.sensorListener));

        activity.onBackPressed();
        // onBackPressed finishes the activity directly, with no dialog in between.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rotationShowsAToastWithoutRecreating() throws Exception {
        AppTestSupport.registerSampleVideos();
        ActivityController<so_MainActivity> controller = Robolectric.buildActivity(so_MainActivity.class);
        so_MainActivity activity = controller.setup().get();
        String[] qualifiers = {"+land", "+port"};
        String[] toasts = {"landscape", "portrait"};
        for (int i = 0; i < 2; i++) {
            // setQualifiers changes the device orientation and configurationChange delivers it.
            // assertSame then proves the activity handles the change itself and is not recreated.
            RuntimeEnvironment.setQualifiers(qualifiers[i]);
            controller.configurationChange(new Configuration(activity.getResources().getConfiguration()));
            assertSame(activity, controller.get());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void navigationHidesWhileTheContentScrollsUpAndReturnsWhenItScrollsDown() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        View navigation = activity.findViewById(R.id.navigation);
        // The tracks list sits two levels inside a NestedScrollView, and that scroll view is what
        // dispatches nested scrolls to the navigation's behavior.
        NestedScrollView content = (NestedScrollView) activity.findViewById(R.id.tracks).getParent().getParent();
        assertTrue(navigation.getHeight() > 0);

        content.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
        // A 1000 px scroll up is more than the navigation's height, so the translation clamps at
        // that height. Scrolling 1000 px back clamps at 0.
        content.dispatchNestedPreScroll(0, 1000, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(navigation.getHeight(), navigation.getTranslationY(), 0f);
        content.dispatchNestedPreScroll(0, -1000, new int[2], null, ViewCompat.TYPE_TOUCH);
        assertEquals(0f, navigation.getTranslationY(), 0f);
    }

    @Test
    public void tapsPlayTheMilkshakeWithTheOscillatingInterpolator() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        View row = AppTestSupport.row(activity, 0);
        // The heart and the row's share button each start a RotateAnimation that uses the shared
        // AppState interpolator instance.
        int[] tapped = {R.id.fav_img, R.id.img_share_btn};
        for (int id : tapped) {
            row.findViewById(id).performClick();
            assertTrue(row.findViewById(id).getAnimation() instanceof RotateAnimation);
            assertSame(AppState.interpolator, row.findViewById(id).getAnimation().getInterpolator());
        }
        View share = activity.findViewById(R.id.fab_share);
        share.performClick();
        assertSame(AppState.interpolator, share.getAnimation().getInterpolator());
    }
}
