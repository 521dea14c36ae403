// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.opengl.texture;

import javax.microedition.khronos.opengles.GL10;

public class TextureOptions
{
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GL10.GL_LINEAR, GL10.GL_LINEAR, true);

	private final int mMinFilter;
	private final int mMagFilter;
	private final boolean mPreMultipyAlpha;

	public TextureOptions(final int pMinFilter, final int pMagFilter, final boolean pPreMultiplyAlpha)
	{
		mMinFilter = pMinFilter;
		mMagFilter = pMagFilter;
		mPreMultipyAlpha = pPreMultiplyAlpha;
	}
}
