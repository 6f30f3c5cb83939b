/*
 * Shows nine drawables in a grid and, on a tap, scales the tapped image to the display's width and
 * height and installs it as the system wallpaper. The adapter and the click listener both index
 * the same ImageList by position, so the grid order is the array order. The tapped position maps
 * straight to a resource id.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

/**
 * Shows the app's images in a grid. A tap sets that image as the wallpaper.
 */
public class ImageCollection extends Activity {
	/**
	 * Holds the same nine drawables, in the same order, as LiveWallpaper's list. Position 3 is
	 * img4, as WallpapersTest expects.
	 */
	Integer[] ImageList = { R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5,
			R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9 };
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_collection);
		gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new BaseAdapter() {

			@Override
			public int getCount() {
				return ImageList.length;
			}

			@Override
			public Object getItem(int position) {
				return ImageList[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView iv = new ImageView(ImageCollection.this);
				// Every cell is as wide as its column and 300 pixels tall. FIT_XY stretches the
				// image to that box without keeping its aspect ratio.
				iv.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[position]);
				return iv;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				WallpaperManager wallmanager = WallpaperManager.getInstance(getApplicationContext());
				try {
					Display display = getWindowManager().getDefaultDisplay();
					// Decodes the full-size image and then scales it to exactly the display size,
					// so a 1080x1920 display gets a 1080x1920 bitmap whatever the source's shape.
					// The false skips filtering while scaling.
					wallmanager.setBitmap(Bitmap.createScaledBitmap(
							BitmapFactory.decodeResource(getResources(), ImageList[position]),
							display.getWidth(), display.getHeight(), false));
					Toast.makeText(ImageCollection.this, "Wallpaper Set", Toast.LENGTH_LONG).show();
				} catch (IOException e) {
					// On an IOException the stack trace is printed and no toast appears, so the
					// user sees nothing.
					e.printStackTrace();
				}
			}
		});
	}
}
