// Stand-in for the ad service's listener: onAdClosed is never called, as no ad is ever shown here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
