/*
 * Keeps the views of one torrent result row alongside the adapter that owns it.
 */
package unnamed;

import android.widget.*;

class BTViewHolder {
	final BTListAdapter adapter;
	ImageView icon;
	TextView mTitleView;
	TextView sourceView;
	TextView descView;
	ImageButton downloadButton;

	BTViewHolder(BTListAdapter adapter) {
		this.adapter = adapter;
	}
}
