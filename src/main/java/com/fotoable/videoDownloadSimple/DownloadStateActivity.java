/*
 * Shows every download in two swipeable list pages, split by status, and keeps them current by
 * listening to the shared download manager. onCreate builds both adapters before the pager can ask
 * for pages, wires the tab bar, registers as a listener and does a first refresh. Each listener
 * callback rebuilds both lists from the manager's downloads, and onDestroy unregisters so the
 * manager stops calling a finished activity.
 */
package com.fotoable.videoDownloadSimple;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.*;
import android.view.*;
import android.widget.ListView;

import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;

import java.util.*;

import unnamed.*;
import youtube.tubemate.video.download.facebook.instagram.R;

public class DownloadStateActivity extends Activity implements DownloadStateListener {
	private DownloadHelper manager;
	private DownloadStateTabAdapter tabAdapter;
	/**
	 * Index 0 holds unfinished downloads and index 1 finished ones; the same indexes are the pager
	 * positions and the tab indexes.
	 */
	private final DownloadingAdapter[] adapters = new DownloadingAdapter[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_state);
		manager = DownloadHelper.getInstance(this);
		for (int i = 0; i < 2; i++)
			adapters[i] = new DownloadingAdapter(this, manager);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 2;
			}

			// Pages are plain ListViews created on demand and bound to the adapter for their
			// position, so the adapters, not the views, hold the data.
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ListView list = new ListView(DownloadStateActivity.this);
				list.setAdapter(adapters[position]);
				container.addView(list);
				return list;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		tabAdapter = new DownloadStateTabAdapter(this);
		((TabBarView) findViewById(R.id.tab_bar)).setup(tabAdapter, pager);
		// Registered only after the adapters and tab adapter exist, since any callback runs
		// refresh, which uses both.
		manager.listeners.add(this);
		refresh();
	}

	/**
	 * Any status other than COMPLETED, including SUSPEND, FAILURE or no status at all, lands on
	 * the first page; e.g. three downloads with one completed give tab counts 2 and 1.
	 */
	private void refresh() {
		List<MusicModel> doing = new ArrayList<MusicModel>();
		List<MusicModel> done = new ArrayList<MusicModel>();
		for (MusicModel model : manager.downloads)
			(model.getStatus() == MusicDownloadStatus.COMPLETED ? done : doing).add(model);
		adapters[0].setMusicList(doing);
		adapters[1].setMusicList(done);
		tabAdapter.setTabCount(0, doing.size());
		tabAdapter.setTabCount(1, done.size());
	}

	@Override
	public void onDownloadAdded(MusicModel model) {
		refresh();
	}

	@Override
	public void onDownloadChanged(MusicModel model) {
		refresh();
	}

	@Override
	public void onDownloadFailed(MusicModel model, String reason) {
		refresh();
	}

	@Override
	protected void onDestroy() {
		manager.listeners.remove(this);
		super.onDestroy();
	}
}
