/*
 * Handles the JSON reply to a request that resolves a MusicModel's download URL, then hands the
 * model to DownloadHelper. On success, the first entry of the response's "data" array supplies the
 * url. addDownload then decides between the added toast with notifyAdded, and a failure toast.
 * Every other outcome shows the get-URL-failed toast: an empty data array, a non-200 status or
 * null body, a thrown exception, or either failure callback. Each failure path also removes the
 * model from pendingDownloads and calls onDownloadFailed with an empty message on every registered
 * listener.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.fotoable.videoDownloadSimple.MusicModel;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import youtube.tubemate.video.download.facebook.instagram.R;

class UrlResponseHandler extends JsonResponseHandler {
    final DownloadHelper manager;
    final MusicModel model;
    final Context context;

    UrlResponseHandler(DownloadHelper manager, MusicModel model, Context ctx) {
        this.manager = manager;
        this.model = model;
        this.context = ctx;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        super.onSuccess(statusCode, headers, response);
        try {
            // A null body, or any status other than 200 that reaches onSuccess, is routed to the
            // String onFailure overload so it gets the same cleanup.
            if (statusCode == 200 && response != null) {
                JSONArray mediaList = JsonUtils.getArray(response, "data", null);
                if (mediaList != null && mediaList.length() > 0) {
                    JSONObject data = JsonUtils.getObject(mediaList, 0);
                    // A missing url key yields an empty string rather than null, and that empty
                    // URL is still set on the model and passed to addDownload.
                    String downloadUrl = JsonUtils.getString(data, "url", "");
                    model.setDownloadUrl(downloadUrl);
                    Log.v("DownloadManager", model.getDownloadUrl() + "");
                    boolean result = manager.addDownload(model);
                    if (!result) {
                        Toast.makeText(context, context.getString(R.string.tip_do_download_failed), Toast.LENGTH_SHORT).show();
                        // On every failure path the model leaves pendingDownloads before the
                        // listeners are told, so it does not stay marked as pending.
                        manager.pendingDownloads.remove(model);
                        for (DownloadStateListener item : manager.listeners) {
                            item.onDownloadFailed(model, "");
                        }
                    }else {
                        Toast.makeText(context, context.getString(R.string.tip_add_to_download), Toast.LENGTH_SHORT).show();
                        this.manager.notifyAdded(model);
                    }
                }else {
                    Toast.makeText(context, context.getString(R.string.tip_get_download_url_failed), Toast.LENGTH_SHORT).show();
                    manager.pendingDownloads.remove(model);
                    for (DownloadStateListener item : manager.listeners) {
                        item.onDownloadFailed(model, "");
                    }
                }
            }else {
                onFailure(statusCode, headers, (String) null, null);
            }
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.tip_get_download_url_failed), Toast.LENGTH_SHORT).show();
            manager.pendingDownloads.remove(model);
            for (DownloadStateListener item : manager.listeners) {
                item.onDownloadFailed(model, "");
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        Toast.makeText(context, context.getString(R.string.tip_get_download_url_failed), Toast.LENGTH_SHORT).show();
        manager.pendingDownloads.remove(model);
        for (DownloadStateListener item : manager.listeners) {
            item.onDownloadFailed(model, "");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        Toast.makeText(context, context.getString(R.string.tip_get_download_url_failed), Toast.LENGTH_SHORT).show();
        manager.pendingDownloads.remove(model);
        for (DownloadStateListener item : manager.listeners) {
            item.onDownloadFailed(model, "");
        }
    }
}
