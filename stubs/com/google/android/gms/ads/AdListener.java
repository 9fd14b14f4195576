package com.google.android.gms.ads;

/** Stand-in for the ad service's listener: does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
