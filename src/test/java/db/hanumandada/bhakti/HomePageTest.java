/*
 * Drives HomePage's buttons and back key under Robolectric and checks the intents it starts and
 * its exit flow. Every menu button must start its mapped activity, and share must send plain text.
 * Back while online must show a campaign served from a local HTTP server, and a second back must
 * finish. Back while offline must ask in a dialog. Screens.home builds each HomePage fresh, and
 * AppStart.phone sets the network state the online tests need.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

	@Test
	public void eachMenuButtonOpensItsScreen() {
		// Each row pairs a button id with the activity class its click must start.
		Object[][] menu = { { R.id.btnHanumanChalisa, HanumanChalisa.class }, { R.id.btnMantra, Mantra.class },
				{ R.id.btnHanumanDadainfo, AboutHanumanDada.class }, { R.id.btnRingtones, MainActivity.class },
				{ R.id.btn108Names, HanumanDada108Names.class }, { R.id.btnAarti, Aarti.class },
				{ R.id.btnWallpapers, ImageCollection.class }, { R.id.btnLiveWallpapers, Preferences.class },
				{ R.id.btnBajarangBaan, BajarangBaan.class } };
		HomePage home = Screens.home();
		for (Object[] item : menu) {
			// getNextStartedActivity removes the intent it returns, so each pass sees only the
			// intent its own button started.
			home.findViewById((Integer) item[0]).performClick();
			assertEquals(((Class<?>) item[1]).getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void shareSendsTheAppText() {
		HomePage home = Screens.home();
		home.findViewById(R.id.btnShare).performClick();
		String text = Screens.sharedText(home);
		// Only the start and end of the share text are checked. The end is the package id as it
		// appears at the end of a store link.
		assertTrue(text.startsWith("Hanuman Dada Bhakti"));
		assertTrue(text.endsWith("id=db.hanumandada.bhakti"));
	}

	@Test
	public void onlineBackShowsTheCampaignThenFinishes() throws Exception {
		// Binds the server to the port of the ExitPageURL string so that requests to that URL
		// reach it. The host is always localhost.
		int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.ExitPageURL)).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			// Serves the file under stubs/exitpage that matches the request path, so /a.png reads
			// stubs/exitpage/a.png. A missing file makes the handler throw.
			byte[] body = Files.readAllBytes(new File("stubs/exitpage" + exchange.getRequestURI().getPath()).toPath());
			// The JVM, unlike a phone, turns image/png into an ImageProducer: the image goes as bytes.
			exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
			// Sends the length up front. An empty file would give length 0, which HttpServer
			// treats as a chunked body.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			AppStart.phone();
			HomePage home = Screens.home();
			// Polls up to 100 times, 50 ms apart (about 5 s), running main-looper tasks so the
			// background load can post its result. The loop ends early once the first ad image is
			// set.
			for (int i = 0; i < 100 && home.imgViewAd1.getDrawable() == null; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			// The first back while online swaps the main frame for the ad panel, filled with the
			// campaign text and image served above.
			home.onBackPressed();
			assertEquals(View.GONE, home.framemain.getVisibility());
			assertEquals(View.VISIBLE, home.relativeAd.getVisibility());
			assertEquals("Hanuman Dada Bhakti", home.lblName.getText().toString());
			assertEquals("Aarti, Chalisa and Mantra in one app.", home.lblDescription.getText().toString());
			// The image arrives as raw bytes, per the Content-Type above, and must come out as a
			// decoded bitmap.
			assertTrue(home.imgViewAd1.getDrawable() instanceof BitmapDrawable);
			home.btnInstallNow.performClick();
			Intent install = shadowOf(home).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("market://details?id=db.hanumandada.bhakti", install.getDataString());
			assertFalse(home.isFinishing());
			// The second back finishes the activity.
			home.onBackPressed();
			assertTrue(home.isFinishing());

			// A fresh HomePage shows that the exit button on the ad panel also finishes.
			HomePage again = Screens.home();
			again.onBackPressed();
			again.btnExit.performClick();
			assertTrue(again.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void installWithoutACampaignOpensNothing() {
		// No server is started, so no campaign arrives and install has no target to open.
		AppStart.phone();
		HomePage home = Screens.home();
		home.onBackPressed();
		home.btnInstallNow.performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void offlineBackAsksBeforeExiting() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes ConnectionDetector report offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		HomePage home = Screens.home();
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertEquals("Are you really sure want to exit?", shadowOf(dialog).getMessage().toString());
		// The positive button keeps the app open: the dialog closes, the main frame stays and
		// nothing finishes.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle runs the dialog's dismissal, which is posted to the main looper, before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		assertEquals(View.VISIBLE, home.framemain.getVisibility());
		// A second back shows the dialog again, and its negative button confirms the exit.
		home.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
	}
}
