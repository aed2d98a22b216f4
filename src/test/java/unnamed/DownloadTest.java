package unnamed;

import android.app.AlertDialog;
import android.view.*;
import android.widget.ListView;

import com.fotoable.videoDownloadSimple.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import youtube.tubemate.video.download.facebook.instagram.R;

import static android.content.DialogInterface.*;
import static com.fotoable.videoDownloadSimple.MusicModel.MusicDownloadStatus.*;
import static org.junit.Assert.*;

/** The download manager and the downloads screen, with the stub server's files. */
public class DownloadTest extends AppTest {
	private DownloadStateActivity screen;
	private DownloadHelper helper;
	/**
	 * Models reported through onDownloadFailed, in order; the failure test counts them.
	 */
	private final List<MusicModel> failed = new ArrayList<>();

	@Before
	public void openDownloads() {
		screen = Robolectric.buildActivity(DownloadStateActivity.class).setup().get();
		helper = DownloadHelper.getInstance(screen);
		helper.listeners.add(new DownloadStateListener() {
			public void onDownloadAdded(MusicModel model) {
			}

			public void onDownloadChanged(MusicModel model) {
			}

			public void onDownloadFailed(MusicModel model, String reason) {
				failed.add(model);
			}
		});
	}

	private static MusicModel model(String mid, String file) {
		MusicModel model = new MusicModel();
		model.setMid(mid);
		model.setTitle(mid);
		// A mid starting with "bt" marks the model as a torrent, e.g. "bt-ocean". With no file the
		// model needs a redirect, so the helper must find the real URL from the mid.
		model.setMusicMimeType(mid != null && mid.startsWith("bt") ? "bt" : null);
		model.setNeedRedirect(file == null);
		model.setDownloadUrl(server + "www/" + file);
		return model;
	}

	/**
	 * Presses the given button on the most recent AlertDialog, such as the confirmation that a
	 * direct file download raises.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	private static void assertServed(String file, MusicModel model) throws Exception {
		assertEquals(COMPLETED, model.getStatus());
		// The stub file and the saved file must match byte for byte. For a looked-up model the
		// stub name differs from the mid, e.g. bt-ocean is served as ocean.torrent.
		assertArrayEquals(Files.readAllBytes(new File("stubs/www/" + file).toPath()),
				Files.readAllBytes(new File(model.getNativeFileUrl()).toPath()));
	}

	@Test
	public void confirmedAndLookedUpDownloadsEndAsTheServersFiles() throws Exception {
		MusicModel clip = model("clip.mp4", "clip.mp4");
		MusicModel torrent = model("bt-ocean", null);
		assertTrue(helper.startDownload(clip, screen));
		// A model with a direct file asks for confirmation first; the torrent lookup starts
		// without one.
		answer(BUTTON_POSITIVE);
		assertTrue(helper.startDownload(torrent, screen));
		// A second model with the same mid is refused while the first is in flight.
		assertFalse(helper.canDownload(model("bt-ocean", null)));
		idleUntil(() -> clip.getStatus() == COMPLETED && torrent.getStatus() == COMPLETED);
		assertServed("clip.mp4", clip);
		assertServed("ocean.torrent", torrent);
		assertTrue(torrent.getNativeFileUrl().endsWith("bt-ocean.torrent"));
		// Tab 1's label carries the count of completed downloads.
		assertEquals("Completed (2)", tab(screen, 1));
	}

	@Test
	public void pauseAndResumeOnTheDownloadsScreen() throws Exception {
		MusicModel song = model("mu-breeze", null);
		helper.startDownload(song, screen);
		// Waits until the redirect lookup has turned the request into an active download.
		idleUntil(() -> helper.downloads.contains(song));
		assertEquals("Downloading (1)", tab(screen, 0));
		ListView doing = (ListView) ((ViewGroup) screen.findViewById(R.id.pager)).getChildAt(0);
		doing.getAdapter().getView(0, null, doing).findViewById(R.id.download_btn_pause).performClick();
		// The pause button suspends the download; a fresh row built afterwards shows the Paused
		// status, and the same button then resumes it.
		assertEquals(SUSPEND, song.getStatus());
		View row = doing.getAdapter().getView(0, null, doing);
		assertEquals("Paused", text(row, R.id.download_status));
		row.findViewById(R.id.download_btn_pause).performClick();
		idleUntil(() -> song.getStatus() == COMPLETED);
		assertServed("breeze.mp3", song);
		// With nothing left in progress, the Downloading tab drops its count.
		assertEquals("Downloading", tab(screen, 0));
		assertEquals("Completed (1)", tab(screen, 1));
	}

	@Test
	public void failuresToastAndReachTheListeners() throws Exception {
		helper.startDownload(model("clip.mp4", "clip.mp4"), screen);
		// Declining the confirmation counts as one failure before the loop starts.
		answer(BUTTON_NEGATIVE);
		assertEquals(1, failed.size());
		String[] mids = {"unknown", "mu-lost", null};
		// Expected toasts by case: an unknown mid or a null mid fails the URL lookup, while
		// mu-lost resolves but its download fails.
		int[] tips = {R.string.tip_get_download_url_failed, R.string.tip_do_download_failed, R.string.tip_get_download_url_failed};
		for (int i = 0; i < 3; i++) {
			helper.startDownload(model(mids[i], null), screen);
			// Failures so far are the declined confirmation plus one per pass, e.g. 3 after the
			// second pass; the value is copied into a final local for the lambda.
			int failures = i + 2;
			idleUntil(() -> failed.size() == failures);
			assertEquals(string(tips[i]), toast());
		}
		// Failed requests do not stay queued as pending.
		assertTrue(helper.pendingDownloads.isEmpty());
		MusicModel idle = model("idle", null);
		DownloadingAdapter adapter = new DownloadingAdapter(screen, helper);
		idle.setStatus(DOWNLOADING);
		// A model the helper never started can't be paused or resumed, so each click ends in the
		// matching failure toast.
		new PauseResumeClickListener(adapter, idle).onClick(null);
		assertEquals(string(R.string.tip_pause_failed), toast());
		idle.setStatus(SUSPEND);
		new PauseResumeClickListener(adapter, idle).onClick(null);
		assertEquals(string(R.string.tip_resume_failed), toast());
	}
}
