// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Counts frames and the seconds they took.
 */
public class FPSCounter implements IUpdateHandler
{
	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public void reset()
	{
		mFrames = 0;
		mSecondsElapsed = 0;
	}
}
