/*
 * Handles a tap on a row of the to-download list. It first swaps the WebActivity's interstitial ad
 * helper for a new one that starts loading an ad, then dismisses the loading dialog. Finally it
 * asks DownloadHelper either to start the download or shows the already-download tip.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.WebActivity;

import youtube.tubemate.video.download.facebook.instagram.R;

class DownloadClickListener implements View.OnClickListener {
    final ToDownloadListAdapter adapter;
    private MusicModel music = null;

    public DownloadClickListener(ToDownloadListAdapter adapter, MusicModel model) {
        this.adapter = adapter;
        this.music = model;
    }

    @Override
    public void onClick(View view) {
        // The old helper is released and cleared before the new one is set, so it is not
        // overwritten while still holding an ad.
        if (WebActivity.getAdHelper(adapter.activity) != null) {
            WebActivity.getAdHelper(adapter.activity).release();
            WebActivity.setAdHelper(adapter.activity, null);
        }
        WebActivity.setAdHelper(adapter.activity, new InterstitialAdHelper());
        String adId = AppPrefs.getInstance().getConfigValue("FBID_WEBACTIVITY_INTERSTIAL_AD_ID");
        WebActivity.getAdHelper(adapter.activity).loadAd(adapter.activity, adId, true);

        WebActivity.getLoadingDialog(adapter.activity).dismiss();

        DownloadHelper helper = DownloadHelper.getInstance(adapter.getContext());
        if (helper.canDownload(this.music)) {
            // onDownloadStarted runs only when canDownload passes and startDownload returns true.
            // A false return from startDownload shows no message.
            if (helper.startDownload(music, adapter.getContext())) {
                adapter.activity.onDownloadStarted();
            }
        }else {
            Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.tip_already_download), Toast.LENGTH_SHORT).show();
        }
    }
}
