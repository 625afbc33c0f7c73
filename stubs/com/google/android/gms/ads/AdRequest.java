// Stand-in for the Google Mobile Ads SDK (not served here): an ad request, built and handed to
// AdView.loadAd or InterstitialAd.loadAd. There is no ad network behind it.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
