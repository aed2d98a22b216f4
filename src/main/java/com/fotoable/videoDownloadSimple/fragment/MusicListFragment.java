/*
 * Music search tab: searches with type "music", sits at tab index 1 and uses MusicListAdapter.
 * From onCreate to onDestroy it receives the four PlayerService broadcasts and passes each intent
 * to the adapter; on destroy it unregisters and asks the adapter to stop whatever is playing.
 */
package com.fotoable.videoDownloadSimple.fragment;

import android.content.*;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.fotoable.videoDownloadSimple.*;

import unnamed.MusicListAdapter;

public class MusicListFragment extends BaseListFragment {
	public interface Listener {
		void requestDownload(MusicModel music);
	}

	public Listener listener;

	/**
	 * The cast holds because createAdapter returns a MusicListAdapter.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			((MusicListAdapter) adapter).onPlayerBroadcast(intent);
		}
	};

	@Override
	protected BaseListAdapter createAdapter() {
		return new MusicListAdapter(this, getActivity());
	}

	@Override
	public String getSearchType() {
		return "music";
	}

	@Override
	public int getTabIndex() {
		return 1;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] {PlayerService.ACTION_BUFF, PlayerService.ACTION_PREPARED, PlayerService.ACTION_COMPLETE, PlayerService.ACTION_PLAY_FAILED})
			filter.addAction(action);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		if (adapter != null)
			((MusicListAdapter) adapter).stopCurrent();
		super.onDestroy();
	}
}
