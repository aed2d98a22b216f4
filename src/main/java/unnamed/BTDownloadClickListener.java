/*
 * Click handler for a BTListAdapter row's download button. It asks the shared DownloadHelper
 * whether the item may be downloaded, then starts it through the fragment's activity and tells the
 * fragment's callback; otherwise it toasts that the item is already downloaded.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.fotoable.videoDownloadSimple.MusicModel;

import youtube.tubemate.video.download.facebook.instagram.R;

class BTDownloadClickListener implements View.OnClickListener {
    final BTListAdapter adapter;
    private MusicModel music = null;

    public BTDownloadClickListener(BTListAdapter adapter, MusicModel model) {
        this.adapter = adapter;
        this.music = model;
    }

    @Override
    public void onClick(View view) {
        DownloadHelper helper = DownloadHelper.getInstance(adapter.getContext());
        if (helper.canDownload(this.music)) {
            helper.startDownload(music, adapter.fragment.getActivity());
            // The callback is optional: when it is null the download still starts, but no one is
            // told.
            if (adapter.fragment.callback != null)
                adapter.fragment.callback.onItemDownload(music);
        }else {
            Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.tip_already_download), Toast.LENGTH_SHORT).show();
        }
    }
}
