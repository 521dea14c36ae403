package com.brimero.puppy;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

/**
 * Up to three hearts rise, grow and fade on the background layer, started only while status is 2.
 */
public class Heart 
{
	private TextureRegion texRegion;	
	
	private final int HEART_COUNT = 3; 
	private final int HEART_SART_Y = 140;
	private HeartClass mHeatClass[] = new HeartClass[HEART_COUNT];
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
	    	mHeatClass[i] = new HeartClass();
	    	mHeatClass[i].sprite = new Sprite(0, 0, this.texRegion);
	    	mScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(mHeatClass[i].sprite);	    		    	
	    	mHeatClass[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	    	mHeatClass[i].sprite.setAlpha(0.3f);
			mHeatClass[i].heartX = 220 + mRandom.nextInt(30);
	    	// -1 is not below HEAD_DOWN_Y, so a fresh heart never blocks reset.
	    	mHeatClass[i].heartY = -1;	    	
	    }
	    
	}
	
	/**
	 * Boxed Boolean: passing null throws on unboxing.
	 */
	public void SetVisible( Boolean pVisible )
	{
	    for(int i=0; i<HEART_COUNT; i++)	    
	    	mHeatClass[i].sprite.setVisible(pVisible);		
	}
	
	// Restarts a heart only when no other heart is still low on the screen
	private void reset( HeartClass h )
	{
		// Any heart still below Y 80 blocks a new one. A new heart starts at 140 and climbs 20
		// px/s, so hearts come at least (140 - 80) / 20 = 3 s apart.
		boolean freePlace = true;
	    for(int i=0; i<HEART_COUNT; i++)
	    {
	    	if ( mHeatClass[i].heartY > Head.HEAD_DOWN_Y)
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
	    	// A heart is idle once it climbs past -width + 10. Idle hearts restart only while
	    	// status is 2.
	    	if ( mHeatClass[i].heartY < -mHeatClass[i].sprite.getWidth() + 10 && LiveWallpaper.mPuppyStatus == 2 ) 
	    	{
	    		reset( mHeatClass[i] );	    		
		    }
	    	
	    	if ( mHeatClass[i].heartY > -mHeatClass[i].sprite.getWidth() + 10)
		    {
	    		mHeatClass[i].heartY -= (LiveWallpaper.mFPSFactor * 20);
	    		// Per second: up 20 px, scale +0.15, alpha -0.02, so alpha 0.35 fades out in 17.5
	    		// s.
	    		mHeatClass[i].scale += (LiveWallpaper.mFPSFactor * 0.15);  
	            mHeatClass[i].alpha -= (LiveWallpaper.mFPSFactor * 0.02);
	            // A floor of 0.01 keeps alpha from going negative.
	            if (mHeatClass[i].alpha < 0)
	                mHeatClass[i].alpha = 0.01f;
	            
	            mHeatClass[i].sprite.setScale(mHeatClass[i].scale);
	    		mHeatClass[i].sprite.setAlpha(mHeatClass[i].alpha);
			    mHeatClass[i].sprite.setPosition(mHeatClass[i].heartX,mHeatClass[i].heartY);
		     }
	     }		
	 }
}
