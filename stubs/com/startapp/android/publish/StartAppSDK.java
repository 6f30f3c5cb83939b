// Stand-in for the StartApp ad SDK, which no reachable registry serves: an ad service is not
// rebuilt here, so init only returns and no ad is ever shown.
package com.startapp.android.publish;

import android.content.Context;

/**
 * Unlike the real SDK, init ignores its arguments and initializes nothing.
 */
public class StartAppSDK {
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
