/*
 * Shows the Bajarang Baan in Hindi or English on one screen. Both lyric views are filled at
 * creation, with Hindi visible and English GONE, and two buttons swap them. Only the Hindi view
 * and the title use the bundled SHRUTIB.TTF font. Resume and back-press events go to a StartApp ad
 * object before the superclass handles them.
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

public class BajarangBaan extends Activity {
	TextView lblLyricsEnglish;
	TextView lblLyricsHindi;
	Button btnEnglish, btnHindi;
	TextView lblTitle;
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bajarang_baan);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		lblLyricsEnglish = (TextView) findViewById(R.id.lblBajarangBaanlyricsEnglish);

		lblLyricsHindi = (TextView) findViewById(R.id.lblBajarangBaanlyricsHindi);

		lblTitle = (TextView) findViewById(R.id.lblTitleBajarangBaan);
		btnEnglish = (Button) findViewById(R.id.btnEnglish);
		btnHindi = (Button) findViewById(R.id.btnHindi);

		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblLyricsHindi.setTypeface(font);
		lblTitle.setTypeface(font);
		lblTitle.setText(getResources().getString(R.string.bajarang_baan_title));
		// setText with a resource id looks up the string itself, giving the same result as the
		// getString form used for the title.
		lblLyricsEnglish.setText(R.string.bajarang_baan_english);
		lblLyricsHindi.setText(R.string.bajarang_baan_hindi);
		lblLyricsHindi.setVisibility(View.VISIBLE);
		lblLyricsEnglish.setVisibility(View.GONE);
		
		btnEnglish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Showing one view and setting the other GONE keeps exactly one language on screen
				// and lets the visible one take the freed layout space.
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
    	
    	startAppAd.onResume();
    	super.onResume();
    }
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
