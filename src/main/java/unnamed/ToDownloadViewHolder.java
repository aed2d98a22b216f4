/*
 * Holds the icon, title and description views of one download candidate row, and its adapter.
 */
package unnamed;

import android.widget.*;

class ToDownloadViewHolder {
	final ToDownloadListAdapter adapter;
	ImageView icon;
	TextView titleView;
	TextView descView;

	ToDownloadViewHolder(ToDownloadListAdapter adapter) {
		this.adapter = adapter;
	}
}
