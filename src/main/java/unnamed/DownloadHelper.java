/*
 * Process-wide download manager. A download sits in pendingDownloads while its address is resolved
 * or the user confirms, and notifyAdded then moves it into downloads. addDownload names a fresh
 * file, and launchDownload starts an HTTP transfer whose DownloadTask, stored in tasks, writes
 * progress and final status into the model. pause and resume cancel and restart that transfer, and
 * changes reach the registered DownloadStateListeners through updateStatus or notifyAdded.
 */
package unnamed;

import android.app.*;
import android.content.*;

import com.fotoable.videoDownloadSimple.MusicModel;
import com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus;
import com.loopj.android.http.*;

import org.apache.http.Header;

import java.io.File;
import java.util.*;

import youtube.tubemate.video.download.facebook.instagram.R;

/** The download manager ("DownloadManager" in the logs). */
public class DownloadHelper {
	static DownloadHelper instance;

	/**
	 * Path of the file chosen by the latest startDownload, set before its confirm dialog is shown.
	 */
	public static String nativeFileUrl;

	public final List<MusicModel> pendingDownloads = new ArrayList<MusicModel>();
	public final List<MusicModel> downloads = new ArrayList<MusicModel>();
	public final List<DownloadStateListener> listeners = new ArrayList<DownloadStateListener>();
	/**
	 * Holds only running transfers: an entry is removed on pause, success or failure, and while it
	 * is present resume refuses.
	 */
	private final Map<MusicModel, DownloadTask> tasks = new HashMap<MusicModel, DownloadTask>();
	private final Context context;
	private Dialog confirmDialog;

	private DownloadHelper(Context context) {
		this.context = context;
	}

	public static synchronized DownloadHelper getInstance(Context context) {
		// The application context is kept so the singleton does not hold on to the first activity
		// that asked for it.
		if (instance == null)
			instance = new DownloadHelper(context.getApplicationContext());
		return instance;
	}

	public boolean canDownload(MusicModel model) {
		List<MusicModel> all = new ArrayList<MusicModel>(pendingDownloads);
		all.addAll(downloads);
		// A duplicate is the same object or any item with an equal non-null mid; an item without a
		// mid matches only itself.
		for (MusicModel other : all)
			if (other == model || (model.getMid() != null && model.getMid().equals(other.getMid())))
				return false;
		return true;
	}

	public boolean startDownload(final MusicModel model, Context ctx) {
		pendingDownloads.add(model);
		// Redirected items go to the server's "url" endpoint with their mid first, and no dialog
		// is shown here in that case.
		if (model.isNeedRedirect()) {
			new UrlResponseHandler(this, model, ctx).get(ctx, "url", new RequestParams("mid", model.getMid()));
			return true;
		}
		nativeFileUrl = prepareFile(model).getAbsolutePath();
		final DownloadConfirmCallback callback = new DownloadConfirmCallback(this, model, ctx);
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The positive button means confirm and the negative one cancel; both reach the
				// same callback.
				callback.onResult(model, which == DialogInterface.BUTTON_POSITIVE, true);
			}
		};
		// e.g. a size of "3 MB" shows as the file name followed by " (3 MB)", while a null size
		// adds nothing.
		String size = model.getSize() == null ? "" : " (" + model.getSize() + ")";
		confirmDialog = new AlertDialog.Builder(ctx).setTitle(R.string.download)
				.setMessage(new File(nativeFileUrl).getName() + size).setCancelable(false)
				.setPositiveButton(R.string.download, answer).setNegativeButton(R.string.cancel, answer).show();
		return true;
	}

	public void hideProgress() {
		if (confirmDialog != null && confirmDialog.isShowing())
			confirmDialog.dismiss();
		confirmDialog = null;
	}

	private File prepareFile(MusicModel model) {
		File dir = new File(context.getFilesDir(), "downloads");
		dir.mkdirs();
		// e.g. title "Song" with extension mp3 gives "Song.mp3", and "Song.MP3" keeps its name
		// because the check ignores case; a torrent gets .torrent, and an empty title falls back
		// to the mid.
		String name = StringUtils.isEmpty(model.getTitle()) ? model.getMid() : model.getTitle();
		String extension = model.isBTDownload() ? "torrent" : model.getMusicExtension();
		if (!StringUtils.isEmpty(extension) && !name.toLowerCase().endsWith("." + extension))
			name = name + "." + extension;
		// Characters not allowed in file names become underscores, so "a/b:c" is stored as
		// "a_b_c".
		File file = new File(dir, name.replaceAll("[/\\\\:*?\"<>|]", "_"));
		// Any earlier file with this name is removed, so the transfer starts from an empty file.
		file.delete();
		return file;
	}

	public boolean addDownload(MusicModel model) {
		// Items without a download URL are refused and left untouched.
		if (StringUtils.isEmpty(model.getDownloadUrl()))
			return false;
		model.setNativeFileUrl(prepareFile(model).getAbsolutePath());
		model.setStatus(MusicDownloadStatus.DOWNLOADING);
		launchDownload(model);
		return true;
	}

	public void updateStatus(MusicModel model) {
		// Iterates over a copy so a listener may unregister during its callback without breaking
		// the loop.
		for (DownloadStateListener listener : new ArrayList<DownloadStateListener>(listeners))
			listener.onDownloadChanged(model);
	}

	public void notifyAdded(MusicModel model) {
		// The item moves from pending to active before listeners hear of it, so a refresh already
		// finds it in downloads.
		pendingDownloads.remove(model);
		downloads.add(model);
		for (DownloadStateListener listener : new ArrayList<DownloadStateListener>(listeners))
			listener.onDownloadAdded(model);
	}

	public void launchDownload(MusicModel model) {
		DownloadTask task = new DownloadTask(model);
		tasks.put(model, task);
		// The shared client from JsonResponseHandler runs the request, and its handle is kept so
		// pause can cancel it.
		task.request = JsonResponseHandler.client.get(context, model.getDownloadUrl(), task);
	}

	public boolean pause(MusicModel model) {
		// Removing the task first means any late callback from the cancelled request fails the
		// check in report and is dropped.
		DownloadTask task = tasks.remove(model);
		if (task == null)
			return false;
		task.request.cancel(true);
		model.setStatus(MusicDownloadStatus.SUSPEND);
		updateStatus(model);
		return true;
	}

	public boolean resume(MusicModel model) {
		// Refused while a transfer is running or before a file path was assigned; otherwise a new
		// task writes to the same file.
		if (tasks.containsKey(model) || model.getNativeFileUrl() == null)
			return false;
		model.setStatus(MusicDownloadStatus.DOWNLOADING);
		launchDownload(model);
		updateStatus(model);
		return true;
	}

	private class DownloadTask extends RangeFileAsyncHttpResponseHandler {
		final MusicModel model;
		RequestHandle request;

		DownloadTask(MusicModel model) {
			super(new File(model.getNativeFileUrl()));
			this.model = model;
		}

		private void report(MusicDownloadStatus status, int progress) {
			// Ignores callbacks from a task that is no longer the model's current one, such as a
			// paused or replaced transfer.
			if (tasks.get(model) != this)
				return;
			model.setProgress(progress);
			// A null status is a progress tick, and a non-null one ends the task.
			if (status != null) {
				tasks.remove(model);
				model.setStatus(status);
			}
			updateStatus(model);
		}

		@Override
		public void onProgress(int bytesWritten, int totalSize) {
			// Computed in long so large files cannot overflow an int: 30,000,000 of 60,000,000
			// bytes gives 3,000,000,000 / 60,000,000 = 50. An unknown total of zero or less
			// reports nothing.
			if (totalSize > 0)
				report(null, (int) (100L * bytesWritten / totalSize));
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers, File file) {
			report(MusicDownloadStatus.COMPLETED, 100);
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
			// The last known percent is kept, so a failed row still shows how far it got.
			report(MusicDownloadStatus.FAILURE, model.getProgress());
		}
	}
}
