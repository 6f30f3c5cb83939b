/*
 * Shows the Hanuman Dada aarti with a title and two lyric views, Hindi and English, that share the
 * screen by toggling visibility: Hindi is shown first, and the two buttons swap which view is
 * GONE. A share button sends the title, the Hindi lyrics and a Play Store link as plain text. A
 * StartApp ad object receives the resume and back-press events.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class Aarti extends Activity {
	Button btnShare;
	TextView lblLyricsEnglish;
	TextView lblLyricsHindi;
	Button btnEnglish, btnHindi;
	TextView lblTitle;
	/**
	 * Built during field initialization with this activity, before onCreate runs, so the lifecycle
	 * hooks below can forward to it without a null check.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aarti);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		
		lblLyricsEnglish = (TextView) findViewById(R.id.lblAartilyricsEnglish);

		lblLyricsHindi = (TextView) findViewById(R.id.lblAartilyricsHindi);

		lblTitle = (TextView) findViewById(R.id.lblTitleAarti);
		btnShare = (Button) findViewById(R.id.btnShare);
		btnEnglish = (Button) findViewById(R.id.btnEnglish);
		btnHindi = (Button) findViewById(R.id.btnHindi);
		// The bundled SHRUTIB.TTF font is applied only to the Hindi lyrics and the title; the
		// English view keeps the default typeface.
		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblLyricsHindi.setTypeface(font);
		lblTitle.setTypeface(font);
		lblTitle.setText(getResources().getString(R.string.aarti_title));
		lblLyricsEnglish.setText(getResources().getString(R.string.hanuman_dada_aarti_english));
		lblLyricsHindi.setText(getResources().getString(R.string.hanuman_dada_aarti_hindi));
		// Exactly one lyric view is visible at a time, and each toggle listener sets both views,
		// so the pair is never both shown or both hidden.
		lblLyricsHindi.setVisibility(View.VISIBLE);
		lblLyricsEnglish.setVisibility(View.GONE);
		
		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text is the title, a blank line, the Hindi lyrics, then "From:" and
				// the store link; the app's own package name becomes the link's id parameter.
				sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.aarti_title)+ "\n \n"
				+ getResources().getString(R.string.hanuman_dada_aarti_hindi)+"From: "+"\n \n" +"https://play.google.com/store/apps/details?id=" + getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}
		});
		btnEnglish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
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
    	
    	// The ad object is notified before the superclass resume runs.
    	startAppAd.onResume();
    	super.onResume();
    }
	
	@Override
	public void onBackPressed() {
		// The ad object sees the back press first; the superclass then closes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

}
