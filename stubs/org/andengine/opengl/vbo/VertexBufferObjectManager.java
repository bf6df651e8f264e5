package org.andengine.opengl.vbo;

/** Stand-in for AndEngine's vertex buffer manager: there are no GL buffers to manage. */
public class VertexBufferObjectManager {
}
