// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Keeps the given width to height ratio on any display.
 */
public class RatioResolutionPolicy
{
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio)
	{
		mRatio = pWidthRatio / pHeightRatio;
	}
}
