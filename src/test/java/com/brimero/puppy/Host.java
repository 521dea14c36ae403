package com.brimero.puppy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Does the host's part: registers the raw sounds with Robolectric's media player (the device's
 * decoder), starts the wallpaper service from the manifest, shows its wallpaper engine, and hands
 * it time and touches.
 */
class Host
{
	static ServiceController<LiveWallpaper> sService;
	static WallpaperService.Engine sEngine;

	static void start()
	{
		// A Robolectric sandbox keeps statics from one start to the next: stop the last loop and
		// start with fresh parts.
		if (sService != null)
			sService.get().mEngine.stop();
		LiveWallpaper.mBackgroundAndBody = new BackgroundAndBody();
		LiveWallpaper.mMySound = new MySound();
		LiveWallpaper.mStatus = new Status();
		LiveWallpaper.mHead = new Head();
		LiveWallpaper.mFireFlies = new FireFlies();
		LiveWallpaper.mEyes = new Eyes();
		LiveWallpaper.mEars = new Ears();
		LiveWallpaper.mMouth = new Mouth();
		LiveWallpaper.mZZZ = new ZZZ();
		LiveWallpaper.mHeart = new Heart();
		LiveWallpaper.mAccessories = new Accessories();
		LiveWallpaper.mPuppyStatus = 0;
		Status.mGoingToSleepTimer = 0;
		BaseLiveWallpaperServiceA.mTouchStatus = "none";

		for (int id : new int[] { R.raw.bark00, R.raw.bark01, R.raw.bark02, R.raw.whine, R.raw.breath, R.raw.sneeze, R.raw.wakeup })
			ShadowMediaPlayer.addMediaInfo(soundSource(id), new ShadowMediaPlayer.MediaInfo(300, 0));
		sService = Robolectric.buildService(LiveWallpaper.class).create();
		sEngine = sService.get().onCreateEngine();
		sEngine.onVisibilityChanged(true);
	}

	/**
	 * The data source under which Robolectric's media player looks up a raw sound.
	 */
	static DataSource soundSource(int id)
	{
		return DataSource.toDataSource("android.resource://com.brimero.puppy/" + id);
	}

	static void run(long ms)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * A touch at a point of the 480x800 virtual screen, then one frame.
	 */
	static void touch(int action, float x, float y)
	{
		sEngine.onTouchEvent(MotionEvent.obtain(0, 0, action, x / LiveWallpaper.mTouchXFactor, y / LiveWallpaper.mTouchYFactor, 0));
		run(33);
	}

	static void doubleTap(float x, float y)
	{
		touch(MotionEvent.ACTION_UP, x, y);
		run(200);
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
