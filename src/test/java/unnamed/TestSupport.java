package unnamed;

import java.io.File;
import java.net.BindException;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server at the app's SERVER_URL (once) and waits for replies on the main looper. */
class TestSupport {
	static String server;

	static String server() throws Exception {
		if (server == null) {
			server = AppPrefs.getInstance().getServerUrl("");
			try {
				StubServer.start(new URL(server).getPort(), new File("stubs"));
			} catch (BindException alreadyRunning) {
			}
		}
		DownloadHelper.instance = null;
		return server;
	}

	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		assertTrue(done.getAsBoolean());
	}
}
