/*
 * Click handler for one favorite row that opens the web screen at the site's stored URL, using the
 * adapter's context to start it.
 */
package unnamed;

import android.view.View;

import com.fotoable.videoDownloadSimple.WebActivity;

class FavoriteClickListener implements View.OnClickListener {
	final FavoriteListAdapter adapter;
	private final FavoriteSite site;

	FavoriteClickListener(FavoriteListAdapter adapter, FavoriteSite site) {
		this.adapter = adapter;
		this.site = site;
	}

	@Override
	public void onClick(View view) {
		WebActivity.open(adapter.getContext(), site.getUrl());
	}
}
