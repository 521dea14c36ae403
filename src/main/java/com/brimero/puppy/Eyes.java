/*
 * Drives the puppy's eyes: the pupils, lids and glow, plus the sleep and sad overlays, all
 * attached to the head's dummy sprite. LoadTextures, AddToScene and AddToScene2 set these up, and
 * Manage is then called every frame with the touch point and the touch status. Manage works on
 * shared pupil and lid fields in a fixed order: touch, fireflies or random watching move the pupil
 * target, blinking or half-closing moves the lids, statuses 2 and 3 recentre the pupils, and only
 * the last lines copy the results to the sprites. Behaviour branches on LiveWallpaper.mPuppyStatus
 * and on the Settings flags.
 */
package com.brimero.puppy;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Eyes
{			
	Random mRandom = new Random();
	//TEXTURE REGIONS
	private TextureRegion texRegion_EyeGlow;	
	private TextureRegion[] texRegion_Pupils = new TextureRegion[Accessories.EYES_COUNT];
	private TextureRegion texRegion_EyeLids;
	private TextureRegion texRegion_EyeFill;
	
	private TextureRegion texRegion_EyeSleep;
	private TextureRegion texRegion_EyeSad;
	
	//SPRITES
	public Sprite sprite_EyeGlow;
	public Sprite[] sprite_Pupils = new Sprite[Accessories.EYES_COUNT];
	public Sprite sprite_EyeLids;
	public Sprite sprite_EyeFill;
	
	public Sprite sprite_EyeSleep;
	public Sprite sprite_EyeSad;
	
	//Timers
	private float mTouchReleaseTimer = -1;//-1 means ignore it
	private float watchRndTimer;//timer counting seconds between watching in random directions
	
	// ---
	public int mSeeAtFireFlyIndex = 0;
	public int mSeeAtSnowFlakeIndex = 0;
	/**
	 * These are static, so the lid position is shared by every Eyes instance. AddToScene fills all
	 * three from the lid sprite.
	 */
	public static float mEyeLidY,mEyeLidX,mEyeLidYIdle;
	public float mPupilsX;
	public float mPupilsY;
	public float pupilIdleX;
	public float pupilIdleY;
	private boolean blinking = false;
	private boolean eyesOpen = true;
	private float blinkTimer;
	private float eyesCloseTimer;
	private int watchRndTime = 3;
	public float mPupilCorrectionX;//half of pupil width	
	public float mPupilCorrectionY;//half of pupil height
	private float twitchTimer = 0;
	private int twich = 0;
	
	private boolean eyeLidsVisible;
	
	static long timer02 = System.currentTimeMillis();
	
	public void LoadTextures(Texture mMainTexture,Context context)
	{	        
		texRegion_Pupils[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "pupils_brown.png", 566, 174);
		texRegion_Pupils[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "pupils_blue.png", 810, 280);
        texRegion_Pupils[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "pupils_green.png", 891, 280);
        
        texRegion_EyeGlow = TextureRegionFactory.createFromAsset(mMainTexture, context, "eye_glow.png", 746, 113);        
        texRegion_EyeLids = TextureRegionFactory.createFromAsset(mMainTexture, context, "eye_lids.png", 566, 146);     
        texRegion_EyeFill = TextureRegionFactory.createFromAsset(mMainTexture, context, "eye_fill.png", 745, 124);
        
        texRegion_EyeSleep = TextureRegionFactory.createFromAsset(mMainTexture, context, "eyes_sleep.png", 657, 0);
        texRegion_EyeSad = TextureRegionFactory.createFromAsset(mMainTexture, context, "eyes_sad.png", 639, 205);
    }
	
	public void AddToScene()
	{	
		//EYE FILL				
        sprite_EyeFill = new Sprite(119, 295, texRegion_EyeFill);
        DoubleSpriteSize(sprite_EyeFill);
        LiveWallpaper.mHead.spriteDummy.attachChild(sprite_EyeFill);
        
        //PUPILS
        for(int i=0;i<Accessories.EYES_COUNT;i++)
		{
        	// Every pupil colour is created at the same spot, and Manage only moves the one chosen
        	// by Settings.mCurrentEyes.
        	sprite_Pupils[i] = new Sprite(146, 317, texRegion_Pupils[i]);
        	DoubleSpriteSize(sprite_Pupils[i]);
        	LiveWallpaper.mHead.spriteDummy.attachChild(sprite_Pupils[i]);
		}
        
        //EYE GLOW
        sprite_EyeGlow = new Sprite(149, 326, texRegion_EyeGlow);
        LiveWallpaper.mHead.spriteDummy.attachChild(sprite_EyeGlow);
        
        //EYE LIDS
        sprite_EyeLids = new Sprite(136, 301, texRegion_EyeLids);
        sprite_EyeLids.setVisible(false);
        DoubleSpriteSize(sprite_EyeLids);
        LiveWallpaper.mHead.spriteDummy.attachChild(sprite_EyeLids);
        mEyeLidX = sprite_EyeLids.getX();
        mEyeLidY = sprite_EyeLids.getY();        
        mEyeLidYIdle = mEyeLidY;
        
        // Pupil 0's position serves as the idle top-left for every colour, because all of them
        // start at the same place. Callers add the half-size corrections to this to get the eye
        // centre.
        pupilIdleX = sprite_Pupils[0].getX();
        pupilIdleY = sprite_Pupils[0].getY();
        
        mPupilsX = pupilIdleX;
        mPupilsY = pupilIdleY;
        
        // These are read after the doubling, so they are half of the doubled pupil size.
        mPupilCorrectionX = sprite_Pupils[0].getWidth() * 0.5f;
        mPupilCorrectionY = sprite_Pupils[0].getHeight() * 0.5f;
    }
	
	public void AddToScene2()
	{
		//SLEEPING AND SAD EYES
		sprite_EyeSleep = new Sprite(118, 280, texRegion_EyeSleep);
		sprite_EyeSleep.setVisible(false);
        LiveWallpaper.mHead.spriteDummy.attachChild(sprite_EyeSleep);
        
        sprite_EyeSad = new Sprite(111, 279, texRegion_EyeSad);
        sprite_EyeSad.setVisible(false);
        LiveWallpaper.mHead.spriteDummy.attachChild(sprite_EyeSad);
	}
	
	public static float GetDistanceBetweenTwoPoints(float x1, float y1, float x2, float y2)
	{
	    float dx = x1 - x2;
	    float dy = y1 - y2;
	    return (float) Math.sqrt(dx*dx + dy*dy);
	}
	
	/**
	 * Places the pupil eyeRadius pixels from the eye centre along the line toward the target, so
	 * the pupil moves on a circle however far away the target is. For example, with centre
	 * (100,100) and target (130,140), A=30, B=40 and C=50. With radius 10 the pupil centre lands
	 * at (106,108), and mPupilsX becomes 106 minus mPupilCorrectionX.
	 */
	public void FallowEyes(float eyeX, float eyeY, float targetX, float targetY, int eyeRadius)//eyeRadius is how far the pupils move from the eye center
	{
		//OVAJ EYE FALLOW JE ZAKOMPLIKOVAN, ALE DOBAR POSTO ODNAVNO ODREDI GDE OCI TREBA DA SE
		//POMERE, BEZ IF=ELSE IF=ELSE IF PETLJI.MORA DA BUDE OVAKO ZBOG KRUZNIH POKRETA (CIRCULATION)
		float temp_A = targetX - eyeX;//x of triangle
		float temp_B = targetY - eyeY;//y of triangle
		float temp_C = (float) Math.sqrt((temp_A * temp_A)+(temp_B * temp_B));
		
		//target is exactly at the eye center, look straight ahead
		if(temp_C == 0)
		{
			mPupilsX = eyeX - this.mPupilCorrectionX;
			mPupilsY = eyeY - this.mPupilCorrectionY;
			return;
		}
		
		mPupilsX = (eyeRadius*temp_A/temp_C) + eyeX - this.mPupilCorrectionX;
		mPupilsY = (eyeRadius*temp_B/temp_C) + eyeY - this.mPupilCorrectionY;
	}
	
	private void FollowNearestFF()
	{		
		// An index of -1 means no firefly is chosen. The scan measures from the idle pupil spot
		// and keeps the last firefly, in index order, that is within 190 pixels and whose Layer is
		// not 0.
		if(mSeeAtFireFlyIndex == -1)
		{
			//GET NEAREST PAIRS (EYES AND FIREFLIES)
			mPupilsX = this.pupilIdleX;
			mPupilsY = this.pupilIdleY;
			for(int i=0;i<Settings.mFireFliesCount;i++)
			{
				if(GetDistanceBetweenTwoPoints(mPupilsX,mPupilsY,FireFlies.mFF[i].X,FireFlies.mFF[i].Y) < 190 && FireFlies.mFF[i].Layer != 0)//190 is hardcoded
				{
					mSeeAtFireFlyIndex = i;
				}
			}
		}
		
		//FOLLOW NEAREST FF
		if(mSeeAtFireFlyIndex > -1)
		{
			float tempX = FireFlies.mFF[mSeeAtFireFlyIndex].X;
			float tempY = FireFlies.mFF[mSeeAtFireFlyIndex].Y;
			
			FallowEyes(pupilIdleX+mPupilCorrectionX,pupilIdleY+mPupilCorrectionY,tempX,tempY,10);
			
			//cheak if firefly is too far and if so forget about it
			if(GetDistanceBetweenTwoPoints(mPupilsX,mPupilsY,tempX,tempY) > 120)
			{
				// This distance is measured from the moved pupil position. Resetting the index to
				// -1 makes the next call rescan.
				mSeeAtFireFlyIndex = -1;
			}
		}
	}
	
	private void WatchOnRandomPlaces()
	{
		// After waiting watchRndTime, a new value from 0 to 5 is drawn. A draw of 5 recentres the
		// pupils, and any other draw turns them toward a random point on the screen. A draw of 0
		// makes the very next call choose again.
		if(watchRndTimer < watchRndTime)
		{
			watchRndTimer += LiveWallpaper.mFPSFactor;
		}
		else
		{
			watchRndTimer = 0;
			watchRndTime = mRandom.nextInt(6);
			//RELEASE PUPILS TO THIER IDLE POSITIONS
			if(watchRndTime == 5)
			{
				mPupilsX = pupilIdleX;
				mPupilsY = pupilIdleY;
			}
			else
			{
				int tempX = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
				int tempY = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
				FallowEyes(pupilIdleX+mPupilCorrectionX,pupilIdleY+mPupilCorrectionY,tempX,tempY,10);
			}
		}
	}
	
	private void BlinkEyes()
	{
		// Undoes a half-close by putting moved lids back at the idle spot and hiding them before
		// the blink cycle runs.
		if(sprite_EyeLids.getY() != mEyeLidYIdle)
		{
			mEyeLidY = mEyeLidYIdle;//move lids under eyes
			sprite_EyeLids.setPosition(mEyeLidX, mEyeLidY);
			eyeLidsVisible = false;	
		}
		
		// The threshold is redrawn on every call, somewhere from 5 to 14.
		if(blinkTimer < mRandom.nextInt(10)+5)
		{
			blinkTimer += LiveWallpaper.mFPSFactor;
		}
		else
		{
			blinking = true;
		}
		if(blinking)
		{
			// While the eyes are open, the lids show and eyesCloseTimer grows. Once it reaches
			// 0.2, the else branch marks the eyes closed, and the block below then hides the lids
			// and resets the state in that same call.
			if(eyesOpen && eyesCloseTimer < 0.2)//first close eyes
			{
				eyeLidsVisible = true;
				eyesCloseTimer += LiveWallpaper.mFPSFactor;
			}
			else
			{
				eyesOpen = false;
				eyesCloseTimer = 0;
			}
			if(!eyesOpen)
			{
				eyeLidsVisible = false;
				eyesOpen = true;
				blinking = false;
				blinkTimer = 0;
			}
		}
	}
	
	private void CloseEyesHalfway()
	{
			// The lids jump 37 pixels up only if they are not already above idle minus 10, so
			// later calls keep sliding instead of jumping again. Each call then lowers them by 4 ×
			// mFPSFactor until y reaches idle minus 15. For example, an idle y of 301 starts the
			// lids at 264 and stops them once y reaches 286.
			if(sprite_EyeLids.getY() > mEyeLidYIdle - 10)
			{
				mEyeLidY = mEyeLidYIdle - 37;//move lids above eyes
				sprite_EyeLids.setPosition(mEyeLidX, mEyeLidY);
			}
			eyeLidsVisible = true;
			if(sprite_EyeLids.getY() < mEyeLidYIdle - 15)
			{
				mEyeLidY += 4 * LiveWallpaper.mFPSFactor;
				sprite_EyeLids.setPosition(mEyeLidX, mEyeLidY);
			}
	}
	
	/**
	 * Both overlays are hidden first and then re-enabled from the current status, so only the one
	 * for that status stays visible.
	 */
	private void EyeEmotions()
	{
		//DISABLE
		sprite_EyeSleep.setVisible(false);
		sprite_EyeSad.setVisible(false);
		
		//ENABLE
		if(LiveWallpaper.mPuppyStatus == 3){sprite_EyeSad.setVisible(true);}
		if(LiveWallpaper.mPuppyStatus == 1 || LiveWallpaper.mPuppyStatus == 6){sprite_EyeSleep.setVisible(true);}
	}
	
	private void WatchForwardOnWhineAndBark()
	{
		if(LiveWallpaper.mPuppyStatus == 2 || LiveWallpaper.mPuppyStatus == 3)
		{
			mPupilsX = pupilIdleX;
			mPupilsY = pupilIdleY;
		}
	}
	
	public void Manage(float TouchX, float TouchY, String pTouchStatus) 
	{
		//FIND OUT IF TOUCH IS RECENTLY REELEASED
		if(mTouchReleaseTimer > 0)
		{
			mTouchReleaseTimer -= LiveWallpaper.mFPSFactor;
		}
		
		//CAN'T TOUCH IF SLEEPING, PERIOD
		if(Settings.mTouch && pTouchStatus.equals("move") && LiveWallpaper.mPuppyStatus == 0)
		{
			mTouchReleaseTimer = 2;//values in seconds
			FallowEyes(this.pupilIdleX+this.mPupilCorrectionX,this.pupilIdleY+this.mPupilCorrectionY,TouchX,TouchY,10);
		}			
		if(Settings.mFireFlies && !pTouchStatus.equals("move") && mTouchReleaseTimer < 0 && LiveWallpaper.mPuppyStatus == 0)
		{
			FollowNearestFF();
		}
		if(!pTouchStatus.equals("move") && mTouchReleaseTimer < 0.1f && LiveWallpaper.mPuppyStatus == 0 && !Settings.mFireFlies)
		{
			WatchOnRandomPlaces();
		}
		if(LiveWallpaper.mPuppyStatus == 0 || LiveWallpaper.mPuppyStatus == 3 || LiveWallpaper.mPuppyStatus == 4 || LiveWallpaper.mPuppyStatus == 5)
		{
			BlinkEyes();
		}
		if(LiveWallpaper.mPuppyStatus == 2)
		{
			CloseEyesHalfway();
		}
		WatchForwardOnWhineAndBark();
		//from this point we set up real position of eyes. Animation or touching can move pupils but this last step sets real ralation between
		//pupils and fill.
		EyeEmotions();
		// Only the selected colour's pupil is moved, and the lid visibility decided above is
		// applied here.
		sprite_Pupils[Settings.mCurrentEyes].setPosition(this.mPupilsX,this.mPupilsY);
		sprite_EyeLids.setVisible(eyeLidsVisible);
	}
	
	private void DoubleSpriteSize(Sprite pSprite)
	{
		pSprite.setWidth(pSprite.getWidth()*2);
		pSprite.setHeight(pSprite.getHeight()*2);
	}
}
