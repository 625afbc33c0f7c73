/*
 * Main screen that lists the videos bundled in the assets "mp" folder, lets the user mark
 * favorites kept in a local database, and shares a chosen video with another app. loadTracks fills
 * the shared AppState.playlist, and the VideoAdapter shows that same list object, so every rebuild
 * or filter of the list ends with notifyDataSetChanged. Favorites are stored as rows keyed by
 * playlist id; refreshFavorites reads them back, flags the matching items and, on request, narrows
 * the playlist to just those items. Sharing runs through onMenuItemSelected, which checks the
 * storage permission, copies the asset to external storage once and sends it as a FileProvider
 * content URI. Ads load only when their unit id passes AppState.isAdUnit, and the accelerometer
 * listener is registered in onResume and unregistered in onPause.
 */
package com.dortalix.temp.main_frames;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kobakei.ratethisapp.RateThisApp;
import com.dortalix.temp.R;
import com.dortalix.temp.helpers.AppState;
import com.dortalix.temp.helpers.DatabaseHelper;
import com.dortalix.temp.data.model.VideoItem;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements VideoActionListener so the adapter can report share-menu choices and favorite toggles
 * back here by playlist position.
 */
public class so_MainActivity extends BaseActivity implements VideoActionListener {

    RecyclerView recyclerView;
    VideoAdapter adapter;
    SectionAdapter sectionAdapter;
    ArrayList<Song> tracks;
    InterstitialAd interstitialAd;
    DatabaseHelper dbHelper;


    private BottomNavigationView bottomNav;
    private AdView topAdView;
    /**
     * Selection flags keyed by AppState.loopCount, toggled by the list's click listener.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();
    AdRequest adRequest = null;
    boolean adsEnabled = false;
    int counter = 0;
    private Handler handler = new Handler();
    private Handler delayHandler = new Handler();
    private boolean hasStarted = false;
    private boolean isPaused = false;

    int sizeCounter = 0;
    AlphaAnimation fadeInAnim, fadeOutAnim;
    double durationSec = 0;
    ImageView shareButton;
    int pendingIndex = 0;
    /**
     * Share target chosen in onMenuItemSelected and read by shareFile; values 0 to 7 pin one
     * target package, and any other value leaves the chooser open to every app that accepts video.
     */
    int shareAppIndex = 0;
    int selectedPos = 0;
    /**
     * Folder on external storage that shared videos are copied into; several methods recompute it
     * before use, so it never depends on call order.
     */
    String mediaDir = "";

    //sensor for auto fullScreeen when phone is horizontal
    SensorManager sensorManager;
    SensorEventListener sensorListener;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xxx);
        //init sensor
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The player library's auto-fullscreen listener; it receives accelerometer events only
        // between onResume and onPause.
        sensorListener = new JCVideoPlayer.JCAutoFullscreenListener();

        //make toolbar below status bar 
        adjustAppBarHeight();
        // The adapter is built before loadTracks runs so that loadTracks can notify it, and it
        // holds AppState.playlist itself, so later clear and addAll calls on that list show once
        // notified.
        adapter = new VideoAdapter(getBaseContext(), AppState.playlist, this);
        bottomNav = findViewById(R.id.navigation);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNav.getLayoutParams();
        // The cast only works while the navigation view sits directly inside a CoordinatorLayout.
        layoutParams.setBehavior(new soBottomNavigationBehavior());

        bottomNav.setSelectedItemId(R.id.navigationHome);
        tracks = new ArrayList<>();
        //show rate dialog
        initRateDialog();
        topAdView = findViewById(R.id.on_top_firest);
        dbHelper = new DatabaseHelper(this);

        TextView privacyPolicy = findViewById(R.id.text_police);
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the policy URL directly; if no app handles ACTION_VIEW, it retries through
                // a chooser.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(getString(R.string.policy_url))));
                } catch (ActivityNotFoundException ane) {

                    startActivity(Intent.createChooser(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.policy_url))), null));
                }
            }
        });


        //Loading Banner Ad From Top
        showBannerAd(topAdView);
        //the share fab button

        sectionAdapter = new SectionAdapter(this, SongCatalog.loadSongs());

        shareButton = findViewById(R.id.fab_share);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays a shake animation, then shares plain text made of the app name and a store
                // link built from the package name.
                v.startAnimation(AppState.loadMilkshakeAnimation(so_MainActivity.this));
                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);

                sendIntent.setType("text/plain");
                String appName = getString(R.string.app_name);
                String body = appName + "  https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);

                startActivity(Intent.createChooser(sendIntent, "مشاركه عبر"));
            }
        });


        /**
         * Creating ads for Interstutial Screen
         * */

        AppState.populateAdUnitIds();
        //the interstutial ad request screen
        interstitialAd = new InterstitialAd(this);


        interstitialAd.setAdUnitId(getString(R.string.ful_music));
        // The interstitial is requested only when its unit id passes AppState.isAdUnit; otherwise
        // it never loads, and showInterstitialAd shows nothing.
        if (AppState.isAdUnit(interstitialAd.getAdUnitId())) {
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                }

                public void onAdFailedToLoad(int errorCode) {

                    super.onAdFailedToLoad(errorCode);
                }
            });
        }


        recyclerView = findViewById(R.id.tracks);
        recyclerView.setNestedScrollingEnabled(false);
        assert recyclerView != null;
        // Fills the playlist before the adapter is attached, so the first layout already has every
        // item.
        loadTracks();
      
        // One span in a vertical staggered grid gives a plain single-column list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(adapter);
        
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //handle click event
                if (selectedItems.get(AppState.loopCount, false)) {
                    selectedItems.delete(AppState.loopCount);
                    view.setSelected(false);
                } else {
                    selectedItems.put(AppState.loopCount, true);
                    view.setSelected(true);
                }
            }
        });
        // Passing false only flags favorites in the full list; it does not filter it.
        refreshFavorites(false);
    }

    void initRateDialog() {
        // RateThisApp Config takes days since install and launch count, so the prompt can appear
        // once both reach 2; onCreate must record this launch before showRateDialogIfNeeded checks
        // them.
        RateThisApp.Config config = new RateThisApp.Config(2, 2);
        RateThisApp.init(config);
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);
        // Set callback
        RateThisApp.setCallback(new RateThisApp.Callback()

        {
            @Override
            public void onYesClicked() {

            }

            @Override
            public void onNoClicked() {

            }

            @Override
            public void onCancelClicked() {

            }
        });
    }


    /**
     * Rebuilds AppState.playlist from every file in assets "mp" and returns that same list; items
     * get ids 0, 1, 2 in listing order, and those ids serve as indexes into the full list.
     */
    public ArrayList<VideoItem> loadTracks() {
        createFadeInAnim();
        AppState.playlist.clear();
        try {
            String[] files = getAssets().list("mp");
            if (files.length > 0) {
                int loop = 0;

                for (String assetFileName : files) {
                    //Loading Song Qaute From Assets Folder
                    AssetFileDescriptor descriptor = getAssets().openFd("mp/" + assetFileName);
                    // The offset and length locate the asset inside the package file, so the
                    // retriever reads only that span; the variable named end holds a length, not
                    // an end offset.
                    long start = descriptor.getStartOffset();
                    long end = descriptor.getLength();
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    //use one of overloaded setDataSource() functions to set your data source
                    mediaMetadataRetriever.setDataSource(descriptor.getFileDescriptor(), start, end);
                    String time = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    // The duration comes back as milliseconds in text; for example "95500" gives
                    // 95 seconds after the integer division below, dropping the remainder.
                    int timeInMillisec = Integer.parseInt(time);
                    Log.e("media_dur=", "" + timeInMillisec);

                    // The retriever and descriptor are freed for each file, so the loop holds no
                    // more than one of each at a time.
                    mediaMetadataRetriever.release();
                    descriptor.close();

                    // The path keeps its "mp/" prefix, which onMenuItemSelected strips again with
                    // substring(3) before copying.
                    AppState.playlist.add(new VideoItem(loop, R.drawable.album_cover_death_cab, "mp/" + assetFileName, assetFileName, timeInMillisec / 1000));
                    loop++;
                    Log.e("file_name", assetFileName);
                }
            }
        } catch (IOException e) {

        }
        try {
            // Any exception from the notify call is swallowed.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {

        }
        createFadeOutAnim();
        return AppState.playlist;
    }


    // BottomNavigationView.OnNavigationItemSelectedListener
    private BottomNavigationView.OnNavigationItemSelectedListener navListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Home rebuilds the full list and reflags favorites, MyCourses narrows the
                    // list to favorites, about only selects its tab, and more opens
                    // sosetting_ringtone; true marks the item selected, and false is returned for
                    // unknown ids.
                    switch (item.getItemId()) {
                        case R.id.navigationHome:
                            loadTracks();
                            refreshFavorites(false);
                            return true;
                        case R.id.navigationMyCourses:
                            refreshFavorites(true);
                            return true;
                        case R.id.navigation_about:
                            return true;
                        case R.id.navigationmore:
                            Intent intent = new Intent(so_MainActivity.this, sosetting_ringtone.class);
                            startActivity(intent);
                            return true;
                    }
                    return false;
                }
            };


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume; releasing all players also stops playback once
        // the screen is left.
        sensorManager.unregisterListener(sensorListener);
        JCVideoPlayer.releaseAllVideos();
    }

    Runnable showAdRunnable = new Runnable() {
        public void run() {
            // Ad views must be touched on the main thread, so a call from another thread is
            // reposted with runOnUiThread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialAd();
                    }
                });
            } else {
                showInterstitialAd();
            }
        }
    };

    Runnable loadTopAdRunnable = new Runnable() {
        public void run() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadTopAd();
                    }
                });
            } else {
                loadTopAd();
            }

        }
    };

    /**
     * Loads the banner ad shown at the top of the screen
     */
    private void showBannerAd(final AdView container) {
        loadBannerAd(container);

    }

    // loads the ad only when its unit id is one of the app's own
    void loadBannerAd(AdView adView) {
        // The request is built every time, but loadAd runs only when the view's unit id passes
        // AppState.isAdUnit.
        AdRequest request = new AdRequest.Builder().build();
        if (AppState.isAdUnit(adView.getAdUnitId())) {
            adView.loadAd(request);
        }
    }

    //helper to convert dp value to pixel value
    private int dpToPx(int dp) {
        // Multiplies by the screen density and rounds; for example 146 dp at density 2.0 gives 292
        // px.
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    // app bar height is the status bar height plus 146dp
    private void adjustAppBarHeight() {
        AppBarLayout appBarLayout = findViewById(R.id.mainxxappbar);
        // Sets the height to status bar plus 146 dp, so the toolbar content sits below the status
        // bar; for example 48 px plus 292 px gives 340 px.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight() + dpToPx(146)));
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimension by name and falls back to 0 when the
        // id is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public void onFabClick(View v) {

    }

    private void shareFile(String fileUrl) {


        Log.e("file_share=", fileUrl);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // getUriForFile throws IllegalArgumentException unless the authority
        // "<package>.fileprovider" matches a provider declared in the manifest and the file lies
        // under one of its configured paths.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(fileUrl)));
        // The receiving app can open the content URI only because of this read grant.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.setType("video/*");


        // Indexes 0 to 7 pin the intent to one share target's package; any other index leaves it
        // unpinned.
        if (shareAppIndex == 0) {
            shareIntent.setPackage("com.whatsapp");
        } else if (shareAppIndex == 1) {
            shareIntent.setPackage("com.facebook.katana");
        } else if (shareAppIndex == 2) {
            shareIntent.setPackage("com.zhiliaoapp.musically");
        } else if (shareAppIndex == 3) {
            shareIntent.setPackage("com.twitter.android");
        } else if (shareAppIndex == 4) {
            shareIntent.setPackage("com.instagram.android");
        } else if (shareAppIndex == 5) {
            shareIntent.setPackage("com.snapchat.android");
        } else if (shareAppIndex == 6) {
            shareIntent.setPackage("video.like");
        } else if (shareAppIndex == 7) {
            shareIntent.setPackage("org.telegram.messenger");
        }
        // resolveActivity returns null when no installed app handles the intent, for example when
        // the pinned package is missing, and the user then gets an error dialog instead of the
        // chooser.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "مشاركه الملف"));
        } else {
            showAlert("", getString(R.string.please_install_whatsapp));
        }
    }


    /**
     * Copies recursively: a path whose listing is empty is treated as a file and handed to
     * copyAssetFile, otherwise a matching folder is created and each child is visited as
     * "path/child"; paths starting with images, sounds or webkit are neither created nor descended
     * into.
     */
    private void copyAssetFileOrDir(String path) {
        mediaDir = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "media/" + "mp/";
        AssetManager assetManager = getAssets();
        String assets[] = null;

        try {
            Log.i("tag", "copyFileOrDir() " + path);
            assets = assetManager.list(path);
            // For example "clip.mp4" lists nothing, so it goes straight to copyAssetFile, which
            // opens "mp/clip.mp4".
            if (assets.length == 0) {
                copyAssetFile(path);
            } else {
                String fullPath = mediaDir + path;
                Log.i("tag", "path=" + fullPath);
                File dir = new File(fullPath);
                if (!dir.exists() && !path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                    if (!dir.mkdirs())
                        Log.i("tag", "could not create dir " + fullPath);
                for (int i = 0; i < assets.length; ++i) {
                    String p;
                    // An empty path is the asset root, whose children need no prefix.
                    if (path.equals(""))
                        p = "";
                    else
                        p = path + "/";

                    if (!path.startsWith("images") && !path.startsWith("sounds") && !path.startsWith("webkit"))
                        copyAssetFileOrDir(p + assets[i]);
                }
            }
        } catch (IOException ex) {
            Log.e("tag", "I/O Exception", ex);
        }
    }

    private void copyAssetFile(String filename) {
        mediaDir = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "media/" + "mp/";

        // A copy left by an earlier share is sent again without copying.
        if (fileExists(mediaDir + filename)) {
            shareFile(mediaDir + filename);
        } else {
            AssetManager assetManager = getAssets();
            InputStream in = null;
            OutputStream out = null;
            String newFileName = null;
            try {
                Log.e("file=", "copyFile() " + filename);
                in = assetManager.open("mp/" + filename);
                if (filename.endsWith(".mp4")) {
                    newFileName = mediaDir + filename;
                    Log.e("new_file=", "copyFile() " + newFileName);
                } else
                    newFileName = mediaDir + filename;
                out = new FileOutputStream(newFileName);

                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                in.close();
                out.flush();
                out.close();
                // Sharing starts only after the output is flushed and closed, so the receiver sees
                // the whole file.
                shareFile(newFileName);
            } catch (Exception e) {
                // On any failure the streams are closed and nothing is shared.
                Log.e("tag", "Exception in copyFile() of " + newFileName);
                Log.e("tag", "Exception in copyFile() " + e.toString());
                try {
                    if (in != null) in.close();
                    if (out != null) out.close();
                } catch (IOException ignored) {
                }
            }

        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the full screen ad if it has been loaded
     */
    private void showInterstitialAd() {
        // isLoaded stays false when the unit id was rejected or the load is still pending or
        // failed, so this call may show nothing.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
    }

    private void loadTopAd() {
        showBannerAd(topAdView);
    }

    @Override
    public void onMenuItemSelected(int position, int item) {
        // position indexes the list as currently shown, which may be the favorites-only view.
        shareAppIndex = item;
        // When permission is missing, a dialog asks for it and this tap shares nothing; the user
        // must tap again after granting.
        if (checkStoragePermission() && ensureMediaDir()) {
            mediaDir = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "media/" + "mp/";
            ensureDirectory(mediaDir);
            // substring(3) removes the "mp/" prefix that loadTracks put on every path.
            copyAssetFileOrDir(AppState.playlist.get(position).getPath().substring(3));
        }
    }

    @Override
    public void onFavoriteAdded(int position) {
        Log.e("song_name=", AppState.playlist.get(position).getPath() + " id=:" + AppState.playlist.get(position).getId());
        dbHelper = new DatabaseHelper(this);
        // Deleting before inserting keeps one row per id, so adding the same item twice still
        // leaves a single row.
        String deleteQuery = "delete from " + dbHelper.tableName + " where id=" + AppState.playlist.get(position).getId();
        dbHelper.execute(deleteQuery);
        ContentValues values = new ContentValues();
        // The "song_name" column holds the item's position in the full playlist (its id), not a
        // name, even while only favorites are shown. loadFavorites reads it back as an index.
        values.put("song_name", AppState.playlist.get(position).getId());
        // getId is used instead of position, so the row still names the item's place in the full
        // list while the view is filtered.
        values.put("id", AppState.playlist.get(position).getId());
        dbHelper.insertRow(values, dbHelper.tableName);
        showWarning(getString(R.string.favorit), getString(R.string.succss_add_to_fafvorit));
        AppState.playlist.get(position).setFavorite(true);
    }

    @Override
    public void onFavoriteRemoved(int position) {
        dbHelper = new DatabaseHelper(this);
        // Removes the row by the same id key that onFavoriteAdded wrote.
        String deleteQuery = "delete from " + dbHelper.tableName + " where id=" + AppState.playlist.get(position).getId();
        dbHelper.execute(deleteQuery);
        AppState.playlist.get(position).setFavorite(false);
        showWarning(getString(R.string.favorit), getString(R.string.ok_remove_from_fafvorite));
    }

    void showWarning(String title, String warning) {
        new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(title)
                .setContentText(warning)
                .show();
    }

    void showAlert(String title, String alertText) {
        new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(title)
                .setContentText(alertText)
                .show();
    }

    void refreshFavorites(boolean shouldReset) {
        JSONArray jsonArray = null;
        createFadeInAnim();
        dbHelper = new DatabaseHelper(getBaseContext());
        // queryAsJson returns the rows as JSON text; anything of three characters or fewer, such
        // as "[]", counts as no favorites.
        String favoritesJson = dbHelper.queryAsJson("select * from " + dbHelper.tableName, "jsnnsn");
        if (favoritesJson.trim().length() > 3) {
            Log.e("jsn=", favoritesJson);
            try {
                jsonArray = new JSONArray(favoritesJson);
            } catch (JSONException e) {
                createFadeOutAnim();
                e.printStackTrace();
            }
            // Only a non-empty array is passed on, so loadFavorites never sees zero rows from
            // here.
            if (jsonArray.length() > 0) {
                loadFavorites(jsonArray, shouldReset);
            }
        } else {
            createFadeOutAnim();
        }
        createFadeOutAnim();
    }

    public void loadFavorites(JSONArray jsonArray, boolean shouldReset) {
        ArrayList<VideoItem> favoriteItems = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject row = jsonArray.getJSONObject(i);
                // Both columns hold the same full-list index: the first flags the item, the second
                // collects it; an index outside the current playlist throws and ends the loop,
                // keeping the items gathered so far.
                int listIndex = row.getInt("song_name");
                AppState.playlist.get(listIndex).setFavorite(true);
                favoriteItems.add(AppState.playlist.get(row.getInt("id")));
            }
        } catch (IndexOutOfBoundsException ex) {
            Log.e("err1=", ex.getMessage());
        } catch (JSONException ex) {
            Log.e("err2=", ex.getMessage());
            ex.printStackTrace();
        }
        try {
            // With shouldReset and at least one favorite, the playlist is replaced in place, so
            // the adapter sees the new items; without shouldReset only the flags are redrawn.
            if (favoriteItems.size() > 0 && shouldReset) {
                AppState.playlist.clear();
                AppState.playlist.addAll(favoriteItems);
                adapter.notifyDataSetChanged();
            } else if (!shouldReset) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {

        }
        // The dialog appears only when resetting left the playlist empty.
        if (AppState.playlist.size() == 0 && shouldReset) {
            showAlert(getString(R.string.favorit), getString(R.string.no_favorite));
        }
    }

    boolean ensureMediaDir() {
        // The folder is <external storage>/<package>/media/mp/.
        mediaDir = Environment.getExternalStorageDirectory() + "/" + getPackageName() + "/" + "media/" + "mp/";
        File dir = new File(mediaDir);
        if (!dir.exists()) {
            // mkdir creates only the last level; ensureDirectory then uses mkdirs to create
            // missing parents and reports whether the folder exists afterwards.
            dir.mkdir();
            return ensureDirectory(mediaDir);
        }
        // A folder that already exists counts as success.
        return true;
    }

    boolean fileExists(String filePath) {
        File file = new File(filePath);

        if (!file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when the folder already exists or mkdirs creates it, and false when creation
     * fails.
     */
    boolean ensureDirectory(String dirPath) {
        File dir = new File(dirPath);

        if (!dir.exists()) {

            if (!dir.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                return false;
            }
        }
        return true;
    }

    void createFadeInAnim() {
        // Replaces the field with a new one-second fade from transparent to opaque each time it is
        // called.
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnim.setDuration(1000);

    }

    void createFadeOutAnim() {
        // Replaces the field with a new one-second fade from opaque to transparent.
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(1000);

    }


    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, and the activity then stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The platform calls this only for configuration changes the manifest declares as handled;
        // otherwise the activity is recreated.
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            Toast.makeText(getBaseContext(), "landscape", Toast.LENGTH_SHORT).show();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            Toast.makeText(getBaseContext(), "portrait", Toast.LENGTH_SHORT).show();
        }
    }

    //check weather the permission is granted or not
    public boolean checkStoragePermission() {
        // Runtime permissions exist from API 23 (M); below that, they are granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("", "Permission is granted");
                return true;
            } else {
                // Shows an explanation whose OK button requests write and read access with request
                // code 1; the method returns false at once, without waiting for the answer.
                new AlertDialog.Builder(this)
                        .setTitle(" السماح للتطبيق")
                        .setMessage("يتطلب منح التطبيق قراءة الملف الذي تود مشاركته ")

                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                ActivityCompat.requestPermissions(so_MainActivity.this,
                                        new String[]
                                                {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                            }
                        })
                        .setNegativeButton("no", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        })



                        .create()
                        .show();

                //ask for permission and request permission
                Log.e("", "Permission is revoked");

                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.e("", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the write permission, is checked.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.e("", "Permission: " + permissions[0] + "was " + grantResults[0]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Settings.System.canWrite(this);
            }

        }
    }


    /*
     * listen to the accelerometer for auto full screen while this activity is shown */
    @Override
    protected void onResume() {
        super.onResume();
        // Registered at normal rate while the screen is visible and removed again in onPause.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
}
