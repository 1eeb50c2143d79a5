// Stand-in for the StartApp ad service: a banner that shows a plain placeholder while visible.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
        setTextColor(Color.WHITE);
        setText("Ad");
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
