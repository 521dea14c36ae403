/*
 * Raises and lowers the puppy's head according to LiveWallpaper.mPuppyStatus. The head sprite is a
 * child of spriteDummy on layer 2, so Manage moves only the dummy and the head follows it.
 * AddToSceneDummy must run before AddToScene, which attaches to spriteDummy.
 */
package com.brimero.puppy;

import android.content.Context;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Head
{
	public Sprite spriteDummy;
	private TextureRegion texRegDummy;
	public Sprite spriteHead;
	private TextureRegion texRegHead;
	public float X;
	public float Y;
	public float width;
	public float height;
	public float yIdle;
	/**
	 * Heart also reads this value, as the height that a rising heart must pass before another
	 * heart may start.
	 */
	public static final int HEAD_DOWN_Y = 80;

	public void LoadTextures( Texture mMainTexture, Context context )
	{	
		texRegDummy = TextureRegionFactory.createFromAsset( mMainTexture, context, "dummy16.png", 601, 119);		
		texRegHead = TextureRegionFactory.createFromAsset( mMainTexture, context, "head.png", 0, 0);		
	}

	public void AddToSceneDummy( Scene scene )
	{
		spriteDummy = new Sprite(0, 0, texRegDummy);
		scene.getChild(LiveWallpaper.LAYER_MIDLE2).attachChild(spriteDummy);
		X = spriteDummy.getX();
		Y = spriteDummy.getY();
	}
	
	public void AddToScene( Scene scene )
	{
		// The position 42, 166 is an offset inside the dummy sprite, because the head is attached
		// as its child.
		spriteHead = new Sprite( 42, 166, texRegHead);
		width = spriteHead.getWidth();
		height = spriteHead.getHeight();
		spriteDummy.attachChild(spriteHead);
	}
	
	private void MoveTheHead()
	{
	    // In status 1 the head lowers at 100 units per second until Y reaches 80, and may
	    // overshoot by one frame's step. In any other status it rises at 150 per second until Y is
	    // about 10.
	    if ( LiveWallpaper.mPuppyStatus == 1 && Y < HEAD_DOWN_Y ) 
	    	Y += LiveWallpaper.mFPSFactor*100;

	    if ( LiveWallpaper.mPuppyStatus != 1  && Y > 10 ) 
	    	Y -= LiveWallpaper.mFPSFactor*150;
	}
	
	private void Sneez()
	{
		// Status 6 snaps Y to 11, just above the floor of 10, so the head jumps straight up.
		if ( LiveWallpaper.mPuppyStatus == 6 ) 
			Y = 11; 
	}
	
	private void MoveHeadOnBark()
	{
		// While barking, the head jumps up only on frames where the jaw sprite sits at exactly Y
		// 475.
		if (LiveWallpaper.mPuppyStatus == 5 && LiveWallpaper.mMouth.sprite_jaw.getY() == 475) 
			Y = 11;
	}

	public void Manage()
	{
		MoveTheHead();
		Sneez();
		MoveHeadOnBark();

		// X is always 0, so the head moves only vertically.
		spriteDummy.setPosition(0, Y);
	}
}
