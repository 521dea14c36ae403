// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.entity.sprite;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A texture region drawn at a position, in the region's size until it is set otherwise. Scale
 * and rotation turn about the sprite's centre unless a rotation centre is set.
 */
public class Sprite extends Entity
{
	private final TextureRegion mTextureRegion;
	private float mWidth;
	private float mHeight;
	private float mScale = 1;
	private float mRotation = 0;
	private float mRotationCenterX;
	private float mRotationCenterY;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private int mSourceBlendFunction = GL10.GL_ONE;
	private int mDestinationBlendFunction = GL10.GL_ONE_MINUS_SRC_ALPHA;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion)
	{
		super(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
		mRotationCenterX = mWidth * 0.5f;
		mRotationCenterY = mHeight * 0.5f;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public void setWidth(final float pWidth)
	{
		mWidth = pWidth;
	}

	public void setHeight(final float pHeight)
	{
		mHeight = pHeight;
	}

	public float getScaleX()
	{
		return mScale;
	}

	public void setScale(final float pScale)
	{
		mScale = pScale;
	}

	public float getRotation()
	{
		return mRotation;
	}

	public void setRotation(final float pRotation)
	{
		mRotation = pRotation;
	}

	public float getRotationCenterX()
	{
		return mRotationCenterX;
	}

	public float getRotationCenterY()
	{
		return mRotationCenterY;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY)
	{
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	public float getAlpha()
	{
		return mAlpha;
	}

	public void setAlpha(final float pAlpha)
	{
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue)
	{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction)
	{
		mSourceBlendFunction = pSourceBlendFunction;
		mDestinationBlendFunction = pDestinationBlendFunction;
	}

	/**
	 * Sets the GL state that drawing this sprite needs. Nothing draws here, so nothing calls it.
	 */
	protected void onInitDraw(final GL10 pGL)
	{
		pGL.glColor4f(mRed, mGreen, mBlue, mAlpha);
		pGL.glBlendFunc(mSourceBlendFunction, mDestinationBlendFunction);
	}
}
