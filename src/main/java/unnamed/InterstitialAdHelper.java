/*
 * Requests an ad from the server's "ad" path and, when the reply arrives, opens the full-screen ad
 * activity with the image of the first data item. The ad is shown only if loadAd was asked to show
 * it, release has not been called, and the image is non-empty. release marks the helper released
 * and cancels any pending request, so a reply that still arrives launches nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.fotoable.videoDownloadSimple.LaunchFullAdActivity;
import com.loopj.android.http.*;

import org.apache.http.Header;
import org.json.*;

public class InterstitialAdHelper extends JsonResponseHandler {
	private Activity activity;
	private boolean show;
	private boolean released;
	private RequestHandle request;

	public void loadAd(Activity activity, String id, boolean show) {
		this.activity = activity;
		this.show = show;
		request = get(activity, "ad", new RequestParams("id", id));
	}

	public void release() {
		released = true;
		if (request != null)
			request.cancel(true);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// A missing data array falls back to an empty one, whose element 0 is null; getString then
		// turns that null into the "" default, so no ad opens.
		JSONObject ad = JsonUtils.getObject(JsonUtils.getArray(response, "data", new JSONArray()), 0);
		String image = JsonUtils.getString(ad, "image", "");
		if (!released && show && !StringUtils.isEmpty(image))
			activity.startActivity(new Intent(activity, LaunchFullAdActivity.class)
					.putExtra(LaunchFullAdActivity.EXTRA_IMAGE, image));
	}
}
