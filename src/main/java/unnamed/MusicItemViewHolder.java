package unnamed;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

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
