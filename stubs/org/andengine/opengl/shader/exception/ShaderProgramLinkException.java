// Stand-in for AndEngine's shader link exception (unchecked).
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
}
