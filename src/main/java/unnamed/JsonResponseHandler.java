package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The base of the app's JSON replies from its server. A failure with no JSON body (a lost
 * connection) or with a JSON object body reaches the string overload of onFailure.
 */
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
