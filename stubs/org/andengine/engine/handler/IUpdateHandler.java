// Stand-in for AndEngine's update handler: told the seconds elapsed on each engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
