/*
 * Listens to image-loading callbacks for a full-screen ad activity. Only a failed load has an
 * effect: it clears the view's tag stored under the image_loader_url key. Start, completion and
 * cancellation are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.fotoable.videoDownloadSimple.LaunchFullAdActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import youtube.tubemate.video.download.facebook.instagram.R;

public class AdImageLoadListener implements ImageLoadingListener {
    final LaunchFullAdActivity activity;

    public AdImageLoadListener(LaunchFullAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only this one tag key is reset; other tags on the view keep their values.
        view.setTag(R.id.image_loader_url, null);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
