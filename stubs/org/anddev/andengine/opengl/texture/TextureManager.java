// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Keeps the textures that are to be loaded into GL; nothing is rendered here.
 */
public class TextureManager
{
	private final HashSet<Texture> mTexturesManaged = new HashSet<Texture>();

	public boolean loadTexture(final Texture pTexture)
	{
		return mTexturesManaged.add(pTexture);
	}
}
