/*
 * Front screen of the wallpaper app: it shows a banner ad, preloads an interstitial, and its
 * public View methods, wired as click handlers, open store pages, settings or the system live
 * wallpaper picker. A back press shows a rate prompt until the user accepts it once, which is
 * recorded in the shared preferences under "rate". The interstitial is only shown after the
 * wallpaper picker is launched, and only if it has finished loading by then.
 */
package com.dorvirix.magicaquarium;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Launcher_act extends Activity
{
	/**
	 * Also names the preference file that holds the "rate" flag.
	 */
	public static final String SHARED_PREFS_NAME = "com.dorvirix.magicaquarium";
	private AdView mAdView;
	ProgressDialog mProgress;
	private InterstitialAd mInterstitialAd;
	/**
	 * Set true in onStart and onResume, false in onStop and onDestroy.
	 */
	private boolean mads = false;
	private SharedPreferences sharedPref;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView or Android throws; the
		// title layout is applied once the content is set.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.front);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.header);
		sharedPref = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);

		mAdView = findViewById(R.id.adView);
		mAdView.setAdListener(new ToastAdListener(this));

		AdRequest adRequest = new AdRequest.Builder().build();
		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// interstitial ad
		mInterstitialAd = new InterstitialAd(this);

		// The ad unit id comes from the app_id string resource.
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.app_id));

		AdRequest interstitialAdRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(interstitialAdRequest);
		mInterstitialAd.setAdListener(new AdListener()
		{

			@Override
			public void onAdFailedToLoad(int reason)
			{
			}

			@Override
			public void onAdLoaded()
			{
				mInterstitialAd.isLoaded();
			}
		});

	}

	/**
	 * The store-page handlers share one pattern: parse a market URI, start a VIEW intent, and
	 * swallow any exception, so on a device with no store app the tap does nothing.
	 */
	public void ads1(View v)
	{
		String url = "market://details?id=com.fairy.tale.wallpaper";
		Uri uri = Uri.parse(url);
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(market);

		}
		catch (Exception e)
		{

		}
	}

	public void ads2(View v)
	{
		String url = "market://details?id=com.god.jesus.wallpaper";
		Uri uri = Uri.parse(url);
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(market);

		}
		catch (Exception e)
		{

		}
	}

	public void ads3(View v)
	{
		String url = "market://details?id=com.livewallpaper3d.magictouch";
		Uri uri = Uri.parse(url);
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(market);

		}
		catch (Exception e)
		{

		}
	}

	public void ads4(View v)
	{
		String url = "market://details?id=com.magic.nature.wallpaper";
		Uri uri = Uri.parse(url);
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(market);

		}
		catch (Exception e)
		{

		}
	}

	public void more(View v)
	{
		String url = "market://search?q=pub:ExampleStudio";
		Uri uri = Uri.parse(url);

		Intent myintent = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(myintent);
		}
		catch (Exception e)
		{

		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setwallpaper(View v)
	{

		Intent i = new Intent();
		// From API 16 the intent opens the preview of this app's wallpaper service directly, built
		// from AquariumLiveWallpaper's package and class name; older versions get the generic
		// chooser plus a toast telling the user what to pick.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{

			i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			String p = AquariumLiveWallpaper.class.getPackage().getName();
			String c = AquariumLiveWallpaper.class.getCanonicalName();
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(p, c));
			startActivityForResult(i, 0);
			// The show is requested right after launching the picker; if loading has not finished,
			// no interstitial appears.
			if (mInterstitialAd.isLoaded())
			{
				mInterstitialAd.show();
			}

		}
		else
		{
			i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(getApplicationContext(), "Choose Aquarium Live Wallpaper", Toast.LENGTH_LONG).show();
			startActivityForResult(i, 0);
		}
	}

	public void setting(View v)
	{

		Intent i = new Intent(this, WallpaperPreference.class);
		startActivity(i);
	}

	public void rate(View v)
	{

		String url = "market://details?id=" + getPackageName();
		Uri uri = Uri.parse(url);
		Intent market = new Intent(Intent.ACTION_VIEW, uri);
		try
		{
			startActivity(market);

		}
		catch (Exception e)
		{

		}

	}

	@Override
	protected void onDestroy()
	{
		mads = false;
		mAdView.destroy();
		super.onDestroy();

	}

	@Override
	protected void onResume()
	{
		mads = true;
		super.onResume();

	}

	@Override
	protected void onStart()
	{
		mads = true;
		super.onStart();

	}

	@Override
	protected void onStop()
	{
		mads = false;
		super.onStop();
	}

	@Override
	public void onBackPressed()
	{
		// The rate prompt shows on back until its "ok" stores rate = false.
		if (sharedPref.getBoolean("rate", true))
			dialogbox();
		else
			super.onBackPressed();
	}

	public void dialogbox()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so it closes only through a button, and both buttons
		// finish the activity.
		builder.setMessage("  If you like this app\nplz rate us\n").setCancelable(false)
				.setPositiveButton("ok", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						String url = "market://details?id=" + getPackageName();
						Uri uri = Uri.parse(url);
						Intent market = new Intent(Intent.ACTION_VIEW, uri);
						try
						{
							startActivity(market);

						}
						catch (Exception e)
						{

						}

						// commit writes synchronously, so the flag is stored before finish;
						// "Remind me later" stores nothing, so the prompt returns on the next back
						// press.
						SharedPreferences.Editor editor = sharedPref.edit();
						editor.putBoolean("rate", false);
						editor.commit();
						finish();
					}
				}).setNegativeButton("Remind me later", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{

						finish();
					}
				});

		AlertDialog alert = builder.create();
		alert.show();

	}

}
