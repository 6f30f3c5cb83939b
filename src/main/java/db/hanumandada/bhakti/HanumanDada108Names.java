/*
 * Displays the 108-name namavali of Hanuman Dada as one text block under a title. Both come from
 * string resources and use the bundled SHRUTIB.TTF font, with the list set to 20 scaled pixels.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class HanumanDada108Names extends Activity {
	TextView lblHanumandada108;
	TextView lblTitleHanumanDada108;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hanuamndada_108);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		lblTitleHanumanDada108 = (TextView) findViewById(R.id.lblTitleHanumanDada108);
		lblHanumandada108 = (TextView) findViewById(R.id.lblHanumanDada108);
		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblHanumandada108.setTypeface(font);
		lblTitleHanumanDada108.setTypeface(font);
		lblHanumandada108.setTextSize(20);
		lblHanumandada108.setText(getResources().getString(
				R.string.hanumandada_108_name));
		lblTitleHanumanDada108.setText(getResources().getString(
				R.string.namavali_title));
	}

	/**
	 * Back presses are not passed to the ad object here; only resume events are.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		startAppAd.onResume();
		super.onResume();
	}
}
