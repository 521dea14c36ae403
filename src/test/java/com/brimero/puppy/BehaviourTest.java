/*
 * Runs the puppy through its behaviours in simulated time and checks mPuppyStatus, visible sprites
 * and playing sounds. Launch's names for the statuses are 0 idle, 1 sleeping, 2 happy, 3 whining,
 * 5 barking and 6 sneezing. Each test begins with Host.start, which builds fresh parts, creates
 * the service and shows the engine. Host.run then advances the main Looper, so each 33 ms step is
 * one engine frame. Settings fields are static and are changed after start, so a change takes
 * effect from the next frame.
 */
package com.brimero.puppy;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashSet;

import org.anddev.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brimero.puppy")
public class BehaviourTest
{
	// Points of the 480x800 screen: on the head, and on the nose.
	static final float HEAD_X = 100, HEAD_Y = 250, NOSE_X = 220, NOSE_Y = 420;

	/**
	 * Whether one of the background layer's sprites from first to last (counted from its end:
	 * the zzz are 8 to 4, the hearts 3 to 1) is rising through the given band.
	 */
	static boolean risingFromEnd(int first, int last, float top, float bottom)
	{
		// Hearts and zzz are found by their position counted from the end of the background
		// layer's children, so sprites attached before them do not shift the indices.
		Entity layer = LiveWallpaper.mScene.getChild(LiveWallpaper.LAYER_BACKGROUND);
		boolean found = false;
		for (int i = first; i >= last; i--)
		{
			// With 20 children, first 8 and last 4 read indices 12 to 16, since i counts down from
			// 8 to 4.
			float y = layer.getChild(layer.getChildCount() - i).getY();
			// True if any one sprite in the range is strictly inside the band; the others may be
			// anywhere.
			found |= y > top && y < bottom;
		}
		return found;
	}

	static void pet()
	{
		// Forty move touches at one head point, each followed by a 33 ms frame, give about 1.3 s
		// of stroking.
		for (int i = 0; i < 40; i++)
			Host.touch(ACTION_MOVE, HEAD_X, HEAD_Y);
	}

	static boolean barking()
	{
		boolean playing = false;
		// A bark player can be null when its sound failed to load, as
		// soundsThatFailToLoadAreLeftOut sets up, so null counts as not playing.
		for (MediaPlayer bark : LiveWallpaper.mMySound.sound_Bark)
			playing |= bark != null && bark.isPlaying();
		return playing;
	}

	@Test
	public void fallsAsleepAndATouchOnTheHeadWakesIt()
	{
		Host.start();
		Settings.mBarking = false;
		// Still idle after 9.5 s and asleep after 10.5 s, so the switch to sleeping must fall
		// inside that one-second window.
		Host.run(9500);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
		Host.run(1000);
		assertEquals(1, LiveWallpaper.mPuppyStatus);
		Host.run(2000);
		assertTrue(LiveWallpaper.mHead.Y >= Head.HEAD_DOWN_Y);
		assertTrue(LiveWallpaper.mEyes.sprite_EyeSleep.isVisible());
		assertTrue(risingFromEnd(8, 4, 0, ZZZ.ZZZ_SART_Y));

		// The touch point is lowered by HEAD_DOWN_Y to follow the sunken head. A move alone leaves
		// it asleep; only the down touch after it wakes it.
		Host.touch(ACTION_MOVE, HEAD_X, HEAD_Y + Head.HEAD_DOWN_Y);
		assertEquals(1, LiveWallpaper.mPuppyStatus);
		Host.touch(ACTION_DOWN, HEAD_X, HEAD_Y + Head.HEAD_DOWN_Y);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
		assertTrue(LiveWallpaper.mMySound.sound_WakeUp.isPlaying());
	}

	@Test
	public void pettingTheHeadMakesItHappyUntilItCalmsDown()
	{
		Host.start();
		pet();
		assertEquals(2, LiveWallpaper.mPuppyStatus);
		assertTrue(LiveWallpaper.mMySound.sound_Breathing.isPlaying());
		assertTrue(LiveWallpaper.mEyes.sprite_EyeLids.isVisible());
		assertTrue(LiveWallpaper.mMouth.sprite_tonque.isVisible());
		// The hearts, the last three children, must be rising between y 0 and 140 while it is
		// happy.
		assertTrue(risingFromEnd(3, 1, 0, 140));

		// With no touches, 3 s is long enough for the happy state and its breathing and tongue to
		// end.
		Host.run(3000);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
		assertFalse(LiveWallpaper.mMySound.sound_Breathing.isPlaying());
		assertFalse(LiveWallpaper.mMouth.sprite_tonque.isVisible());
	}

	@Test
	public void leftAloneItWhinesWithSadEyesAndAQuiveringJaw()
	{
		Host.start();
		Settings.mBarking = false;
		// Mode 2 never sleeps (RulesTest checks this), so the only way out of idle is whining,
		// reached within 3.5 s at a whine interval of 3.
		Settings.mSleepingMode = 2;
		Settings.mWhineInterval = 3;
		Host.run(3500);
		assertEquals(3, LiveWallpaper.mPuppyStatus);
		assertTrue(LiveWallpaper.mEyes.sprite_EyeSad.isVisible());
		assertTrue(LiveWallpaper.mMySound.sound_Whine.isPlaying());
		HashSet<Float> jaw = new HashSet<Float>();
		for (int i = 0; i < 30; i++)
		{
			Host.run(33);
			jaw.add(LiveWallpaper.mMouth.sprite_jaw.getY());
		}
		// Over 30 frames, about one second, the jaw takes exactly two Y values, so it quivers
		// between two positions.
		assertEquals(2, jaw.size());
	}

	@Test
	public void aDoubleTapOnTheHeadMakesItBark()
	{
		Host.start();
		Host.doubleTap(HEAD_X, HEAD_Y);
		assertEquals(5, LiveWallpaper.mPuppyStatus);
		// The first bark frame has the jaw at 475 and the head at Y 11.
		assertEquals(475, LiveWallpaper.mMouth.sprite_jaw.getY(), 0);
		assertEquals(11, LiveWallpaper.mHead.Y, 0);
		assertTrue(barking());
		Host.run(2500);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
	}

	@Test
	public void aDoubleTapOnTheNoseMakesItSneeze()
	{
		Host.start();
		Host.doubleTap(NOSE_X, NOSE_Y);
		assertEquals(6, LiveWallpaper.mPuppyStatus);
		assertTrue(LiveWallpaper.mEyes.sprite_EyeSleep.isVisible());
		assertEquals(11, LiveWallpaper.mHead.Y, 0);
		assertTrue(LiveWallpaper.mMySound.sound_Sneeze.isPlaying());
		// The sneeze is over within 0.7 s.
		Host.run(700);
		assertEquals(0, LiveWallpaper.mPuppyStatus);
	}

	@Test
	public void soundsThatFailToLoadAreLeftOut()
	{
		// The media shadow throws IOException for these sources, so whine, breathing and one of
		// three bark sounds get no player.
		for (int id : new int[] { R.raw.bark00, R.raw.whine, R.raw.breath })
			ShadowMediaPlayer.addException(Host.soundSource(id), new IOException());
		Host.start();
		assertNull(LiveWallpaper.mMySound.sound_Whine);
		// Double taps repeat, up to ten times and 2.5 s apart, until one of the two bark players
		// that did load is playing.
		for (int i = 0; i < 10 && !barking(); i++)
		{
			Host.run(2500);
			Host.doubleTap(HEAD_X, HEAD_Y);
		}
		assertTrue(barking());
		pet();
		assertEquals(2, LiveWallpaper.mPuppyStatus);
		// Hiding the wallpaper with null whine and breathing players must not throw; nothing is
		// asserted after it.
		Host.sEngine.onVisibilityChanged(false);
	}

	@Test
	public void withSoundOffNothingPlays()
	{
		Host.start();
		// Sound goes off after start; then bark, sneeze, petting and whining are each triggered in
		// turn.
		Settings.mSound = false;
		Settings.mSleepingMode = 2;
		Settings.mWhineInterval = 5;
		Host.doubleTap(HEAD_X, HEAD_Y);
		assertEquals(5, LiveWallpaper.mPuppyStatus);
		Host.run(2500);
		Host.doubleTap(NOSE_X, NOSE_Y);
		assertEquals(6, LiveWallpaper.mPuppyStatus);
		pet();
		Host.run(3000);
		Settings.mBarking = false;
		Host.run(6000);
		assertEquals(3, LiveWallpaper.mPuppyStatus);
		MySound s = LiveWallpaper.mMySound;
		// PREPARED means a player was prepared but never started, so none of the seven sounds
		// played.
		for (MediaPlayer p : new MediaPlayer[] { s.sound_Bark[0], s.sound_Bark[1], s.sound_Bark[2], s.sound_Whine, s.sound_Breathing, s.sound_Sneeze, s.sound_WakeUp })
			assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(p).getState());
	}
}
