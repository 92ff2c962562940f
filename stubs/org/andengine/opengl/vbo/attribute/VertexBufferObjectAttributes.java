// Stand-in for AndEngine's vertex attributes: without a renderer there are none.
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
