/*
 * Renders the list of downloadable MusicModel items for WebActivity. Each row shows a title, a
 * line combining extension and size, and an icon chosen from the item type. The whole row is
 * clickable and starts a download through DownloadClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.WebActivity;
import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;

import youtube.tubemate.video.download.facebook.instagram.R;

public class ToDownloadListAdapter extends BaseListAdapter {
    final WebActivity activity;

    public ToDownloadListAdapter(WebActivity activity) {
        super(activity, null);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ToDownloadViewHolder holder = null;
        // The row is inflated once, and its children are cached in a holder kept as the view's tag
        // for reuse when the row is recycled.
        if(convertView == null){
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.to_download_list_item, null);
            holder = new ToDownloadViewHolder(this);
            holder.icon = (ImageView)convertView.findViewById(R.id.to_download_icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.to_download_textview_title);
            holder.descView = (TextView) convertView.findViewById(R.id.to_download_textview_desc);
            convertView.setTag(holder);
        }else{
            holder = (ToDownloadViewHolder) convertView.getTag();
        }

        MusicModel item = (MusicModel) getItem(position);
        if(item != null){
            holder.titleView.setText(item.getTitle());
            // Extension "mp4" with size "5 MB" gives "mp4 | 5 MB". With no extension the text is
            // just the size, which may be empty. With an extension but no size, only the extension
            // is shown.
            String desc = item.getMusicExtension();
            if (TextUtils.isEmpty(desc)) {
                desc = item.getSize();
            }else if (!TextUtils.isEmpty(item.getSize())){
                desc = desc + " | " + item.getSize();
            }
            holder.descView.setText(desc);
            // BT items always get the bt_default icon. Other items get the video or the music
            // icon, depending on whether StringUtils judges the title to be a video title.
            if (!item.isBTDownload()) {
                boolean isVideo = StringUtils.isVideoTitle(item.getTitle());
                if (isVideo) {
                    holder.icon.setImageResource(R.drawable.icon_video);
                }else {
                    holder.icon.setImageResource(R.drawable.icon_music);
                }
            }
            else {
                holder.icon.setImageResource(R.drawable.bt_default);
            }
            // The listener is set on the whole row and rebuilt on each bind, since a recycled row
            // may now show another item.
            convertView.setOnClickListener(new DownloadClickListener(this, item));
        }

        return convertView;
    }
}
