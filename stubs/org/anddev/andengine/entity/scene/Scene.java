// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

/**
 * Holds its layers as children 0 to layer count - 1; layer 0 is drawn first.
 */
public class Scene extends Entity
{
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	public Scene(final int pLayerCount)
	{
		for (int i = 0; i < pLayerCount; i++)
			attachChild(new Entity());
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		for (int i = 0; i < mUpdateHandlers.size(); i++)
			mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
	}
}
