/*
 * One interstitial is kept in a static field: initialize loads it, and showInterstitial either
 * shows it with the caller's listener or calls that listener's onAdClosed directly, so the
 * caller's next step runs either way.
 */
package stickers.app.ui.common.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shows an interstitial ad before a category list opens a sticker grid.
 */
public class AdManager {
    private static InterstitialAd interstitialAd;

    /**
     * Loads the interstitial that showInterstitial shows.
     */
    public static void initialize(Context context) {
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the interstitial when one is ready, and the callback runs once it closes. Without a
     * ready interstitial the callback runs at once.
     */
    public void showInterstitial(Activity activity, AdListener callback) {
        // Null means initialize has not run.
        if (interstitialAd == null || !interstitialAd.isLoaded()) {
            callback.onAdClosed();
            return;
        }
        // Replaced on each call, so only the latest caller's callback runs.
        interstitialAd.setAdListener(callback);
        interstitialAd.show();
    }
}
