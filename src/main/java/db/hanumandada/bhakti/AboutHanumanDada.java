package db.hanumandada.bhakti;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/**
 * Static page showing the about text and its title, both in the asset font.
 */
public class AboutHanumanDada extends Activity {
	TextView lblGanpatiinfo;
	TextView lblTitleGanpatiinfo;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_hanuman_dada);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		lblTitleGanpatiinfo = (TextView) findViewById(R.id.lblTitleGanpatiindfo);
		lblGanpatiinfo = (TextView) findViewById(R.id.lblGanpatiinfo);
		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblGanpatiinfo.setTypeface(font);
		lblTitleGanpatiinfo.setTypeface(font);
		// The size is in scaled pixels, the default unit of setTextSize(float).
		lblGanpatiinfo.setTextSize(20);
		lblGanpatiinfo.setText(getResources().getString(
				R.string.about_hanumandada));
		lblTitleGanpatiinfo.setText(getResources().getString(
				R.string.about_hanumandada_title));
	}

	/**
	 * Unlike the lyric screens, this does not pass the back press to startAppAd.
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
