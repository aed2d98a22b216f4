/*
 * Holds the views of one music result row: thumbnail, loading bar, title, source, description, and
 * the play and download buttons.
 */
package unnamed;

import android.widget.*;

class MusicItemViewHolder {
	final MusicListAdapter adapter;
	ImageView imageView;
	ProgressBar loadingBar;
	TextView mTitleView;
	TextView sourceView;
	TextView descView;
	ImageButton playButton;
	ImageButton downloadButton;

	MusicItemViewHolder(MusicListAdapter adapter) {
		this.adapter = adapter;
	}
}
