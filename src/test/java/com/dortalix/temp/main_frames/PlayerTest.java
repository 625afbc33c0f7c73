/*
 * Checks the path from a list row to the full-screen player. Both the play button and the
 * thumbnail start soful_screen with the row's asset path in the vedio_url extra, and the player
 * then opens that asset and starts playing it. A second test creates the player directly and
 * checks that back finishes it.
 */
package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import com.dortalix.temp.R;
import com.potyvideo.library.AndExoPlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void playButtonAndThumbnailPlayTheRowsVideoFullScreen() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        AppTestSupport.row(activity, 1).findViewById(R.id.imageButton_play).performClick();
        Intent intent = AppTestSupport.startedIntent();
        assertEquals(soful_screen.class.getName(), intent.getComponent().getClassName());
        assertEquals("mp/sample_b.mp4", intent.getStringExtra("vedio_url"));
        AppTestSupport.row(activity, 0).findViewById(R.id.imageView_thumbnail).performClick();
        assertEquals("mp/sample_a.mp4", AppTestSupport.startedIntent().getStringExtra("vedio_url"));

        soful_screen player = Robolectric.buildActivity(soful_screen.class, intent).setup().get();
        // Idling runs any work the player posted to the main looper before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        AndExoPlayerView view = player.findViewById(R.id.andExoPlayerView_fulscreen);
        ShadowMediaPlayer shadowPlayer = shadowOf(view.getPlayer());
        try (AssetFileDescriptor afd = player.getAssets().openFd("mp/sample_b.mp4")) {
            // The data source must equal the descriptor for the same asset, which is the key
            // AppTestSupport registered the player info under. With a preparation delay of 0, the
            // player is expected to be STARTED.
            assertEquals(DataSource.toDataSource(afd), shadowPlayer.getDataSource());
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowPlayer.getState());
    }

    @Test
    public void backLeavesThePlayerWithNoInterstitialLoaded() throws Exception {
        AppTestSupport.registerSampleVideos();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), soful_screen.class)
                .putExtra("vedio_url", "mp/sample_a.mp4");
        soful_screen player = Robolectric.buildActivity(soful_screen.class, intent).setup().get();
        // Back must finish the player even though no interstitial was ever loaded.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
