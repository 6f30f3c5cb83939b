/*
 * Plays one of nine looping audio tracks at a time, each paired by index with a full-screen image
 * and a title, and lets the user step through them with buttons or horizontal swipes. Three
 * parallel arrays share the index currenttrack. Every track change follows the same order: stop
 * and release the old MediaPlayer, wrap the index around, create and start a new player at
 * finalvolumevalue, then refresh the title, the play button and the flipper image. An options
 * dialog either sets the current image as wallpaper or writes the current track to a file
 * registered as the default ringtone. Lifecycle methods release and retake a screen wake lock, and
 * save and restore the playback position across a pause.
 */
package db.hanumandada.bhakti;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Activity implements View.OnTouchListener
{

	int screenwidth;
	int volumevalue;
	int screenheight;
	/**
	 * Index into songidlist, ImageList and songnamelist at the same time. It stays between 0 and 8
	 * because every change wraps at both ends.
	 */
	int currenttrack;
	MediaPlayer mp;
	TextView songnameview;
	String[] songnamelist;
	Button play, next, back, options;
	Integer[] songidlist, ImageList;
	/**
	 * ispaused follows the play button's last action. hasoncreatebeencalled lets the first
	 * onResume after onCreate skip restoring. pausedone marks that onPause released a playing
	 * player and saved its position.
	 */
	boolean ispaused, hasoncreatebeencalled = false, pausedone;
	/**
	 * X coordinate recorded at ACTION_DOWN, compared with the X at ACTION_UP to pick the swipe
	 * direction.
	 */
	private float downXValue;
	/**
	 * Playback position in milliseconds captured by onPause and passed to seekTo in onResume.
	 */
	int currentposition;
	/**
	 * Volume applied to both channels of every new player. It is set to 0.5 in onCreate and not
	 * changed anywhere else in this class.
	 */
	float finalvolumevalue;

	AudioManager manager;
	PowerManager powermanager;
	PowerManager.WakeLock mainlock;
	ViewFlipper flipper;
	ImageView iv;
	/**
	 * Receives the pause, resume and back events forwarded from the matching lifecycle methods
	 * below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// START APP SDK INIT
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

		// The scheduled task only cancels its own timer, so after two seconds the timer thread
		// ends and nothing else runs.
		Timer timer = new Timer();
		TimerTask timerTask = new TimerTask()
		{
			public void run()
			{
				timer.cancel();
			}
		};

		timer.schedule(timerTask, 2000);

		iv = new ImageView(this);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		this.screenheight = display.getHeight();
		this.screenwidth = display.getWidth();

		new DialogShow(this);

		songidlist = new Integer[] { R.raw.ring1, R.raw.ring2, R.raw.ring3, R.raw.ring4, R.raw.ring5, R.raw.ring6, R.raw.ring7, R.raw.ring8, R.raw.ring9 };
		ImageList = new Integer[] { R.drawable.img1, R.drawable.img2, R.drawable.img3, R.drawable.img4, R.drawable.img5, R.drawable.img6, R.drawable.img7, R.drawable.img8, R.drawable.img9 };
		songnamelist = new String[] { "Pavan Tanay", "He Bajarang Bli", "Om Namo", "Sankat Mochan", "Duniya Chale", "Shree Ram", "Aaj Mangal Var", "Jay Ho", "Bajrangi Ki" };
		currentposition = 0;
		currenttrack = 0;

		manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Set so that the onResume which follows onCreate does not try to recreate the player.
		hasoncreatebeencalled = true;
		ispaused = false;

		flipper = (ViewFlipper) findViewById(R.id.viewflipper);
		FrameLayout laymain = (FrameLayout) findViewById(R.id.mainlayout);
		laymain.setOnTouchListener(this);

		songnameview = (TextView) findViewById(R.id.audioclipname);
		play = (Button) findViewById(R.id.play);
		next = (Button) findViewById(R.id.next);
		back = (Button) findViewById(R.id.back);
		options = (Button) findViewById(R.id.options);

		powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The screen stays dim-on while the activity is in front. onPause releases the lock and
		// onResume takes it again.
		mainlock = powermanager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "mylock");
		// Not reference counted, so a single release undoes any number of acquire calls and the
		// onPause/onResume pairing cannot build up a count.
		mainlock.setReferenceCounted(false);
		mainlock.acquire();

		// The first player is created but not started; playback begins only when the play button
		// is pressed.
		mp = MediaPlayer.create(this, songidlist[currenttrack]);
		mp.setVolume(0.5f, 0.5f);
		finalvolumevalue = 0.5f;

		iv.setImageResource(ImageList[currenttrack]);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		// The flipper holds exactly one child after each change: it is emptied and the new
		// ImageView is added.
		flipper.removeAllViews();
		flipper.addView(iv);
		songnameview.setText(songnamelist[currenttrack]);
		options.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Item index 0 sets the wallpaper and index 1 sets the ringtone, matching the
				// which value tested below.
				String[] arrayfordialog = { "Set as wallpaper", "Set as ringtone" };
				AlertDialog.Builder build = new AlertDialog.Builder(MainActivity.this);
				build.setIcon(R.drawable.options);
				build.setTitle("Settings").setItems(arrayfordialog, new DialogInterface.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{

						if (which == 0)
						{
							WallpaperManager wallmanager = WallpaperManager.getInstance(MainActivity.this
									.getApplicationContext());
							try
							{
								Display display = getWindowManager().getDefaultDisplay();
								int height = display.getHeight();
								int width = display.getWidth();

								// Decodes the current track's image and stretches it to the
								// display size without filtering before handing it to the
								// wallpaper manager.
								wallmanager.setBitmap(Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
										getResources(), ImageList[currenttrack]), width, height, false));
								Toast.makeText(MainActivity.this, "Wallpaper Set", Toast.LENGTH_LONG).show();
							}
							catch (IOException e)
							{
								// A failure only prints the stack trace and shows no toast.
								e.printStackTrace();
							}

						}
						else
						{

							// Calls saveas in turn. The first call that returns true shows
							// "Ringtone Set", and only if all nine return false does "No Ringtone
							// Set" appear.
							if (MainActivity.this.saveas(R.raw.ring1))
							{
								Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
							}
							else
								if (MainActivity.this.saveas(R.raw.ring2))
								{
									Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
								}
								else
									if (MainActivity.this.saveas(R.raw.ring3))
									{
										Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
									}
									else
										if (MainActivity.this.saveas(R.raw.ring4))
										{
											Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG)
													.show();
										}
										else
											if (MainActivity.this.saveas(R.raw.ring5))
											{
												Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG)
														.show();
											}
											else
												if (MainActivity.this.saveas(R.raw.ring6))
												{
													Toast.makeText(MainActivity.this, "Ringtone Set", Toast.LENGTH_LONG).show();
												}
												else
													if (MainActivity.this.saveas(R.raw.ring7))
													{
														Toast.makeText(MainActivity.this, "Ringtone Set",
																Toast.LENGTH_LONG).show();
													}
													else
														if (MainActivity.this.saveas(R.raw.ring8))
														{
															Toast.makeText(MainActivity.this, "Ringtone Set",
																	Toast.LENGTH_LONG).show();
														}
														else
															if (MainActivity.this.saveas(R.raw.ring9))
															{
																Toast.makeText(MainActivity.this, "Ringtone Set",
																		Toast.LENGTH_LONG).show();
															}
															else
															{
																Toast.makeText(MainActivity.this, "No Ringtone Set",
																		Toast.LENGTH_LONG).show();
															}
						}

					}

				});
				build.create();
				build.show();
			}

		});
		play.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View view)
			{

				// Pausing keeps the position, so the next start resumes from it. Looping is set on
				// every start so the track repeats.
				if (MainActivity.this.mp.isPlaying())
				{
					MainActivity.this.mp.pause();
					play.setBackgroundResource(R.drawable.play);
					ispaused = true;
				}
				else
				{
					ispaused = false;
					MainActivity.this.mp.start();
					songnameview.setText(songnamelist[currenttrack]);
					mp.setLooping(true);
					play.setBackgroundResource(R.drawable.pause);
				}
			}

		});
		back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// The current player is stopped while it is playing, and released in any case.
				if (MainActivity.this.manager.isMusicActive() && MainActivity.this.mp.isPlaying())
				{
					MainActivity.this.mp.stop();
				}
				// reset and release free the old player. After release it must not be used, so mp
				// is replaced a few lines below before any further call.
				MainActivity.this.mp.reset();
				MainActivity.this.mp.release();
				// Wraps backward: from 0 to the last index, which is 8 with nine tracks; otherwise
				// the index moves down by one.
				if (MainActivity.this.currenttrack == 0)
				{
					MainActivity.this.currenttrack = (MainActivity.this.songidlist.length - 1);
				}
				else
				{
					MainActivity.this.currenttrack--;
				}
				MainActivity.this.mp = MediaPlayer.create(MainActivity.this, MainActivity.this.songidlist[currenttrack]);
				// The new player uses finalvolumevalue, so a track change keeps the same level.
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				MainActivity.this.mp.start();
				MainActivity.this.mp.setLooping(true);
				MainActivity.this.songnameview.setText(MainActivity.this.songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pause);

				// A new ImageView is built for each change instead of reusing iv.
				iv = new ImageView(MainActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);

				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);
				// Backward moves pair the right-push animations with showPrevious. Forward moves,
				// by button or left swipe, use the left-push pair with showNext.
				flipper.setInAnimation(MainActivity.this, R.anim.push_right_in);
				flipper.setOutAnimation(MainActivity.this, R.anim.push_right_out);
				flipper.showPrevious();
			}

		});

		next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				if (MainActivity.this.manager.isMusicActive() && MainActivity.this.mp.isPlaying())
				{
					MainActivity.this.mp.stop();
				}
				MainActivity.this.mp.reset();
				MainActivity.this.mp.release();
				// Wraps forward: from the last index, 8, back to 0; otherwise the index moves up
				// by one.
				if (MainActivity.this.currenttrack == (MainActivity.this.songidlist.length - 1))
				{
					MainActivity.this.currenttrack = 0;
				}
				else
				{
					MainActivity.this.currenttrack++;
				}

				MainActivity.this.mp = MediaPlayer.create(MainActivity.this, MainActivity.this.songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				MainActivity.this.mp.start();
				MainActivity.this.mp.setLooping(true);
				MainActivity.this.songnameview.setText(MainActivity.this.songnamelist[currenttrack]);
				play.setBackgroundResource(R.drawable.pause);
				iv = new ImageView(MainActivity.this);
				iv.setScaleType(ImageView.ScaleType.FIT_XY);
				iv.setImageResource(ImageList[currenttrack]);
				flipper.removeAllViews();
				flipper.addView(iv);

				flipper.setInAnimation(MainActivity.this, R.anim.push_left_in);
				flipper.setOutAnimation(MainActivity.this, R.anim.push_left_out);
				flipper.showNext();

			}
		});

	}

	/**
	 * Copies the raw resource of the current track, chosen by currenttrack, to Ring.mp3 in a fixed
	 * sdcard directory and asks the media scanner to scan it. It then replaces any MediaStore row
	 * with the same path by a new ringtone row and makes that row's URI the default ringtone.
	 * Returns false if reading or writing the file fails, and true otherwise.
	 */
	public boolean saveas(int ressound)
	{
		InputStream fIn = getBaseContext().getResources().openRawResource(songidlist[currenttrack]);

		int size = 0;
		byte[] buffer;
		try
		{
			// The whole resource is read into one buffer sized from available() before the file is
			// written.
			size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();

		}
		catch (IOException e)
		{
			return false;
		}

		String path = "/sdcard/sounds/media/";
		String filename = "Ring.mp3";
		boolean exists = (new File(path)).exists();
		// The mkdirs result is not checked. If the directory is still missing, opening the stream
		// below throws FileNotFoundException and the method returns false.
		if (!exists)
		{
			new File(path).mkdirs();
		}
		FileOutputStream save;
		try
		{
			// The same file name is used every time, so each save overwrites the previous ringtone
			// file.
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		}
		catch (FileNotFoundException e)
		{
			return false;
		}
		catch (IOException e)
		{
			return false;
		}

		this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + filename)));
		File k = new File(path, filename);
		ContentValues values = new ContentValues();
		// The row marks the file as a ringtone only, not as a notification, alarm or music.
		values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, "RingTone");
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
		values.put(MediaStore.Audio.Media.ARTIST, "Sample Artist");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		// Insert it into the database
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
		// Deletes any existing row with this path first, so the insert below does not add a second
		// entry for the overwritten file.
		this.getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + k.getAbsolutePath() + "\"", null);
		Uri newUri = this.getContentResolver().insert(uri, values);
		// The URI returned by insert becomes the system default ringtone.
		RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
		return true;
	}

	/**
	 * Any horizontal difference between the down and up X counts as a swipe, with no minimum
	 * distance. For example, a touch down at 300 and up at 120 satisfies 300 > 120 and moves to
	 * the next track, the reverse moves back, and equal X does nothing. The method returns true so
	 * the layout keeps receiving the later events of the gesture, including ACTION_UP.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				downXValue = event.getX();
				break;

			case MotionEvent.ACTION_UP:
				float currentX = event.getX();

				// Handling left to right screen swap.
				if (downXValue < currentX)
				{
					if (this.manager.isMusicActive() && this.mp.isPlaying())
					{
						this.mp.stop();
					}
					this.mp.reset();
					this.mp.release();
					if (this.currenttrack == 0)
					{
						this.currenttrack = (this.songidlist.length - 1);
					}
					else
					{
						this.currenttrack--;
					}
					this.mp = MediaPlayer.create(this, this.songidlist[currenttrack]);

					mp.setVolume(finalvolumevalue, finalvolumevalue);
					this.mp.start();
					this.mp.setLooping(true);
					this.songnameview.setText(this.songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pause);
					iv = new ImageView(this);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					iv.setImageResource(ImageList[currenttrack]);
					flipper.removeAllViews();
					flipper.addView(iv);
					flipper.setInAnimation(this, R.anim.push_right_in);
					flipper.setOutAnimation(this, R.anim.push_right_out);
					flipper.showPrevious();

				}

				// Handling right to left screen swap.
				if (downXValue > currentX)
				{
					if (this.manager.isMusicActive() && this.mp.isPlaying())
					{
						this.mp.stop();
					}
					this.mp.reset();
					this.mp.release();
					if (this.currenttrack == (this.songidlist.length - 1))
					{
						this.currenttrack = 0;
					}
					else
					{
						this.currenttrack++;
					}
					this.mp = MediaPlayer.create(this, this.songidlist[currenttrack]);
					mp.setVolume(finalvolumevalue, finalvolumevalue);
					this.mp.start();
					this.mp.setLooping(true);
					this.songnameview.setText(this.songnamelist[currenttrack]);
					play.setBackgroundResource(R.drawable.pause);
					iv = new ImageView(this);
					iv.setScaleType(ImageView.ScaleType.FIT_XY);
					iv.setImageResource(ImageList[currenttrack]);
					flipper.removeAllViews();
					flipper.addView(iv);
					flipper.setInAnimation(this, R.anim.push_left_in);
					flipper.setOutAnimation(this, R.anim.push_left_out);
					flipper.showNext();

				}

				break;
		}
		return true;

	}

	/**
	 * Releases the wake lock. If music is playing, it saves the position, releases the player and
	 * sets pausedone so onResume rebuilds it. A paused or idle player is left as it is.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		startAppAd.onPause();
		mainlock.release();

		if (this.manager.isMusicActive() && this.mp.isPlaying())
		{
			currentposition = this.mp.getCurrentPosition();
			this.mp.stop();
			this.mp.release();
			pausedone = true;
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		startAppAd.onResume();
		mainlock.acquire();

		// The first resume after onCreate only clears the flag. Later resumes restore playback
		// only when onPause released a playing player.
		if (hasoncreatebeencalled)
			hasoncreatebeencalled = false;
		else
			if (pausedone)
			{
				// Recreates the same track, starts it looping and seeks to the saved position. For
				// example, 42000 ms saved in onPause resumes playback 42 s into the track.
				mp = MediaPlayer.create(this, songidlist[currenttrack]);
				mp.setVolume(finalvolumevalue, finalvolumevalue);
				mp.start();
				mp.setLooping(true);
				mp.seekTo(currentposition);
				pausedone = false;
			}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		startAppAd.onBackPressed();
		if (this.manager.isMusicActive() && this.mp.isPlaying())
		{
			mp.stop();
		}
	}

	protected void onDestroy()
	{

		// Releases the wake lock and the player.
		mainlock.release();
		mp.release();
		super.onDestroy();
	}

	public void onStart()
	{

		super.onStart();
	}

	public void onStop()
	{
		super.onStop();
	}

}
