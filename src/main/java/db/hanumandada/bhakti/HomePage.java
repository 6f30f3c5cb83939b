/*
 * Acts as the app's main menu and exit flow. At creation it starts the StartApp SDK and splash ad
 * and wires one button per content screen to start that activity. When a connection is reported,
 * it also starts LoadDetails to fetch a campaign from the ExitPageURL resource. LoadDetails stores
 * the campaign fields on the activity, fills lblName and lblDescription, then starts LoadImage for
 * imgViewAd1. The first back press while online reveals relativeAd and the second finishes;
 * offline, back shows a confirmation dialog instead.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends Activity {
	/**
	 * Created near the end of onCreate and released in onDestroy.
	 */
	MediaPlayer media;
	Button btnHanumanDadainfo, btnHanumanChalisa, btn108Names, btnAarti,
			btnWallpaper, btnLiveWallpapers, btnRingtones, btnBajarangBaan,
			btnShare, btnMantra, btnExit;

	private ProgressDialog pDialogExit;
	RelativeLayout framemain, relativeAd;
	Animation animation;
	/**
	 * Counts back presses made while online; it is only ever incremented, so once the exit panel
	 * has been shown, the next online press exits.
	 */
	int backpos = 0;
	private StartAppAd startAppAd = new StartAppAd(this);
	Button btnInstallNow;
	ConnectionDetector cd;
	JSONArray Campion = null;
	JSONParser jsonParser = new JSONParser();

	// url to exitpage details
	String url;
	/**
	 * Keys read from the campaign JSON object; each must match the response's field name exactly,
	 * including ButonName as written.
	 */
	private static final String TAG_CampaignID = "CampaignId";
	private static final String TAG_CampaignName = "CampaignName";
	private static final String TAG_CampaignURL = "CampaignURL";
	private static final String TAG_CampaignDesc = "CampaignDesc";
	private static final String TAG_BUTTON_NAME = "ButonName";
	private static final String TAG_ImageUrl = "ImageURL";
	/**
	 * Written by LoadDetails on its background thread and read later on the main thread; each
	 * stays null until the fetch sets it, which the install button and onPostExecute rely on.
	 */
	String strCampaignId, strCampaignName, strCampaignURL, strCampaignDesc,
			strButtonName, strImageURL;
	/**
	 * Holds the decoded campaign image; LoadImage returns it even when its own load throws, so it
	 * can be null.
	 */
	Bitmap bitmap1;

	TextView lblDescription, lblName;
	ImageView imgView, imgViewAd1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The SDK is started before the splash ad is requested and before the layout is set.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.home);
		framemain = (RelativeLayout) findViewById(R.id.mainlayout);
		relativeAd = (RelativeLayout) findViewById(R.id.relativeAd);
		lblName = (TextView) findViewById(R.id.lblName);
		lblDescription = (TextView) findViewById(R.id.lblDiscription);
		imgViewAd1 = (ImageView) findViewById(R.id.imageViewAd);

		url = getResources().getString(R.string.ExitPageURL);

		btnExit = (Button) findViewById(R.id.btnExit);
		btnInstallNow = (Button) findViewById(R.id.btnInstall);
		// The menu starts visible and the exit panel hidden; onBackPressed later swaps them.
		framemain.setVisibility(View.VISIBLE);
		relativeAd.setVisibility(View.GONE);
		cd = new ConnectionDetector(getApplicationContext());
		// With no reported connection no fetch starts, so every campaign field stays null and the
		// install button does nothing.
		if (cd.isConnectingToInternet()) {
			new LoadDetails().execute();

		}

		btnExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnInstallNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a campaign link, as when the fetch failed, there is nothing to open.
				if (strCampaignURL == null) {
					return;
				}
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(strCampaignURL));
				startActivity(intent);
			}
		});

		btnHanumanDadainfo = (Button) findViewById(R.id.btnHanumanDadainfo);

		btnHanumanChalisa = (Button) findViewById(R.id.btnHanumanChalisa);

		btnRingtones = (Button) findViewById(R.id.btnRingtones);

		btn108Names = (Button) findViewById(R.id.btn108Names);

		btnAarti = (Button) findViewById(R.id.btnAarti);

		btnWallpaper = (Button) findViewById(R.id.btnWallpapers);
		btnLiveWallpapers = (Button) findViewById(R.id.btnLiveWallpapers);

		btnBajarangBaan = (Button) findViewById(R.id.btnBajarangBaan);

		btnShare = (Button) findViewById(R.id.btnShare);
		btnMantra = (Button) findViewById(R.id.btnMantra);

		btnHanumanChalisa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, HanumanChalisa.class);
				startActivity(ib);

			}
		});
		
		btnMantra.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, Mantra.class);
				startActivity(ib);

			}
		});

		btnHanumanDadainfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, AboutHanumanDada.class);
				startActivity(ib);

			}
		});
		btnRingtones.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, MainActivity.class);
				startActivity(ib);

			}
		});
		btn108Names.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, HanumanDada108Names.class);
				startActivity(ib);

			}
		});

		btnAarti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, Aarti.class);
				startActivity(ib);

			}
		});

		btnWallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, ImageCollection.class);
				startActivity(ib);
			}
		});

		btnLiveWallpapers.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, Preferences.class);
				startActivity(ib);
			}
		});

		btnBajarangBaan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent ib = new Intent(HomePage.this, BajarangBaan.class);
				startActivity(ib);
			}
		});

		btnShare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String str = "Hanuman Dada Bhakti \n Lord Hanuman fans must download this app. "
						+ "\n-Hanuman Dada Aarti \n-Hanuman Chalisa \n-Mantra \n-108 Namavali \n-Ringtones \n-Wallpapers \n-Live Wallpapers \nhttps://play.google.com/store/apps/details?id="
						+ getPackageName();
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, str);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}
		});

		// Setting a second listener on the same button replaces the earlier one; both open
		// HanumanChalisa.
		media = MediaPlayer.create(HomePage.this, R.raw.bell);
		btnHanumanChalisa.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent ib = new Intent(HomePage.this,
						HanumanChalisa.class);
				startActivity(ib);

			}
		});

	}

	@Override
	protected void onDestroy() {
		media.release();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Connectivity is checked again at each press, so the behavior follows the current state,
		// not the state at creation.
		if (!cd.isConnectingToInternet()) {
			AlertDialog.Builder alert = new AlertDialog.Builder(HomePage.this);
			alert.setTitle(getResources().getString(R.string.app_name));
			alert.setMessage("Are you really sure want to exit?");
			alert.setIcon(R.drawable.ic_launcher);
			// With setCancelable(false), the dialog can't be dismissed by back or an outside
			// touch. The negative button labelled Yes finishes the activity, and the positive one
			// labelled No only closes the dialog.
			alert.setCancelable(false).setNegativeButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.cancel();
							finish();
						}
					});
			alert.setCancelable(false).setPositiveButton("No",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();

						}
					});
			AlertDialog dialog = alert.create();
			dialog.show();
		} else {
			// Example: on the first online press backpos goes from 0 to 1, which hides the menu
			// and shows the exit panel; the next online press makes it 2, and since 2 >= 2 the
			// activity finishes. An offline press in between leaves the count unchanged.
			backpos++;

			if (backpos >= 2) {
				finish();
			} else {

				framemain.setVisibility(View.GONE);
				relativeAd.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * Fetches the campaign details off the main thread; its String result is always null, and the
	 * data travels through the activity fields instead.
	 */
	class LoadDetails extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... arg0) {

			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(url, "GET", params);

			// When json is null nothing is parsed and all campaign fields stay null.
			if (json != null) {
				try {
					// Keys are read in order and the first missing one throws. Fields read before
					// it keep their values and the rest stay null. Example: with no CampaignURL
					// key, the button name, description, id and name are set while the URL and
					// image URL remain null.
					strButtonName = json.getString(TAG_BUTTON_NAME);
					strCampaignDesc = json.getString(TAG_CampaignDesc);
					strCampaignId = json.getString(TAG_CampaignID);
					strCampaignName = json.getString(TAG_CampaignName);
					strCampaignURL = json.getString(TAG_CampaignURL);
					strImageURL = json.getString(TAG_ImageUrl);

				} catch (JSONException e) {

					e.printStackTrace();
				}

			}

			return null;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// onPostExecute already runs on the main thread, so the runnable runs there too, where
			// the views may be changed.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// the campaign details are missing when the request failed
					if (strCampaignDesc == null || strCampaignName == null) {
						return;
					}
					// show the campaign details
					lblDescription.setText(Html.fromHtml(strCampaignDesc));
					lblName.setText(Html.fromHtml(strCampaignName));
					// The image URL is not checked here; if it is null or malformed, LoadImage
					// catches the failure and the picture stays as it was.
					new LoadImage().execute(strImageURL);
				}

			});

		}

		/**
		 * Downloads and decodes one image from args[0]; any further arguments are ignored.
		 */
		private class LoadImage extends AsyncTask<String, String, Bitmap> {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Bitmap doInBackground(String... args) {
				try {
					// getContent opens the URL and its result is cast to InputStream; the stream
					// is closed only when decoding finishes without throwing.
					InputStream in = (InputStream) new URL(args[0]).getContent();
					bitmap1 = BitmapFactory.decodeStream(in);
					in.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
				return bitmap1;
			}

			@Override
			protected void onPostExecute(Bitmap image) {

				// A null image, from a failed download or an undecodable stream, leaves imgViewAd1
				// unchanged.
				if (image != null) {
					imgViewAd1.setImageBitmap(image);

				}

			}

		}

	}

}
