/*
 * List adapter that draws music rows and tracks one selected track, its playing flag and its
 * buffer percent. Play-button clicks toggle that track through PlayerService, and download clicks
 * go through DownloadHelper. Player broadcasts passed to onPlayerBroadcast update the buffer or
 * clear the selection. Every state change calls notifyDataSetChanged, so getView redraws the
 * buttons, highlight and buffer bar from these fields rather than from per-row state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.PlayerService;
import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;
import com.fotoable.videoDownloadSimple.fragment.MusicListFragment;

import java.util.ArrayList;
import java.util.List;

import youtube.tubemate.video.download.facebook.instagram.R;

public class MusicListAdapter extends BaseListAdapter implements View.OnClickListener {

	/**
	 * Owning fragment; it supplies the activity for downloads and the optional listener told of
	 * started downloads.
	 */
	final MusicListFragment fragment;

	/**
	 * The one selected track, compared by reference rather than equals throughout the adapter.
	 */
	private MusicModel currentMusic = null;
	private boolean isPlaying = false;
	/**
	 * Range 0 to 100; 100 means no buffering, so isBuffering is false and the bar stays hidden.
	 */
	private int bufferPercent = 100;

	public MusicListAdapter(MusicListFragment fragment, Context context) {
		super(context, new ArrayList<MusicModel>());
		this.fragment = fragment;
	}

	@Override
	public void setMusicList(List<MusicModel> musicList) {
		// Stops and clears the selected track before the data is swapped, so the selection cannot
		// point at a model from the old list.
		stopCurrent();
		super.setMusicList(musicList);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MusicItemViewHolder holder;
		// Inflates and wires a row only once; a recycled row reuses the holder kept in its tag, so
		// its listeners are set only here.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.music_list_item, null);
			holder = new MusicItemViewHolder(this);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.music_item_imageview);
			holder.loadingBar= (ProgressBar) convertView.findViewById(R.id.music_item_loading_bar);
			holder.mTitleView = (TextView) convertView
					.findViewById(R.id.music_item_title);
			holder.sourceView = (TextView) convertView
					.findViewById(R.id.music_item_source);
			holder.descView = (TextView) convertView
					.findViewById(R.id.music_item_desc);
			holder.playButton = (ImageButton) convertView
					.findViewById(R.id.music_item_btn_play);
			holder.downloadButton = (ImageButton) convertView
					.findViewById(R.id.music_item_btn_download);
			// One listener serves both buttons, and onClick tells them apart by view id.
			holder.playButton.setOnClickListener(this);
			holder.downloadButton.setOnClickListener(this);
			holder.sourceView.setClickable(true);
			holder.sourceView.getPaint().setFlags(
					Paint.UNDERLINE_TEXT_FLAG);
			holder.sourceView.getPaint().setAntiAlias(true);
			holder.sourceView.setOnClickListener(new SourceClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (MusicItemViewHolder) convertView.getTag();
		}

		MusicModel music = (MusicModel) getItem(position);
		if (music != null) {
			// Each bind re-tags the buttons with this row's model, because a recycled button would
			// still carry the previous row's track.
			holder.playButton.setTag(R.id.tag_music, music);
			holder.downloadButton.setTag(R.id.tag_music, music);

			displayImageView(holder.imageView, music.getIconUrl(),
					R.drawable.mp3_default);

			boolean isPlaying = isPlayingItem(music);
			if (isPlaying) {
				holder.playButton.setImageResource(R.drawable.btn_list_pause);
			} else {
				holder.playButton.setImageResource(R.drawable.btn_list_play);
			}

			// Only the selected row gets the highlight and the bar; other rows must reset both,
			// since the view may be recycled from the selected row.
			if (music == currentMusic) {
				convertView.setBackgroundColor(getContext().getResources()
						.getColor(R.color.music_item_select_bg));
				holder.loadingBar.setVisibility(isBuffering(music) ? View.VISIBLE
						: View.INVISIBLE);
				holder.loadingBar.setProgress(bufferPercent);
			} else {
				convertView.setBackgroundColor(getContext().getResources()
						.getColor(R.color.music_item_background));
				holder.loadingBar.setVisibility(View.INVISIBLE);
			}

			// Stores the state that was drawn, so onClick picks pause or play from what the user
			// saw.
			holder.playButton.setTag(R.id.tag_state, new Boolean(isPlaying));

			holder.mTitleView.setText(music.getTitle());
			holder.sourceView.setText(music.getSource());
			holder.descView.setText(music.getDescription());
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.music_item_btn_play) {
			ImageButton button = (ImageButton) v;
			// Disabled while the click is handled and enabled again once the call returns, which
			// blocks repeated taps during it.
			button.setEnabled(false);

			Boolean isPlaying = (Boolean) button.getTag(R.id.tag_state);
			MusicModel itemMusic = (MusicModel) button
					.getTag(R.id.tag_music);
			// A missing state tag counts as not playing, so playback starts.
			if (isPlaying != null && isPlaying) {
				pause();
			} else {
				playItem(itemMusic);
			}

			button.setEnabled(true);
		} else if (v.getId() == R.id.music_item_btn_download) {
			MusicModel itemMusic = (MusicModel) v
					.getTag(R.id.tag_music);
			DownloadHelper helper = DownloadHelper.getInstance(getContext());
			// If the track cannot be downloaded, a toast is shown; a started download is reported
			// to the fragment's listener when one is set.
			if (helper.canDownload(itemMusic)) {
				if (helper.startDownload(itemMusic, fragment.getActivity())) {
					if (fragment.listener != null)
						fragment.listener.requestDownload(itemMusic);
				}
			} else {
				Toast.makeText(getContext(), getContext().getString(R.string.tip_already_download), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private boolean isPlayingItem(MusicModel music) {
		return currentMusic == music ? isPlaying : false;
	}

	private boolean isBuffering(MusicModel music) {
		return currentMusic == music && bufferPercent < 100;
	}

	// 播放指定mp3
	private void playItem(MusicModel music) {
		// Switching tracks restarts buffering at 0, which shows the bar on the new row; playing
		// the same paused track again keeps its percent.
		if (currentMusic != music) {
			bufferPercent = 0;
			currentMusic = music;
		}

		isPlaying = true;
		PlayerService.play(getContext(), currentMusic.getMid(),
				currentMusic.getPlayUrl());
		notifyDataSetChanged();
	}

	// 暂停当前播放
	public void pause() {
		isPlaying = false;
		PlayerService.pause(getContext(), currentMusic.getMid());
		notifyDataSetChanged();
	}

	// 停止当前播放
	public void stopCurrent() {
		if (currentMusic != null) {
			PlayerService.stop(getContext(), currentMusic.getMid());
		}
		resetPlayback();
	}

	// 重置当前播放的状态
	private void resetPlayback() {
		// Setting 100 marks that no buffering is in progress, which hides the bar on redraw.
		bufferPercent = 100;
		isPlaying = false;
		currentMusic = null;
		notifyDataSetChanged();
	}

	public void onPlayerBroadcast(Intent intent) {
		String action = intent.getAction();
		// Actions are matched ignoring case, and unmatched actions change nothing.
		if (action.equalsIgnoreCase("PlayerServic_buff")) {
			// A missing extra reads as 0, which shows the bar as buffering; for example, 40 shows
			// the bar at 40, while 100 hides it.
			bufferPercent = intent.getIntExtra("player_buff_percent", 0);
			Log.i("MusicListFragment", "onReceiveBroadcast: percent="
					+ bufferPercent);
			notifyDataSetChanged();
		} else if (action.equalsIgnoreCase("PlayerService_complete")) {
			// Completion and a play failure both clear the selection, so every row goes back to
			// its idle look.
			resetPlayback();
		} else if (action.equalsIgnoreCase("PlayerService_prepared")) {
		} else if (action.equalsIgnoreCase("PlayerService_play_failed")) {
			resetPlayback();
			Toast.makeText(getContext(), getContext().getString(R.string.tip_play_failed), Toast.LENGTH_SHORT).show();
		}

	}
}
