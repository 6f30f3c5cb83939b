/*
 * Shows a mantra text in a font loaded from assets and plays one audio clip again and again until
 * a chosen count is reached: 11, 51, 101 or 108. The repeat buttons only set the target. The
 * player's completion callback increments the count and restarts the clip until the target is met,
 * then stops and prepares the clip again and resets the counter and target. A call-state listener
 * pauses playback when the phone rings, and a share button sends the mantra text with a store
 * link.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Timer;

public class Mantra extends Activity implements MediaPlayer.OnCompletionListener
{

	Button btnShareMantra, btnPlay, btn11, btn51, btn101, btn108;
	MediaPlayer mediaPlayer;
	/**
	 * countMedia counts completed plays. maxcount is the target, which is 1 until a repeat button
	 * is pressed.
	 */
	int countMedia = 0, maxcount = 1, flag = 0;
	TextView lblMantra, lblCount;
	Timer timer;
	int[] images;
	int count;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Set to true when an incoming call pauses the player.
	 */
	boolean playerState = false;
	TelephonyManager mgr;
	PhoneStateListener phoneStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mantra);

		// START APP SDK INIT
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		btnPlay = (Button) findViewById(R.id.btnPlay);
		lblMantra = (TextView) findViewById(R.id.lblMantra);
		btn11 = (Button) findViewById(R.id.btn11);
		btn51 = (Button) findViewById(R.id.btn51);
		btn101 = (Button) findViewById(R.id.btn101);
		btn108 = (Button) findViewById(R.id.btn108);
		lblCount = (TextView) findViewById(R.id.lblCount);
		btnShareMantra = (Button) findViewById(R.id.btnShareMantra);
		btnShareMantra.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The shared text is the title, the mantra and a store link built from this app's
				// package name.
				sendIntent.putExtra(
						Intent.EXTRA_TEXT,
						getResources().getString(R.string.mantra_title) + "\n \n"
								+ getResources().getString(R.string.mantra) + "\n \nFrom: \n \nhttps"
								+ "://play.google.com/store/apps/details?id=" + getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}
		});

		// The font is loaded by asset file name and applied before the mantra string is shown.
		Typeface font = Typeface.createFromAsset(getAssets(), "SHRUTIB.TTF");
		lblMantra.setTypeface(font);
		lblMantra.setText(getResources().getString(R.string.mantra));

		// OnCompletion drives the repeat count.
		mediaPlayer = MediaPlayer.create(this, R.raw.ring3);

		mediaPlayer.setOnCompletionListener(this);

		btnPlay.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Toggles between pause and start; start after pause continues from the same
				// position.
				if (mediaPlayer != null)
				{
					if (mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
						btnPlay.setBackgroundResource(R.drawable.play);
					}
					else
					{
						mediaPlayer.start();
						btnPlay.setBackgroundResource(R.drawable.pause);
					}
				}
			}
		});

		btn11.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// onCompletion compares this target with countMedia by equality, so it takes
				// effect only if countMedia has not already passed it.
				maxcount = 11;
				Toast.makeText(Mantra.this, "Repeat : 11", 500).show();
			}
		});

		btn51.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maxcount = 51;
				Toast.makeText(Mantra.this, "Repeat : 51", 500).show();
			}
		});

		btn101.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maxcount = 101;
				Toast.makeText(Mantra.this, "Repeat : 101", 500).show();
			}
		});

		btn108.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				maxcount = 108;
				Toast.makeText(Mantra.this, "Repeat : 108", 500).show();
			}
		});

		phoneStateListener = new PhoneStateListener()
		{
			@Override
			public void onCallStateChanged(int state, String incomingNumber)
			{

				// Only the RINGING state is handled, and playback is not resumed when the call
				// ends.
				if (state == TelephonyManager.CALL_STATE_RINGING)
				{
					if (mediaPlayer != null && mediaPlayer.isPlaying())
					{
						mediaPlayer.pause();
						btnPlay.setBackgroundResource(R.drawable.play);
						playerState = true;
					}
				}
				super.onCallStateChanged(state, incomingNumber);
			}
		};
		mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (mgr != null)
		{
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}
	}

	/**
	 * Example with maxcount 51. Completions 1 to 50 call start again, and at completion 11 btn11
	 * is disabled. The 51st completion stops and prepares the player, sets countMedia back to 0
	 * and maxcount to 1, and enables btn11, btn51 and btn101 again.
	 */
	@Override
	public void onCompletion(MediaPlayer mp)
	{
		++countMedia;
		lblCount.setText("" + countMedia);
		if (maxcount == countMedia)
		{
			try
			{
				mediaPlayer.stop();
				// prepare after stop puts the player back in the prepared state so a later start
				// works. A failure is only logged, and the counter and buttons are then left
				// unchanged.
				mediaPlayer.prepare();
				// Counter and target return to 0 and 1, and the targets passed on the way can be
				// picked again, ready for the next single play.
				countMedia = 0;
				maxcount = 1;
				btn11.setEnabled(true);
				btn51.setEnabled(true);
				btn101.setEnabled(true);
				btnPlay.setBackgroundResource(R.drawable.play);
			}
			catch (Exception e)
			{
				Log.i("TAG", "Exception : " + e);
			}
		}
		else
		{
			mediaPlayer.start();
		}
		// Runs after the reset above, so on the completion that meets the target countMedia is
		// already 0 and none of these checks match.
		if (countMedia == 11)
		{
			btn11.setEnabled(false);
		}
		else
			if (countMedia == 51)
			{
				btn51.setEnabled(false);
			}
			else
				if (countMedia == 101)
				{
					btn101.setEnabled(false);
				}
				else
					if (countMedia == 108)
					{
						btn108.setEnabled(false);
					}
	}

	public void onBackPressed()
	{
		if (mediaPlayer != null && mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
		}
		super.onBackPressed();
	}

	protected void onResume()
	{
		startAppAd.onResume();
		super.onResume();
	}

	protected void onDestroy()
	{
		// The listener would otherwise outlive the screen and reach its released player.
		if (mgr != null)
		{
			// Stops call-state callbacks before the player is released on the next line.
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		mediaPlayer.release();
		super.onDestroy();
	}
}
