/*
 * Holds the background texture's asset path as a public static field.
 */
package com.braretra.shootbubble.helper;

public class Textures {

	static public String backgroundPath = "gfx/background.tex";
}
