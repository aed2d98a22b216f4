package com.fotoable.videoDownloadSimple;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import unnamed.AppPrefs;
import youtube.tubemate.video.download.facebook.instagram.R;

/**
 * Loads the config file into AppPrefs and sets up the image loader at start.
 */
public class VideoDownloadApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppPrefs.getInstance().loadConfig(getResources().openRawResource(R.raw.config));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
