/*
 * Shared search list tab: subclasses choose the adapter, the search type sent to the server and
 * their tab index. search shows the loading view and issues a GET to the "search" endpoint through
 * FragmentHolder with type and keyword. showContent, showEmpty and hideLoading switch among the
 * list, empty and loading views. All of these need onCreateView to have run, since the views are
 * found there.
 */
package com.fotoable.videoDownloadSimple.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.loopj.android.http.RequestParams;

import unnamed.FragmentHolder;
import youtube.tubemate.video.download.facebook.instagram.R;

public abstract class BaseListFragment extends Fragment {
	public BaseListAdapter adapter;
	private ListView listView;
	private View emptyView;
	private View loadingView;

	protected abstract BaseListAdapter createAdapter();

	public abstract String getSearchType();

	public abstract int getTabIndex();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_list, container, false);
		listView = (ListView) root.findViewById(R.id.list);
		emptyView = root.findViewById(R.id.empty_view);
		loadingView = root.findViewById(R.id.loading);
		// The adapter outlives the view: when the pager rebuilds this fragment's view, the
		// existing adapter and its results are reused.
		if (adapter == null)
			adapter = createAdapter();
		listView.setAdapter(adapter);
		return root;
	}

	public static View getEmptyView(BaseListFragment fragment) {
		return fragment.emptyView;
	}

	public void search(String keyword) {
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		// Subclasses supply "bt" or "music" here; the keyword is added as a second parameter.
		RequestParams params = new RequestParams("type", getSearchType());
		params.put("keyword", keyword);
		new FragmentHolder(this).get(getActivity(), "search", params);
	}

	public void showContent() {
		listView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
	}

	public void showEmpty(int drawable, int string) {
		((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(drawable);
		((TextView) emptyView.findViewById(R.id.empty_text)).setText(string);
		listView.setVisibility(View.GONE);
	}

	public void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}
}
