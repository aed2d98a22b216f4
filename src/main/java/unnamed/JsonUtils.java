/*
 * Helpers over org.json that read arrays, objects and strings with defaults and tolerate a null
 * object. They also turn a reply's "data" array into a list of music models.
 */
package unnamed;

import com.fotoable.videoDownloadSimple.MusicModel;

import org.json.*;

import java.util.*;

public class JsonUtils {
	public static JSONArray getArray(JSONObject obj, String key, JSONArray defaultValue) {
		// A null object, a missing key, or a value that is not an array all give the default.
		JSONArray array = obj == null ? null : obj.optJSONArray(key);
		return array == null ? defaultValue : array;
	}

	public static JSONObject getObject(JSONArray array, int index) {
		// The array itself must not be null; an index out of range, or an element that is not an
		// object, gives null.
		return array.optJSONObject(index);
	}

	public static String getString(JSONObject obj, String key, String defaultValue) {
		// A null object gives the default, so callers can chain a lookup that may have found
		// nothing.
		return obj == null ? defaultValue : obj.optString(key, defaultValue);
	}

	public static List<MusicModel> getMusicList(JSONObject response) {
		List<MusicModel> list = new ArrayList<MusicModel>();
		// A reply without a data array yields an empty list, not an exception.
		JSONArray data = getArray(response, "data", new JSONArray());
		for (int i = 0; i < data.length(); i++) {
			JSONObject item = getObject(data, i);
			MusicModel music = new MusicModel();
			// The mid and the URL, mime, extension and size fields default to null; title, source
			// and description default to "".
			music.setMid(getString(item, "mid", null));
			music.setTitle(getString(item, "title", ""));
			music.setSource(getString(item, "source", ""));
			music.setDescription(getString(item, "description", ""));
			music.setIconUrl(getString(item, "iconUrl", null));
			music.setPlayUrl(getString(item, "playUrl", null));
			music.setDownloadUrl(getString(item, "downloadUrl", null));
			music.setMusicMimeType(getString(item, "mime", null));
			music.setMusicExtension(getString(item, "ext", null));
			music.setSize(getString(item, "size", null));
			// needRedirect defaults to true when the key is absent.
			music.setNeedRedirect(item.optBoolean("needRedirect", true));
			list.add(music);
		}
		return list;
	}
}
