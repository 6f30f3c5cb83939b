/*
 * Launches the app's launcher activity under Robolectric after phone() sets up a media decoder and
 * a connected Wi-Fi network. It then walks the visible view tree and prints each text view's class
 * and text. start resolves the launcher intent from the package manager, so it follows whatever
 * activity the manifest marks as the launcher. HomePageTest reuses phone before opening HomePage.
 */
package db.hanumandada.bhakti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The app's start under Robolectric, run with: mvn test -Dtest=AppStart. It does what a phone's
 * launcher does and prints the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		phone();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives create, start, resume and visible, so the tree is laid out and attached
		// when it is printed.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Started " + activity.getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	/** What a phone has: a decoder that knows the raw clips, and a network that is up. */
	static void phone() {
		// Every data source reports a 600 ms duration with no preparation delay, so the app's
		// players can prepare, play and complete.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600, 0));
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// An active Wi-Fi network in the CONNECTED state, which ConnectionDetector reads as
		// online.
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
	}

	static void print(View view) {
		// Stops at the first view that is not visible, so the children of a GONE or INVISIBLE
		// group are skipped even when they are visible themselves.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Buttons are TextViews too, so their labels are printed. A view can match both checks.
		if (view instanceof TextView) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
