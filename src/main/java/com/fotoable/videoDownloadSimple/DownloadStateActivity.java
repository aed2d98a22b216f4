package com.fotoable.videoDownloadSimple;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;

import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadHelper;
import unnamed.DownloadStateListener;
import unnamed.DownloadStateTabAdapter;
import unnamed.TabBarView;
import youtube.tubemate.video.download.facebook.instagram.R;

/**
 * Two tabs over the downloads: in progress (paused and failed ones too) and completed.
 */
public class DownloadStateActivity extends Activity implements DownloadStateListener {
	private DownloadHelper manager;
	private DownloadStateTabAdapter tabAdapter;
	private final ListView[] lists = new ListView[2];
	private final DownloadingAdapter[] adapters = new DownloadingAdapter[2];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_state);
		manager = DownloadHelper.getInstance(this);
		for (int i = 0; i < 2; i++) {
			adapters[i] = new DownloadingAdapter(this, manager);
			lists[i] = new ListView(this);
			lists[i].setAdapter(adapters[i]);
		}
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(lists[position]);
				return lists[position];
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
		manager.listeners.add(this);
		refresh();
	}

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
