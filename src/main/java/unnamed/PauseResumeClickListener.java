/*
 * Toggle handler for a DownloadingAdapter row. A downloading item is paused, and a suspended or
 * failed one is resumed, both through the adapter's download manager. A successful call redraws
 * the list, a refused one shows a toast, and items in any other status are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.fotoable.videoDownloadSimple.DownloadingAdapter;
import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;

import youtube.tubemate.video.download.facebook.instagram.R;

public class PauseResumeClickListener implements View.OnClickListener {
    final DownloadingAdapter adapter;
    private MusicModel music = null;

    public PauseResumeClickListener(DownloadingAdapter adapter, MusicModel model) {
        this.adapter = adapter;
        this.music = model;
    }

    @Override
    public void onClick(View view) {
        // Status is read at click time, so the action follows the current state rather than the
        // state when the row was bound.
        MusicDownloadStatus status = music.getStatus();
        if (status == MusicDownloadStatus.DOWNLOADING) {
            if (adapter.downloadManager.pause(music)) {
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(adapter.getContext(), R.string.tip_pause_failed, Toast.LENGTH_SHORT).show();
            }
        }
        else if (status == MusicDownloadStatus.SUSPEND || status == MusicDownloadStatus.FAILURE) {
            if (adapter.downloadManager.resume(music)) {
                adapter.notifyDataSetChanged();
            }else {
                Toast.makeText(adapter.getContext(), R.string.tip_resume_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
