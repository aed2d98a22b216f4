/*
 * At process start, loads the bundled config properties into AppPrefs and sets up ImageLoader with
 * default settings, both of which later screens use without further setup.
 */
package com.fotoable.videoDownloadSimple;

import android.app.Application;

import com.nostra13.universalimageloader.core.*;

import unnamed.AppPrefs;
import youtube.tubemate.video.download.facebook.instagram.R;

public class VideoDownloadApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		AppPrefs.getInstance().loadConfig(getResources().openRawResource(R.raw.config));
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
