package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class FavoriteViewHolder {
	final FavoriteListAdapter adapter;
	ImageView icon;
	TextView titleView;
	TextView addressView;

	FavoriteViewHolder(FavoriteListAdapter adapter) {
		this.adapter = adapter;
	}
}
