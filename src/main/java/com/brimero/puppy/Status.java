package com.brimero.puppy;

import java.util.Random;

public class Status {
	
	public final int AWAKE_TIME = 10;
	public final int PALM_TIME = 1;
	public final int HAPPY_TIME = 2;
	public final float SNEEZE_TIME = 0.5f;
	static float mGoingToSleepTimer = 0f; 
	private Random mRandom = new Random();
	private float mPetTimer;
	public long timeFirstTap;
	public long timeSecondTap;
	private int tapCounter;
	public long timeFirstTap2;
	public long timeSecondTap2;
	private int tapCounter2;
	private float mHappyTimer = 0f;
	private boolean mGetHappy;
	private float mWhiningTimer = 0f;
	private float mBarkTimer = 0f;
	private float sneezeTimer;
	private String mServiceTouchStatus = "";
	private long sneezeStartTime = System.currentTimeMillis();
	private boolean startSneeze = true;
	
	public void Manage (float pTouchX,  float pTouchY, String pTouchStatus ){
		
		//Touch Settings - if touch is disabled in settings than nothing happens when you touch the puppy
		
		mServiceTouchStatus = BaseLiveWallpaperServiceA.mTouchStatus;
		// Cleared on every call so a touch outside both regions counts as off the puppy. The value
		// 1 means the head and 2 means the nose box below it.
		LiveWallpaper.mOnPuppy = 0;
		
		//Find out where we touched
		
		if (Settings.mTouch && pTouchX > LiveWallpaper.mHead.spriteHead.getX() + LiveWallpaper.mHead.X &&
				pTouchX < LiveWallpaper.mHead.spriteHead.getX() + LiveWallpaper.mHead.X + LiveWallpaper.mHead.width &&
				pTouchY > LiveWallpaper.mHead.spriteHead.getY() + LiveWallpaper.mHead.Y &&
				pTouchY < LiveWallpaper.mHead.spriteHead.getY() + LiveWallpaper.mHead.Y + LiveWallpaper.mHead.height *0.8f ){
				LiveWallpaper.mOnPuppy = 1; //on head
		}
		
		// This runs after the head check, so a point inside both boxes ends up as 2. The box is
		// fixed in x and moves only with the head's Y offset.
		if (Settings.mTouch && pTouchX > 180 &&
				pTouchX < 260 &&
				pTouchY > 385 + LiveWallpaper.mHead.Y &&
				pTouchY < 450 + LiveWallpaper.mHead.Y ){
				LiveWallpaper.mOnPuppy = 2;
		}
		
		//Pet the Puppy - when you touch the head for a while the puppy starts breathing happily
		
		if (LiveWallpaper.mPuppyStatus == 2 && mPetTimer < 0 ){
			LiveWallpaper.mPuppyStatus = 0;
			LiveWallpaper.mMySound.PauseAndResetBreathSound();
		}
		
		// Petting builds at the full frame factor while a move lands on the head. It decays at
		// half that rate while the service's touch status is anything but "move", so calming takes
		// about twice as long as starting.
		if (LiveWallpaper.mOnPuppy == 1 && pTouchStatus.equals("move") && mPetTimer < 1){
			mPetTimer += (float) LiveWallpaper.mFPSFactor;
		}
		
		if (!mServiceTouchStatus.equals("move") && mPetTimer > 0){
			mPetTimer -= (float) LiveWallpaper.mFPSFactor * 0.5f;
		}
		
		// This is checked every frame, so status 2 and the breathing sound are reasserted for as
		// long as the timer stays above 1.
		if (mPetTimer > 1){
			LiveWallpaper.mPuppyStatus = 2;
			LiveWallpaper.mMySound.PauseAndResetWhineSound();
			LiveWallpaper.mMySound.PlayBreathingSound();
			mGetHappy = true;
			
		}
		
		//WHINING SETTINGS - set the interval between sad whining and sound; set the whine to off if you don't want sound

		if (Settings.mWhining) {
			// Only petting clears the whine timer. Once the timer passes the interval, status 3 is
			// set again every frame until the puppy is petted.
			if (LiveWallpaper.mPuppyStatus == 2) mWhiningTimer = 0;
			if (mWhiningTimer < Settings.mWhineInterval && LiveWallpaper.mPuppyStatus == 0) mWhiningTimer += LiveWallpaper.mFPSFactor;
			if (mWhiningTimer > Settings.mWhineInterval) {
				LiveWallpaper.mPuppyStatus = 3;
				LiveWallpaper.mMySound.PlayWhineSound();
			}
		}
		
		//Sneeze Animation - You can get the puppy to sneeze by double tapping on its nose. "mPuppyStatus = 6" is just for
		//linking the animation to the status.
		
		if(LiveWallpaper.mPuppyStatus == 6 && sneezeTimer > SNEEZE_TIME ){
			LiveWallpaper.mPuppyStatus = 0;
			timeFirstTap = 0;
			timeSecondTap = 0;
			sneezeTimer = 0;
			startSneeze = true;
		}
		
		//Double Tap
		
		if (LiveWallpaper.mOnPuppy == 2 &&  pTouchStatus.equals("up")  && LiveWallpaper.mPuppyStatus == 0 &&
				LiveWallpaper.mHead.Y < 90 ){
			tapCounter++;
			if ( tapCounter == 1 )timeFirstTap = System.currentTimeMillis();
			if ( tapCounter == 2 )timeSecondTap = System.currentTimeMillis();
		}
		
		if (tapCounter == 2) {
			tapCounter = 0;
		}
		
		// A gap of 10 to 500 ms counts as a double tap. For example, taps at 1000 and 1300 give
		// 300, which triggers.
		if ( (timeSecondTap - timeFirstTap) > 10  && (timeSecondTap - timeFirstTap) < 500 ){
			LiveWallpaper.mPuppyStatus = 6;
		}
		
		// A first tap older than 500 ms is dropped, so the next tap starts a new pair. While no
		// tap is pending, timeFirstTap is 0 and this runs every frame.
		if ((System.currentTimeMillis() - timeFirstTap)> 500) {
			tapCounter = 0;
			timeFirstTap = 0;
		}
		
		//sneeze - the sound is played only during the first 100 ms of the sneeze
		
		if (LiveWallpaper.mPuppyStatus == 6) {
			// The start time is stamped on the first sneeze frame only. startSneeze is set back to
			// true when the sneeze ends.
			if(startSneeze == true){
				sneezeStartTime = System.currentTimeMillis();
				startSneeze = false;
			}
			if (System.currentTimeMillis() - sneezeStartTime < 100 ) LiveWallpaper.mMySound.PlaySneezeSound();
			sneezeTimer += LiveWallpaper.mFPSFactor;
		}

		//BARKING SETTINGS - Select the seconds to wait between barking; set it to off if you want no sounds
		if (Settings.mBarking) {
			// This runs before the double-tap check below, so the finished bark's tap times are
			// cleared before they could set status 5 again.
			if (LiveWallpaper.mPuppyStatus == 5 && !LiveWallpaper.mMouth.startBarking) {
				LiveWallpaper.mPuppyStatus = 0;
				tapCounter2 = 0;
				timeFirstTap2 = 0;
				timeSecondTap2 = 0;
			}
			
			// The auto-bark timer advances only while idle and restarts on every bark.
			if (mBarkTimer < Settings.mBarkInterval && LiveWallpaper.mPuppyStatus == 0) mBarkTimer += LiveWallpaper.mFPSFactor;
			if (mBarkTimer > Settings.mBarkInterval) {
				LiveWallpaper.mPuppyStatus = 5;
				mBarkTimer = 0;
			}
			
			//Double tap to make it bark
			if (LiveWallpaper.mOnPuppy == 1 &&  pTouchStatus.equals("up")  && LiveWallpaper.mPuppyStatus == 0
					&&  tapCounter2 < 2) {
				tapCounter2++;
				if ( tapCounter2 == 1 )timeFirstTap2 = System.currentTimeMillis();
				if ( tapCounter2 == 2 )timeSecondTap2 = System.currentTimeMillis();
			
			}
			
			if (tapCounter2 == 2) { 

				tapCounter2 = 0;
			}
			
			if ( (timeSecondTap2 - timeFirstTap2) > 10  && (timeSecondTap2 - timeFirstTap2) < 500 ){
				LiveWallpaper.mPuppyStatus = 5;
				mBarkTimer = 0;
			}
		
			
			if ((System.currentTimeMillis() - timeFirstTap2)> 500) {
				tapCounter2 = 0;
				timeFirstTap2 = 0;
				
			}	
		}
		
		// WAKE UP - It wakes up when the finger touches the head while it is sleeping
		
		if (LiveWallpaper.mPuppyStatus == 1 && LiveWallpaper.mOnPuppy == 1 &&  pTouchStatus.equals("down"))
		{
			// Only a press down on the head wakes it. A move or release does not.
			LiveWallpaper.mPuppyStatus = 0;
	    	LiveWallpaper.mMySound.PlayWakeUpSound();
	    	
		}
		
		// SLEEPING
			//Auto Sleep - when night than Puppy falls asleep only if it is awake for N sec - this is just to prevent 
			// the puppy to fall asleep too soon after wakeup - Act like a delay
			
			if (Settings.mSleepingMode != 2 && LiveWallpaper.mPuppyStatus == 0) {
				// In mode 0 the timer grows only while mTime is 0 to 8 or above 19. In mode 1 it
				// always grows. Mode 2 never sleeps on its own.
				if (Settings.mSleepingMode == 0 && (LiveWallpaper.mTime < 9 ||
					LiveWallpaper.mTime > 19)) {
					mGoingToSleepTimer += (float) LiveWallpaper.mFPSFactor;
				}
				
				if(Settings.mSleepingMode == 1) {
					mGoingToSleepTimer += (float) LiveWallpaper.mFPSFactor;
				}
				
				// The timer is static and zeroed only on falling asleep, so after waking the puppy
				// needs another AWAKE_TIME of idle time before it sleeps again.
				if (mGoingToSleepTimer > AWAKE_TIME && LiveWallpaper.mPuppyStatus == 0) {
					LiveWallpaper.mPuppyStatus = 1;
					mGoingToSleepTimer = 0;
				}
			}
	}
	
}
