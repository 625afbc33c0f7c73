/*
 * Shared setup for the Robolectric tests. registerSampleVideos must run before the main activity
 * is created, because the app reads each sample's length when it starts. startMain combines that
 * step with starting Picasso's provider and launching so_MainActivity. install, startedIntent and
 * row let tests fake installed apps, read the started intents and fetch a bound list row.
 */
package com.dortalix.temp.main_frames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * Plays the host's part: Robolectric decodes no media, so the sample videos' real lengths are
 * registered with its retriever and player before the app reads them.
 */
class AppTestSupport {
    /**
     * FILES and DURATION_MS are parallel arrays, so index i of one belongs with index i of the
     * other. The main list shows the files in this order.
     */
    static final String[] FILES = {"sample_a.mp4", "sample_b.mp4"};
    static final int[] DURATION_MS = {1000, 2000};

    static void registerSampleVideos() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The transform turns a descriptor and an offset into a key that depends only on the
        // offset, so the retriever finds the duration registered below under that same key.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        for (int i = 0; i < FILES.length; i++) {
            // try-with-resources closes each descriptor once its offset has been read.
            try (AssetFileDescriptor afd = app.getAssets().openFd("mp/" + FILES[i])) {
                ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("asset@" + afd.getStartOffset()),
                        MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(DURATION_MS[i]));
                // The player's media info is keyed by the descriptor itself. MediaInfo takes the
                // length in milliseconds and a preparation delay, here 0.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd),
                        new ShadowMediaPlayer.MediaInfo(DURATION_MS[i], 0));
            }
        }
    }

    /** Starts the launcher activity as Android would, with Picasso's provider started first. */
    static so_MainActivity startMain() throws IOException {
        registerSampleVideos();
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(so_MainActivity.class).setup().get();
    }

    /** Makes an app look installed, with one activity that takes what the filter matches. */
    static void install(String packageName, IntentFilter filter) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName activity = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(activity);
        // Implicit startActivity intents carry CATEGORY_DEFAULT, so a filter without it would
        // match none of them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(activity, filter);
    }

    static Intent startedIntent() {
        // Each call removes the intent it returns from the queue. Repeated calls therefore walk
        // the started activities in order and give null once none remain.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View row(so_MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(com.dortalix.temp.R.id.tracks);
        // Idling the main looper lets pending layout run so the holder exists. A position that has
        // not been laid out gives a null holder and a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
