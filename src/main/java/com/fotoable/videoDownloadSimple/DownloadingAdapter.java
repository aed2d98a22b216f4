package com.fotoable.videoDownloadSimple;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;
import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;

import java.util.ArrayList;

import unnamed.DownloadHelper;
import unnamed.PauseResumeClickListener;
import youtube.tubemate.video.download.facebook.instagram.R;

/**
 * Rows of downloads: title, progress and status, with a pause/resume button.
 */
public class DownloadingAdapter extends BaseListAdapter {
	public final DownloadHelper downloadManager;

	public DownloadingAdapter(Context context, DownloadHelper manager) {
		super(context, new ArrayList<MusicModel>());
		this.downloadManager = manager;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.downloading_list_item, null);
		MusicModel model = (MusicModel) getItem(position);
		MusicDownloadStatus status = model.getStatus();
		((TextView) convertView.findViewById(R.id.download_title)).setText(model.getTitle());
		((ProgressBar) convertView.findViewById(R.id.download_progress)).setProgress(model.getProgress());
		String text = getContext().getString(R.string.status_downloading, model.getProgress());
		if (status == MusicDownloadStatus.SUSPEND)
			text = getContext().getString(R.string.status_suspend);
		else if (status == MusicDownloadStatus.FAILURE)
			text = getContext().getString(R.string.status_failure);
		else if (status == MusicDownloadStatus.COMPLETED)
			text = getContext().getString(R.string.status_completed);
		((TextView) convertView.findViewById(R.id.download_status)).setText(text);
		ImageButton button = (ImageButton) convertView.findViewById(R.id.download_btn_pause);
		button.setVisibility(status == MusicDownloadStatus.COMPLETED ? View.GONE : View.VISIBLE);
		button.setImageResource(status == MusicDownloadStatus.DOWNLOADING ? R.drawable.btn_list_pause : R.drawable.btn_list_play);
		button.setOnClickListener(new PauseResumeClickListener(this, model));
		return convertView;
	}
}
