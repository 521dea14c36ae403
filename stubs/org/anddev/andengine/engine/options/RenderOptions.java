// Stand-in for AndEngine GLES1, which no registry serves: only what this project calls.
package org.anddev.andengine.engine.options;

public class RenderOptions
{
	private boolean mDisableExtensionVertexBufferObjects = false;

	public RenderOptions disableExtensionVertexBufferObjects()
	{
		mDisableExtensionVertexBufferObjects = true;
		return this;
	}
}
