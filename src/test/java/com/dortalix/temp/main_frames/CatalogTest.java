/*
 * Checks the More tab from end to end. Selecting the tab must start sosetting_ringtone, and the
 * screen built from that intent must list 19 catalogue rows. One test clicks the last row's title
 * and expects a market view intent plus the shared animation. The other installs only an https
 * handler, so the store app is absent and the tap must fall back to the web store page.
 */
package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortalix.temp.R;
import com.dortalix.temp.helpers.AppState;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    /**
     * Rows far down the list may not be bound until the list scrolls to them, hence the scroll and
     * the idle before the holder is read.
     */
    private static View catalogueRow(int position) throws Exception {
        so_MainActivity main = AppTestSupport.startMain();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigationmore);
        Intent more = AppTestSupport.startedIntent();
        assertEquals(sosetting_ringtone.class.getName(), more.getComponent().getClassName());

        sosetting_ringtone screen = Robolectric.buildActivity(sosetting_ringtone.class, more).setup().get();
        RecyclerView list = screen.findViewById(R.id.sections);
        // 19 is the size of SongCatalog's list, so any change to the catalogue must change this
        // number too.
        assertEquals(19, list.getAdapter().getItemCount());
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void moreTabListsTheCatalogueAndARowOpensItsStorePage() throws Exception {
        View row = catalogueRow(18);
        Song song = SongCatalog.songs.get(18);
        assertEquals(song.getTitle(), ((TextView) row.findViewById(R.id.txt_coment_categories)).getText().toString());

        row.findViewById(R.id.txt_coment_categories).performClick();
        Intent store = AppTestSupport.startedIntent();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + song.getPackageName(), store.getDataString());
        // assertSame proves the title's animation uses the shared AppState interpolator instance
        // itself, not merely an equal one.
        assertSame(AppState.interpolator, row.findViewById(R.id.txt_coment_categories).getAnimation().getInterpolator());
    }

    @Test
    public void withNoStoreAppTheRowOpensTheWebStorePage() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        AppTestSupport.install("org.example.browser", web);

        View row = catalogueRow(0);
        // checkActivities(true) makes startActivity fail for any intent no installed activity
        // resolves. The market intent is therefore refused, and only the https intent handled by
        // the fake browser is recorded.
        app.checkActivities(true);
        row.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + SongCatalog.songs.get(0).getPackageName(),
                app.getNextStartedActivity().getDataString());
    }
}
