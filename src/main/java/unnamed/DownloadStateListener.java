/*
 * Listener with three callbacks: a download added, a download changed, and a download failed with
 * a reason text.
 */
package unnamed;

import com.fotoable.videoDownloadSimple.MusicModel;

public interface DownloadStateListener {
	void onDownloadAdded(MusicModel model);

	void onDownloadChanged(MusicModel model);

	void onDownloadFailed(MusicModel model, String reason);
}
