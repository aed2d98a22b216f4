/*
 * Lists saved favorite sites for FavoriteWebSiteActivity, loading them from AppPrefs once at
 * construction. Each row shows the site's title and URL and gets a FavoriteClickListener. The
 * popup menu callback removes the chosen site from both the stored favorites and the in-memory
 * list, then refreshes the view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.FavoriteWebSiteActivity;

import java.util.List;

import youtube.tubemate.video.download.facebook.instagram.R;

public class FavoriteListAdapter extends BaseAdapter implements MenuItemClickListener {
    private Context context = null;
    /**
     * A snapshot from AppPrefs that is kept in step with storage only through onMenuItemClick.
     */
    private List<FavoriteSite> items = null;
    final FavoriteWebSiteActivity activity;

	public FavoriteListAdapter(FavoriteWebSiteActivity activity, Context ctx) {
        this.activity = activity;
        context = ctx;
        items = AppPrefs.getFavorites(ctx);
	}
	
	public Context getContext() {
        return context;
    }

    @Override
    public boolean onMenuItemClick(int popupMenuId, PopupMenuItem selectedItem, int action) {
        // popupMenuId is used as the item's list position; selectedItem and action are not
        // consulted, so every menu action removes the site.
        FavoriteSite item = (FavoriteSite)getItem(popupMenuId);
        if (item != null) {
            // Storage is updated before the in-memory list so both drop the same site, and
            // notifyDataSetChanged then redraws the shorter list.
            AppPrefs.removeFavorite(context, item);
            this.items.remove(item);
            notifyDataSetChanged();
        }
        return false;
    }

    @Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// A position outside 0 to size-1, or a null list, gives null rather than an exception, so
		// callers must check for null.
		return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.favorite_list_item, null);
			holder = new FavoriteViewHolder(this);
			holder.icon = (ImageView)convertView.findViewById(R.id.favorite_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.favorite_textview_title);
			holder.addressView = (TextView) convertView.findViewById(R.id.favorite_textview_address);
			convertView.setTag(holder);
		}else{
			holder = (FavoriteViewHolder) convertView.getTag();
		
		}
		
		FavoriteSite item = (FavoriteSite) getItem(position);
		if(item != null){
            holder.titleView.setText(item.getTitle());
            holder.addressView.setText(item.getUrl());
            // The click listener is replaced on each bind so a recycled row opens its current
            // site.
            convertView.setOnClickListener(new FavoriteClickListener(this, item));
		}
		
		
		return convertView;
	}
}
