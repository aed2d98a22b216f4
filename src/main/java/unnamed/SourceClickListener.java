/*
 * Click handler for a result's source label. It opens the web screen at whatever text the clicked
 * view shows, which must be a TextView or the cast throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.WebActivity;
import com.fotoable.videoDownloadSimple.fragment.BaseListAdapter;

class SourceClickListener implements View.OnClickListener {
	final BaseListAdapter adapter;

	SourceClickListener(BaseListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		WebActivity.open(adapter.getContext(), ((TextView) view).getText().toString());
	}
}
