// Stand-in for the AdMob ad service (com.google.android.gms.ads): a request that goes nowhere.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
