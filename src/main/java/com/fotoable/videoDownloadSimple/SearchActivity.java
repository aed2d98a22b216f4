/*
 * Hosts two search result tabs, torrents first and music second, under one keyword box. A button
 * click trims the keyword, clears both tab counts and starts the search in each fragment, and
 * setTabCount passes a count for a tab index on to the tab bar adapter.
 */
package com.fotoable.videoDownloadSimple;

import android.os.Bundle;
import android.support.v4.app.*;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.fotoable.videoDownloadSimple.fragment.*;

import unnamed.*;
import youtube.tubemate.video.download.facebook.instagram.R;

public class SearchActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Array positions are the pager positions and must match each fragment's getTabIndex:
	 * BTListFragment is 0 and MusicListFragment is 1.
	 */
	private final BaseListFragment[] fragments = {new BTListFragment(), new MusicListFragment()};
	private SearchTabAdapter tabAdapter;
	private EditText keywordView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		keywordView = (EditText) findViewById(R.id.search_keyword);
		findViewById(R.id.search_button).setOnClickListener(this);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return fragments[position];
			}

			@Override
			public int getCount() {
				return fragments.length;
			}
		});
		tabAdapter = new SearchTabAdapter(this);
		((TabBarView) findViewById(R.id.tab_bar)).setup(tabAdapter, pager);
	}

	@Override
	public void onClick(View view) {
		// An empty keyword is still sent; each tab restarts at a count of zero just before its new
		// search.
		String keyword = keywordView.getText().toString().trim();
		for (int i = 0; i < fragments.length; i++) {
			setTabCount(i, 0);
			fragments[i].search(keyword);
		}
	}

	public void setTabCount(int tabIndex, int count) {
		tabAdapter.setTabCount(tabIndex, count);
	}
}
