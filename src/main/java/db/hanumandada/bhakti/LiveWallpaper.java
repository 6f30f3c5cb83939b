/*
 * Each engine keeps its own image index and handler. draw paints the current image stretched over
 * the whole canvas, advances the index and schedules itself again after INTERVAL. Becoming visible
 * draws at once and restarts the cycle, while hiding or destroying the engine cancels the pending
 * draw.
 */
package db.hanumandada.bhakti;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper that draws the app's images full screen in turn, the next one every few seconds
 * while it is visible.
 */
public class LiveWallpaper extends WallpaperService {
	/**
	 * Delay between images, in milliseconds.
	 */
	static final int INTERVAL = 5000;
	Integer[] ImageList = { R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5,
			R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9 };

	@Override
	public Engine onCreateEngine() {
		return new ImageEngine();
	}

	class ImageEngine extends Engine {
		int currentimage = 0;
		/**
		 * This handler is bound to the looper of the thread that creates the engine, so the
		 * scheduled draws run on that thread.
		 */
		private final Handler handler = new Handler();
		private final Runnable drawRunner = new Runnable() {
			@Override
			public void run() {
				draw();
			}
		};

		void draw() {
			SurfaceHolder holder = getSurfaceHolder();
			Canvas canvas = holder.lockCanvas();
			if (canvas != null) {
				// Decodes the image again on every draw.
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ImageList[currentimage]);
				canvas.drawBitmap(bitmap, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
				holder.unlockCanvasAndPost(canvas);
			}
			// Advances the index even when no canvas was obtained. After index 8 it wraps to 0.
			currentimage = (currentimage + 1) % ImageList.length;
			// Removing first keeps at most one draw pending when draw is reached both from the
			// timer and from a visibility change.
			handler.removeCallbacks(drawRunner);
			handler.postDelayed(drawRunner, INTERVAL);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if (visible) {
				draw();
			} else {
				handler.removeCallbacks(drawRunner);
			}
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			handler.removeCallbacks(drawRunner);
		}
	}
}
