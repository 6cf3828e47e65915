// Stand-in for the Google Mobile Ads SDK's InterstitialAd, with no network: a loaded ad shows once,
// and the user's close of it comes later on the main thread, to the listener set last.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private boolean loaded;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        // Loaded at once here; the SDK fetches over the network and reports loaded only later.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> adListener.onAdClosed());
    }
}
