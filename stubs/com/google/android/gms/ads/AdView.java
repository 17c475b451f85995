// Stand-in for the ad service's banner view: no ad is ever served here, so it only shows where the
// banner stands.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Ad banner");
		setGravity(Gravity.CENTER);
	}

	public void loadAd(AdRequest request) {
	}
}
