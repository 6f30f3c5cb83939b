/*
 * Helpers the tests share. home builds a fully set-up HomePage. controller clicks a home button,
 * asserts that it started the expected activity and builds that activity from the same intent.
 * sharedText takes the next started intent and checks that it is a plain-text send.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Opens the app's screens the way a user does: from the home menu. */
class Screens {

	static HomePage home() {
		// Sets a 600 ms duration for every media source before any player is created.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600, 0));
		return Robolectric.buildActivity(HomePage.class).setup().get();
	}

	static <T extends Activity> T open(int button, Class<T> screen) {
		return controller(button, screen).get();
	}

	static <T extends Activity> ActivityController<T> controller(int button, Class<T> screen) {
		HomePage home = home();
		home.findViewById(button).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static String sharedText(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		return intent.getStringExtra(Intent.EXTRA_TEXT);
	}
}
