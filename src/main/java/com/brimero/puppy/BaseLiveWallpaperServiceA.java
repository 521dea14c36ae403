package com.brimero.puppy;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.anddev.andengine.entity.scene.Scene;

/**
 * Joins the AndEngine engine to Android's WallpaperService: builds the engine and its scene when
 * the service is created, runs its update loop while the wallpaper is shown, and keeps the last
 * touch in statics that the frame handler reads.
 */
public abstract class BaseLiveWallpaperServiceA extends WallpaperService
{
	/**
	 * Last touch in real screen pixels.
	 */
	static float mTouchX;
	static float mTouchY;
	/**
	 * "down", "move" or "up" from the last touch; the frame handler sets it back to "none".
	 */
	static String mTouchStatus = "none";

	// Inside a WallpaperService the simple name Engine means WallpaperService.Engine.
	protected org.anddev.andengine.engine.Engine mEngine;

	public abstract org.anddev.andengine.engine.Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	@Override
	public void onCreate()
	{
		super.onCreate();
		mEngine = onLoadEngine();
		onLoadResources();
		mEngine.setScene(onLoadScene());
		onLoadComplete();
		mEngine.start();
	}

	@Override
	public Engine onCreateEngine()
	{
		return new BaseWallpaperEngine();
	}

	@Override
	public void onDestroy()
	{
		mEngine.stop();
		super.onDestroy();
	}

	/**
	 * Runs when the wallpaper is hidden, after the update loop has stopped.
	 */
	protected void onPause()
	{
	}

	/**
	 * Runs when the wallpaper is shown again, after the update loop has started.
	 */
	protected void onResume()
	{
	}

	protected class BaseWallpaperEngine extends Engine
	{
		@Override
		public void onCreate(SurfaceHolder surfaceHolder)
		{
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onTouchEvent(MotionEvent event)
		{
			mTouchX = event.getX();
			mTouchY = event.getY();
			switch (event.getActionMasked())
			{
				case MotionEvent.ACTION_DOWN:
					mTouchStatus = "down";
					break;
				case MotionEvent.ACTION_MOVE:
					mTouchStatus = "move";
					break;
				case MotionEvent.ACTION_UP:
					mTouchStatus = "up";
					break;
			}
			super.onTouchEvent(event);
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			if (visible)
			{
				mEngine.start();
				BaseLiveWallpaperServiceA.this.onResume();
			}
			else
			{
				mEngine.stop();
				BaseLiveWallpaperServiceA.this.onPause();
			}
		}
	}
}
