// Stand-in for the Google Mobile Ads SDK (not served here): a full-screen ad. With no ad network
// nothing loads: isLoaded stays false and the listener hears, as a later message, that the load
// failed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final int ERROR_CODE_NETWORK_ERROR = 2;

    private String adUnitId;
    private AdListener listener;
    private int requestCount = 0;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Never loads: always posts onAdFailedToLoad(2), where the SDK fetches an ad and can succeed.
     */
    public void loadAd(AdRequest request) {
        requestCount++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Fixed false.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
