// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.entity;

import java.util.ArrayList;

/**
 * A node of the scene: a position relative to its parent, a visibility and child entities,
 * drawn in the order they were attached.
 */
public class Entity
{
	private float mX;
	private float mY;
	private boolean mVisible = true;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity()
	{
		this(0, 0);
	}

	public Entity(final float pX, final float pY)
	{
		mX = pX;
		mY = pY;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setPosition(final float pX, final float pY)
	{
		mX = pX;
		mY = pY;
	}

	public boolean isVisible()
	{
		return mVisible;
	}

	public void setVisible(final boolean pVisible)
	{
		mVisible = pVisible;
	}

	public void attachChild(final Entity pEntity)
	{
		mChildren.add(pEntity);
	}

	public Entity getChild(final int pIndex)
	{
		return mChildren.get(pIndex);
	}

	public int getChildCount()
	{
		return mChildren.size();
	}
}
