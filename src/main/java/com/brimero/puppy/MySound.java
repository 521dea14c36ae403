/*
 * Holds the wallpaper's MediaPlayer instances: three bark clips plus whine, breathing, sneeze and
 * wake-up sounds. Load creates them from raw resources at full volume, and the Play methods start
 * a clip only when Settings.mSound is on and that clip is not already playing. Whine and breathing
 * can be paused and rewound; Release frees every player.
 */
package com.brimero.puppy;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class MySound
{
	private Random mRandom;
	/**
	 * Must equal the array size and the three bark clips created in Load.
	 */
	private final int BARK_SOUND_COUNT = 3;
	public MediaPlayer[] sound_Bark;
	public MediaPlayer sound_Whine; 
	public MediaPlayer sound_Breathing;
	public MediaPlayer sound_Sneeze;
	public MediaPlayer sound_WakeUp;
	/**
	 * Scratch flag that only PlayBarkSound uses.
	 */
	private boolean playBarkSound;
	private float mBarkTimer;
	
	public MySound()
	{	
		mRandom = new Random();		
		sound_Bark = new MediaPlayer[BARK_SOUND_COUNT];
		
	}
	
	public void Load(Context pContext)
	{
        // MediaPlayer.create returns null when creation fails, which is why every later use checks
        // for null.
        sound_Bark[0] = MediaPlayer.create(pContext, R.raw.bark00);
        sound_Bark[1] = MediaPlayer.create(pContext, R.raw.bark01);
        sound_Bark[2] = MediaPlayer.create(pContext, R.raw.bark02);
        sound_Whine = MediaPlayer.create(pContext, R.raw.whine); 
        sound_Breathing = MediaPlayer.create(pContext, R.raw.breath);
        sound_Sneeze = MediaPlayer.create(pContext, R.raw.sneeze);
        sound_WakeUp = MediaPlayer.create(pContext, R.raw.wakeup);
        SetVolume(1.0f);
	}
	
	/**
	 * The same value goes to the left and right channels; MediaPlayer volume runs from 0.0 to 1.0.
	 */
	public void SetVolume(float pVolume)
	{
        //1.0f max volume;
        for (int i = 0; i < BARK_SOUND_COUNT; i++){
        	if (sound_Bark[i] != null)
        		sound_Bark[i].setVolume(pVolume, pVolume);
        }
        if (sound_Whine != null)
        	sound_Whine.setVolume(pVolume, pVolume);
        if (sound_Breathing != null)
        	sound_Breathing.setVolume(pVolume, pVolume);
        if (sound_Sneeze != null)
        	sound_Sneeze.setVolume(pVolume, pVolume);
        if (sound_WakeUp != null)
        	sound_WakeUp.setVolume(pVolume, pVolume);
	}
	
	public void Release()
	{
        for (int i = 0; i < BARK_SOUND_COUNT; i++)
        	ReleaseSound(sound_Bark[i]);
        ReleaseSound(sound_Whine);
        ReleaseSound(sound_Breathing);
        ReleaseSound(sound_Sneeze);
        ReleaseSound(sound_WakeUp);
        Log.i(">>>>>>>>>>>>>>","Sound Released!");
	}
	
	
	private void ReleaseSound(MediaPlayer pSound){
        if (pSound != null){
        	 if (!pSound.isPlaying()){
            	 pSound.stop();
        	 }
        	 // Frees the player's native resources; a released player cannot be started again.
        	 pSound.release();
        }        	
	}
	
	public void PlayWakeUpSound()
	{
        if (Settings.mSound)
        {        
        	if (sound_WakeUp != null){
        		if (!sound_WakeUp.isPlaying()){
        			sound_WakeUp.start();
        		}
        	}
        }	
	}
	
	public void PlayBarkSound()
	{
        // Settings.mSound is read on each call, so a settings change takes effect on the next
        // bark.
        if (Settings.mSound)
        {
        	playBarkSound = true;
        	// The bark is skipped while any of the three clips plays, so barks never overlap.
        	for(int i = 0; i < BARK_SOUND_COUNT; i++){
        		if (sound_Bark[i] != null && sound_Bark[i].isPlaying()) playBarkSound = false;
        	}
        	if (playBarkSound){
            	// A random clip from 0 to 2 is chosen; if that slot is null, nothing plays on this
            	// call.
            	int i = mRandom.nextInt(BARK_SOUND_COUNT);
            	if (sound_Bark[i] != null)
            	{
        			sound_Bark[i].start();
            	}            		
        	}        	
        }	
	}
	
	public void PlayWhineSound()
	{
        if (Settings.mSound)
        {        
        	if (sound_Whine != null){
        		if (!sound_Whine.isPlaying()){
        			sound_Whine.start();
        		}
        	}
        }	
	}
	
	public void PlayBreathingSound()
	{
        if (Settings.mSound)
        {        
        	if (sound_Breathing != null){
        		if (!sound_Breathing.isPlaying()){
        			sound_Breathing.start();
        		}
        	}
        }	
	}
	
	public void PlaySneezeSound()
	{
        if (Settings.mSound)
        {        
        	if (sound_Sneeze != null){
        		if (!sound_Sneeze.isPlaying()){
        			sound_Sneeze.start();
        		}
        	}
        }	
	}
	
	public void PauseAndResetWhineSound(){
        if (sound_Whine != null)
        {      
        	if (sound_Whine.isPlaying()){
        		// Pausing and then seeking to 0 makes the next start play from the beginning; the
        		// method does nothing if the sound is not playing.
        		sound_Whine.pause();
        		sound_Whine.seekTo(0);
        	}
        }			
	}
	
	public void PauseAndResetBreathSound(){
        if (sound_Breathing != null)
        {      
        	if (sound_Breathing.isPlaying()){
        		sound_Breathing.pause();
        		sound_Breathing.seekTo(0);
        	}
        }			
	}
	
	/**
	 * Only whine and breathing are affected; bark, sneeze and wake-up clips play on.
	 */
	public void PauseAndStopAllSounds(){
		PauseAndResetWhineSound();
		PauseAndResetBreathSound();
	}
	
}
