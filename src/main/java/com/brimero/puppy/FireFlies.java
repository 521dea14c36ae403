/*
 * Animates a fixed pool of glowing sprites that drift up or down the 480x800 scene with a sideways
 * sine or cosine wobble and a pulsing alpha. LoadTexture must run first, because it creates every
 * FireFly and the texture region that AddToScene then builds the sprites from. Each frame, Manage
 * moves, wraps and fades only the first Settings.mFireFliesCount entries, and RemoveUnVisible
 * hides the rest. The pool is a static array, so every instance of this class shares it.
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

public class FireFlies 
{
	private Random mRandom = new Random();
	static int FIREFLY_MAX_COUNT = 360;
	private TextureRegion textureRegion;
	/**
	 * Entries stay null until LoadTexture fills them, and their sprites stay null until AddToScene
	 * runs, so SetVisible, RemoveUnVisible and Manage need both calls done first.
	 */
	public static FireFly mFF[] = new FireFly[FIREFLY_MAX_COUNT];	
	
	/**
	 * startQuadrant 0 moves down the screen and 1 moves up. mSideDir 0 wobbles with sin and 1 with
	 * cos.
	 */
	class FireFly
	{
		Sprite sprite; 
		float X;
		float Y;
		int startQuadrant;
		float Alpha;
		boolean alphaUp;
		double mSinCounter;
		float 	mSideAmplitude;
		int mSideDir;
		float Scale;
		int Layer;
		float Speed;
		float Size;		
	}

	
	public void LoadTexture( Texture mMainTexture, Context context )
	{
		textureRegion = TextureRegionFactory.createFromAsset( mMainTexture, context, "fireflies.png", 745, 163);		
		
	    for(int i=0; i<FIREFLY_MAX_COUNT; i++)
	    {
	    	mFF[i] = new FireFly();
			mFF[i].X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
			mFF[i].Y = mRandom.nextInt(LiveWallpaper.SCREEN_HEIGHT);
			// Scale falls in [0.1, 1.1). Size and Speed both follow from it, so Scale 0.5 gives
			// Speed 1.5 and a Size of half the texture width.
			mFF[i].Scale = mRandom.nextFloat() + 0.1f;
			mFF[i].Size = textureRegion.getWidth()*mFF[i].Scale;
			mFF[i].Speed = mFF[i].Scale * 3; 
			
			// The two draws are independent, so alphaUp ends true only when both draws return 0.
			// Otherwise it stays at or is set to false.
			if (mRandom.nextInt(2) == 0)
				mFF[i].alphaUp = true;
			
			if (mRandom.nextInt(2) == 1)
				mFF[i].alphaUp = false;
						
			mFF[i].Alpha = mRandom.nextFloat();	
			
			mFF[i].startQuadrant=mRandom.nextInt(2);  //0 top, 1 bottom
			// The sideways amplitude runs from 0 to 9.5 in steps of 0.5, and the wobble phase
			// starts between 1.56 and 2.55.
			mFF[i].mSideAmplitude = (float) (mRandom.nextInt(20)*0.5);
			mFF[i].mSinCounter = 1.56 + mRandom.nextInt(100)*0.01;			
			mFF[i].mSideDir = mRandom.nextInt(2);
	    }		
	}

	public void AddToScene( Scene mScene )
	{	    
	    for(int i=0; i<FIREFLY_MAX_COUNT; i++)
	    {
	    	mFF[i].sprite = new Sprite(mFF[i].X,mFF[i].Y, textureRegion);
	    	// Additive blending adds each firefly's colour to what lies behind it, so it brightens
	    	// rather than covers.
	    	mFF[i].sprite.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE );
	    	mFF[i].sprite.setScale(mFF[i].Scale);
	    	
	    	// Smaller fireflies go on the background layer and larger ones on the foreground
	    	// layer, so the big ones draw in front of the puppy.
	    	if (mFF[i].Scale < 0.5)
	    		mFF[i].Layer=LiveWallpaper.LAYER_BACKGROUND ;
	    	else
	    		mFF[i].Layer=LiveWallpaper.LAYER_FOREGROUND;
	    			    		    	
	    	mScene.getChild(mFF[i].Layer).attachChild(mFF[i].sprite);
	    }		
	}
	
	public void SetVisible(boolean pVisible)
	{
		for(int i=0; i<FIREFLY_MAX_COUNT; i++)
			mFF[i].sprite.setVisible(pVisible);
	}
	
	public void RemoveUnVisible()
	{
		for(int i=0; i<FIREFLY_MAX_COUNT; i++)
	    {
			if (!Settings.mFireFlies)
				mFF[i].sprite.setVisible(false);
			else
			{				
				mFF[i].sprite.setVisible(true);
				
				// Only indices below the count stay shown. With a count of 30, entries 0 to 29 are
				// visible.
				if(i > Settings.mFireFliesCount-1)
				{
					mFF[i].sprite.setVisible(false);					
				}
			}		    	
	    }		
	}
	
	/**
	 * Alpha changes by mFPSFactor each frame, which is one unit per second of elapsed time. It is
	 * clamped to [0, 1] and reverses direction at either end, so a full fade takes one second.
	 */
	private void DynamicAlpha( FireFly pFF )
	{
		if ( pFF.alphaUp )
			pFF.Alpha += LiveWallpaper.mFPSFactor;
	
		if ( !pFF.alphaUp )
			pFF.Alpha -= LiveWallpaper.mFPSFactor;
	
		if ( pFF.Alpha > 1 )
		{
			pFF.alphaUp = false;
			pFF.Alpha = 1;		
		}
	
		if (pFF.Alpha < 0)
		{
			pFF.alphaUp = true;
			pFF.Alpha = 0;
		}
		
		pFF.sprite.setAlpha(pFF.Alpha);
	}
	
	private void Move( FireFly pFF )
	{
		if(pFF.startQuadrant==0)
			pFF.Y += LiveWallpaper.mFPSFactor * (pFF.Speed + Settings.mFireFliesSpeed);	
	
		if(pFF.startQuadrant==1)
			pFF.Y -= LiveWallpaper.mFPSFactor * (pFF.Speed + Settings.mFireFliesSpeed);	
		
		// The phase advances in step with speed, so faster fireflies also wobble faster.
		pFF.mSinCounter += LiveWallpaper.mFPSFactor * (pFF.Speed + Settings.mFireFliesSpeed) * 0.01;
	
		if ( pFF.mSideDir==0 )
			pFF.X +=   Math.sin(pFF.mSinCounter) * pFF.mSideAmplitude * LiveWallpaper.mFPSFactor * (pFF.Speed + Settings.mFireFliesSpeed) * 0.25;
	
		if ( pFF.mSideDir==1 )
			pFF.X +=   Math.cos(pFF.mSinCounter) * pFF.mSideAmplitude * LiveWallpaper.mFPSFactor * (pFF.Speed + Settings.mFireFliesSpeed) * 0.25;
	}		

	/**
	 * A firefly that leaves the screen is respawned at a random X, gets a new random alpha, and
	 * keeps its direction. Downward ones restart one Size above the top edge and upward ones at
	 * the bottom edge.
	 */
	private void CheckBoundary( FireFly pFF, float pWidth, float pHeight )
	{
		//0 from top to bottom 
	
		if ( pFF.startQuadrant == 0 ) 
		{
			if (pFF.X > LiveWallpaper.SCREEN_WIDTH || pFF.X + pWidth < 0 || pFF.Y > LiveWallpaper.SCREEN_HEIGHT)
		    {
		        pFF.X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
		        pFF.Y = - pFF.Size;
		        pFF.Alpha = mRandom.nextFloat();	        
		    }	
		}
		
		// 1 from bottom to top 
		
		if ( pFF.startQuadrant == 1 )
		{
		
			if ( pFF.X > LiveWallpaper.SCREEN_WIDTH || pFF.X + pWidth < 0 || pFF.Y + pHeight < 0)
			{
				pFF.X = mRandom.nextInt(LiveWallpaper.SCREEN_WIDTH);
				pFF.Y = LiveWallpaper.SCREEN_HEIGHT;
				pFF.Alpha = mRandom.nextFloat();	  
			}
		}	
	}
	
	public void Manage()
	{
		if (Settings.mFireFlies)
		{
			// Settings.mFireFliesCount must not exceed FIREFLY_MAX_COUNT (360), or mFF[i] goes out
			// of bounds.
			for(int i=0; i < Settings.mFireFliesCount; i++)
		    {
		    	Move( mFF[i] );
		    	CheckBoundary(mFF[i], mFF[i].Size, mFF[i].Size);
		    	DynamicAlpha(mFF[i]);
		    	mFF[i].sprite.setPosition(mFF[i].X,mFF[i].Y);
		    }
		}
		else
			return;
	}
}
