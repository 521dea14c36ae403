/*
 * Checks the app's screens under Robolectric: the launcher activity's dialog and where it leads,
 * the Settings preference screen with its dialogs and links, and the Accessories picker. It also
 * checks that leaving Settings (its pause) applies and saves choices for the running wallpaper and
 * for the next start. Most tests call Host.start first so that a wallpaper is running when
 * Settings is paused.
 */
package com.brimero.puppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brimero.puppy")
public class ScreensTest
{
	/**
	 * Calls the preference's click listener directly, without a list click, and returns whichever
	 * dialog was shown last.
	 */
	static Dialog click(Settings settings, String key)
	{
		Preference p = settings.findPreference(key);
		p.getOnPreferenceClickListener().onPreferenceClick(p);
		return ShadowDialog.getLatestDialog();
	}

	static void set(Settings settings, String key, String value)
	{
		((ListPreference) settings.findPreference(key)).setValue(value);
	}

	/**
	 * Returns the index of the only visible sprite, -1 if none is visible, or -2 if more than one
	 * is. Visible sprites at 1 and 3 give 1 and then -2, and the result stays -2 after that.
	 */
	static int shown(Sprite[] sprites)
	{
		int shown = -1;
		for (int i = 0; i < sprites.length; i++)
			shown = sprites[i].isVisible() ? (shown == -1 ? i : -2) : shown;
		return shown;
	}

	@Test
	public void launcherSendsTheUserToTheWallpaperChooser()
	{
		AppRedirection activity = Robolectric.buildActivity(AppRedirection.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog cannot be dismissed, so the positive button is the only way on.
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Zero-length idling still runs the tasks already due on the main Looper, so the posted
		// start and toast happen before the asserts.
		Host.run(0);
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Please select 'Puppy'!", ShadowToast.getTextOfLatestToast());
		// The launcher activity finishes after sending the user on.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingSettingsAppliesTheFireflyCountToTheRunningWallpaper()
	{
		Host.start();
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		set(controller.get(), "listFirefliesCount", "60");
		// Pausing Settings is what pushes the count of 60 into the running wallpaper's fireflies.
		controller.pause();
		assertEquals(60, WallpaperTest.visibleFireflies());
	}

	@Test
	public void settingsSavedOnLeavingAreInForceAtTheNextStart()
	{
		Host.start();
		ActivityController<Settings> controller = Robolectric.buildActivity(Settings.class).setup();
		set(controller.get(), "bark_interval", "30");
		set(controller.get(), "whine_interval", "60");
		set(controller.get(), "listFirefliesSpeed", "90");
		set(controller.get(), "sleepMode", "2");
		controller.pause();
		// The service is destroyed and the four statics are zeroed, so the values read after the
		// next start can only come from saved preferences.
		Host.sService.destroy();
		Settings.mBarkInterval = Settings.mWhineInterval = Settings.mFireFliesSpeed = Settings.mSleepingMode = 0;

		Host.start();
		assertEquals(30, Settings.mBarkInterval);
		assertEquals(60, Settings.mWhineInterval);
		assertEquals(90, Settings.mFireFliesSpeed);
		assertEquals(2, Settings.mSleepingMode);
	}

	@Test
	public void settingsEntriesOpenTheirDialogsAndPages()
	{
		Host.start();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		Dialog about = click(settings, "aboutapofiss");
		assertTrue(about.isShowing());
		assertEquals("app version 1.0", ((TextView) about.findViewById(R.id.appVersion)).getText().toString());
		// Button and page lists are matched by slot; each click must start a VIEW intent whose
		// data contains the page in the same slot.
		int[] buttons = { R.id.ImageButton03, R.id.ImageButton02, R.id.ImageButton01 };
		String[] pages = { "facebook.com", "twitter.com", "youtube.com" };
		for (int i = 0; i < 3; i++)
		{
			about.findViewById(buttons[i]).performClick();
			Intent page = shadowOf(settings).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertTrue(page.getDataString().contains(pages[i]));
		}
		assertTrue(click(settings, "extra").isShowing());
		assertTrue(click(settings, "soundInfo").isShowing());

		Spanned rateIt = (Spanned) settings.findPreference("rateIt").getTitle();
		// The title carries a colour span in ARGB form, fully opaque.
		assertEquals(0xFFF6CEE3, rateIt.getSpans(0, rateIt.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		assertEquals("market://details?id=com.brimero.puppy", settings.findPreference("rateIt").getIntent().getDataString());

		// The accessories entry has no click listener to call, so its row is found in the root
		// adapter and clicked through the list view.
		ListAdapter rows = settings.getPreferenceScreen().getRootAdapter();
		int row = 0;
		while (!"accessories".equals(((Preference) rows.getItem(row)).getKey()))
			row++;
		settings.getListView().performItemClick(null, row, 0);
		assertEquals(Accessories.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void accessoriesPickedAreShownOnThePuppyWhenSettingsIsLeft()
	{
		Host.start();
		ActivityController<Settings> settings = Robolectric.buildActivity(Settings.class).setup();
		Accessories picker = Robolectric.buildActivity(Accessories.class).setup().get();
		// Hat2 then Hat3 leaves only Hat3 checked. Neck1, clicked once, ends unchecked. Eyes2,
		// clicked twice, ends unchecked with Eyes0 checked.
		int[] clicks = { R.id.checkBoxHat2, R.id.checkBoxHat3, R.id.checkBoxGlasses1, R.id.checkBoxNeck1, R.id.checkBoxEyes2, R.id.checkBoxEyes2 };
		for (int id : clicks)
			picker.findViewById(id).performClick();
		assertFalse(((CheckBox) picker.findViewById(R.id.checkBoxHat2)).isChecked());
		assertFalse(((CheckBox) picker.findViewById(R.id.checkBoxNeck1)).isChecked());
		assertTrue(((CheckBox) picker.findViewById(R.id.checkBoxEyes0)).isChecked());
		assertFalse(((CheckBox) picker.findViewById(R.id.checkBoxEyes2)).isChecked());

		// The choices reach the puppy only when Settings pauses, not when the boxes are clicked.
		settings.pause();
		assertEquals(3, shown(LiveWallpaper.mAccessories.sprite_Hat));
		assertEquals(1, shown(LiveWallpaper.mAccessories.sprite_Glasses));
		assertEquals(-1, shown(LiveWallpaper.mAccessories.sprite_Neckles));
		assertEquals(0, shown(LiveWallpaper.mEyes.sprite_Pupils));
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(Settings.PREFS_NAME, 0);
		assertEquals(3, saved.getInt("sCurrentHat", -1));
		// The default of 1 passed to getInt shows that -1 was actually stored.
		assertEquals(-1, saved.getInt("sCurrentNecklace", 1));
	}
}
