/*
 * Listens to image-loader callbacks for thumbnail views and, when a load fails, clears the view's
 * image_loader_url tag; the other callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import youtube.tubemate.video.download.facebook.instagram.R;

/**
 * 视图加载监听器，加载失败时清除tag
 *
 */
public class ThumbnailLoadListener implements ImageLoadingListener {

	final BaseListAdapter adapter;

	public ThumbnailLoadListener(BaseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	/**
	 * On failure the tag is set to null, so the view no longer holds the URL that failed to load.
	 */
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// 当加载失败，设置ImageView tag为null
		view.setTag(R.id.image_loader_url, null);
	}

	/**
	 * On success the tag is left as it was, so the view keeps its URL.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

}
