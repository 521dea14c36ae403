/*
 * Live wallpaper service that sets up an AndEngine engine on a fixed 480x800 portrait camera. It
 * packs every part's image into one 1024x1024 texture, builds a four-layer scene, and drives all
 * the parts from one per-frame update handler. Shared state lives in static fields that the part
 * classes read directly: the frame-time factor mFPSFactor, the puppy status, the touch scale
 * factors and the part objects themselves. Saved preferences are copied into Settings after the
 * scene is built and then applied to the accessories and fireflies.
 */
package com.brimero.puppy;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Calendar;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;

public class LiveWallpaper extends BaseLiveWallpaperServiceA implements SharedPreferences.OnSharedPreferenceChangeListener
{	
	 /**
	  * The real display size is read once in onLoadEngine and used only to compute the touch
	  * factors.
	  */
	 static int mRealScreenWidth; 
	 static int mRealScreenHeight;
	 
	// ===========================================================
	// Middle
	// ===========================================================		

	static float mTouchXFactor ;
	/**
	 * These scale raw touch pixels into scene units. On a 720x1280 display the X factor is 480/720
	 * ≈ 0.667, so a touch at x=360 maps to 240.
	 */
	static float mTouchYFactor ;
	
	static FPSCounter fpsCounter;
		
	public static Scene mScene;	
	
	/**
	 * Holds the seconds elapsed since the previous frame. The parts multiply their motion by it,
	 * so their speeds are per second.
	 */
	static double mFPSFactor = 0.1f;

	 public static String mAppVersion = "";
	 
	 private Texture mMainTexture;
	 
	 
	 
	 
	/**
	 * Holds the hour from GetTime, 0 to 23, refreshed on scene load and on resume.
	 */
	static int mTime; //time in hours
	
	
	static int mOnPuppy = 0; //mouse over puppy
			
	//0 idle, 1 sleeping, 2 petted, 3 whining, 5 barking, 6 sneezing 		
		
	static int mPuppyStatus = 0;    
	
	static BackgroundAndBody mBackgroundAndBody = new BackgroundAndBody();

	static MySound mMySound = new MySound();
	
	static Status mStatus = new Status();
	
	static Head mHead = new Head();
    
	static FireFlies mFireFlies = new FireFlies();    

	static Eyes mEyes = new Eyes();
	
	static Ears mEars = new Ears();
	
	static Mouth mMouth = new Mouth();

	static ZZZ mZZZ = new ZZZ();

	static Heart mHeart = new Heart();

	static Accessories mAccessories = new Accessories();
			
	// ===========================================================
	// Layers
	// ===========================================================	
	
	// 0 background (body, heart)
	//   1 eyes
	//     2 head
	//       3 foreground (collar body, ears, zzz)
	
	
	// ===========================================================
	// Values
	// ===========================================================

	public static final int SCREEN_WIDTH = 480;  
	public static final int SCREEN_HEIGHT = 800;	

	public static final int LAYER_BACKGROUND = 0; 
	public static final int LAYER_MIDLE1 = 1; 
	public static final int LAYER_MIDLE2 = 2; 
	public static final int LAYER_FOREGROUND = 3;

	// ===========================================================
	// Fields
	// ===========================================================

	private long time = System.currentTimeMillis();

		
	// ===========================================================
	// Constructors
	// ===========================================================


	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() 
	{	
		// If the package lookup fails, the error is only logged and mAppVersion stays at its
		// initial value.
		try 
		{
			mAppVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			Log.v(">>>>>>>>>>>>", e.getMessage());
		} 
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		mRealScreenWidth = display.getWidth();
		mRealScreenHeight = display.getHeight();

		mTouchXFactor = (float)SCREEN_WIDTH / (float)mRealScreenWidth; 
		mTouchYFactor = (float)SCREEN_HEIGHT / (float)mRealScreenHeight;		
		
		
		Camera camera = new Camera(0, 0,SCREEN_WIDTH, SCREEN_HEIGHT);
		EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(SCREEN_WIDTH, SCREEN_HEIGHT), camera).setNeedsSound(true).setNeedsMusic(true);	
		eo.getRenderOptions().disableExtensionVertexBufferObjects();
		return new org.anddev.andengine.engine.Engine(eo);
	}

	@Override
	public void onLoadResources()
	{
		// All parts share this one texture. Each LoadTextures call places its region at a fixed
		// offset, for example the fireflies at 745,163.
		mMainTexture = new Texture(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		
		mBackgroundAndBody.LoadTextures( mMainTexture, this );
				
		mHead.LoadTextures(mMainTexture, this);

		mFireFlies.LoadTexture( mMainTexture, this );	
		
		mEyes.LoadTextures( mMainTexture, this );

		mEars.LoadTextures( mMainTexture, this );				

		mMouth.LoadTextures( mMainTexture, this );				
		
		mZZZ.LoadTextures( mMainTexture, this );

		mHeart.LoadTextures( mMainTexture, this );

		mAccessories.LoadTextures( mMainTexture, this );		
			
		mMySound.Load(this); //Sounds
		
		// The texture is handed to the texture manager only after every part has registered its
		// region.
		mEngine.getTextureManager().loadTexture(mMainTexture);		
	}

	@Override
	public Scene onLoadScene() 
	{
	    // Register FPS Show    
		mTime = GetTime();
	    fpsCounter=new FPSCounter();
	    this.mEngine.registerUpdateHandler(fpsCounter);
	    	    
		// The four child layers are indexed by the LAYER_ constants.
		mScene = new Scene(4);	
		 	  		
		mBackgroundAndBody.AddToScene(mScene);		
		// The head's dummy sprite must be in place before mHead.AddToScene, which attaches the
		// head to it.
		mHead.AddToSceneDummy(mScene);
		mFireFlies.AddToScene(mScene);		
		mEyes.AddToScene();		
		mMouth.AddToScene();		
		mHead.AddToScene(mScene);
		mEyes.AddToScene2();
		mEars.AddToScene(mScene);		
								
		mAccessories.AddToScene(mScene);
		mZZZ.AddToScene(mScene);		
		mHeart.AddToScene(mScene);
		
		createUpdateHandler(mScene);
		
		// Preferences are read after the parts are built. SetAccesories and RemoveUnVisible then
		// apply them, so the first frame already shows the chosen accessories and firefly count.
		SharedPreferences pref=getSharedPreferences(Settings.PREFS_NAME, MODE_PRIVATE);
	    Settings.mFireFlies = pref.getBoolean("sFireFlies", true);    
	    Settings.mFireFliesCount = pref.getInt("sFireFliesCount", 30);
	    Settings.mFireFliesSpeed = pref.getInt("sFireFliesSpeed", 30);	    				    	    
	    Settings.mWhineInterval = pref.getInt("sWhineInterval", 30);
	    Settings.mBarkInterval = pref.getInt("sBarkInterval", 5);
	    Settings.mSound = pref.getBoolean("sSound", true);    
	    Settings.mWhining = pref.getBoolean("sWhining", true);
	    Settings.mBarking = pref.getBoolean("sBarking", true);	
	    Settings.mTouch = pref.getBoolean("sTouch", true);
	    Settings.mSleepingMode = pref.getInt("sSleepingMode", 1);	    
	    Settings.mCurrentHat = pref.getInt("sCurrentHat", -1);	          	    
	    Settings.mCurrentNecklace = pref.getInt("sCurrentNecklace", 1);	    
	    Settings.mCurrentGlasses = pref.getInt("sCurrentGlasses", -1);	    
	    Settings.mCurrentEyes = pref.getInt("sCurrentEyes", 0);	 
	    
	    mAccessories.SetAccesories();
	    
	    mFireFlies.RemoveUnVisible();
	    
		return mScene;
	}
	
	private void createUpdateHandler(Scene sceneIn) 
	{
       
        sceneIn.registerUpdateHandler(new IUpdateHandler() 
        {        	          
            @Override
        	public void reset() { }
        	
	        @Override
	        public void onUpdate(float pSecondsElapsed) 
	        {	        		        		        	
	        	// Before this line, time holds the moment the previous update finished, so the
	        	// subtraction gives the elapsed milliseconds. For example, 33 ms gives an
	        	// mFPSFactor of 0.033. When 0 ms have elapsed, the previous factor is kept.
	        	time = System.currentTimeMillis() - time;                
                if ( time > 0)
                	mFPSFactor = (double)time * 0.001;
                
                // A gap longer than 0.7 s is treated as a normal frame of 0.04 s, so the parts
                // don't jump.
                if (mFPSFactor > 0.7)
                	mFPSFactor = 0.04;
	        	
	        	// Touch coordinates are scaled into scene units before Status and Eyes use them.
	        	mStatus.Manage( mTouchX*mTouchXFactor, mTouchY*mTouchYFactor, mTouchStatus);
	        		        	
	        	mFireFlies.Manage();
	        	
	        	mEyes.Manage( mTouchX*mTouchXFactor, mTouchY*mTouchYFactor, mTouchStatus);
	        	
	        	mEars.Manage();
	        	
	        	mMouth.Manage();
	        							        
	        	mHead.Manage();
	        	
	        	mZZZ.Manage();
	        	
	        	mHeart.Manage();
	        	
	        	// Clearing the touch status means each touch event is handled in one frame only.
	        	mTouchStatus = "none";	
                
                // The time is stamped after all parts update, so the next delta runs from the end
                // of this update to the start of the next one.
                time = System.currentTimeMillis(); //Calculate difference in the new frame
	        }        
        });
	}
	
	@Override
	public void onLoadComplete() 
	{		
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
	{
	}
	
	@Override
	protected void onPause()
	{
		// Stops all sounds while the wallpaper is hidden.
		mMySound.PauseAndStopAllSounds();
	}

	
	@Override
	public void onResume()
	{
	    super.onResume();
	    // Refreshes the hour, because time may have passed while the wallpaper was paused.
	    mTime=GetTime();
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		mMySound.Release();
	}		
	
	/**
	 * Returns the hour of day from 0 to 23 in the device's default calendar and time zone.
	 */
	public int GetTime()
	{
		Log.i(">>>>>>>>>>>>>>>", "GetTime()");
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.HOUR_OF_DAY);
	}		
}
