// Stand-in for AndEngine's vertex buffer manager: without a renderer there are no buffers to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
