// Stand-in for AndEngine's fill resolution policy; without a renderer it changes nothing.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
