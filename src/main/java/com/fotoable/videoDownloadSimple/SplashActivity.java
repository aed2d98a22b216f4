/*
 * Shows the app name centered as a splash screen and, 1500 ms later, runs SplashRedirectTask for
 * this activity through a Handler on the main thread.
 */
package com.fotoable.videoDownloadSimple;

import android.app.Activity;
import android.os.*;
import android.view.Gravity;
import android.widget.TextView;

import unnamed.SplashRedirectTask;
import youtube.tubemate.video.download.facebook.instagram.R;

public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		name.setText(R.string.app_name);
		name.setTextSize(28);
		name.setGravity(Gravity.CENTER);
		setContentView(name);
		new Handler().postDelayed(new SplashRedirectTask(this), 1500);
	}
}
