// Stand-in for the Google Mobile Ads SDK (not served here): a banner view that keeps the
// ads:adUnitId of its layout and counts the requests it gets. With no ad network it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final String adUnitId;
    private int requestCount = 0;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adUnitId = attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "adUnitId");
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Only counts the call; the real AdView requests and shows a banner ad.
     */
    public void loadAd(AdRequest request) {
        requestCount++;
    }

    public int getRequestCount() {
        return requestCount;
    }

    public void destroy() {
    }
}
