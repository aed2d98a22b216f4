package unnamed;

import android.content.Context;

import com.loopj.android.http.*;

import org.apache.http.Header;
import org.json.JSONObject;

/** The app's server replies. A failure with no body or a JSON object body reaches onFailure(String). */
public class JsonResponseHandler extends JsonHttpResponseHandler {
	static final AsyncHttpClient client = new AsyncHttpClient();

	public RequestHandle get(Context context, String path, RequestParams params) {
		return client.get(context, AppPrefs.getInstance().getServerUrl(path), params, this);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		onFailure(statusCode, headers, errorResponse == null ? null : errorResponse.toString(), throwable);
	}
}
