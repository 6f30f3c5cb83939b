/*
 * Loads the preference screen from R.xml.preferences and gives the item keyed setLiveWallpaper a
 * click handler. That handler starts the system's live-wallpaper change screen with this app's
 * LiveWallpaper service preselected.
 */
package db.hanumandada.bhakti;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

/**
 * Settings of the live wallpaper: one item that opens the system's chooser on LiveWallpaper.
 */
public class Preferences extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		findPreference("setLiveWallpaper").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

			@Override
			public boolean onPreferenceClick(Preference preference) {
				Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
						new ComponentName(Preferences.this, LiveWallpaper.class));
				startActivity(intent);
				// Returning true tells the framework the click was handled.
				return true;
			}
		});
	}
}
