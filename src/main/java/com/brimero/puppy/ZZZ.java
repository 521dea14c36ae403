/*
 * Animates a fixed pool of zzz sprites that rise, grow and fade above the puppy while it sleeps.
 * LoadTextures must run before AddToScene, because AddToScene builds every sprite from the loaded
 * region. AddToScene must run before SetVisible or Manage, because they index the array it fills.
 * Manage runs each frame, scales all motion by LiveWallpaper.mFPSFactor, and uses reset to decide
 * when a spent sprite may rise again.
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

public class ZZZ {
	
	
	private Random mRandom = new Random();
	public static final int ZZZ_COUNT = 5;
	public static final int ZZZ_SART_Y = 200;
	
	private TextureRegion texRegion;
	private boolean mPurringOnStart = true;
	
	private ZZZClass [] mZZZClass = new ZZZClass[ZZZ_COUNT];
	
	public void LoadTextures(Texture mMainTexture, Context context){
		texRegion = TextureRegionFactory.createFromAsset(mMainTexture, context,
				"zzz.png",809,163);
	}
	
	public void AddToScene(Scene mScene){
		for(int i=0; i<ZZZ_COUNT; i++){
			mZZZClass[i] = new ZZZClass();
			mZZZClass[i].sprite = new Sprite(0, 0, texRegion);
			mScene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(mZZZClass[i].sprite);
			// Additive blending brightens the background under the sprite instead of covering it.
			mZZZClass[i].sprite.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			mZZZClass[i].sprite.setAlpha(0.3f);
			mZZZClass[i].zzzX = mRandom.nextInt(30) + 220;
			mZZZClass[i].zzzY = -1;
		}
	}
	
	public void SetVisible(Boolean pVisible){
		for(int i=0; i<ZZZ_COUNT; i++){
			mZZZClass[i].sprite.setVisible(pVisible);
		}
	}
	
	/**
	 * Restarts h at Y 200 only when no sprite is still below Y 140, which spaces out launches: at
	 * 20 units per unit of mFPSFactor, a sprite needs 3 units to clear that gap. Otherwise h stays
	 * parked and is tried again next frame.
	 */
	private void reset(ZZZClass h){
		boolean freePlace = true;
		for(int i = 0; i < ZZZ_COUNT; i++){
			if(mZZZClass[i].zzzY > 140){
				freePlace = false;
			}
		}
		if(freePlace){
			h.zzzY = ZZZ_SART_Y;
			h.scale = 1.0f;
			h.alpha = 0.35f;
		}
		
		
	}
	
	
	public void Manage(){
		
		//restart a zzz once it has left the screen while the puppy is sleeping, then move it up
		
		for(int i = 0; i < ZZZ_COUNT; i++){
			// A sprite is respawned only after rising past its own width above the top, and only
			// while the puppy sleeps with its head lowered.
			if(mZZZClass[i].zzzY < -(mZZZClass[i].sprite.getWidth()) + 10
					&& LiveWallpaper.mPuppyStatus == 1 && LiveWallpaper.mHead.Y > Head.HEAD_DOWN_Y) {

				reset(mZZZClass[i]);
			}
			
			if(mZZZClass[i].zzzY > -(mZZZClass[i].sprite.getWidth()) + 10){
				mZZZClass[i].zzzY = (float)(mZZZClass[i].zzzY - 20 * LiveWallpaper.mFPSFactor);
				mZZZClass[i].scale = (float)(mZZZClass[i].scale + 0.15 * LiveWallpaper.mFPSFactor);
				mZZZClass[i].alpha = (float)(mZZZClass[i].alpha - 0.02 * LiveWallpaper.mFPSFactor);
				// Alpha starts at 0.35 and drops by 0.02 per unit, so it would go negative after
				// 17.5 units; it is held at 0.01 instead.
				if(mZZZClass[i].alpha < 0) mZZZClass[i].alpha = 0.01f;
				
				mZZZClass[i].sprite.setScale(mZZZClass[i].scale);
				mZZZClass[i].sprite.setAlpha(mZZZClass[i].alpha);
				
				mZZZClass[i].sprite.setPosition(mZZZClass[i].zzzX, mZZZClass[i].zzzY);
				
			}
		}
	}
	
	public class ZZZClass{
		private Sprite sprite;
		private float zzzX;
		private float zzzY;
		private float startY;
		private float scale;
		private float timer;
		private float alpha;
		private boolean active;
	
	}

}
