// Stand-in for the RevMob ad service (rm.com.android.sdk): caches a blank ad per placement at
// once, with no network, and shows it as a plain placeholder.
package rm.com.android.sdk;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rm.com.android.sdk.ads.nativeAd.RMNativeViewStandard;

public class Rm {
    private static final Map<String, int[]> nativeSizes = new HashMap<String, int[]>();
    private static final Set<String> interstitials = new HashSet<String>();

    public static void init(Activity activity, String appId) {
    }

    public static void cacheNativeStandard(String placementId, int width, int height, RmListener.Cache listener) {
        nativeSizes.put(placementId, new int[]{width, height});
        listener.onRmAdReceived();
    }

    public static void cacheInterstitial(String placementId, RmListener.Cache listener) {
        interstitials.add(placementId);
        listener.onRmAdReceived();
    }

    public static boolean isNativeStandardLoaded(String placementId) {
        return nativeSizes.containsKey(placementId);
    }

    public static boolean isInterstitialLoaded(String placementId) {
        return interstitials.contains(placementId);
    }

    public static View getNativeStandard(Activity activity, String placementId, RmListener.Get listener) {
        int[] size = nativeSizes.get(placementId);
        RMNativeViewStandard view = new RMNativeViewStandard(activity, size[0], size[1]);
        listener.onRmAdDisplayed();
        return view;
    }

    /** The blank interstitial is displayed and dismissed at once, and used up. */
    public static void showInterstitial(Activity activity, String placementId, RmListener.Show listener) {
        interstitials.remove(placementId);
        listener.onRmAdDisplayed();
        listener.onRmAdDismissed();
    }
}
