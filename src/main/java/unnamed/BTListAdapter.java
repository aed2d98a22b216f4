/*
 * Builds the rows of the list shown by the BT list fragment from MusicModel items, starting from
 * an empty list passed to the base adapter. Each row keeps a view holder as its tag, so child
 * lookups happen only when a row is first inflated. Text, icon and the download handler are
 * rebound on every call. Taps on the underlined source text and on the download button go to
 * separate listener objects that receive this adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.fragment.BTListFragment;
import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;

import java.util.ArrayList;

import youtube.tubemate.video.download.facebook.instagram.R;

public class BTListAdapter extends BaseListAdapter {
    final BTListFragment fragment;

    public BTListAdapter(BTListFragment fragment, Context context) {
        super(context, new ArrayList<MusicModel>());
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BTViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with a null parent, and the holder caching its child views is
            // stored as the row's tag so recycled rows can skip findViewById.
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.bt_list_item, null);
            holder = new BTViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.music_item_imageview);
            holder.mTitleView = (TextView) convertView.findViewById(R.id.music_item_title);
            holder.sourceView = (TextView) convertView.findViewById(R.id.music_item_source);
            holder.descView = (TextView) convertView.findViewById(R.id.music_item_desc);
            holder.downloadButton = (ImageButton) convertView.findViewById(R.id.music_item_btn_download);
            holder.sourceView.setClickable(true);
            holder.sourceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            holder.sourceView.getPaint().setAntiAlias(true);//抗锯齿
            // This listener is attached once per inflated row rather than per bind, so it gets
            // only the adapter and no model.
            holder.sourceView.setOnClickListener(new BTSourceClickListener(this));
            convertView.setTag(holder);
        } else {
            holder = (BTViewHolder) convertView.getTag();
        }

        MusicModel model = (MusicModel) getItem(position);
        // When getItem returns null, a recycled row keeps whatever it showed before.
        if (model != null) {
            displayImageView(holder.icon, model.getIconUrl(), R.drawable.bt_default);
            // A new download listener is created on each bind because a recycled row may now hold
            // a different model.
            holder.downloadButton.setOnClickListener(new BTDownloadClickListener(this, model));
            holder.mTitleView.setText(model.getTitle());
            holder.sourceView.setText(model.getSource());
            holder.descView.setText(model.getDescription());
        }

        return convertView;
    }
}
