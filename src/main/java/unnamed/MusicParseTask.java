/*
 * Runs in the background: it builds a query from four strings, fetches the server's "parse" path,
 * reads the whole reply as UTF-8, and parses it into music models. Any exception is logged with
 * the page URL and yields an empty list. The list is then handed, on the main thread, to the web
 * activity's download candidates.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.fotoable.videoDownloadSimple.*;
import com.loopj.android.http.*;

import org.json.JSONObject;

import java.net.URL;
import java.util.*;

/** Asks the server for the media links of a page; params: page URL, download URL, title, mime type. */
public class MusicParseTask extends AsyncTask<String, Void, List<MusicModel>> {
	final WebActivity activity;

	public MusicParseTask(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<MusicModel> doInBackground(String... params) {
		// At least four params are required, and this happens outside the try, so fewer params
		// throw out of doInBackground.
		RequestParams query = new RequestParams("page", params[0]);
		query.put("url", params[1]);
		query.put("title", params[2]);
		query.put("mime", params[3]);
		try {
			URL url = new URL(AsyncHttpClient.getUrlWithQueryString(true, AppPrefs.getInstance().getServerUrl("parse"), query));
			// The "\\A" delimiter makes next() return the whole stream as one token; an empty
			// reply throws inside the try and becomes an empty list.
			Scanner reply = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A");
			return JsonUtils.getMusicList(new JSONObject(reply.next()));
		} catch (Exception e) {
			Log.w("MusicParseTask", "parse failed: " + params[0], e);
			return new ArrayList<MusicModel>();
		}
	}

	@Override
	protected void onPostExecute(List<MusicModel> found) {
		activity.addDownloadCandidates(found);
	}
}
