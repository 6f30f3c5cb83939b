/*
 * Shows one static page: a title and a body text about Hanuman Dada. Both come from string
 * resources and are drawn in the bundled SHRUTIB.TTF font, with the body enlarged to 20 scaled
 * pixels.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AboutHanumanDada extends Activity {
	TextView lblAboutHanumanDada;
	TextView lblTitleAboutHanumanDada;
	/**
	 * Receives resume events only; unlike the lyric screens, back presses here go straight to the
	 * superclass and never reach the ad object.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_hanuman_dada);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		lblTitleAboutHanumanDada = (TextView) findViewById(R.id.lblTitleGanpatiindfo);
		lblAboutHanumanDada = (TextView) findViewById(R.id.lblGanpatiinfo);
		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblAboutHanumanDada.setTypeface(font);
		lblTitleAboutHanumanDada.setTypeface(font);
		lblAboutHanumanDada.setTextSize(20);
		lblAboutHanumanDada.setText(getResources().getString(
				R.string.about_hanumandada));
		lblTitleAboutHanumanDada.setText(getResources().getString(
				R.string.about_hanumandada_title));
	}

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
