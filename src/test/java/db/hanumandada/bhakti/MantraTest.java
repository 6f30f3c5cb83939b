/*
 * Tests Mantra's player: play toggles, a repeat button makes it replay until the chosen count,
 * leaving releases the player, and a ringing call pauses it. Screens.home sets a 600 ms media
 * duration, so each pass completes when the main looper is idled for 600 ms. The count therefore
 * advances by one per idleFor, which the loops below rely on.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MantraTest {

	@Test
	public void playPausesAndShareSendsTheMantra() {
		Mantra mantra = Screens.open(R.id.btnMantra, Mantra.class);
		assertEquals("ॐ हं हनुमते नमः", mantra.lblMantra.getText().toString());
		mantra.btnPlay.performClick();
		assertTrue(mantra.mediaPlayer.isPlaying());
		mantra.btnPlay.performClick();
		assertFalse(mantra.mediaPlayer.isPlaying());
		mantra.btnShareMantra.performClick();
		assertTrue(Screens.sharedText(mantra).startsWith("हनुमान मंत्र\n \nॐ हं हनुमते नमः"));
	}

	@Test
	public void elevenRepeatsThenStopsAndResets() {
		Mantra mantra = Screens.open(R.id.btnMantra, Mantra.class);
		// btn11 chooses 11 repeats before play starts.
		mantra.btn11.performClick();
		mantra.btnPlay.performClick();
		// After each of the first 10 completions the count shows that pass and playback goes on.
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			assertEquals("" + i, mantra.lblCount.getText().toString());
			assertTrue(mantra.mediaPlayer.isPlaying());
		}
		// The 11th completion shows 11, stops playback and leaves countMedia at 0 and maxcount at
		// 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("11", mantra.lblCount.getText().toString());
		assertFalse(mantra.mediaPlayer.isPlaying());
		assertEquals(0, mantra.countMedia);
		assertEquals(1, mantra.maxcount);
	}

	@Test
	public void aFinishedRunFreesThePassedTargets() {
		Mantra mantra = Screens.open(R.id.btnMantra, Mantra.class);
		mantra.btn51.performClick();
		mantra.btnPlay.performClick();
		for (int i = 1; i <= 51; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
			// With 51 chosen, btn11 is enabled before the 11th pass, disabled from the 11th
			// through the 50th, and enabled again once the run ends at 51. So i=10 gives true,
			// i=11 false and i=51 true.
			assertEquals(i < 11 || i == 51, mantra.btn11.isEnabled());
		}
	}

	@Test
	public void leavingReleasesThePlayer() {
		ActivityController<Mantra> controller = Screens.controller(R.id.btnMantra, Mantra.class);
		MediaPlayer player = controller.get().mediaPlayer;
		controller.get().btnPlay.performClick();
		// Back followed by pause, stop and destroy takes the activity through leaving. The player
		// must end in END, the state a released player is in.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void anIncomingCallPauses() {
		Mantra mantra = Screens.open(R.id.btnMantra, Mantra.class);
		mantra.btnPlay.performClick();
		TelephonyManager telephony = (TelephonyManager) mantra.getSystemService(Context.TELEPHONY_SERVICE);
		// Setting RINGING on the shadow telephony manager notifies its listeners. idle then
		// delivers that on the main looper.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(mantra.mediaPlayer.isPlaying());
		// The player is paused and playerState is left true.
		assertTrue(mantra.playerState);
	}
}
