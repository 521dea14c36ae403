/*
 * Runs three additively blended heart sprites that rise from Y 140 while growing and fading, and
 * starts them only while the puppy status is 2. A heart is idle while heartY < 10 - width. Each
 * frame Manage asks reset to restart idle hearts, and it moves the active ones. Because reset
 * holds a new heart back until every heart is above HEAD_DOWN_Y, the hearts come out spaced apart.
 */
package com.brimero.puppy;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Heart 
{
	private TextureRegion texRegion;	
	
	private final int HEART_COUNT = 3; 
	private final int HEART_SART_Y = 140;
	private HeartClass mHeartClass[] = new HeartClass[HEART_COUNT];
	Random mRandom = new Random(); 
	
	public class HeartClass 
	{
		private Sprite sprite;
		private boolean active;
		private float heartX;
		private float heartY;
		private float timer;
		private float startY;
		private float alpha;
		private float scale;	
	}

	
	public void LoadTextures( Texture mMainTexture, Context context )
	{
		texRegion = TextureRegionFactory.createFromAsset( mMainTexture, context, "heart.png", 777, 163 );
	}
	
	public void AddToScene( Scene mScene)
	{
	    for(int i=0; i < HEART_COUNT; i++)
	    {
	    	mHeartClass[i] = new HeartClass();
	    	mHeartClass[i].sprite = new Sprite(0, 0, this.texRegion);
	    	mScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(mHeartClass[i].sprite);	    		    	
	    	mHeartClass[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	    	// This starting alpha is replaced by 0.35 once reset launches the heart.
	    	mHeartClass[i].sprite.setAlpha(0.3f);
			// Each heart keeps a fixed X between 220 and 249. A heartY of -1 counts as idle for
			// any sprite wider than 11.
			mHeartClass[i].heartX = 220 + mRandom.nextInt(30);
	    	mHeartClass[i].heartY = -1;	    	
	    }
	    
	}
	
	public void SetVisible( Boolean pVisible )
	{
	    for(int i=0; i<HEART_COUNT; i++)	    
	    	mHeartClass[i].sprite.setVisible(pVisible);		
	}
	
	// Restarts a heart only when no other heart is still low on the screen
	private void reset( HeartClass h )
	{
		// The loop also checks h itself, but h is idle and its Y is negative, so it never blocks
		// itself.
		boolean freePlace = true;
	    for(int i=0; i<HEART_COUNT; i++)
	    {
	    	if ( mHeartClass[i].heartY > Head.HEAD_DOWN_Y)
	    		freePlace = false;
	    }
	    
	    if (freePlace)
	    {	    	
	    	h.heartY = HEART_SART_Y;
	    	h.scale = 1;
	    	h.alpha = 0.35f;
	    }
	}
	    
	public void Manage()
	{
	    for(int i=0; i<HEART_COUNT; i++)
	    {
	    	// After a reset, heartY is 140, so the second test below moves the same heart in this
	    	// same frame.
	    	if ( mHeartClass[i].heartY < -mHeartClass[i].sprite.getWidth() + 10 && LiveWallpaper.mPuppyStatus == 2 ) 
	    	{
	    		reset( mHeartClass[i] );	    		
		    }
	    	
	    	if ( mHeartClass[i].heartY > -mHeartClass[i].sprite.getWidth() + 10)
		    {
	    		// A heart rises 20 units per second, so going from 140 to above 80 takes 3
	    		// seconds, which spaces the hearts about 3 seconds apart. Scale grows by 0.15 per
	    		// second and alpha drops by 0.02 per second.
	    		mHeartClass[i].heartY -= (LiveWallpaper.mFPSFactor * 20);
	    		mHeartClass[i].scale += (LiveWallpaper.mFPSFactor * 0.15);  
	            mHeartClass[i].alpha -= (LiveWallpaper.mFPSFactor * 0.02);
	            // Alpha is kept just above zero rather than allowed to go negative.
	            if (mHeartClass[i].alpha < 0)
	                mHeartClass[i].alpha = 0.01f;
	            
	            mHeartClass[i].sprite.setScale(mHeartClass[i].scale);
	    		mHeartClass[i].sprite.setAlpha(mHeartClass[i].alpha);
			    mHeartClass[i].sprite.setPosition(mHeartClass[i].heartX,mHeartClass[i].heartY);
		     }
	     }		
	 }
}
