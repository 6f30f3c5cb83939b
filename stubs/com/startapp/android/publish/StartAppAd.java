// Stand-in for the StartApp ad SDK, which no reachable registry serves: an ad service is not
// rebuilt here, so this holds only the members the app calls and shows no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Every body is empty, so unlike the real SDK, no splash or other ad ever shows.
 */
public class StartAppAd {
	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
