package org.andengine.opengl.font;

/** Stand-in for AndEngine's font manager: there are no glyph textures to manage. */
public class FontManager {
}
