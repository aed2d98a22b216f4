/*
 * Holds the icon, title and address views of one favorite row, and the adapter it was built for.
 */
package unnamed;

import android.widget.*;

class FavoriteViewHolder {
	final FavoriteListAdapter adapter;
	ImageView icon;
	TextView titleView;
	TextView addressView;

	FavoriteViewHolder(FavoriteListAdapter adapter) {
		this.adapter = adapter;
	}
}
