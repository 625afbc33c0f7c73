// Small replacement for the AndExoPlayer library (not served here, nor is ExoPlayer): a view that
// plays its source through Android's own MediaPlayer on a surface. An "asset:///..." source is
// opened from the app's assets; playback starts once prepared when play-when-ready is set.
package com.potyvideo.library;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

public class AndExoPlayerView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String ASSET_PREFIX = "asset:///";

    private final MediaPlayer player = new MediaPlayer();
    private boolean playWhenReady = false;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playWhenReady) {
                    mp.start();
                }
            }
        });
    }

    public void setShowFullScreen(boolean showFullScreen) {
        // This replacement has no controls, so there is no full-screen button to show or hide.
    }

    public void setSource(String source) {
        try {
            if (source.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor afd = getContext().getAssets().openFd(source.substring(ASSET_PREFIX.length()));
                player.setDataSource(afd);
                afd.close();
            } else {
                player.setDataSource(getContext(), Uri.parse(source));
            }
            player.prepareAsync();
        } catch (IOException e) {
            Log.e("AndExoPlayerView", "cannot open " + source, e);
        }
    }

    /**
     * Only read when preparation finishes, so setting true afterwards starts nothing, whereas
     * ExoPlayer starts playing an already prepared player at once.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        player.setDisplay(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.release();
    }
}
