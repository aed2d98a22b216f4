/*
 * Handles the search server's JSON reply for one result list fragment. On success it parses the
 * reply's data into music models, fills the fragment's adapter, and reports the count to the tab
 * of the hosting search screen, which must be a SearchActivity or the cast throws. It then posts
 * an empty-state update with that count to the UI thread. On failure it posts the same update with
 * a count of zero.
 */
package unnamed;

import com.fotoable.videoDownloadSimple.*;
import com.fotoable.videoDownloadSimple.fragment.BaseListFragment;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.List;

/** The search reply of one result list. */
public class FragmentHolder extends JsonResponseHandler {
	final BaseListFragment fragment;

	public FragmentHolder(BaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		List<MusicModel> list = JsonUtils.getMusicList(response);
		fragment.adapter.setMusicList(list);
		((SearchActivity) fragment.getActivity()).setTabCount(fragment.getTabIndex(), list.size());
		fragment.getActivity().runOnUiThread(new EmptyStateUpdater(this, list.size()));
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		fragment.getActivity().runOnUiThread(new EmptyStateUpdater(this, 0));
	}
}
