/*
 * Draws and animates the puppy's mouth. It loads three texture regions and builds fill, jaw and
 * tongue sprites under the head's dummy sprite, and each Manage call drives the tongue twitch,
 * timed bark sequences and the whine jaw jitter from LiveWallpaper.mPuppyStatus. LoadTextures must
 * run before AddToScene, and AddToScene before Manage, because the sprites are null until then.
 * Every animation compares System.currentTimeMillis against its own stored timestamp, so its
 * progress follows elapsed time rather than the number of calls.
 */
package com.brimero.puppy;

import android.content.Context;

import java.util.Random;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Mouth {
	/**
	 * Picks the bark mode and adds jitter to the whine step interval.
	 */
	private Random mRandom;
	public Sprite sprite_mouthfill;
	public Sprite sprite_jaw;
	public Sprite sprite_tonque;
	private TextureRegion texRegion_mouthfill;
	private TextureRegion texRegion_jaw;
	private TextureRegion texRegion_tonque;
	/**
	 * Tongue step in pixels, so twich only takes the values 0 and 10.
	 */
	private final int TONQUE_MOVE_RANGE = 10;
	/**
	 * True while a bark sequence runs; it blocks a restart and freezes barkMode until the sequence
	 * ends.
	 */
	public boolean startBarking;
	/**
	 * Start time of the current bark sequence, shared by all three bark methods.
	 */
	private long timer;
	private long timer2;
	private	long timer02;
	/**
	 * Tongue offset and jaw offset used by MoveTonque and Whine.
	 */
	private int twich;
	private int twich2;
	/**
	 * Selects the bark method: 0 for one bark, 1 for two, 2 for three.
	 */
	public int barkMode;
	
	public Mouth(){
		mRandom = new Random();
		// Timers start at construction time, so each first step waits a full interval.
		timer = System.currentTimeMillis();
		timer2 = System.currentTimeMillis();
		timer02 = System.currentTimeMillis();
	}
	
	public void LoadTextures(Texture mMainTexture, Context context){
		// The two numbers are the region's x and y position inside the shared atlas texture, so
		// regions must not overlap there.
		texRegion_mouthfill = TextureRegionFactory.createFromAsset(mMainTexture, context, "mouth_fill.png",566,194);
		texRegion_jaw = TextureRegionFactory.createFromAsset(mMainTexture, context, "jaw.png",566,229);
		texRegion_tonque = TextureRegionFactory.createFromAsset(mMainTexture, context, "tonque.png",666,113);
	}
	
	public void AddToScene(){
    	// Positions are relative to the head's dummy sprite; children attached later are drawn
    	// over earlier ones, so the tongue sits on top.
    	sprite_mouthfill = new Sprite(147,457, texRegion_mouthfill);
    	DoubleSpriteSize(sprite_mouthfill);
    	sprite_mouthfill.setVisible(true);
    	LiveWallpaper.mHead.spriteDummy.attachChild(sprite_mouthfill);	
    	
    	sprite_jaw = new Sprite(164,461, texRegion_jaw);
    	DoubleSpriteSize(sprite_jaw);
    	LiveWallpaper.mHead.spriteDummy.attachChild(sprite_jaw);
    	
    	// The tongue is neither doubled nor shown here; MoveTonque sets its visibility and moves
    	// it from y 400 on its first step.
    	sprite_tonque = new Sprite(186,400, texRegion_tonque);
    	LiveWallpaper.mHead.spriteDummy.attachChild(sprite_tonque);	
	}
	
	
	private void MoveTonque(){
		if (LiveWallpaper.mPuppyStatus == 2){
			sprite_tonque.setVisible(true);
			// Steps at most once every 100 ms.
			if(System.currentTimeMillis()-timer02 >= 100)
			{
				timer02 = System.currentTimeMillis();
				// Trace: twich goes 0, 10, then 20, which exceeds 10 and resets to 0, so y
				// alternates 463 and 453.
				twich+=TONQUE_MOVE_RANGE;
				if (twich > TONQUE_MOVE_RANGE) 
					twich = 0;
				sprite_tonque.setPosition(186, 453+twich);
			}
		}
		else{
			sprite_tonque.setVisible(false);
		}
	}
	
	private void MonoBark(){
        // A sequence starts only in status 5 with none running, and its start time is recorded.
        if (LiveWallpaper.mPuppyStatus == 5 && !startBarking){
        	startBarking = true;
        	timer = System.currentTimeMillis();
        }
        if (startBarking){
            	// Sound is requested on every call during the first 100 ms; PlayBarkSound skips
            	// while any bark clip plays, so normally one clip starts.
            	if(System.currentTimeMillis()-timer < 100) LiveWallpaper.mMySound.PlayBarkSound();
            	//1-st bark 
            	if(System.currentTimeMillis()-timer < 200) sprite_jaw.setPosition(164, 475);
            	if(System.currentTimeMillis()-timer > 200) {
            		sprite_jaw.setPosition(164, 461);
            	startBarking = false;
            	}
        }      		
	}
	
	private void DoubleBark(){
        if (LiveWallpaper.mPuppyStatus == 5 && !startBarking){
        	startBarking = true;
        	timer = System.currentTimeMillis();
        }
        if (startBarking){
            	if(System.currentTimeMillis()-timer < 100) LiveWallpaper.mMySound.PlayBarkSound();
            	// The second bark sounds in the 1000–1100 ms window after the start.
            	if(System.currentTimeMillis()-timer > 1000 && System.currentTimeMillis()-timer < 1100) LiveWallpaper.mMySound.PlayBarkSound();
            	//1-st bark 
            	if(System.currentTimeMillis()-timer < 200) sprite_jaw.setPosition(164, 475);
            	// Jaw closes between 200 and 400 ms and reopens at 1000–1200 ms; the sequence ends
            	// after 1200 ms.
            	if(System.currentTimeMillis()-timer > 200 && System.currentTimeMillis()-timer < 400) sprite_jaw.setPosition(164, 461);
            	//2-nd bark 
            	if(System.currentTimeMillis()-timer > 1000 && System.currentTimeMillis()-timer < 1200)sprite_jaw.setPosition(164, 475);
            	if(System.currentTimeMillis()-timer > 1200) {
            		sprite_jaw.setPosition(164, 461);
            	startBarking = false;
            	}
        }      		
	}
	
	private void TripleBark(){
        if (LiveWallpaper.mPuppyStatus == 5 && !startBarking){
        	startBarking = true;
        	timer = System.currentTimeMillis();
        }
        if (startBarking){
    		//Sound
            	if(System.currentTimeMillis()-timer < 100) LiveWallpaper.mMySound.PlayBarkSound();
            	// Barks sound at 0, 1000 and 2000 ms; the jaw drops for 200 ms after each, and the
            	// sequence ends after 2200 ms.
            	if(System.currentTimeMillis()-timer > 1000 && System.currentTimeMillis()-timer < 1100) LiveWallpaper.mMySound.PlayBarkSound();
            	if(System.currentTimeMillis()-timer > 2000 && System.currentTimeMillis()-timer < 2100) LiveWallpaper.mMySound.PlayBarkSound();
        	//Visual
            	//1-st bark 
            	if(System.currentTimeMillis()-timer < 200)sprite_jaw.setPosition(164, 475);
            	if(System.currentTimeMillis()-timer > 200 && System.currentTimeMillis()-timer <400)  sprite_jaw.setPosition(164, 461);
            	//2-nd bark 
            	if(System.currentTimeMillis()-timer > 1000 && System.currentTimeMillis()-timer < 1200) sprite_jaw.setPosition(164, 475);
            	if(System.currentTimeMillis()-timer > 1200 && System.currentTimeMillis()-timer < 1400) sprite_jaw.setPosition(164, 461);
            	//3-rd bark 
            	if(System.currentTimeMillis()-timer > 2000 && System.currentTimeMillis()-timer < 2200) sprite_jaw.setPosition(164, 475);
            	if(System.currentTimeMillis()-timer > 2200) {
            		sprite_jaw.setPosition(164, 461);
            	startBarking = false;
            	}
        }        		
	}
	
	private void Bark(){
		// A new mode is drawn only when a sequence is about to start; nextInt(3) gives 0 to 2, and
		// the chosen method then sets startBarking.
		if (LiveWallpaper.mPuppyStatus == 5 && !startBarking)
			barkMode = mRandom.nextInt(3); 
		if (barkMode == 0) MonoBark();
		if (barkMode == 1) DoubleBark();
		if (barkMode == 2) TripleBark();
	}
	
	private void Whine(){
        if (LiveWallpaper.mPuppyStatus == 3){
            // The wait is 200 plus 0–9 times 20, that is 200 to 380 ms, re-rolled on every call.
            if(System.currentTimeMillis()-timer2 >= 200+mRandom.nextInt(10)*20){
            	timer2 = System.currentTimeMillis();
            	// twich2 goes 0, 2, then 4, which resets to 0, so the jaw alternates between y 461
            	// and 463.
            	twich2+=2;
            	if (twich2 > 2) 
            		twich2 = 0;
            	sprite_jaw.setPosition(164, 461+twich2);
            }
        }  
	}
		
		public void Manage(){
			// Meant to be called once per frame after AddToScene; all three steps run on each call
			// and each checks the status itself.
			MoveTonque();
			Bark();
			Whine();
		}
	
	
    /**
     * Scales the displayed size, not the texture region, from its current width and height.
     */
    private void DoubleSpriteSize(Sprite pSprite){
    	pSprite.setWidth(pSprite.getWidth()*2);
    	pSprite.setHeight(pSprite.getHeight()*2);
    }
    
}
