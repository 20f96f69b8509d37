// Stand-in for the Google Mobile Ads request, which no package registry here serves. It carries
// nothing, as no ad server is asked.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
