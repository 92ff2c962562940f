// Stand-in for AndEngine's screen orientation option; without a renderer it changes nothing.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
