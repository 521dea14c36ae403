// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.opengl.texture;

/**
 * An atlas that texture regions are placed on.
 */
public class Texture
{
	private final int mWidth;
	private final int mHeight;
	private final TextureOptions mTextureOptions;

	public Texture(final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureOptions = pTextureOptions;
	}
}
