/*
 * Animates the puppy's two ear sprites, which hang off the head's dummy sprite so they move with
 * the head. LoadTextures must run before AddToScene builds the sprites, and Manage is then called
 * once per frame. Manage runs the twitch logic only while LiveWallpaper.mPuppyStatus is 0, but it
 * always pushes the stored angles to the sprites, so any pose held when the status changes stays
 * on screen.
 */
package com.brimero.puppy;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Ears
{		
	Random mRandom = new Random();
	//flags
	private boolean earUp;
	private boolean twiching;
	private boolean startPurring;
	private int twichingEar;
	//timers
	private float twichTimer;
	private float earDownTimer;
	//angles
	private float rotAngleLeft;
	private float rotAngleRight;
	
	//TEXTURE REGIONS
	private TextureRegion texRegion_earLeft;
	private TextureRegion texRegion_earRight;
	
	//SPRITES
	public Sprite sprite_earLeft;
	public Sprite sprite_earRight;
	
	public void LoadTextures(Texture mMainTexture,Context context)
	{
		texRegion_earLeft = TextureRegionFactory.createFromAsset(mMainTexture, context, "left_ear.png", 601, 0);
		texRegion_earRight = TextureRegionFactory.createFromAsset(mMainTexture, context, "right_ear.png", 501, 146);
    }
	
	public void AddToScene(Scene mScene)
	{
		//EARS
		sprite_earLeft = new Sprite(16, 231, texRegion_earLeft);
		DoubleSpriteSize(sprite_earLeft);
		// The pivot is the bottom middle of the doubled ear, so rotation swings the ear
		// about its base.
		sprite_earLeft.setRotationCenter(sprite_earLeft.getWidth()*0.5f, sprite_earLeft.getHeight());
		// Attaching the ear to the head's dummy instead of the scene makes it follow head
		// movement, so LiveWallpaper.mHead must already have its dummy when this runs.
		LiveWallpaper.mHead.spriteDummy.attachChild(sprite_earLeft);
			
		sprite_earRight = new Sprite(334, 211, texRegion_earRight);
		DoubleSpriteSize(sprite_earRight);
		sprite_earRight.setRotationCenter(sprite_earRight.getWidth()*0.5f, sprite_earRight.getHeight());
		LiveWallpaper.mHead.spriteDummy.attachChild(sprite_earRight);
	}
	
	public void Manage() 
	{
		if(LiveWallpaper.mPuppyStatus == 0)
		{
			TwichEars(5);
			startPurring = false;
		}
		sprite_earLeft.setRotation(rotAngleLeft);
		sprite_earRight.setRotation(rotAngleRight);
	}
	
	private void TwichEars(int interval)//"interval" is the time between twitches
	{
		if(rotAngleLeft < 0){rotAngleLeft = 0;}//make sure ears are in initial rotation before twiching
		if(rotAngleRight > 0){rotAngleRight = 0;}//make sure ears are in initial rotation before twiching
		// The timer grows by mFPSFactor on each call, and once it passes interval a twitch starts
		// on a random ear.
		if(twichTimer < interval)
		{
			twichTimer += LiveWallpaper.mFPSFactor;
		}
		else
		{
			twichTimer = 0;
			twiching = true;
			earUp = true;			
			twichingEar = mRandom.nextInt(2);//Random twiching ear, 0 means left, 1 means right
		}
		if(twiching)
		{
			if(!earUp)
			{
				if(twichingEar==0)
				{
					rotAngleLeft = 0;
				}
				if(twichingEar==1)
				{
					rotAngleRight = 0;
				}
				twiching = false;
			}
			// The raised ear is held at 15 degrees, negative on the left so the two ears mirror
			// each other, until earDownTimer passes 0.2. The next call then takes the !earUp
			// branch above, which puts the ear back to 0 and ends the twitch.
			if(earUp)
			{
				if(twichingEar==0)
				{
					rotAngleLeft = -15;
				}
				if(twichingEar==1)
				{
					rotAngleRight = 15;
				}
				if(earDownTimer < 0.2f)
				{
					earDownTimer += LiveWallpaper.mFPSFactor;
				}
				else
				{
					earDownTimer = 0;
					earUp = false;
				}
			}
		}
	}
	
	public void SetVisibility(boolean pVisible)
	{
		sprite_earLeft.setVisible(pVisible);
		sprite_earRight.setVisible(pVisible);
	}
	
	private void SlowlyLowerEars()
	{
		// On the first call after Manage clears startPurring, both ears snap to 0. Each later call
		// tilts each ear outward by 3 × mFPSFactor until it passes 15 degrees.
		if(!startPurring)
		{
			rotAngleLeft = 0;
			rotAngleRight = 0;
			startPurring = true;
		}
		//lower ears while purring
		if(rotAngleLeft > -15){rotAngleLeft -= 3 * LiveWallpaper.mFPSFactor;}
		
		if(rotAngleRight < 15){rotAngleRight += 3 * LiveWallpaper.mFPSFactor;}
	}
	
	/**
	 * AddToScene calls this before it sets the rotation centre, so the pivot is computed from the
	 * doubled size.
	 */
	private void DoubleSpriteSize(Sprite pSprite)
	{
		pSprite.setWidth(pSprite.getWidth()*2);
		pSprite.setHeight(pSprite.getHeight()*2);
	}
}
