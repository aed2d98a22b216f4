/*
 * Marker interface that adds nothing to the image loader's loading listener callbacks.
 */
package unnamed;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface ImageLoadListener extends ImageLoadingListener {
}
