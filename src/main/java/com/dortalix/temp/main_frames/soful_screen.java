/*
 * Full-screen player for one bundled video, whose asset path arrives in the "vedio_url" intent
 * extra. It hides the status bar, starts playback at once and requests an interstitial only when
 * AppState.isAdUnit accepts the unit id; leaving with back shows the ad if it has loaded.
 */
package com.dortalix.temp.main_frames;

import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.potyvideo.library.AndExoPlayerView;
import com.dortalix.temp.R;
import com.dortalix.temp.helpers.AppState;

public class soful_screen extends AppCompatActivity {

    String videoUrl;
    AndExoPlayerView playerView;

    InterstitialAd interstitialAd;
    AdRequest adRequest = null;

    @Override
    public void onBackPressed() {
        // The ad is shown if loaded, but finish runs right away without waiting for it to close.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();

        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ful_screen);
        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoUrl = getIntent().getStringExtra("vedio_url");
        playerView = findViewById(R.id.andExoPlayerView_fulscreen);

        playerView.setShowFullScreen(true);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ful_music));
        // If the unit id is rejected, no load is made and isLoaded stays false, so back just
        // finishes.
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


        try {
            playerView.setSource("asset:///" + videoUrl);
            playerView.setPlayWhenReady(true);
            playerView.setFadingEdgeLength(2);
        } catch (IndexOutOfBoundsException e) {
            Log.e("soful_screen", "Could not play " + videoUrl, e);
        }
    }
}
