package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the service is not rebuilt here): it carries nothing and
 * only lets the app's code ask an AdView for an ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
