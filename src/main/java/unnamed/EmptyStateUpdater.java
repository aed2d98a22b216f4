/*
 * Runnable that, once run, shows the holder fragment's content when the count is positive, or else
 * its empty view with a not-found image and text, and hides loading.
 */
package unnamed;

import android.view.View;

import com.fotoable.videoDownloadSimple.fragment.BaseListFragment;

import youtube.tubemate.video.download.facebook.instagram.R;

class EmptyStateUpdater implements Runnable {

	final FragmentHolder owner;
	final int resultCount;

	EmptyStateUpdater(FragmentHolder holder, int count) {
		this.owner = holder;
		this.resultCount = count;
	}

	@Override
	public void run() {
		// A count of zero or below takes the empty branch.
		if (resultCount > 0) {
			owner.fragment.showContent();
		} else {
			BaseListFragment.getEmptyView(owner.fragment).setVisibility(View.VISIBLE);
			owner.fragment.showEmpty(R.drawable.nodata_search, R.string.not_found);
			owner.fragment.hideLoading();
		}
	}
}
