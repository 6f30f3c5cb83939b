/*
 * Tests the ringtones screen, MainActivity. It covers the help dialog on open, play and pause, and
 * wrapping between tracks with the back and next buttons and with swipes. It also checks that the
 * wake lock is held only while the screen is resumed, and the options that set the shown image as
 * wallpaper and the track as ringtone. NATIVE graphics mode gives real pixels, so decoded bitmaps
 * can be compared pixel by pixel. The ringtone check registers MediaStoreStandIn under the media
 * authority to capture what the app inserts.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RingtonesTest {

	/**
	 * Checks both the song name label and that the flipper's current ImageView was built from the
	 * expected drawable resource.
	 */
	private static void shows(MainActivity screen, String name, int image) {
		assertEquals(name, screen.songnameview.getText().toString());
		ImageView iv = (ImageView) screen.flipper.getCurrentView();
		assertTrue(iv.getDrawable() != null && shadowOf(iv.getDrawable()).getCreatedFromResId() == image);
	}

	/**
	 * Sends a down at fromX and an up at toX, both at y 100, to onTouch on the main layout. A
	 * swipe from 300 to 50 moves to the next track, and one from 50 to 300 moves back.
	 */
	private static void swipe(MainActivity screen, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		screen.onTouch(screen.findViewById(R.id.mainlayout), MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		screen.onTouch(screen.findViewById(R.id.mainlayout), MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static void released(MediaPlayer player) {
		// END is the player state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void opensWithHelpAndTheFirstTrack() {
		MainActivity screen = Screens.open(R.id.btnRingtones, MainActivity.class);
		AlertDialog help = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(screen.getString(R.string.ringtones_help), shadowOf(help).getMessage().toString());
		// The first track is Pavan Tanay, shown with img1.
		shows(screen, "Pavan Tanay", R.drawable.img1);
	}

	@Test
	public void playPausesAndTracksWrapBothWays() {
		MainActivity screen = Screens.open(R.id.btnRingtones, MainActivity.class);
		screen.play.performClick();
		assertTrue(screen.mp.isPlaying());
		screen.play.performClick();
		assertFalse(screen.mp.isPlaying());
		MediaPlayer old = screen.mp;
		// Back from the first track wraps to the last, Bajrangi Ki with img9. It releases the old
		// player and starts the new one playing.
		screen.back.performClick();
		released(old);
		shows(screen, "Bajrangi Ki", R.drawable.img9);
		assertTrue(screen.mp.isPlaying());
		// Pausing, then next from the last track, wraps to the first.
		screen.play.performClick();
		old = screen.mp;
		screen.next.performClick();
		released(old);
		shows(screen, "Pavan Tanay", R.drawable.img1);
		swipe(screen, 300, 50);
		shows(screen, "He Bajarang Bli", R.drawable.img2);
		screen.play.performClick();
		old = screen.mp;
		// Two back swipes from the second track go to the first and then wrap to the last. A
		// forward swipe then wraps to the first again.
		swipe(screen, 50, 300);
		released(old);
		swipe(screen, 50, 300);
		shows(screen, "Bajrangi Ki", R.drawable.img9);
		swipe(screen, 300, 50);
		shows(screen, "Pavan Tanay", R.drawable.img1);
	}

	@Test
	public void theScreenStaysOnOnlyInFront() {
		ActivityController<MainActivity> controller = Screens.controller(R.id.btnRingtones, MainActivity.class);
		// The wake lock is taken during setup's resume. pause releases it and resume takes it
		// again.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		controller.pause();
		assertFalse(lock.isHeld());
		controller.resume();
		assertTrue(lock.isHeld());
	}

	/**
	 * Opens the options dialog and clicks the item at that index: 0 sets the wallpaper and 1 sets
	 * the ringtone, per the checks below.
	 */
	private static void option(MainActivity screen, int item) {
		screen.options.performClick();
		AlertDialog options = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		shadowOf(options).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stand-in for the media store of a phone that, as the app expects, takes rows by their path. */
	static class MediaStoreStandIn extends ContentProvider {
		/**
		 * Rows are kept in insert order, and a row's id is its index plus one, so the first insert
		 * returns a URI ending in /1.
		 */
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public String getType(Uri uri) {
			// Looks the row up by id minus one. An id past the last row throws
			// IndexOutOfBoundsException.
			return rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// Opens the file at the row's DATA path read-only, so readers get the bytes the app
			// wrote there.
			File file = new File(rows.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.DATA));
			return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			// These checks need no delete, query or update: delete and update report zero rows,
			// and query returns no cursor.
			return 0;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			return null;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}

	@Test
	public void optionsSetTheTrackAsWallpaperOrRingtone() throws Exception {
		MediaStoreStandIn mediaStore = new MediaStoreStandIn();
		// Registering before the screen opens makes the app's inserts and ringtone URI lookups
		// reach this provider.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, mediaStore);
		MainActivity screen = Screens.open(R.id.btnRingtones, MainActivity.class);
		// next moves to the second track, which shows img2 and plays the clip ring2.
		screen.next.performClick();
		option(screen, 0);
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// Compares only the top-left pixel of the decoded resource and of the installed wallpaper.
		// Scaling keeps that corner's colour.
		assertEquals(BitmapFactory.decodeResource(screen.getResources(), R.drawable.img2).getPixel(0, 0),
				wallpaper.getPixel(0, 0));

		option(screen, 1);
		assertEquals("Ringtone Set", ShadowToast.getTextOfLatestToast());
		// The app writes the clip to this fixed path, and the file's length sizes the buffer for
		// reading the raw resource.
		File ring = new File("/sdcard/sounds/media/Ring.mp3");
		byte[] clip = new byte[(int) ring.length()];
		screen.getResources().openRawResource(R.raw.ring2).read(clip);
		assertArrayEquals(clip, Files.readAllBytes(ring.toPath()));
		assertEquals(ring.getAbsolutePath(), mediaStore.rows.get(0).getAsString(MediaStore.MediaColumns.DATA));
		assertTrue(mediaStore.rows.get(0).getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
		// The ringtone setting must be the media URI for the file's path with the first row's id,
		// /1.
		assertEquals(MediaStore.Audio.Media.getContentUriForPath(ring.getAbsolutePath()) + "/1",
				Settings.System.getString(screen.getContentResolver(), Settings.System.RINGTONE));
		// Deletes the written file so later runs start without it.
		ring.delete();
	}
}
