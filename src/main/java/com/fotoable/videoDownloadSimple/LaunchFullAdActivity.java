/*
 * Displays a full-screen ad image whose address comes from the launching intent's "image" extra,
 * loads it through the shared ImageLoader, and closes on any tap.
 */
package com.fotoable.videoDownloadSimple;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AdImageLoadListener;
import youtube.tubemate.video.download.facebook.instagram.R;

public class LaunchFullAdActivity extends Activity implements View.OnClickListener {
	public static final String EXTRA_IMAGE = "image";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setOnClickListener(this);
		setContentView(image);
		String url = getIntent().getStringExtra(EXTRA_IMAGE);
		// The address is stored on the view under image_loader_url before loading starts, the same
		// tag key BaseListAdapter sets on its images.
		image.setTag(R.id.image_loader_url, url);
		ImageLoader.getInstance().displayImage(url, image, new AdImageLoadListener(this));
	}

	@Override
	public void onClick(View view) {
		finish();
	}
}
