// Stand-in for the AppLovin MAX SDK's MaxAdView: a banner slot. No ads are fetched; loadAd()
// shows a plain grey placeholder with the word "Ad".
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MaxAdView extends FrameLayout {
    private static final int BACKGROUND_COLOUR = 0xFFE0E0E0;   // light grey
    private static final int TEXT_COLOUR = 0xFF212121;         // near black

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
        removeAllViews();
        setBackgroundColor(BACKGROUND_COLOUR);

        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(TEXT_COLOUR);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
