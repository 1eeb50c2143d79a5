// Stand-in for the AdMob ad service (com.google.android.gms.ads): the callbacks an ad reports to.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
