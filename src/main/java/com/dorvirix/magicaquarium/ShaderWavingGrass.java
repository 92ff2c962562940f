/*
 * GLES2 shader program that draws a texture with its horizontal sampling coordinate shifted by a
 * cosine wave over height and time, so a grass sprite appears to sway. link fixes the attribute
 * slots and caches uniform locations in static fields. bind uploads the matrix, texture unit and
 * current time whenever the program is used. The time value is a shared static advanced by an
 * update handler that the engine overload of setup registers; in this file nothing else advances
 * it, so without that call the picture stays still.
 */
package com.dorvirix.magicaquarium;

import android.opengl.GLES20;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderWavingGrass extends ShaderProgram
{
	// ===========================================================
	// Constants
	// ===========================================================

	public static final String VERTEXSHADER = "precision highp float;\n" +

			"uniform mat4 u_modelViewProjectionMatrix;\n" +
			"attribute vec4 a_position;\n" +
			"attribute vec2 a_textureCoordinates;\n" +

			"varying vec2 v_textureCoordinates;\n" +

			"void main() {\n" +
			"\tv_textureCoordinates = a_textureCoordinates;\n" +
			"\tgl_Position = u_modelViewProjectionMatrix * a_position;\n" +
			"}";

	// Shifts the texture x coordinate by a cosine wave over y and time
	public static final String FRAGMENTSHADER = "precision highp float;\n" +

			"uniform sampler2D u_texture_0;\n" +

			"varying  vec2 v_textureCoordinates;\n" +
			"uniform vec2 resolution;\n"+
			
			"uniform float time;\n"+
			"uniform vec2 coorddivres;\n"+
			"void main() {\n" +
			"  float cx=v_textureCoordinates.x;" +
			"  float cy=v_textureCoordinates.y;" +
			"  float cx1=cx+cos(time+(6.0*cy))/20.0;\n" +
			"   vec2 coords=vec2(cx1,cy);" +
			
			"\tvec4  col=texture2D(u_texture_0,coords);" +
			"\tgl_FragColor = col; \n" +
			"}";
	private static final String UNIFORM_TIME ="time";
	private static final String UNIFORM_RESOLUTION = "resolution";
	private static final String UNIFORM_COORD_DIV_RES="coorddivres";

	// ===========================================================
	// Fields
	// ===========================================================

	private static ShaderWavingGrass instance;
	public static float scrWidth =480, scrHeight=800;
	/**
	 * Wave phase in degrees, advanced 10 per second by the setup handler and wrapped at 360000.
	 */
	public static float time=0;
	public static float arr[]=new float[8];
	public static int sUniformModelViewProjectionMatrixLocation = -1;
	public static int sUniformTexture0Location = -1;
	
	public static int sUniformResolution= -1;
	public static int sUniformTime	= -1;
	public static int sUniformCoordDivRes	= -1;
	
	int mCurrentWaveLength=0;


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		// attribute location 1 (color) is not used by this shader
		GLES20.glDisableVertexAttribArray(1);
		
		// Attribute 1 is disabled because the shader declares no color attribute, and the disable
		// comes before the superclass binds the program and its attributes.
		super.bind(pGLState, pVertexBufferObjectAttributes);

		GLES20.glUniformMatrix4fv(ShaderWavingGrass.sUniformModelViewProjectionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
		GLES20.glUniform1i(ShaderWavingGrass.sUniformTexture0Location, 0);
		// Degrees become radians here, so at 10 units a second one full sway takes 36 seconds; the
		// shader divides the cosine by 20, so sampling shifts at most 0.05 of the texture width.
		GLES20.glUniform1f(ShaderWavingGrass.sUniformTime, (time*3.141593f)/180.0f);
		
	}

	/**
	 * Created lazily on the first call and reused afterwards; link stores the uniform locations in
	 * statics that bind reads.
	 */
	public static ShaderWavingGrass getInstance() {
        if (instance == null) {
            instance = new ShaderWavingGrass();
        }
        return instance;
    }

	@Override
	protected void link(final GLState pGLState) throws ShaderProgramLinkException
	{
		// Attribute bindings take effect only at link time, so they precede super.link; slots 0
		// and 3 must match the slots the vertex buffer attributes feed.
		GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
		GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");
		super.link(pGLState);
		ShaderWavingGrass.sUniformModelViewProjectionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
		ShaderWavingGrass.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
		ShaderWavingGrass.sUniformTime = this.getUniformLocation(ShaderWavingGrass.UNIFORM_TIME);
		
	}

	@Override
	public void unbind(final GLState pGLState) throws ShaderProgramException {
		// Re-enables attribute 1, disabled in bind, so programs drawn afterwards that read vertex
		// colors receive them again.
		GLES20.glEnableVertexAttribArray(1);
		super.unbind(pGLState);
	}
	// ===========================================================
	// Methods
	// ===========================================================
	
	public void setup(float scrw, float scrh)
	{
	   // Only stores the screen size; no uniform set in bind reads it.
	   ShaderWavingGrass.scrWidth=scrw;
	   ShaderWavingGrass.scrHeight=scrh;
	}
	public void setup(LimitedFPSEngine engine, float scrw, float scrh)
	{
		ShaderWavingGrass.scrWidth=scrw;
		ShaderWavingGrass.scrHeight=scrh;
		engine.registerUpdateHandler(new IUpdateHandler(){

		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			time+=pSecondsElapsed*10f;
			// 360000 is 1000 full turns of 360, so the reset to 0 keeps the wave phase, apart from
			// the overshoot of the last step.
			if(time>=360000.0f)
			{
				time=0;
			}
		}

		@Override
		public void reset()
		{
		}});
		
		
	}


	public ShaderWavingGrass() {
		super(VERTEXSHADER, FRAGMENTSHADER);
	}
}
