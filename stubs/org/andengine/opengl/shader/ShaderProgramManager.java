// Stand-in for AndEngine's shader program manager: keeps the programs loaded into it.
package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

public class ShaderProgramManager {
	public final List<ShaderProgram> mShaderPrograms = new ArrayList<>();

	public void loadShaderProgram(final ShaderProgram pShaderProgram) {
		mShaderPrograms.add(pShaderProgram);
	}
}
