// Stand-in for the RevMob ad service (rm.com.android.sdk): a native ad of the cached size in dp,
// shown as a plain placeholder.
package rm.com.android.sdk.ads.nativeAd;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class RMNativeViewStandard extends TextView {

    public RMNativeViewStandard(Context context, int width, int height) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (width * density), (int) (height * density)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xBF, 0x36, 0x0C));
        setTextColor(Color.WHITE);
        setText("Ad");
    }
}
