package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.WebActivity;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server to parse a page for media links. Params: page URL, download URL, title, mime
 * type. The candidates found are added to WebActivity's dialog.
 */
public class MusicParseTask extends AsyncTask<String, Void, List<MusicModel>> {
	final WebActivity activity;

	public MusicParseTask(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<MusicModel> doInBackground(String... params) {
		String[] names = {"page", "url", "title", "mime"};
		try {
			StringBuilder query = new StringBuilder(AppPrefs.getInstance().getServerUrl("parse?"));
			for (int i = 0; i < names.length; i++)
				query.append(i == 0 ? "" : "&").append(names[i]).append('=')
						.append(URLEncoder.encode(params[i] == null ? "" : params[i], "UTF-8"));
			HttpURLConnection connection = (HttpURLConnection) new URL(query.toString()).openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; )
				body.write(buffer, 0, n);
			in.close();
			return JsonUtils.getMusicList(new JSONObject(body.toString("UTF-8")));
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
