// Stand-in for Google Mobile Ads: a banner view that inflates from a layout and shows nothing,
// since there is no ad server behind it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * It only keeps the request, where the library's AdView fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
        request = adRequest;
    }

    public AdRequest getRequest() {
        return request;
    }
}
