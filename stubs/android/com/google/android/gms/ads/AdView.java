package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view (the service is not rebuilt here): a plain banner that
 * shows which of loadAd, pause, resume and destroy it got last.
 */
public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFFFF59D);
        setTextColor(0xFF212121);
    }

    public void loadAd(AdRequest request) {
        setText("Ad loaded");
    }

    public void pause() {
        setText("Ad paused");
    }

    public void resume() {
        setText("Ad resumed");
    }

    public void destroy() {
        setText("Ad destroyed");
    }
}
