/*
 * Checks the wallpaper service itself under Robolectric: its manifest entry, its start with saved
 * preferences, frames running only while shown, release of sounds on destroy, and the idle
 * animations and eye tracking seen over many simulated frames. Each test starts with Host.start
 * and drives time with Host.run, 33 ms a frame. visibleFireflies counts shown sprites over the
 * whole firefly array.
 */
package com.brimero.puppy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brimero.puppy")
public class WallpaperTest
{
	static int visibleFireflies()
	{
		int n = 0;
		for (FireFlies.FireFly ff : FireFlies.mFF)
			n += ff.sprite.isVisible() ? 1 : 0;
		return n;
	}

	@Test
	public void startsFromTheManifestWithItsSavedSettings()
	{
		// The first service answering the wallpaper service intent is taken from the merged
		// manifest.
		ServiceInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
				new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0).serviceInfo;
		assertEquals(LiveWallpaper.class.getName(), info.name);
		assertEquals("android.permission.BIND_WALLPAPER", info.permission);
		assertEquals(R.xml.wallpaper, info.metaData.getInt("android.service.wallpaper"));

		// Preferences are written before start so the service reads them while loading.
		RuntimeEnvironment.getApplication().getSharedPreferences(Settings.PREFS_NAME, 0).edit()
				.putInt("sCurrentHat", 1).putInt("sFireFliesCount", 10).commit();
		Host.start();

		assertEquals(4, LiveWallpaper.mScene.getChildCount());
		// Width and height are compared as one product of 376 by 354.
		assertEquals(376 * 354, LiveWallpaper.mHead.spriteHead.getWidth() * LiveWallpaper.mHead.spriteHead.getHeight(), 0);
		assertTrue(LiveWallpaper.mAccessories.sprite_Hat[1].isVisible());
		assertFalse(LiveWallpaper.mAccessories.sprite_Hat[0].isVisible());
		// Necklace 1 shows although no necklace was saved.
		assertTrue(LiveWallpaper.mAccessories.sprite_Neckles[1].isVisible());
		assertEquals(10, visibleFireflies());
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(LiveWallpaper.mMySound.sound_WakeUp).getState());
	}

	@Test
	public void framesRunWhileShownAndStopWhileHidden()
	{
		Host.start();
		FireFlies.FireFly ff = FireFlies.mFF[0];
		float y = ff.Y;
		Host.run(500);
		// The firefly must move more than 1 px in 0.5 s.
		assertNotEquals(y, ff.Y, 1);

		LiveWallpaper.mMySound.sound_Whine.start();
		// The hour is set to an impossible -1 so that showing the wallpaper again must replace it
		// with a real hour from 0 to 23.
		LiveWallpaper.mTime = -1;
		Host.sEngine.onVisibilityChanged(false);
		assertFalse(LiveWallpaper.mMySound.sound_Whine.isPlaying());
		y = ff.Y;
		Host.run(500);
		// While hidden no frame runs, so the firefly stays exactly where it was.
		assertEquals(y, ff.Y, 0);

		Host.sEngine.onVisibilityChanged(true);
		assertTrue(LiveWallpaper.mTime >= 0 && LiveWallpaper.mTime < 24);
		Host.run(500);
		assertNotEquals(y, ff.Y, 1);

		MediaPlayer bark = LiveWallpaper.mMySound.sound_Bark[0];
		Host.sService.destroy();
		// Destroying the service releases the bark player, which puts the shadow player in its END
		// state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(bark).getState());
	}

	@Test
	public void idlePuppyTwitchesItsEarsAndBlinksWhileFirefliesDriftAndPulse()
	{
		Host.start();
		Settings.mBarking = false;
		Settings.mSleepingMode = 2;
		Settings.mWhining = false;
		Sprite left = LiveWallpaper.mEars.sprite_earLeft, right = LiveWallpaper.mEars.sprite_earRight;
		for (Sprite ear : new Sprite[] { left, right })
		{
			// Each ear rotates about the middle of its bottom edge.
			assertEquals(ear.getWidth() * 0.5f, ear.getRotationCenterX(), 0);
			assertEquals(ear.getHeight(), ear.getRotationCenterY(), 0);
		}
		FireFlies.FireFly ff = FireFlies.mFF[0];
		float y = ff.Y, alpha = ff.sprite.getAlpha();
		boolean twitched = false, earBack = false, blinked = false;
		// 450 frames are about 15 s (14850 ms), time for at least one twitch and one blink.
		for (int i = 0; i < 450; i++)
		{
			Host.run(33);
			// earBack means a frame with both ears back at rotation 0 came after a twitch.
			if (left.getRotation() != 0 || right.getRotation() != 0)
				twitched = true;
			else if (twitched)
				earBack = true;
			blinked |= LiveWallpaper.mEyes.sprite_EyeLids.isVisible();
		}
		assertTrue(earBack);
		assertTrue(blinked);
		assertNotEquals(y, ff.Y, 1);
		assertNotEquals(alpha, ff.sprite.getAlpha(), 0);
	}

	@Test
	public void eyesFollowANearbyFireflyOrLookAroundWhenFirefliesAreOff()
	{
		Host.start();
		Eyes eyes = LiveWallpaper.mEyes;
		Sprite pupil = eyes.sprite_Pupils[0];
		FireFlies.FireFly ff = FireFlies.mFF[0];
		// A firefly 100 px right of the eye moves the pupil only 10 px right, to within 0.5 px.
		ff.X = eyes.pupilIdleX + eyes.mPupilCorrectionX + 100;
		ff.Y = eyes.pupilIdleY + eyes.mPupilCorrectionY;
		Host.run(33);
		assertEquals(eyes.pupilIdleX + 10, pupil.getX(), 0.5);

		Settings.mFireFlies = false;
		float x = pupil.getX(), y = pupil.getY();
		boolean moved = false;
		// The loop waits up to 150 frames, about 5 s, for the pupil to move on its own.
		for (int i = 0; i < 150 && !moved; i++)
		{
			Host.run(33);
			moved = pupil.getX() != x || pupil.getY() != y;
		}
		assertTrue(moved);
	}

	@Test
	public void eyesFollowAMovingFinger()
	{
		Host.start();
		Eyes eyes = LiveWallpaper.mEyes;
		float eyeY = eyes.pupilIdleY + eyes.mPupilCorrectionY;
		// Finger positions are in the 480x800 virtual screen; far right gives plus 10 px, and x 0
		// gives minus 10 px.
		Host.touch(MotionEvent.ACTION_MOVE, 470, eyeY);
		assertEquals(eyes.pupilIdleX + 10, eyes.sprite_Pupils[0].getX(), 0.5);
		Host.touch(MotionEvent.ACTION_MOVE, 0, eyeY);
		assertEquals(eyes.pupilIdleX - 10, eyes.sprite_Pupils[0].getX(), 0.5);
	}
}
