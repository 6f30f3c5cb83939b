/*
 * Tests the wallpaper grid, the live wallpaper settings item and the live wallpaper engine. The
 * grid must hold nine images, build position 3 from img4, and on a tap install img4 as the system
 * wallpaper. The settings item must start the live-wallpaper chooser naming LiveWallpaper. The
 * engine must move one image per interval, and only while visible.
 */
package db.hanumandada.bhakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpapersTest {

	@Test
	public void aTapOnAnImageSetsItAsWallpaper() {
		ImageCollection screen = Screens.open(R.id.btnWallpapers, ImageCollection.class);
		GridView grid = screen.gridView;
		assertEquals(9, grid.getAdapter().getCount());
		ImageView fourth = (ImageView) grid.getAdapter().getView(3, null, grid);
		assertEquals(R.drawable.img4, shadowOf(fourth.getDrawable()).getCreatedFromResId());
		// Clicks the fourth cell through the grid's listener, so the tap takes the same path as a
		// user's.
		shadowOf(grid).performItemClick(3);
		assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
		// Compares the top-left pixel of the decoded resource with that of the installed
		// wallpaper. NATIVE graphics mode gives real pixel values.
		assertEquals(BitmapFactory.decodeResource(screen.getResources(), R.drawable.img4).getPixel(0, 0),
				shadowOf(WallpaperManager.getInstance(screen)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 0));
	}

	@Test
	public void setLiveWallpaperOpensTheChooserOnLiveWallpaper() {
		Preferences preferences = Screens.open(R.id.btnLiveWallpapers, Preferences.class);
		ListView list = preferences.getListView();
		// Clicks the first row of the list, which must be the setLiveWallpaper item.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent chooser = shadowOf(preferences).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName(preferences, LiveWallpaper.class),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void theEngineTurnsToTheNextImageAfterItsInterval() {
		LiveWallpaper.ImageEngine engine = (LiveWallpaper.ImageEngine) Robolectric.setupService(LiveWallpaper.class)
				.onCreateEngine();
		// Becoming visible draws at once and moves currentimage from 0 to 1.
		engine.onVisibilityChanged(true);
		assertEquals(1, engine.currentimage);
		// One interval later the posted draw runs, giving 2.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveWallpaper.INTERVAL));
		assertEquals(2, engine.currentimage);
		// Hiding removes the pending draw, so a further interval leaves the index at 2.
		engine.onVisibilityChanged(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LiveWallpaper.INTERVAL));
		assertEquals(2, engine.currentimage);
	}
}
