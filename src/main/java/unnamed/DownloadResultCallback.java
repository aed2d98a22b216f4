/*
 * Receives one music item together with two flags, isConfirm and success, in a single call.
 */
package unnamed;

import com.fotoable.videoDownloadSimple.MusicModel;

public interface DownloadResultCallback {
	void onResult(MusicModel music, boolean isConfirm, boolean success);
}
