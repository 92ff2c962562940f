// Stand-in for AndEngine's HUD: a Scene fixed to the screen, updated by the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
