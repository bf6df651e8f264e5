/*
 * Static helpers for the AndEngine side of the game. One builds a menu item that centers a text
 * label on a sized sprite and scales up when selected. Another sets the engine options: a fixed
 * portrait screen with a 480:800 aspect ratio, sound and music, and the screen kept on. The last
 * two map a type number to a three-part color value, and a ball type to a texture path that
 * follows the colorblind preference. The only state the methods share is the constant color
 * tables.
 */
package com.braretra.shootbubble.helper;

import android.content.Context;

import com.braretra.shootbubble.Prefs;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Helper {

	/**
	 * Three-part color values for types 1 to 7, each returned by getColorByType.
	 */
	static final int[] colorType1 = { 77, 157, 25 };
	static final int[] colorType2 = { 128, 128, 128 };
	static final int[] colorType3 = { 61, 22, 184 };
	static final int[] colorType4 = {255, 136, 0 };
	static final int[] colorType5 = { 232, 0, 17 };
	static final int[] colorType6 = { 155, 22, 186 };
	static final int[] colorType7 = { 255, 220, 20 };
	
	/**
	 * Returned for any type outside 1 to 7, including 0.
	 */
	static final int[] colorFallback = { 22, 115, 186 };

	/**
	 * The sprite and the text item both carry the same ID, so either one reports the same item
	 * when picked.
	 */
	public static IMenuItem getSpriteTextMenuItem(int pMenuItemID, float pWidth, float pHeight, ITextureRegion pTextureRegion, Font pFont, String pText, VertexBufferObjectManager vbo) {
		final SpriteMenuItem spriteMenuItem = new SpriteMenuItem(pMenuItemID, pTextureRegion, vbo);
		spriteMenuItem.setSize(pWidth, pHeight);
		
		final TextMenuItem textMenuItem = new TextMenuItem(pMenuItemID, pFont, pText, vbo);
		
		// Centers the label inside the resized sprite; e.g. a 200x80 sprite and a 120x40 text give
		// position (40, 20). This reads the scaled sizes, so setSize must come before it.
		textMenuItem.setPosition(spriteMenuItem.getWidthScaled() / 2 - textMenuItem.getWidthScaled() / 2, spriteMenuItem.getHeightScaled() / 2 - textMenuItem.getHeightScaled() / 2);
		
		spriteMenuItem.attachChild(textMenuItem);
		
		// The decorator scales the item to 1.3 when selected and back to 1 otherwise; the
		// decorator, not the sprite, is what belongs in a menu.
		return new ScaleMenuItemDecorator(spriteMenuItem, 1.3f, 1f);
	}

	public static EngineOptions getEngineOptions(Camera camera) {
		// The ratio policy keeps the 480:800 shape and leaves borders on screens of other shapes;
		// true asks for full screen.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(480f, 800f), camera);

		engineOptions.getAudioOptions().setNeedsSound(true);
		// At most four sound effects play at the same time.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(4);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.getRenderOptions().setMultiSampling(true);

		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		
		return engineOptions;
	}
	
	/**
	 * Returns the shared static array itself, not a copy, so writing into the result changes that
	 * color for every later caller.
	 */
	public static int[] getColorByType(int pType) {
		int[] color;

		switch (pType) {
		case 1:
			color = colorType1;
			break;
		case 2:
			color = colorType2;
			break;
		case 3:
			color = colorType3;
			break;
		case 4:
			color = colorType4;
			break;
		case 5:
			color = colorType5;
			break;
		case 6:
			color = colorType6;
			break;
		case 7:
			color = colorType7;
			break;
		default:
			color = colorFallback;
			break;
		}
		
		return color;
	}
	
	/**
	 * Types 0 to 7 map to bubble_1 to bubble_8, one higher than the number in the type, or to
	 * bubble_colorblind_1 to bubble_colorblind_8 when the colorblind setting is on. Any other
	 * type gets the transparent texture. The colorblind setting is read on every call.
	 */
	public static String getBallPath(Context context, int type) {
		// Both switches assign a path for every type, so null is never returned.
		String path = null;
		
		if (Prefs.isColorblindEnabled(context)) { // colorblind
			switch (type) {
			case 0:
				path = "gfx/bubble_colorblind_1.tex";
				break;
			case 1:
				path = "gfx/bubble_colorblind_2.tex";
				break;
			case 2:
				path = "gfx/bubble_colorblind_3.tex";
				break;
			case 3:
				path = "gfx/bubble_colorblind_4.tex";
				break;
			case 4:
				path = "gfx/bubble_colorblind_5.tex";
				break;
			case 5:
				path = "gfx/bubble_colorblind_6.tex";
				break;
			case 6:
				path = "gfx/bubble_colorblind_7.tex";
				break;
			case 7:
				path = "gfx/bubble_colorblind_8.tex";
				break;
			default:
				path = "gfx/transparent.tex";
				break;
			}
		} else { // not colorblind
			switch (type) {
			case 0:
				path = "gfx/bubble_1.tex";
				break;
			case 1:
				path = "gfx/bubble_2.tex";
				break;
			case 2:
				path = "gfx/bubble_3.tex";
				break;
			case 3:
				path = "gfx/bubble_4.tex";
				break;
			case 4:
				path = "gfx/bubble_5.tex";
				break;
			case 5:
				path = "gfx/bubble_6.tex";
				break;
			case 6:
				path = "gfx/bubble_7.tex";
				break;
			case 7:
				path = "gfx/bubble_8.tex";
				break;
			default:
				path = "gfx/transparent.tex";
				break;
			}
		}
		
		return path;
	}
}
