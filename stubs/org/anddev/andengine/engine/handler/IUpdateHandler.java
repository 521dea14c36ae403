// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.engine.handler;

/**
 * Called once a frame by the Engine, or by the Scene it is registered on.
 */
public interface IUpdateHandler
{
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
