package org.andengine.opengl.texture;

/** Stand-in for AndEngine's texture manager: there is no GL context to load textures into. */
public class TextureManager {
}
