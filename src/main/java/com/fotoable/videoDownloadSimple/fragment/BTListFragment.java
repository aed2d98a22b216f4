/*
 * Torrent search tab: sends searches with type "bt", sits at tab index 0 and fills its list
 * through BTListAdapter; callback is a public hook for item downloads.
 */
package com.fotoable.videoDownloadSimple.fragment;

import com.fotoable.videoDownloadSimple.MusicModel;

import unnamed.BTListAdapter;

public class BTListFragment extends BaseListFragment {
	public interface Callback {
		void onItemDownload(MusicModel music);
	}

	public Callback callback;

	@Override
	protected BaseListAdapter createAdapter() {
		return new BTListAdapter(this, getActivity());
	}

	@Override
	public String getSearchType() {
		return "bt";
	}

	@Override
	public int getTabIndex() {
		return 0;
	}
}
