/*
 * Base for the app's list adapters: holds a context and a swappable list of MusicModel items, and
 * loads row thumbnails through ImageLoader.
 */
package com.fotoable.videoDownloadSimple.fragment;

import android.content.Context;
import android.widget.*;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import unnamed.*;
import youtube.tubemate.video.download.facebook.instagram.R;

public abstract class BaseListAdapter extends BaseAdapter {
	private final Context context;
	private List<MusicModel> musicList;

	public BaseListAdapter(Context context, List<MusicModel> musicList) {
		this.context = context;
		this.musicList = musicList;
	}

	public Context getContext() {
		return context;
	}

	public void setMusicList(List<MusicModel> musicList) {
		this.musicList = musicList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem returns null for any position outside 0 to
		// count minus one.
		return musicList == null ? 0 : musicList.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= 0 && position < getCount() ? musicList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void displayImageView(ImageView view, String url, int defaultRes) {
		// The default image is set first so a reused row never shows the previous item's picture
		// while the new one loads; an empty URL leaves just the default.
		view.setImageResource(defaultRes);
		view.setTag(R.id.image_loader_url, url);
		if (!StringUtils.isEmpty(url))
			ImageLoader.getInstance().displayImage(url, view, new ThumbnailLoadListener(this));
	}
}
