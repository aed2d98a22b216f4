/*
 * Receives WebView download requests for WebActivity and decides whether to offer them in the
 * app's download dialog. A file name is guessed from the decoded URL and the Content-Disposition
 * header. When no name results, or the MIME type is application/x-bittorrent, a MusicModel is
 * built and shown alone in the download dialog. For page URLs containing a filter keyword, parse
 * tasks are also started. Any other request does not reach the dialog: an .apk name brings a
 * toast, and the request details are logged to two trackers.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.WebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

import youtube.tubemate.video.download.facebook.instagram.R;

public class WebDownloadListener implements DownloadListener {
    final WebActivity activity;

    public WebDownloadListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        Log.v("WebPlayerActivity", "open link url-->onDownloadStart-->" + url);
        String filename = "";
        try {
            filename = FileNameUtils.guessFileName(URLDecoder.decode(url, "UTF-8"), contentDisposition, null);
            // HTML entities left in the guessed name, such as &amp;, are turned back into plain
            // characters.
            filename = StringEscapeUtils.unescapeHtml(filename);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            // The fallback, also for a stray "%", uses the raw URL and passes the mime type.
            filename = FileNameUtils.guessFileName(url, contentDisposition, mimetype);
        }
        // This branch is taken for an empty name, or for the BitTorrent MIME type in any letter
        // case.
        if (StringUtils.isEmpty(filename) || mimetype.toLowerCase().equalsIgnoreCase("application/x-bittorrent")) {
            MusicModel model = new MusicModel();
            model.setDownloadUrl(url);
            // Torrent requests get the mime type "bt". Other requests take their extension from
            // the platform MIME map, keep the real MIME type, and have setNeedRedirect(false).
            if (mimetype.toLowerCase().equalsIgnoreCase("application/x-bittorrent")) {
                model.setMusicMimeType("bt");
            }else {
                model.setMusicExtension(MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype));
                model.setMusicMimeType(mimetype);
                model.setNeedRedirect(false);
            }
            model.setTitle(filename);
            // The mid is the current time in milliseconds written as decimal text.
            long mid = System.currentTimeMillis();
            model.setMid("" + mid);
            // A zero or negative contentLength leaves the size unset.
            if (contentLength > 0) {
                model.setSize(FormatUtils.formatSize(contentLength));
            }
            String pageUrl = WebActivity.getWebView(activity).getUrl();
            if (pageUrl != null && pageUrl.length() > 0
                    && url != null && url.length() > 0) {
                ArrayList<String> keywords = AppPrefs.getInstance().getFilterKeywords();
                if (keywords != null && keywords.size() > 0) {
                    for (int i = 0; i< keywords.size(); i++) {
                        String keyword = keywords.get(i);
                        // Each keyword found in the lowercased page URL launches its own
                        // MusicParseTask on the thread pool, so a page matching two keywords
                        // starts two tasks. The keywords themselves are compared as stored.
                        if (pageUrl.toLowerCase().contains(keyword)) {
                            //parse
                            String[] params = new String[4];
                            // The task receives the page URL, download URL, title and MIME type in
                            // this fixed order.
                            params[0] = pageUrl;
                            params[1] = model.getDownloadUrl();
                            params[2] = model.getTitle();
                            params[3] = model.getMusicMimeType();
                            new MusicParseTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                        }
                    }
                }
            }

            List<MusicModel> data = new ArrayList<MusicModel>();
            data.add(model);
            // The dialog opens at once with the single model and does not wait for any parse task.
            WebActivity.showDownloadDialog(activity, data);
        }else {
            if (filename.toLowerCase().endsWith(".apk")) {
                Toast.makeText(activity, R.string.tip_apk_not_download, Toast.LENGTH_LONG).show();
            }
            Map<String, Object> event = new HashMap<String, Object>();
            event.put("url", url);
            event.put("contentDisposition", contentDisposition);
            event.put("mimetype", mimetype);
            event.put("contentLength", contentLength);
            // The same event name and fields are sent both to the analytics agent and to
            // EventTracker.
            FlurryAgent.logEvent("\u7f51\u9875\u4e0b\u8f7d\u89e3\u6790\u5931\u8d25", event);
            EventTracker.getInstance().track(new TrackingEvent("\u7f51\u9875\u4e0b\u8f7d\u89e3\u6790\u5931\u8d25")
                    .put("url", url)
                    .put("contentDisposition", contentDisposition)
                    .put("mimetype", mimetype)
                    .put("contentLength", contentLength)
            );
        }
    }
}
