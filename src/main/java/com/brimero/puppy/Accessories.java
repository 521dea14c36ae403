/*
 * Lets the user pick at most one hat, necklace and pair of glasses and exactly one pair of eyes,
 * and shows those picks on the wallpaper's sprites. As an Activity, onCreate binds checkboxes
 * whose listeners write the chosen indices into Settings (-1 means none) and keep only one box per
 * group checked. The static checkbox fields and UnSelect methods carry that state between
 * instances. On the drawing side, an instance must call LoadTextures, then AddToScene, then
 * SetAccesories, which reads the same Settings indices to show one sprite per group and hide the
 * rest.
 */
package com.brimero.puppy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Accessories extends Activity {
	
	/**
	 * Static so the static UnSelect methods can reach the boxes. They are null until onCreate has
	 * run, so those methods must only be called after it, and each field holds the box of the most
	 * recently created activity.
	 */
	private static CheckBox mCB_Hat0, mCB_Hat1, mCB_Hat2, mCB_Hat3, mCB_Hat4, mCB_Necklace0, mCB_Necklace1, mCB_Glasses0, mCB_Glasses1, mCB_Glasses2, mCB_Eyes0, mCB_Eyes1, mCB_Eyes2;
	
	/**
	 * Group sizes used for the array lengths and loop bounds. onCreate and the UnSelect methods
	 * wire exactly this many checkboxes by hand, so changing a count needs matching boxes, layout
	 * ids, assets and sprite positions.
	 */
	static int HAT_COUNT = 5;
	static int NECKLES_COUNT = 2;
	static int GLASSES_COUNT = 3;
	static int EYES_COUNT = 3;
	
	/**
	 * Scratch flags rebuilt on each UnSelect call: all are cleared, one index is set, and then
	 * they are copied onto the checkboxes.
	 */
	static boolean[] mSelectedHats = new boolean[HAT_COUNT];
	static boolean[] mSelectedNecklace = new boolean[NECKLES_COUNT];
	static boolean[] mSelectedGlasses = new boolean[GLASSES_COUNT];
	static boolean[] mSelectedEyes = new boolean[EYES_COUNT];
	
	/**
	 * Filled by AddToScene from the regions made in LoadTextures; an array index equals the
	 * matching Settings choice index.
	 */
	public Sprite[] sprite_Hat = new Sprite[HAT_COUNT];	
	private TextureRegion[] texReg_Hat = new TextureRegion[HAT_COUNT];
	
	public Sprite[] sprite_Neckles = new Sprite[NECKLES_COUNT];
	private TextureRegion[] texReg_Neckles = new TextureRegion[NECKLES_COUNT];	
	
	public Sprite[] sprite_Glasses = new Sprite[GLASSES_COUNT];
	private TextureRegion[] texReg_Glasses = new TextureRegion[GLASSES_COUNT];
	
	/**
	 * Places each accessory image into the shared atlas texture at the given pixel offsets and
	 * keeps the resulting region. It must run before AddToScene, whose sprites are built from
	 * these regions, and the offsets must not overlap other images loaded into the same texture.
	 */
	public void LoadTextures(Texture mMainTexture, Context context)
	{
		//Hats texture
		texReg_Hat[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "dragon_hat.png", 352, 355);
		texReg_Hat[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "gentleman_hat.png", 881, 114);
		texReg_Hat[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "cappucicno_hat.png", 197, 355);
		texReg_Hat[3] = TextureRegionFactory.createFromAsset(mMainTexture, context, "party_hat.png", 889, 0);
		texReg_Hat[4] = TextureRegionFactory.createFromAsset(mMainTexture, context, "xmas_hat.png", 0, 355);

		texReg_Neckles[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "haert_necklace.png", 664, 280);
		texReg_Neckles[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "paw_necklace.png", 742, 280);
		
		texReg_Glasses[0] = TextureRegionFactory.createFromAsset(mMainTexture, context, "heart_glasses.png", 870, 206);
		texReg_Glasses[1] = TextureRegionFactory.createFromAsset(mMainTexture, context, "reading_glasses.png", 545, 360);
		texReg_Glasses[2] = TextureRegionFactory.createFromAsset(mMainTexture, context, "star_glasses.png", 501, 280);
	}
	
	/**
	 * Creates every accessory sprite hidden, so nothing shows until SetAccesories picks one per
	 * group. Hats and glasses are attached to LiveWallpaper.mHead.spriteDummy, so their positions
	 * are relative to that parent, while necklaces go on the scene's LAYER_MIDLE1 in scene
	 * coordinates. LiveWallpaper.mHead must already exist.
	 */
	public void AddToScene(Scene mScene)
	{
		//Hats and attachements

		sprite_Hat[0] = new Sprite (44, 71, texReg_Hat[0]);
		sprite_Hat[1] = new Sprite (69, 95, texReg_Hat[1]);
		sprite_Hat[2] = new Sprite (86, 55, texReg_Hat[2]);
		sprite_Hat[3] = new Sprite (184, 43, texReg_Hat[3]);
		sprite_Hat[4] = new Sprite (41, 99, texReg_Hat[4]);

		for( int i = 0; i < HAT_COUNT; i++ )
		{
			// Hats are drawn at twice their region size, e.g. a 100x80 region becomes a 200x160
			// sprite; the necklaces below are not doubled.
			DoubleSpriteSize(sprite_Hat[i]);
			
			LiveWallpaper.mHead.spriteDummy.attachChild(sprite_Hat[i]);
			sprite_Hat[i].setVisible(false);
		}		

		sprite_Neckles[0] = new Sprite (181, 516, texReg_Neckles[0]);
		sprite_Neckles[1] = new Sprite (190, 516, texReg_Neckles[1]);
		
		for (int i = 0; i < NECKLES_COUNT; i++)
		{
			mScene.getChild(LiveWallpaper.LAYER_MIDLE1).attachChild(sprite_Neckles[i]);
			sprite_Neckles[i].setVisible(false);
		}

		sprite_Glasses[0] = new Sprite (88, 292, texReg_Glasses[0]);
		sprite_Glasses[1] = new Sprite (109, 311, texReg_Glasses[1]);
		sprite_Glasses[2] = new Sprite (62, 268, texReg_Glasses[2]);
		
		for( int i = 0; i < GLASSES_COUNT; i++ )
		{
			DoubleSpriteSize(sprite_Glasses[i]);
			
			LiveWallpaper.mHead.spriteDummy.attachChild(sprite_Glasses[i]);
			sprite_Glasses[i].setVisible(false);
		}
	}
	
	/**
	 * Hides all hats, then shows the chosen one. With Settings.mCurrentHat = 2, indices 0..4 are
	 * hidden and then index 2 is shown, while -1 leaves all of them hidden. The value must be -1
	 * or 0..4.
	 */
	private void SetCurHatVisibility()
	{
		for (int i = 0; i < HAT_COUNT; i++)
		{
			sprite_Hat[i].setVisible(false);
		}
		if (Settings.mCurrentHat != -1)
		{
			sprite_Hat[Settings.mCurrentHat].setVisible(true);
		}
	}
	
	private void SetCurNecklesVisibility()
	{
		for (int i = 0; i < NECKLES_COUNT; i++)
		{
			sprite_Neckles[i].setVisible(false);
		}
		if (Settings.mCurrentNecklace != -1)
		{
			sprite_Neckles[Settings.mCurrentNecklace].setVisible(true);
		}
	}

	private void SetCurGlassesVisibility()
	{
		for (int i = 0; i < GLASSES_COUNT; i++)
		{
			sprite_Glasses[i].setVisible(false);
		}
		if (Settings.mCurrentGlasses != -1)
		{
			sprite_Glasses[Settings.mCurrentGlasses].setVisible(true);
		}
	}
	
	/**
	 * There is no -1 case here because the eyes listeners only ever store 0, 1 or 2, so exactly
	 * one pupil sprite is shown. LiveWallpaper.mEyes.sprite_Pupils needs at least EYES_COUNT
	 * entries.
	 */
	private void SetCurEyesVisibility()
	{
		for (int i = 0; i < EYES_COUNT; i++)
		{
			LiveWallpaper.mEyes.sprite_Pupils[i].setVisible(false);
		}
		LiveWallpaper.mEyes.sprite_Pupils[Settings.mCurrentEyes].setVisible(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accessories);

		// Each box starts checked only if it matches the saved choice. Android toggles a CheckBox
		// before calling its OnClickListener, so isChecked inside onClick gives the state after
		// the tap.
		mCB_Hat0 = (CheckBox) findViewById(R.id.checkBoxHat0);
		mCB_Hat0.setChecked(Settings.mCurrentHat == 0);
		mCB_Hat0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Hat0.isChecked())
				{
					Settings.mCurrentHat = 0;
					// Called after the index is stored because UnSelectHats reads
					// Settings.mCurrentHat; e.g. tapping hat 1 while hat 3 is checked leaves only
					// box 1 checked. setChecked does not fire an OnClickListener, so this does not
					// loop back.
					UnSelectHats();
				}
				else
				{
					// Unchecking the selected box clears the choice, and -1 then hides every hat
					// in SetCurHatVisibility.
					Settings.mCurrentHat = -1;
				}
			}
		});

		mCB_Hat1 = (CheckBox) findViewById(R.id.checkBoxHat1);
		mCB_Hat1.setChecked(Settings.mCurrentHat == 1);
		mCB_Hat1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Hat1.isChecked())
				{
					Settings.mCurrentHat = 1;
					UnSelectHats();
				}
				else
				{
					Settings.mCurrentHat = -1;
				}
			}
		});

		mCB_Hat2 = (CheckBox) findViewById(R.id.checkBoxHat2);
		mCB_Hat2.setChecked(Settings.mCurrentHat == 2);
		mCB_Hat2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Hat2.isChecked())
				{
					Settings.mCurrentHat = 2;
					UnSelectHats();
				}
				else
				{
					Settings.mCurrentHat = -1;
				}
			}
		});
		
		
		mCB_Hat3 = (CheckBox) findViewById(R.id.checkBoxHat3);
		mCB_Hat3.setChecked(Settings.mCurrentHat == 3);
		mCB_Hat3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Hat3.isChecked())
				{
					Settings.mCurrentHat = 3;
					UnSelectHats();
				}
				else
				{
					Settings.mCurrentHat = -1;
				}
			}
		});

		mCB_Hat4 = (CheckBox) findViewById(R.id.checkBoxHat4);
		mCB_Hat4.setChecked(Settings.mCurrentHat == 4);
		mCB_Hat4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Hat4.isChecked())
				{
					Settings.mCurrentHat = 4;
					UnSelectHats();
				}
				else
				{
					Settings.mCurrentHat = -1;
				}
			}
		});
		
		// Necklaces and glasses follow the same pattern as hats, each with its own Settings field
		// and UnSelect method.
		mCB_Necklace0 = (CheckBox) findViewById(R.id.checkBoxNeck0);
		mCB_Necklace0.setChecked(Settings.mCurrentNecklace == 0);
		mCB_Necklace0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Necklace0.isChecked())
				{
					Settings.mCurrentNecklace = 0;
					UnSelectNeckles();
				}
				else
				{
					Settings.mCurrentNecklace = -1;
				}
			}
		});
		
		mCB_Necklace1 = (CheckBox) findViewById(R.id.checkBoxNeck1);
		mCB_Necklace1.setChecked(Settings.mCurrentNecklace == 1);
		mCB_Necklace1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Necklace1.isChecked())
				{
					Settings.mCurrentNecklace = 1;
					UnSelectNeckles();
				}
				else
				{
					Settings.mCurrentNecklace = -1;
				}
			}
		});	

		mCB_Glasses0 = (CheckBox) findViewById(R.id.checkBoxGlasses0);
		mCB_Glasses0.setChecked(Settings.mCurrentGlasses == 0);
		mCB_Glasses0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Glasses0.isChecked())
				{
					Settings.mCurrentGlasses = 0;
					UnSelectGlasses();
				}
				else
				{
					Settings.mCurrentGlasses = -1;
				}
			}
		});
		
		mCB_Glasses1 = (CheckBox) findViewById(R.id.checkBoxGlasses1);
		mCB_Glasses1.setChecked(Settings.mCurrentGlasses == 1);
		mCB_Glasses1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Glasses1.isChecked())
				{
					Settings.mCurrentGlasses = 1;
					UnSelectGlasses();
				}
				else
				{
					Settings.mCurrentGlasses = -1;
				}
			}
		});
		
		mCB_Glasses2 = (CheckBox) findViewById(R.id.checkBoxGlasses2);
		mCB_Glasses2.setChecked(Settings.mCurrentGlasses == 2);
		mCB_Glasses2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Glasses2.isChecked())
				{
					Settings.mCurrentGlasses = 2;
					UnSelectGlasses();
				}
				else
				{
					Settings.mCurrentGlasses = -1;
				}
			}
		});
		
		// Eyes can't be deselected; unchecking falls back to the first pair
		mCB_Eyes0 = (CheckBox) findViewById(R.id.checkBoxEyes0);
		mCB_Eyes0.setChecked(Settings.mCurrentEyes == 0);
		mCB_Eyes0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Eyes0.isChecked())
				{
					Settings.mCurrentEyes = 0;
					UnSelectEyes();
				}
				else
				{
					mCB_Eyes0.setChecked(true);
					Settings.mCurrentEyes = 0;
				}
			}
		});
		
		mCB_Eyes1 = (CheckBox) findViewById(R.id.checkBoxEyes1);
		mCB_Eyes1.setChecked(Settings.mCurrentEyes == 1);
		mCB_Eyes1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Eyes1.isChecked())
				{
					Settings.mCurrentEyes = 1;
					UnSelectEyes();
				}
				else
				{
					// Unchecking pair 1 or 2 moves the choice to pair 0 and checks its box without
					// calling UnSelectEyes. The tapped box is already unchecked, so exactly one
					// box stays checked.
					mCB_Eyes0.setChecked(true);
					Settings.mCurrentEyes = 0;
				}
			}
		});
		
		mCB_Eyes2 = (CheckBox) findViewById(R.id.checkBoxEyes2);
		mCB_Eyes2.setChecked(Settings.mCurrentEyes == 2);
		mCB_Eyes2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCB_Eyes2.isChecked())
				{
					Settings.mCurrentEyes = 2;
					UnSelectEyes();
				}
				else
				{
					mCB_Eyes0.setChecked(true);
					Settings.mCurrentEyes = 0;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Makes the checkboxes reflect Settings.mCurrentHat alone: it clears every flag, sets the
	 * chosen one, then copies all five flags onto the boxes. It needs a current index of 0..4,
	 * which callers ensure by storing it first, and it needs onCreate to have set the static
	 * boxes.
	 */
	public static void UnSelectHats()
	{
		for(int i = 0; i < HAT_COUNT; i++)
		{
			mSelectedHats[i] = false;
		}
	
		mSelectedHats[Settings.mCurrentHat] = true;

		mCB_Hat0.setChecked(mSelectedHats[0]);
		mCB_Hat1.setChecked(mSelectedHats[1]);
		mCB_Hat2.setChecked(mSelectedHats[2]);
		mCB_Hat3.setChecked(mSelectedHats[3]);
		mCB_Hat4.setChecked(mSelectedHats[4]);
	}
	
	
	/**
	 * Same scheme as UnSelectHats, applied to the two necklace boxes.
	 */
	public static void UnSelectNeckles()
	{
		for(int i = 0; i < NECKLES_COUNT; i++)
		{
			mSelectedNecklace[i] = false;
		}
	
		mSelectedNecklace[Settings.mCurrentNecklace] = true;

		mCB_Necklace0.setChecked(mSelectedNecklace[0]);
		mCB_Necklace1.setChecked(mSelectedNecklace[1]);
	}
	
	public static void UnSelectGlasses()
	{
		for(int i = 0; i < GLASSES_COUNT; i++)
		{
			mSelectedGlasses[i] = false;
		}
		
		mSelectedGlasses[Settings.mCurrentGlasses] = true;

		mCB_Glasses0.setChecked(mSelectedGlasses[0]);
		mCB_Glasses1.setChecked(mSelectedGlasses[1]);
		mCB_Glasses2.setChecked(mSelectedGlasses[2]);
	}
	
	/**
	 * Same scheme for eyes; the eyes listeners call it only after storing 0, 1 or 2.
	 */
	public static void UnSelectEyes()
	{
		for(int i = 0; i < EYES_COUNT; i++)
		{
			mSelectedEyes[i] = false;
		}
		
		mSelectedEyes[Settings.mCurrentEyes] = true;

		mCB_Eyes0.setChecked(mSelectedEyes[0]);
		mCB_Eyes1.setChecked(mSelectedEyes[1]);
		mCB_Eyes2.setChecked(mSelectedEyes[2]);
	}
	
	/**
	 * Applies all four Settings choices to the sprites, so AddToScene and the eyes' pupil sprites
	 * must already exist. It is the only caller of the four visibility helpers.
	 */
	public void SetAccesories()
	{
		SetCurHatVisibility();
		SetCurNecklesVisibility();
		SetCurGlassesVisibility();
		SetCurEyesVisibility();	
	}
	
	/**
	 * Rescales from the current size, so calling it twice quadruples the sprite; e.g. 50x30
	 * becomes 100x60.
	 */
	private void DoubleSpriteSize(Sprite pSprite)
	{
		pSprite.setWidth(pSprite.getWidth() * 2);
		pSprite.setHeight(pSprite.getHeight() * 2);
	}
}
