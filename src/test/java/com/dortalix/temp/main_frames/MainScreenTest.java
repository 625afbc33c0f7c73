package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortalix.temp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenListsTheShippedVideos() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();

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
        String[] durations = {"00:01", "00:02"};
        for (int i = 0; i < AppTestSupport.FILES.length; i++) {
            View row = AppTestSupport.row(activity, i);
            assertEquals(AppTestSupport.FILES[i], ((TextView) row.findViewById(R.id.txt_title_article)).getText().toString());
            assertEquals(durations[i], ((TextView) row.findViewById(R.id.txt_duration_vedio)).getText().toString());
        }

        // sample_a has a drawable of its own name; sample_b keeps the layout's cover.
        ImageView named = AppTestSupport.row(activity, 0).findViewById(R.id.imageView_thumbnail);
        for (int i = 0; i < 100 && !(named.getDrawable() instanceof BitmapDrawable); i++) {
            // Picasso decodes on its own threads and hands the result over after a delay of the
            // host's clock, so the clock is moved on too.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        String bitmap = shadowOf(((BitmapDrawable) named.getDrawable()).getBitmap()).getDescription();
        assertTrue(bitmap, bitmap.contains("drawable/sample_a"));
        ImageView plain = AppTestSupport.row(activity, 1).findViewById(R.id.imageView_thumbnail);
        assertEquals(R.drawable.album_cover_death_cab, shadowOf(plain.getDrawable()).getCreatedFromResId());
    }
}
