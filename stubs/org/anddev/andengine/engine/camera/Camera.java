// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.engine.camera;

/**
 * The visible part of the scene, in virtual pixels.
 */
public class Camera
{
	private final float mMinX;
	private final float mMinY;
	private final float mMaxX;
	private final float mMaxY;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		mMinX = pX;
		mMinY = pY;
		mMaxX = pX + pWidth;
		mMaxY = pY + pHeight;
	}
}
