/*
 * A lazily created singleton that fills static texture regions and a font once the main activity
 * is supplied. setUp must run first, because loading reads the activity's assets, font manager,
 * texture manager and region library. Most regions are taken by index from that library. The
 * background and the font get their own atlases, which are created and loaded here. Game code then
 * reads the static fields directly or picks a ball image through getBallByType.
 */
package com.braretra.shootbubble.managers;

import android.content.res.AssetManager;
import android.graphics.Color;

import com.braretra.shootbubble.MainActivity;
import com.braretra.shootbubble.helper.Textures;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Resources {

	/**
	 * These static fields are shared by all callers and stay null until loadResources has run.
	 */
	public static ITextureRegion backgroundRegion;
	public static ITextureRegion arrowRegion;
	public static ITextureRegion cannonRegion;
	public static ITextureRegion logoRegion;
	public static ITextureRegion pointerRegion;
	public static ITextureRegion buttonRegion;
	public static ITextureRegion panelRegion;
	public static ITextureRegion emptyBallRegion;
	public static ITextureRegion ballTypeRegion0;
	public static ITextureRegion ballTypeRegion1;
	public static ITextureRegion ballTypeRegion2;
	public static ITextureRegion ballTypeRegion3;
	public static ITextureRegion ballTypeRegion4;
	public static ITextureRegion ballTypeRegion5;
	public static ITextureRegion ballTypeRegion6;
	public static ITextureRegion ballTypeRegion7;
	public static ITextureRegion defaultBallRegion;
	public static ITextureRegion digitRegion;
	public static ITextureRegion sliderRegion;
	public static ITextureRegion hudRegion;	

	public static Font font;
	public MainActivity activity;

	private static Resources sharedInstance;
	
	private Resources() {
	}
	
	/**
	 * Stores the activity on the shared instance and then loads. This only works as intended when
	 * called on the object that instance() returns.
	 */
	public void setUp(MainActivity activity) {
		Resources.instance().activity = activity;
		loadResources();
	}
	
	/**
	 * Synchronized so that two first calls at the same time cannot create two instances.
	 */
	public synchronized static Resources instance() {
		if (sharedInstance == null) {
			sharedInstance = new Resources();
		}
		return sharedInstance;
	}
	
	/**
	 * Throws if activity is unset, since every step below reads from it. Calling it again replaces
	 * the static regions and creates and loads a new background atlas and font.
	 */
	public void loadResources() {

		AssetManager as = activity.getAssets();
		FontManager fontMgr = activity.getFontManager();

		TextureManager tm = activity.getTextureManager();
		
		cannonRegion = activity.textureRegionLibrary.get(10);
		arrowRegion = activity.textureRegionLibrary.get(17);
		logoRegion = activity.textureRegionLibrary.get(1);
		buttonRegion = activity.textureRegionLibrary.get(16);
		emptyBallRegion = activity.textureRegionLibrary.get(0);
		panelRegion = activity.textureRegionLibrary.get(11);
		ballTypeRegion0 = activity.textureRegionLibrary.get(2);
		ballTypeRegion1 = activity.textureRegionLibrary.get(3);
		ballTypeRegion2 = activity.textureRegionLibrary.get(4);
		ballTypeRegion3 = activity.textureRegionLibrary.get(5);
		ballTypeRegion4 = activity.textureRegionLibrary.get(6);
		ballTypeRegion5 = activity.textureRegionLibrary.get(7);
		ballTypeRegion6 = activity.textureRegionLibrary.get(8);
		ballTypeRegion7 = activity.textureRegionLibrary.get(9);
		defaultBallRegion = activity.textureRegionLibrary.get(18);
		pointerRegion = activity.textureRegionLibrary.get(12);
		
	    // The background image gets its own 512 by 1024 atlas at the top-left corner. load() hands
	    // the atlas to the texture manager so the region can be drawn.
	    BitmapTextureAtlas background = new BitmapTextureAtlas(tm, 512, 1024, TextureOptions.b);
	    backgroundRegion =  BitmapTextureAtlasTextureRegionFactory.createFromAsset(background, activity, Textures.backgroundPath, 0, 0);
		background.load();
		
		digitRegion = activity.textureRegionLibrary.get(14);
		sliderRegion = activity.textureRegionLibrary.get(15);	
		hudRegion = activity.textureRegionLibrary.get(13);
		

		BitmapTextureAtlas fontAtlas = new BitmapTextureAtlas(tm, 256, 256, TextureOptions.f);
		// Builds the font from the bundled TTF asset at size 44, antialiased and white, inside a
		// 256 by 256 atlas. It must be loaded before text can use it.
		font = FontFactory.createFromAsset(fontMgr, fontAtlas, as, "fonts/GROBOLD.ttf", 44, true, Color.WHITE);
		font.load();
		
	} 
	
	/**
	 * Types 0 to 7 map to their own ball regions. Any other value, including a negative one, gives
	 * defaultBallRegion. Every result is null before loading.
	 */
	public static ITextureRegion getBallByType(int type) {
		ITextureRegion region = null;
		switch (type) {
		case 0:
			region = ballTypeRegion0;
			break;
		case 1:
			region = ballTypeRegion1;
			break;
		case 2:
			region = ballTypeRegion2;
			break;
		case 3:
			region = ballTypeRegion3;
			break;
		case 4:
			region = ballTypeRegion4;
			break;
		case 5:
			region = ballTypeRegion5;
			break;
		case 6:
			region = ballTypeRegion6;
			break;
		case 7:
			region = ballTypeRegion7;
			break;
		default:
			region = defaultBallRegion;
			break;
		}
		return region;
	}

}
