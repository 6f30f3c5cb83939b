/*
 * Shows the Hanuman Chalisa in Hindi or English. Both texts are loaded into separate views at
 * creation, and the English and Hindi buttons toggle which one is visible, starting with Hindi.
 * The title and Hindi text use the bundled SHRUTIB.TTF font. A StartApp ad object is passed resume
 * and back-press events ahead of the superclass.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class HanumanChalisa extends Activity {
	TextView lblLyricsEnglish;
	TextView lblLyricsHindi;

	TextView lblTitle;
	Button btnEnglish, btnHindi;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hanuman_chalisa);

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		lblLyricsEnglish = (TextView) findViewById(R.id.lblHanumanChalisalyricsEnglish);
		lblLyricsHindi = (TextView) findViewById(R.id.lblHanumanChalisalyricsHindi);
		lblTitle = (TextView) findViewById(R.id.lblTitleHanumanChalisa);
		btnEnglish = (Button) findViewById(R.id.btnEnglish);
		btnHindi = (Button) findViewById(R.id.btnHindi);
		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblLyricsHindi.setTypeface(font);
		lblTitle.setTypeface(font);
		lblTitle.setText(getResources().getString(R.string.hanumanchalisa_title));
		lblLyricsEnglish.setText(R.string.hanuamchalisa_english);
		lblLyricsHindi.setText(R.string.hanuamchalisa_hindi);
		// Hindi is the starting language; the English text is already loaded but stays GONE until
		// its button is pressed.
		lblLyricsHindi.setVisibility(View.VISIBLE);
		lblLyricsEnglish.setVisibility(View.GONE);

		btnEnglish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both visibilities are set on every press, so repeated presses of the same button
				// leave the screen unchanged.
				lblLyricsEnglish.setVisibility(View.VISIBLE);
				lblLyricsHindi.setVisibility(View.GONE);

			}
		});
		btnHindi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lblLyricsEnglish.setVisibility(View.GONE);
				lblLyricsHindi.setVisibility(View.VISIBLE);

			}
		});
	}

	@Override
	protected void onResume() {
		// The ad resume is forwarded before the superclass resume.
		startAppAd.onResume();
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

}
