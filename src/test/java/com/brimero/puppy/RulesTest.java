/*
 * Checks the puppy's timing and input rules with Host's simulated frames: when sleep happens, how
 * close two taps must be, what ends whining, how long barks last, and how fireflies are counted,
 * wrapped and pulsed. Each case starts with Host.start and then overrides statics for the frames
 * that follow.
 */
package com.brimero.puppy;

import static android.view.MotionEvent.ACTION_UP;
import static com.brimero.puppy.BehaviourTest.HEAD_X;
import static com.brimero.puppy.BehaviourTest.HEAD_Y;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brimero.puppy")
public class RulesTest
{
	@Test
	public void sleepModeZeroSleepsOnlyAtNightAndModeTwoNever()
	{
		// sleep mode, hour, status after 10.5 s idle
		int[][] cases = { { 0, 22, 1 }, { 0, 0, 1 }, { 0, 12, 0 }, { 2, 22, 0 } };
		// Host.start runs again for every case, so each case begins from fresh parts and from
		// status 0.
		for (int[] c : cases)
		{
			Host.start();
			Settings.mBarking = false;
			Settings.mSleepingMode = c[0];
			// The hour is set after start. Only a visibility change would recompute it, and none
			// happens here.
			LiveWallpaper.mTime = c[1];
			Host.run(10500);
			assertEquals("mode " + c[0] + " at " + c[1] + " h", c[2], LiveWallpaper.mPuppyStatus);
		}
	}

	@Test
	public void twoTapsCountOnlyWithinHalfASecond()
	{
		Host.start();
		// Each touch is followed by a 33 ms frame, so the second tap lands 633 ms after the first
		// and is not a double tap. The third lands 333 ms after the second and is.
		Host.touch(ACTION_UP, HEAD_X, HEAD_Y);
		Host.run(600);
		Host.touch(ACTION_UP, HEAD_X, HEAD_Y);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
		Host.run(300);
		Host.touch(ACTION_UP, HEAD_X, HEAD_Y);
		assertEquals(5, LiveWallpaper.mPuppyStatus);
	}

	@Test
	public void onlyPettingEndsWhining()
	{
		Host.start();
		Settings.mBarking = false;
		Settings.mSleepingMode = 2;
		Settings.mWhineInterval = 1;
		Host.run(1500);
		assertEquals(3, LiveWallpaper.mPuppyStatus);
		// Forcing status 0 while it whines, then double tapping, still gives 3: a bark does not
		// end whining, and petting does.
		LiveWallpaper.mPuppyStatus = 0;
		Host.doubleTap(HEAD_X, HEAD_Y);
		assertEquals(3, LiveWallpaper.mPuppyStatus);

		BehaviourTest.pet();
		assertEquals(2, LiveWallpaper.mPuppyStatus);
		assertFalse(LiveWallpaper.mMySound.sound_Whine.isPlaying());
		Host.run(3000);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
	}

	@Test
	public void aBarkIsOneTwoOrThreeBarksASecondApart()
	{
		for (int mode = 0; mode < 3; mode++)
		{
			Host.start();
			Host.doubleTap(HEAD_X, HEAD_Y);
			// Bark mode is set after the double tap's frame has already opened the jaw, so opened
			// starts at 1.
			LiveWallpaper.mMouth.barkMode = mode;
			int opened = 1, ms = 0;
			float jaw = 475;
			while (LiveWallpaper.mPuppyStatus == 5 && ms < 5000)
			{
				Host.run(33);
				ms += 33;
				float y = LiveWallpaper.mMouth.sprite_jaw.getY();
				// An opening is counted each time the jaw returns to 475 from another value.
				opened += y == 475 && jaw != 475 ? 1 : 0;
				jaw = y;
			}
			assertEquals(mode + 1, opened);
			// Mode 0 lasts about 200 ms and mode 2 about 2200 ms, within 100 ms; the 5 s cap stops
			// the loop if status never leaves 5.
			assertEquals(200 + 1000 * mode, ms, 100);
		}
	}

	@Test
	public void onlyTheChosenNumberOfFirefliesShowAndMove()
	{
		Host.start();
		Settings.mFireFliesCount = 10;
		// RemoveUnVisible applies the new count: indices 0 to 9 show and move, and index 10 stays
		// still.
		LiveWallpaper.mFireFlies.RemoveUnVisible();
		float y9 = FireFlies.mFF[9].Y, y10 = FireFlies.mFF[10].Y;
		Host.run(500);
		assertEquals(10, WallpaperTest.visibleFireflies());
		assertNotEquals(y9, FireFlies.mFF[9].Y, 1);
		assertEquals(y10, FireFlies.mFF[10].Y, 0);

		Settings.mFireFlies = false;
		LiveWallpaper.mFireFlies.RemoveUnVisible();
		y9 = FireFlies.mFF[9].Y;
		Host.run(500);
		assertEquals(0, WallpaperTest.visibleFireflies());
		assertEquals(y9, FireFlies.mFF[9].Y, 0);
	}

	@Test
	public void aFireflyLeavingTheScreenComesBackAtTheOtherEdgeAndItsGlowBounces()
	{
		Host.start();
		FireFlies.FireFly ff = FireFlies.mFF[0];
		boolean down = ff.startQuadrant == 0;
		// A firefly moving down is put below the 800 px screen, and any other is put above it. One
		// frame later it sits just past the opposite edge.
		ff.Y = down ? 900 : -100;
		Host.run(33);
		assertEquals(down ? -ff.Size : LiveWallpaper.SCREEN_HEIGHT, ff.Y, 0);
		// Rising alpha at 0.99 reaches the cap within one frame; it is clamped to 1 and turns to
		// falling.
		ff.Alpha = 0.99f;
		ff.alphaUp = true;
		Host.run(33);
		assertFalse(ff.alphaUp);
		assertEquals(1, ff.sprite.getAlpha(), 0);
	}
}
