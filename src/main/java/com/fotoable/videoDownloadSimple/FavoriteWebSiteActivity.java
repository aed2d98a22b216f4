/*
 * Lists saved favorite sites and, on a long press, offers a one-entry menu whose only choice,
 * delete, is handed to the list adapter together with the pressed position.
 */
package com.fotoable.videoDownloadSimple;

import android.app.*;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import unnamed.*;
import youtube.tubemate.video.download.facebook.instagram.R;

public class FavoriteWebSiteActivity extends Activity implements AdapterView.OnItemLongClickListener {
	private FavoriteListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView list = new ListView(this);
		adapter = new FavoriteListAdapter(this, this);
		list.setAdapter(adapter);
		list.setOnItemLongClickListener(this);
		setContentView(list);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
		final PopupMenuItem delete = new PopupMenuItem(getString(R.string.delete), PopupMenuItem.ACTION_DELETE);
		new AlertDialog.Builder(this).setItems(new String[] {delete.title}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The position is captured as final because the dialog's click arrives after
				// onItemLongClick has already returned.
				adapter.onMenuItemClick(position, delete, delete.action);
			}
		}).show();
		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
