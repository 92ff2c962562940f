// Stand-in for AndEngine's shader program exception (unchecked).
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
}
