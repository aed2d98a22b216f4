/*
 * Shows the first-run guide pages in a full-screen pager; enterApp records that the guide was
 * seen, which is the flag AppPrefs.isFirstLaunch reads, opens the browser screen and finishes the
 * guide so Back does not return to it.
 */
package com.fotoable.videoDownloadSimple;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import unnamed.*;

public class GuideActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewPager pager = new ViewPager(this);
		pager.setAdapter(new GuidePagerAdapter(this, this));
		setContentView(pager);
	}

	public static void enterApp(GuideActivity activity) {
		AppPrefs.setGuideShown(activity);
		activity.startActivity(new Intent(activity, WebActivity.class));
		activity.finish();
	}
}
