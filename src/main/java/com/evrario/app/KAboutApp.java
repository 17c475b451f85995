/*
 * Shows the aboutapp layout and wires its back image to onBackPressed, so tapping the image closes
 * the screen just as the device's back key does.
 */
package com.evrario.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

/**
 * Says what the app is.
 */
public class KAboutApp extends Activity {

	ImageView btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutapp);

		btnBack = (ImageView) findViewById(R.id.imgBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
