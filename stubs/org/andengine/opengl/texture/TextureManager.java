// Stand-in for AndEngine's texture manager: without a renderer there is nothing to manage; the
// atlases keep their own state.
package org.andengine.opengl.texture;

public class TextureManager {
}
