// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.TextureManager;

/**
 * Renders nothing. Between start and stop it runs the update loop about 30 times a second on the
 * main thread's Looper: every update handler registered on it, then the scene that it was handed,
 * gets onUpdate with the seconds elapsed since the last frame.
 */
public class Engine
{
	private static final long FRAME_MS = 33;

	private final EngineOptions mEngineOptions;
	private final TextureManager mTextureManager = new TextureManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mUpdateLoop = new Runnable()
	{
		@Override
		public void run()
		{
			final long now = SystemClock.uptimeMillis();
			final float secondsElapsed = (now - mLastTick) * 0.001f;
			mLastTick = now;
			for (int i = 0; i < mUpdateHandlers.size(); i++)
				mUpdateHandlers.get(i).onUpdate(secondsElapsed);
			if (mScene != null)
				mScene.onUpdate(secondsElapsed);
			if (mRunning)
				mHandler.postDelayed(this, FRAME_MS);
		}
	};

	public Engine(final EngineOptions pEngineOptions)
	{
		mEngineOptions = pEngineOptions;
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void setScene(final Scene pScene)
	{
		mScene = pScene;
	}

	public void start()
	{
		if (!mRunning)
		{
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mHandler.postDelayed(mUpdateLoop, FRAME_MS);
		}
	}

	public void stop()
	{
		mRunning = false;
		mHandler.removeCallbacks(mUpdateLoop);
	}
}
