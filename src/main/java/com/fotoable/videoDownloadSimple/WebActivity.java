/*
 * Hosts a WebView behind an address bar and collects download candidates in a dialog. onCreate
 * wires the address field, the WebView's client and download listener, and a dialog whose only
 * content is a ListView of candidates, then loads the intent's url extra or the configured
 * HOME_URL. Static accessors expose the view, dialog and ad helper to other classes.
 * showDownloadDialog must run before addDownloadCandidates, because it is what assigns the
 * candidate list. The options menu opens search, downloads or favorites, or saves the current page
 * as a favorite.
 */
package com.fotoable.videoDownloadSimple;

import android.app.*;
import android.content.*;
import android.os.Bundle;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import java.util.List;

import unnamed.*;
import youtube.tubemate.video.download.facebook.instagram.R;

/** Address bar and browser; download candidates are listed in the loading dialog. */
public class WebActivity extends Activity implements TextView.OnEditorActionListener {
	public static final String EXTRA_URL = "url";

	private WebView webView;
	private EditText addressView;
	private Dialog loadingDialog;
	private ToDownloadListAdapter candidateAdapter;
	/**
	 * Null until showDownloadDialog assigns it; addDownloadCandidates appends to this same list.
	 */
	private List<MusicModel> candidates;
	/**
	 * Null until setAdHelper is called; onDestroy releases it only when one was set.
	 */
	private InterstitialAdHelper adHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web);
		addressView = (EditText) findViewById(R.id.web_address);
		addressView.setOnEditorActionListener(this);
		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		// Downloads that a page triggers go to WebDownloadListener rather than being loaded as
		// pages.
		webView.setDownloadListener(new WebDownloadListener(this));

		candidateAdapter = new ToDownloadListAdapter(this);
		ListView candidateList = new ListView(this);
		candidateList.setAdapter(candidateAdapter);
		loadingDialog = new Dialog(this);
		loadingDialog.setTitle(R.string.download);
		loadingDialog.setContentView(candidateList);

		String url = getIntent().getStringExtra(EXTRA_URL);
		loadUrl(url != null ? url : AppPrefs.getInstance().getConfigValue("HOME_URL"));
	}

	private void loadUrl(String url) {
		if (!url.contains("://"))
			url = "http://" + url;
		addressView.setText(url);
		webView.loadUrl(url);
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		loadUrl(view.getText().toString().trim());
		return true;
	}

	public static void open(Context context, String url) {
		context.startActivity(new Intent(context, WebActivity.class).putExtra(EXTRA_URL, url));
	}

	public static WebView getWebView(WebActivity activity) {
		return activity.webView;
	}

	public static Dialog getLoadingDialog(WebActivity activity) {
		return activity.loadingDialog;
	}

	public static InterstitialAdHelper getAdHelper(WebActivity activity) {
		return activity.adHelper;
	}

	public static void setAdHelper(WebActivity activity, InterstitialAdHelper helper) {
		activity.adHelper = helper;
	}

	public static void showDownloadDialog(WebActivity activity, List<MusicModel> data) {
		activity.candidates = data;
		activity.candidateAdapter.setMusicList(data);
		activity.loadingDialog.show();
	}

	/**
	 * Relies on showDownloadDialog having run first: it appends to the list given there and asks
	 * the adapter to redraw.
	 */
	public void addDownloadCandidates(List<MusicModel> found) {
		candidates.addAll(found);
		candidateAdapter.notifyDataSetChanged();
	}

	public void onDownloadStarted() {
		EventTracker.getInstance().track(new TrackingEvent("download_started"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.web, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_search:
				startActivity(new Intent(this, SearchActivity.class));
				return true;
			case R.id.menu_downloads:
				startActivity(new Intent(this, DownloadStateActivity.class));
				return true;
			case R.id.menu_favorites:
				startActivity(new Intent(this, FavoriteWebSiteActivity.class));
				return true;
			case R.id.menu_add_favorite:
				String url = webView.getUrl();
				String title = webView.getTitle();
				// Falls back to the URL as the name when the page has no title or an empty one.
				AppPrefs.addFavorite(this, new FavoriteSite(title == null || title.length() == 0 ? url : title, url));
				Toast.makeText(this, R.string.tip_favorite_added, Toast.LENGTH_SHORT).show();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		// Releases the ad helper before the activity tears down, and only if one was ever set.
		if (adHelper != null)
			adHelper.release();
		super.onDestroy();
	}
}
