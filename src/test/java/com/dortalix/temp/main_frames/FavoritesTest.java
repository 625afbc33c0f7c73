/*
 * Exercises favourites through the UI and the database helper. Clicking a row's heart toggles a
 * row in the helper's table, swaps the heart drawable and shows a SweetAlert. The favourites tab
 * then lists only the stored rows, and the home tab brings back every video with its flags kept.
 * The file also checks the duration format and how queryAsJson renders a null column and an empty
 * result.
 */
package com.dortalix.temp.main_frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortalix.temp.R;
import com.dortalix.temp.data.model.VideoItem;
import com.dortalix.temp.helpers.AppState;
import com.dortalix.temp.helpers.DatabaseHelper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Reads the whole favourites table back as a JSON array string, so assertions compare exact
     * text, including column order and quoting.
     */
    private static String favorites(so_MainActivity activity) {
        DatabaseHelper db = new DatabaseHelper(activity);
        return db.queryAsJson("select * from " + db.tableName, "test");
    }

    /**
     * Returns the resource id the heart's current drawable was created from, which is what tells
     * the fav icon from the unlike icon.
     */
    private static int iconOf(View row) {
        ImageButton heart = row.findViewById(R.id.fav_img);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    private static SweetAlertDialog latestAlert() {
        return (SweetAlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void heartAddsThenRemovesAFavorite() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        View row = AppTestSupport.row(activity, 1);

        row.findViewById(R.id.fav_img).performClick();
        // Row 1 stores its id as both song_name and id, and both come back as quoted strings.
        assertEquals("[{\"song_name\":\"1\",\"id\":\"1\"}]", favorites(activity));
        assertEquals(R.drawable.fav, iconOf(row));
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, latestAlert().getAlerType());
        assertEquals(activity.getString(R.string.succss_add_to_fafvorit), latestAlert().getContentText());
        assertEquals(activity.getString(R.string.favorit), latestAlert().getTitleText());

        // A direct onFavoriteAdded call for an id that is already stored must leave the table with
        // its single row.
        activity.onFavoriteAdded(1);
        assertEquals("[{\"song_name\":\"1\",\"id\":\"1\"}]", favorites(activity));

        // A second click on the same heart removes the row and shows the removal message in place
        // of the success message.
        row.findViewById(R.id.fav_img).performClick();
        assertEquals("[]", favorites(activity));
        assertEquals(R.drawable.unlike, iconOf(row));
        assertEquals(activity.getString(R.string.ok_remove_from_fafvorite), latestAlert().getContentText());
    }

    @Test
    public void favoritesTabShowsOnlyTheStoredOnesAndHomeBringsAllBack() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);
        RecyclerView list = activity.findViewById(R.id.tracks);

        navigation.setSelectedItemId(R.id.navigationMyCourses);
        // With nothing stored yet, the favourites tab still shows both videos and raises no
        // dialog.
        assertEquals(2, list.getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());

        AppTestSupport.row(activity, 1).findViewById(R.id.fav_img).performClick();
        // The tab is selected again after the click so the list is rebuilt from the table. It now
        // holds only sample_b, which moves to position 0.
        navigation.setSelectedItemId(R.id.navigationMyCourses);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("sample_b.mp4",
                ((TextView) AppTestSupport.row(activity, 0).findViewById(R.id.txt_title_article)).getText().toString());

        navigation.setSelectedItemId(R.id.navigationHome);
        assertEquals(2, list.getAdapter().getItemCount());
        // Home restores the full playlist, and AppState.playlist keeps the flag the heart set, so
        // row 1 keeps the filled icon while row 0 stays unliked.
        assertTrue(AppState.playlist.get(1).isFavorite());
        assertEquals(R.drawable.fav, iconOf(AppTestSupport.row(activity, 1)));
        assertEquals(R.drawable.unlike, iconOf(AppTestSupport.row(activity, 0)));
    }

    @Test
    public void durationsShowHoursOnlyWhenThereAreAny() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        ArrayList<VideoItem> videos = new ArrayList<>();
        // 3725 seconds is 1 h 2 min 5 s and so gets an hours field; 7 seconds has no hours and
        // shows minutes and seconds only.
        videos.add(new VideoItem(0, R.drawable.album_cover_death_cab, "mp/long.mp4", "long.mp4", 3725));
        videos.add(new VideoItem(1, R.drawable.album_cover_death_cab, "mp/short.mp4", "short.mp4", 7));
        VideoAdapter adapter = new VideoAdapter(activity, videos, activity);
        String[] shown = {"01:02:05", "00:07"};
        for (int i = 0; i < shown.length; i++) {
            // A bare FrameLayout serves as the parent because the holder is never attached;
            // createViewHolder and bindViewHolder run the adapter's own code directly.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(holder, i);
            assertEquals(shown[i], ((TextView) holder.itemView.findViewById(R.id.txt_duration_vedio)).getText().toString());
        }
    }

    @Test
    public void queryAsJsonGivesZeroForNullAndEmptyArrayForNoRows() throws Exception {
        so_MainActivity activity = AppTestSupport.startMain();
        DatabaseHelper db = new DatabaseHelper(activity);
        assertEquals("[]", db.queryAsJson("select * from tbl_fav", "test"));
        db.execute("insert into tbl_fav (song_name, id) values (null, 4)");
        // The null song_name comes back as "0", and the integer id comes back as a quoted string.
        assertEquals("[{\"song_name\":\"0\",\"id\":\"4\"}]", db.queryAsJson("select * from tbl_fav", "test"));
    }
}
