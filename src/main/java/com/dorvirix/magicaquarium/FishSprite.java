/*
 * Animated fish that crosses the background horizontally and wraps to the far side with a new
 * random height and speed. It also jumps and turns when touched. The constructor picks a random
 * start position and speed, and each engine update moves the sprite before letting the animation
 * advance. A touch press flips the sprite and sets touchTrans, which the next update uses for a
 * one-frame jump in place of normal movement. Background size, screen width and speed factor are
 * static, so the last fish constructed sets them for every fish.
 */
package com.dorvirix.magicaquarium;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FishSprite extends AnimatedSprite
{
	private static Random rn = new Random();

	/**
	 * Set to 2 when the screen width passed in is at least 750, else 1; it multiplies every swim
	 * speed.
	 */
	private static float speedfactor;

	private static int bgrWidth;
	private static int bgrHeight;
	private static int screenWidth;
	boolean touch = false;

	boolean touchTrans = false;

	private float transspeed = 0;

	private float firstXRangeStart;
	private float firstYRangeStart;
	private float bTransX, bTransY;
	private int tspeed;
	private float startY;

	private int randomTouchTrans, swimDirection, flipState;

	private int randomPath;

	private boolean mPathBoolean;

	public FishSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager,
			int bgrW, int bgrH, int resW)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);

		bgrWidth = bgrW;
		screenWidth = resW;
		if (resW >= 750)
			speedfactor = 2f;
		else
			speedfactor = 1f;

		bgrHeight = bgrH;

		// nextInt needs a positive bound, so bgrW must be at least 2 and bgrH at least 32 (for
		// randomPath below), or construction throws IllegalArgumentException.
		firstXRangeStart = rn.nextInt(bgrW / 2);
		firstYRangeStart = rn.nextInt(bgrH);
		bTransX = firstXRangeStart;
		bTransY = firstYRangeStart;
		// Index 0 to 4 into the speed table in onManagedUpdate; it is re-drawn on each wrap.
		tspeed = rn.nextInt(5);

		startY = firstYRangeStart;

		swimDirection = 0;
		randomPath = (bgrHeight / 32) + rn.nextInt(bgrHeight / 32);

		mPathBoolean = true;

	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed)
	{

		transspeed = 1;

		// The jump moves half the sprite's width and/or height in one of six directions; for a 100
		// x 60 fish, case 4 moves it 50 left and 30 down.
		if (touchTrans == true)
		{
			switch (randomTouchTrans)
			{
			case 0:
				touch = true;

				bTransX -= this.getWidth() / 2;
				bTransY -= this.getHeight() / 2;
				break;

			case 1:

				bTransX += this.getWidth() / 2;
				bTransY += this.getHeight() / 2;
				break;

			case 2:

				bTransX -= this.getWidth() / 2;
				break;

			case 3:

				bTransX += this.getWidth() / 2;
				break;

			case 4:

				bTransX -= this.getWidth() / 2;
				bTransY += this.getHeight() / 2;
				break;

			case 5:

				bTransX += this.getWidth() / 2;
				bTransY -= this.getHeight() / 2;
				break;

			default:
				break;
			}
			touchTrans = false;

		}
		else
		{

			// Speeds are pixels per update, not per second, so fish move faster at higher frame
			// rates; tspeed 2 on a screen 750 wide or more gives 10 px per update.
			switch (tspeed)
			{
			case 0:
				transspeed = 4f * speedfactor;
				break;

			case 1:
				transspeed = 3f * speedfactor;
				break;

			case 2:
				transspeed = 5f * speedfactor;
				break;

			case 3:
				transspeed = 2f * speedfactor;
				break;
			case 4:
				transspeed = 3f * speedfactor;
				break;

			default:
				break;
			}

			switch (swimDirection)
			{
			case 0:

				bTransX += transspeed;

				if (bTransX > bgrWidth)
				{

					// Restarts off the left edge: with screenWidth 480 and a 100-wide fish,
					// bTransX becomes -(480 + 100) - 100 = -680.
					firstXRangeStart = screenWidth + this.getWidth();
					firstYRangeStart = rn.nextInt(bgrHeight);
					bTransX = -(firstXRangeStart) - this.getWidth();
					bTransY = firstYRangeStart;
					tspeed = rn.nextInt(5);
				}

				break;

			case 1:

				bTransX -= transspeed;

				if (bTransX < 0 - this.getWidth())
				{

					// Restarts past the right edge at bgrWidth plus two sprite widths, e.g. 1000 +
					// 100 + 100 = 1200.
					firstXRangeStart = bgrWidth + this.getWidth();
					firstYRangeStart = rn.nextInt(bgrHeight);
					bTransX = firstXRangeStart + this.getWidth();
					bTransY = firstYRangeStart;
					tspeed = rn.nextInt(5);
				}

				break;

			default:
				break;
			}

		}
		// bTransX and bTransY carry the position between frames, and setPosition runs before super
		// so this frame's animation draws at the new place.
		firstXRangeStart = bTransX;
		firstYRangeStart = bTransY;
		setPosition(firstXRangeStart, firstYRangeStart);

		super.onManagedUpdate(pSecondsElapsed);

	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{

		// Only the press of a touch turns the fish; its moves and release would turn it back.
		if (!pSceneTouchEvent.isActionDown())
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

		touch = true;
		// Presses alternate between mirroring the fish to swim left and restoring it to swim
		// right. Only the mirroring press sets touchTrans, so only that press triggers the jump.
		if (flipState == 0)
		{
			this.setScale(-1, 1);
			touchTrans = true;
			touch = true;
			randomTouchTrans = rn.nextInt(6);
			swimDirection = 1;
			flipState++;
		}
		else
		{
			this.setScale(1, 1);
			touch = false;
			randomTouchTrans = rn.nextInt(6);
			swimDirection = 0;
			flipState = 0;
		}

		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

}
