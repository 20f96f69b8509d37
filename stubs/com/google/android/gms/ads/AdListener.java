// Stand-in for the Google Mobile Ads listener, which no package registry here serves: the events
// an ad reports, each doing nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
