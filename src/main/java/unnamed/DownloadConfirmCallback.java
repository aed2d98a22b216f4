/*
 * Receives the outcome of a download confirmation from DownloadHelper. On a confirmed success it
 * records the native file URL, marks the model as downloading, saves that status, launches the
 * download and notifies listeners of the addition. Otherwise it drops the model from the pending
 * set and reports failure to every registered listener.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;

import youtube.tubemate.video.download.facebook.instagram.R;

class DownloadConfirmCallback implements DownloadResultCallback {
    final DownloadHelper manager;
    final MusicModel model;
    final Context context;

    DownloadConfirmCallback(DownloadHelper manager, MusicModel model, Context context) {
        this.manager = manager;
        this.model = model;
        this.context = context;
    }

    @Override
    public void onResult(MusicModel music, boolean isConfirm, boolean success) {
        // Progress is hidden first, so it disappears on both outcomes.
        this.manager.hideProgress();
        if (success && isConfirm) {
            // The URL is set on the music argument, while the status, launch and notification use
            // the model captured at construction.
            music.setNativeFileUrl(DownloadHelper.nativeFileUrl);
            model.setStatus(MusicDownloadStatus.DOWNLOADING);
            this.manager.updateStatus(model);
            this.manager.launchDownload(model);
            this.manager.notifyAdded(model);
            Toast.makeText(context, context.getString(R.string.tip_add_to_download), Toast.LENGTH_SHORT).show();
        }else {
            // Failure is reported to each listener with an empty message.
            manager.pendingDownloads.remove(model);
            for (DownloadStateListener item : manager.listeners) {
                item.onDownloadFailed(model, "");
            }
        }
    }
}
