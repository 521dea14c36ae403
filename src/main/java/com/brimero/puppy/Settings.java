/*
 * Runs the wallpaper's preference screen and keeps the settings in static fields that other
 * classes read directly, such as Settings.mSound in MySound. onCreate points the preference
 * manager at PREFS_NAME, inflates the XML screen, registers this activity as the change listener
 * and wires three info dialogs. Each preference change copies the screen's values into the
 * statics. onPause writes the statics back to the same file under separate "s"-prefixed keys and
 * then refreshes the wallpaper's accessories, fireflies and puppy status.
 */
package com.brimero.puppy;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

public class Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener
{	
    /**
     * The one preferences file: the screen edits it, onPause writes it and the wallpaper reads it.
     */
    public static final String PREFS_NAME = "PuppuPrefFile100bc";

    
    /**
     * Defaults hold until a preference change overwrites them.
     */
    static boolean mFireFlies = true;
    static int mFireFliesCount = 30;
    static int mFireFliesSpeed = 30;
    static int mWhineInterval = 10;
    static int mBarkInterval = 5;
    static boolean mSound = true;
    static boolean mWhining = true;
    static boolean mBarking = true;
    static boolean mTouch = true;
    static int mSleepingMode = 1;
    /**
     * The four accessory and eye fields are never set in this class; onPause only saves them.
     */
    static int mCurrentHat = -1;
    static int mCurrentNecklace = -1;
    static int mCurrentGlasses = -1;
    static int mCurrentEyes = 0;
    
    
    @Override
    protected void onCreate(Bundle icicle)
    {
    	// The theme is set before super.onCreate so it applies to the window.
    	setTheme(android.R.style.Theme_Black);
            super.onCreate(icicle);

            // The file name must be set before addPreferencesFromResource, or the XML preferences
            // would use the default file.
            this.getPreferenceManager().setSharedPreferencesName(
                            PREFS_NAME);
            addPreferencesFromResource(R.xml.wallpaper_settings);

            this.setContentView(R.layout.main);
            

            // Registered on the same file; onDestroy unregisters it.
            getPreferenceManager().getSharedPreferences()
					.registerOnSharedPreferenceChangeListener(this);
            // findPreference returns null if no preference in the XML has this key, so the keys
            // must match.
            Preference more = findPreference("aboutapofiss");
			more.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Each click builds a new cancelable dialog.
				final Dialog dialog = new Dialog(Settings.this);
				dialog.setContentView(R.layout.about);
				dialog.setTitle("About");
				dialog.setCancelable(true);
				
				// The window width is widened to full screen after the content is set.
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.getWindow().setAttributes(params);
				
				//set up buttons
				TextView textViev = (TextView) dialog.findViewById(R.id.appVersion);
				textViev.setText("app version "+LiveWallpaper.mAppVersion);
				
				// Each of the three buttons opens a web page through an ACTION_VIEW intent started
				// from this activity.
				ImageButton FacebookButton = (ImageButton) dialog.findViewById(R.id.ImageButton03);
				FacebookButton.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				         String url = "http://www.facebook.com/SampleStudio";
				         Intent i = new Intent(Intent.ACTION_VIEW);
				         i.setData(Uri.parse(url));
				         startActivity(i);
				    }
				});
				
				ImageButton TwitterButton = (ImageButton) dialog.findViewById(R.id.ImageButton02);
				TwitterButton.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				         String url = "http://twitter.com/#!/samplestudio";
				         Intent i = new Intent(Intent.ACTION_VIEW);
				         i.setData(Uri.parse(url));
				         startActivity(i);
				    }
				});
				
				ImageButton YouTubeButton = (ImageButton) dialog.findViewById(R.id.ImageButton01);
				YouTubeButton.setOnClickListener(new View.OnClickListener() {
				    @Override
				    public void onClick(View v) {
				         String url = "http://www.youtube.com/user/samplestudio";
				         Intent i = new Intent(Intent.ACTION_VIEW);
				         i.setData(Uri.parse(url));
				         startActivity(i);
				    }
				});

				dialog.show();
				return true;
			}
		});
            
            Preference newsPref = findPreference("extra");
            newsPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
	            @Override
				public boolean onPreferenceClick(Preference preference) {
					final Dialog dialog = new Dialog(Settings.this);
					dialog.setContentView(R.layout.extra_features);
					dialog.setTitle("Extra Features");
					dialog.setCancelable(true);
					
					WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					dialog.getWindow().setAttributes(params);
					dialog.show();
					return true;
				}
			});
            
            Preference soundPref = findPreference("soundInfo");
            soundPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				
	            @Override
				public boolean onPreferenceClick(Preference preference) {
					final Dialog dialog = new Dialog(Settings.this);
					dialog.setContentView(R.layout.sound_volume_info);
					dialog.setTitle("Sound volume");
					dialog.setCancelable(true);
					
					WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
					params.width = WindowManager.LayoutParams.MATCH_PARENT;
					dialog.getWindow().setAttributes(params);
					dialog.show();
					return true;
				}
			});
            
            Preference rateItPref = findPreference("rateIt");
			// Colors the whole title with an opaque ARGB value.
			setColorPreferencesTitle(rateItPref, 0xFFF6CEE3);
    }
	
	@Override
	protected void onPause()
	{
				Log.i(">>>>>>>>>>>>>>", "Settings.onPause");
				super.onPause();
			    // We need an Editor object to make preference changes.
			    SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			    SharedPreferences.Editor editor = settings.edit();
			    editor.putBoolean("sFireFlies", mFireFlies);
			    editor.putInt("sFireFliesCount", mFireFliesCount);
			    editor.putInt("sFireFliesSpeed", mFireFliesSpeed);
			    editor.putInt("sWhineInterval", mWhineInterval);
			    editor.putInt("sBarkInterval", mBarkInterval);
			    editor.putBoolean("sSound", mSound);
			    editor.putBoolean("sWhining", mWhining);
			    editor.putBoolean("sBarking", mBarking);
			    editor.putBoolean("sTouch", mTouch);
			    editor.putInt("sSleepingMode", mSleepingMode);
			    editor.putInt("sCurrentHat", mCurrentHat);
			    editor.putInt("sCurrentNecklace", mCurrentNecklace);
			    editor.putInt("sCurrentGlasses", mCurrentGlasses);
			    editor.putInt("sCurrentEyes", mCurrentEyes);
			    // Commit the edits!
			    editor.commit();
			    
			    // Applies the saved accessory choices and prunes fireflies on the live wallpaper.
			    LiveWallpaper.mAccessories.SetAccesories();
			    LiveWallpaper.mFireFlies.RemoveUnVisible();
			    // Any status except 1 drops to 0; for example, status 5 becomes 0, so Mouth starts
			    // no new bark.
			    if (LiveWallpaper.mPuppyStatus != 1) 
					LiveWallpaper.mPuppyStatus = 0;
		}	
	
	@Override
	protected void onDestroy()
	{
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key)
	{
		// Every change rereads all ten values, not just the changed key; missing keys fall back to
		// the given defaults.
		mFireFlies = sharedPreferences.getBoolean("checkboxFF", true); 
		// List preferences store strings, so they are parsed, for example "30" to 30; a
		// non-numeric string throws NumberFormatException.
		mFireFliesCount = Integer.parseInt(sharedPreferences.getString("listFirefliesCount", "30")); 
		mFireFliesSpeed = Integer.parseInt(sharedPreferences.getString("listFirefliesSpeed", "30")); 
		mWhineInterval = Integer.parseInt(sharedPreferences.getString("whine_interval", "30"));
		mBarkInterval = Integer.parseInt(sharedPreferences.getString("bark_interval", "5")); 
		mSound = sharedPreferences.getBoolean("checkboxSound", true);
		mWhining =sharedPreferences.getBoolean("checkBoxWhine", true);
		mBarking =sharedPreferences.getBoolean("checkBoxBark", true);
		mTouch =  sharedPreferences.getBoolean("checkboxTouch", true);
		mSleepingMode = Integer.parseInt(sharedPreferences.getString("sleepMode", "1"));		
	}
	
	private void setColorPreferencesTitle(Preference textPref, int color){
		CharSequence cs = textPref.getTitle();
		// Copies the title as plain text, which drops any existing spans; a null title would throw
		// here.
		String plainTitle = cs.subSequence(0, cs.length()).toString();
		Spannable coloredTitle = new SpannableString(plainTitle);
		// Flag 0 is passed as the span flags, and the span covers the whole title.
		coloredTitle.setSpan(new ForegroundColorSpan(color), 0,
				coloredTitle.length(), 0);
		textPref.setTitle(coloredTitle);
	}
	

}
