/*
 * Binds one download row: title, progress bar, a status label and a pause/resume button whose
 * click goes to PauseResumeClickListener with the row's model. Rows are inflated once and reused,
 * and every field is set again on each bind so a reused row keeps nothing from its previous model.
 */
package com.fotoable.videoDownloadSimple;

import android.content.Context;
import android.view.*;
import android.widget.*;

import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;
import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;

import java.util.ArrayList;

import unnamed.*;
import youtube.tubemate.video.download.facebook.instagram.R;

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
		// The label is looked up by the enum's ordinal, so the download_status array must list its
		// entries in the order DOWNLOADING, SUSPEND, FAILURE, COMPLETED; a downloading item at 42
		// reads as its label followed by " 42%".
		String text = getContext().getResources().getStringArray(R.array.download_status)[status.ordinal()];
		((TextView) convertView.findViewById(R.id.download_status)).setText(status == MusicDownloadStatus.DOWNLOADING ? text + " " + model.getProgress() + "%" : text);
		ImageButton button = (ImageButton) convertView.findViewById(R.id.download_btn_pause);
		button.setVisibility(status == MusicDownloadStatus.COMPLETED ? View.GONE : View.VISIBLE);
		button.setImageResource(status == MusicDownloadStatus.DOWNLOADING ? R.drawable.btn_list_pause : R.drawable.btn_list_play);
		// A new listener is set on each bind because a recycled row's button would otherwise act
		// on the old model.
		button.setOnClickListener(new PauseResumeClickListener(this, model));
		return convertView;
	}
}
