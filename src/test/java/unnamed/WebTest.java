package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.LaunchFullAdActivity;
import com.fotoable.videoDownloadSimple.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import youtube.tubemate.video.download.facebook.instagram.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3 and 4: downloads the WebView hands off, the candidate dialog and the interstitial ad. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
	private String server;
	private WebActivity web;

	@Before
	public void openPage() throws Exception {
		server = TestSupport.server();
		shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
		web = Robolectric.buildActivity(WebActivity.class,
				new Intent().putExtra(WebActivity.EXTRA_URL, server + "www/ocean.html")).setup().get();
	}

	private void handOff(String url, String mimetype, long length) {
		DownloadListener listener = shadowOf(WebActivity.getWebView(web)).getDownloadListener();
		listener.onDownloadStart(url, "agent", null, mimetype, length);
	}

	private ListView candidates() {
		Dialog dialog = WebActivity.getLoadingDialog(web);
		assertTrue(dialog.isShowing());
		return (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private View row(int position) {
		return candidates().getAdapter().getView(position, null, candidates());
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void torrentOpensTheDialogWithItsSize() {
		handOff(server + "www/ocean.torrent", "application/x-bittorrent", 3000);
		assertEquals(1, candidates().getAdapter().getCount());
		assertEquals("ocean.torrent", text(row(0), R.id.to_download_textview_title));
		assertEquals("2.9 KB", text(row(0), R.id.to_download_textview_desc));
		ImageView icon = (ImageView) row(0).findViewById(R.id.to_download_icon);
		assertEquals(R.drawable.bt_default, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void keywordPageAddsTheMediaTheServerFindsInIt() throws Exception {
		WebActivity.getWebView(web).loadUrl(server + "www/youtube.html");
		handOff(server + "download/watch?v=ocean", "video/mp4", 3355443);
		assertEquals("mp4 | 3.2 MB", text(row(0), R.id.to_download_textview_desc));
		TestSupport.idleUntil(() -> candidates().getAdapter().getCount() == 3);
		assertEquals("clip.mp4", text(row(1), R.id.to_download_textview_title));
		assertEquals("mp4", text(row(1), R.id.to_download_textview_desc));
		assertEquals("breeze.mp3", text(row(2), R.id.to_download_textview_title));
	}

	@Test
	public void namedFileIsOnlyLoggedAndAnApkAlsoToasts() {
		handOff(server + "www/clip.mp4", "video/mp4", 49152);
		assertFalse(WebActivity.getLoadingDialog(web).isShowing());
		assertNull(ShadowToast.getLatestToast());
		assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.contains(server + "www/clip.mp4"));
		assertEquals(1, ShadowLog.getLogsForTag("FlurryAgent").size());
		handOff(server + "www/app.apk", "application/vnd.android.package-archive", 100);
		assertEquals(web.getString(R.string.tip_apk_not_download), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guessFileNameNeedsANameWithAnExtension() {
		assertEquals("b.mp4", FileNameUtils.guessFileName("http://h/a/b.mp4?x=1#y", null, null));
		assertEquals("song.mp3", FileNameUtils.guessFileName("http://h/get", "attachment; filename=\"song.mp3\"", null));
		assertEquals("get.mp4", FileNameUtils.guessFileName("http://h/get", null, "video/mp4"));
		assertEquals("", FileNameUtils.guessFileName("http://h/watch?v=1.mp4", null, null));
		assertEquals("", FileNameUtils.guessFileName("http://h/dir/", null, "video/mp4"));
	}

	@Test
	public void pickingACandidateShowsOneFreshAdAndStartsTheDownload() throws Exception {
		handOff(server + "download/watch?v=ocean", "video/mp4", 0);
		View row = row(0);
		row.performClick();
		assertFalse(WebActivity.getLoadingDialog(web).isShowing());
		assertEquals(1, DownloadHelper.getInstance(web).pendingDownloads.size());
		assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.startsWith("download_started"));
		row.performClick();
		assertEquals(web.getString(R.string.tip_already_download), ShadowToast.getTextOfLatestToast());
		TestSupport.idleUntil(() -> shadowOf(web).peekNextStartedActivity() != null);
		Intent ad = shadowOf(web).getNextStartedActivity();
		assertEquals(LaunchFullAdActivity.class.getName(), ad.getComponent().getClassName());
		LaunchFullAdActivity adScreen = Robolectric.buildActivity(LaunchFullAdActivity.class, ad).setup().get();
		View image = ((ViewGroup) adScreen.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(server + "www/ad.png", image.getTag(R.id.image_loader_url));
		Thread.sleep(300);
		TestSupport.idleUntil(() -> true);
		assertNull(shadowOf(web).getNextStartedActivity());
	}
}
