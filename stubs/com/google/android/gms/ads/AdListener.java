// Stand-in for the Google Mobile Ads SDK (not served here): what an ad tells its listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
