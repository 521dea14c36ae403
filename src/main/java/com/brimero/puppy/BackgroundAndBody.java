/*
 * Loads the background and body images from the shared atlas and places them in the scene. The
 * background is stretched to the full screen on LAYER_BACKGROUND, and the body goes on
 * LAYER_MIDLE1 at twice its region size. LoadTextures must run before AddToScene.
 */
package com.brimero.puppy;

import android.content.Context;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.util.GLHelper;

public class BackgroundAndBody {

	private TextureRegion BGtexRegion;
	public Sprite BGsprite, spriteBody;
	private TextureRegion textureRegion_Body;
		
	public void LoadTextures(Texture mMainTexture, Context context)
	{
		BGtexRegion = TextureRegionFactory.createFromAsset(mMainTexture, context, "bg00.jpg", 379, 148);
		
		textureRegion_Body = TextureRegionFactory.createFromAsset(mMainTexture, context, "body.png", 377, 0);
	}
	
	public void AddToScene(Scene scene)
	{
		//Background sprite
		BGsprite = new Sprite(0, 0, BGtexRegion)
		{
			@Override
			protected void onInitDraw(final GL10 pGL) {
				super.onInitDraw(pGL);
				GLHelper.enableTextures(pGL);
				GLHelper.enableTexCoordArray(pGL);
				GLHelper.enableDither(pGL);
			}
			
			@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			}	
		};		
		
		// Stretches the image to the screen size whatever the region's own size is.
		BGsprite.setWidth(LiveWallpaper.SCREEN_WIDTH);
		BGsprite.setHeight(LiveWallpaper.SCREEN_HEIGHT);
		
		scene.getChild(LiveWallpaper.LAYER_BACKGROUND).attachChild(BGsprite);
		
		//Body attachement
		spriteBody = new Sprite (22, 423, textureRegion_Body);
		scene.getChild(LiveWallpaper.LAYER_MIDLE1).attachChild(spriteBody);
		
		// The size is doubled after attaching; e.g. a 200x150 region draws as 400x300 with its
		// top-left at 22, 423.
		spriteBody.setWidth(spriteBody.getWidth() * 2);
		spriteBody.setHeight(spriteBody.getHeight() * 2);	
	}

}
