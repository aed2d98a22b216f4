/*
 * Base for the Robolectric screen tests. Before each test it starts the stub server once per JVM,
 * at the port of the app's server URL, serving the "stubs" folder. It also clears the shared
 * DownloadHelper instance. Static helpers start activities with a URL extra, fetch a window's
 * content view, read TextView text, tab labels, string resources and the latest toast, and drive
 * the main looper.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import com.fotoable.videoDownloadSimple.WebActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.*;
import java.util.function.BooleanSupplier;

import stub.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server at the app's SERVER_URL once; helpers to drive the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/**
	 * Holds the server base URL and also marks that the start was already tried in this JVM.
	 */
	static String server;

	@Before
	public void startServer() throws Exception {
		// A BindException, as when another server already holds the port, is swallowed and that
		// server is used as is.
		if (server == null) {
			server = AppPrefs.getInstance().getServerUrl("");
			try {
				StubServer.start(new URL(server).getPort(), new File("stubs"));
			} catch (BindException alreadyRunning) {
			}
		}
		// Cleared before every test, not just the first, so no helper state carries from one test
		// into the next.
		DownloadHelper.instance = null;
	}

	static <T extends Activity> T start(Class<T> screen, String url) {
		return Robolectric.buildActivity(screen, new Intent().putExtra(WebActivity.EXTRA_URL, url)).setup().get();
	}

	static View content(Window window) {
		return ((ViewGroup) window.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String text(View view, int id) {
		// An id of 0 reads the given view itself instead of a child.
		return ((TextView) (id == 0 ? view : view.findViewById(id))).getText().toString();
	}

	static String tab(Activity screen, int index) {
		// Reads the label of the tab-bar child at that index, such as "Completed (2)".
		return text(((ViewGroup) screen.findViewById(youtube.tubemate.video.download.facebook.instagram.R.id.tab_bar)).getChildAt(index), 0);
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/** Runs the main looper's tasks one by one until done, waiting for replies from other threads. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		ShadowLooper looper = shadowOf(getMainLooper());
		// At most 3000 rounds with 5 ms sleeps only when idle, so roughly 15 seconds of sleeping
		// at most before the final assertion fails.
		for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
			if (looper.isIdle())
				Thread.sleep(5);
			else
				looper.runOneTask();
		}
		assertTrue(done.getAsBoolean());
	}
}
