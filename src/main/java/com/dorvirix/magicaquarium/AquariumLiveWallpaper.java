/*
 * Runs an animated aquarium as an Android live wallpaper on AndEngine, with a wide background,
 * swimming fish, waving weeds, sun rays, rising bubbles and a spinning settings button. The engine
 * calls onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order.
 * The screen size is read first, then preferences and texture atlases are loaded, and then
 * LoadResources(false) attaches every entity to mScene or the HUD. Horizontal finger drags pan a
 * SmoothCamera across a background 1.3 times the screen height wide. Preference edits and surface
 * size changes tear down and rebuild the affected entities, comparing against static fields that
 * hold the current settings.
 */
package com.dorvirix.magicaquarium;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.utils.Utils;

import org.andengine.engine.Engine.EngineLock;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;

/**
 * The service acts as its own listener for the wallpaper's SharedPreferences, registered in
 * onCreateResources, so settings edits arrive in onSharedPreferenceChanged while the wallpaper
 * runs.
 */
public class AquariumLiveWallpaper extends BaseLiveWallpaperService  implements SharedPreferences.OnSharedPreferenceChangeListener{

	/**
	 * Index of the background image: 0 to 5 pick background_1 to background_6, and any other value
	 * falls through to background_7. It is static, so it is shared by every instance of the
	 * service in the process.
	 */
	static int background = 0;
	
	/**
	 * Number of fish of each of the five kinds, read from fishPref_1 to fishPref_5 with a default
	 * of 2. Each count must lie between 0 and 5, because the matching fish_N_sprite array has five
	 * slots and a larger count would index past its end.
	 */
	static int fish1 = 0;
	static int fish2 = 0;
	static int fish3 = 0;
	static int fish4 = 0;
	static int fish5 = 0;
	/**
	 * Bubble density passed to ParticleBubble. It is parsed from a string preference, so a
	 * non-numeric value makes Integer.parseInt throw.
	 */
	static int bubbleQuantity = 1;
	
	/**
	 * Grid of frames in the tiled fish sheets: 5 columns by 4 rows gives 20 frames. The third fish
	 * sheet is cut 4 by 5 instead.
	 */
	private static int SPR_COLUMN = 5, SPR_ROWS = 4;
	private static SharedPreferences mPrefs = null;
	
	/**
	 * When false, no bubble emitter is created, and any existing emitter is detached by the
	 * listener.
	 */
	private static boolean bubbleOnOff = true;	
	
	private Scene mScene;
	
	private SmoothCamera mCamera;
	
	/**
	 * Name of the preference file that onCreateResources opens with MODE_PRIVATE.
	 */
	public final String SHARED_PREFS_NAME = "com.dorvirix.magicaquarium";
	
	private BitmapTextureAtlas atlasBkg_back;
	ITextureRegion regionBkg_back;
	Sprite spriteBkg_back;
	ParticleSunRays particleSunRays;
	private BitmapTextureAtlas atlasSunRay;
	ITextureRegion regionSunRay;
	
	private BitmapTextureAtlas atlasBubble;
	ITextureRegion regionBubble;
	private ParticleBubble particlebubble;
	
	private BitmapTextureAtlas atlas_sett;
	ITextureRegion region_sett;
	Sprite sprite_sett;
	
	private BitmapTextureAtlas atlas_weed0;
	private BitmapTextureAtlas atlas_weed1;
	ITextureRegion region_weed0;
	ITextureRegion region_weed1;
	Sprite sprite_weed0;
	Sprite sprite_weed1;
	
	/**
	 * The HUD is drawn over the scene without following the camera, so the bubbles and the
	 * settings button stay fixed while the background pans.
	 */
	HUD mhud = new HUD();
	
	/**
	 * Last finger position. Each move event measures its step from here and then overwrites it, so
	 * drag distance is counted per event and not from the initial touch.
	 */
	float mTouchX = 0.0f;
	float mTouchY = 0.0f;
	
	/**
	 * One atlas and one tiled region per fish kind, indexed 0 to 4 for kinds 1 to 5.
	 */
	private BitmapTextureAtlas fish_texture_left[] = new BitmapTextureAtlas[5];
	private TiledTextureRegion	region_fish_left[] = new TiledTextureRegion[5];

	/**
	 * Live sprites of each fish kind. Slots at or above the current count stay null, and the
	 * teardown loops rely on that by skipping null entries.
	 */
	FishSprite fish_1_sprite[] = new FishSprite[5];
	FishSprite fish_2_sprite[] = new FishSprite[5];
	FishSprite fish_3_sprite[] = new FishSprite[5];
	FishSprite fish_4_sprite[] = new FishSprite[5];
	FishSprite fish_5_sprite[] = new FishSprite[5];
	
	/**
	 * Current surface size in pixels. It is set from display metrics at startup and replaced in
	 * onSurfaceChanged, and every layout calculation reads it.
	 */
	int screenWidth;
	int screenHeight;
	
	int i = 1;
	boolean res = false;
	
	public AquariumLiveWallpaper() {
	}
	
	@Override
	public EngineOptions onCreateEngineOptions() {
		
		getScreenWidthHeight();
		
		// The camera covers the whole screen. SmoothCamera moves its center toward a target at up
		// to 70 units per second on each axis instead of jumping, which makes drag panning glide.
		this.mCamera = new SmoothCamera(0, 0,screenWidth,screenHeight, 70.0f, 70.0f, 5.0f);
		// setCenterDirect jumps straight to the middle, skipping the gradual approach that
		// setCenter uses.
		mCamera.setCenterDirect(screenWidth/2, screenHeight/2);
        
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
        
        mhud.setPosition(0, 0);
        
        // Requests fullscreen, a fixed portrait orientation and a viewport stretched to fill the
        // surface.
        return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		

		// Preferences must be read before AtlasesLoad, because the background index chosen here
		// decides which image gets loaded.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME,MODE_PRIVATE);
		
		mPrefs.registerOnSharedPreferenceChangeListener(this);

		background = Integer.parseInt(mPrefs.getString("backPref", "0"));

		fish1 = mPrefs.getInt("fishPref_1", 2);
		fish2 = mPrefs.getInt("fishPref_2", 2);
		fish3 = mPrefs.getInt("fishPref_3", 2);
		fish4 = mPrefs.getInt("fishPref_4", 2);
		fish5 = mPrefs.getInt("fishPref_5", 2);
		
		bubbleOnOff = mPrefs.getBoolean("BubbleOnOffPref", true);
		bubbleQuantity = Integer.parseInt(mPrefs.getString("bubblePref", "1"));
		
		// The statics were just set from the same preferences, so every comparison in the listener
		// matches and nothing is rebuilt. The call only takes and releases the engine lock.
		onSharedPreferenceChanged(mPrefs, "");
		
		AtlasesLoad(false);
		
		// The waving grass shader is loaded once here. LoadResources later calls its two-argument
		// setup again with the current size before assigning it to the weed sprites.
		getShaderProgramManager().loadShaderProgram(ShaderWavingGrass.getInstance());
		ShaderWavingGrass.getInstance().setup(getEngine(), screenWidth, screenHeight);
		
		// Signals the engine that resources are ready, so it moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void _onTouch(MotionEvent pMotionEvent) {

		// Each non-null event first drives the camera pan and is then handed to the base class.
		if (pMotionEvent != null) {
			
			float camerax = mCamera.getCenterX()-screenWidth/2;
			
			if (pMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = pMotionEvent.getX();
				mTouchY = pMotionEvent.getY();
			}

			// Only horizontal motion pans the camera; the y coordinate is stored but does not
			// affect the movement.
			if (pMotionEvent.getAction() == MotionEvent.ACTION_MOVE) {
				final float cx = pMotionEvent.getX();
				final float cy = pMotionEvent.getY();					

				final float movex = cx - mTouchX;
				mTouchX = cx;
				mTouchY = cy;
				
				// Speed is the drag step as a fraction of screen width, times 5. On a 1080-pixel
				// screen, a 30-pixel step to the left gives 30/1080*5 ≈ 0.14, which is enough to
				// pan. A finger moving left pans the camera toward the right side of the
				// background.
				if (movex < 0) {	
					smoothMoveSprites(true, ((-1)*(movex/screenWidth))*5);				
				}
				else {
					smoothMoveSprites(false,((movex/screenWidth))*5);
				}
			}
				
			super._onTouch(pMotionEvent);			
			
		}
	}

	/**
	 * Pans the camera a quarter of the screen width per call: toward the right when side is true,
	 * toward the left otherwise. Speed only gates the move. Below 0.1 nothing happens, which on a
	 * screen W pixels wide ignores steps shorter than W/50; above it, the step size is the same
	 * however fast the drag. setCenter only sets a target, which the SmoothCamera approaches
	 * gradually within the bounds set in LoadResources. For a 1080-pixel screen, screenWidth/4 is
	 * the integer 270.
	 */
	void smoothMoveSprites(boolean side, float speed) {
		
		if (speed<0.1f) return;
		
		float cx = mCamera.getCenterX();
		float cy = mCamera.getCenterY();
		
		if (side) {//right
			cx += screenWidth/4;
			
			mCamera.setCenter(cx, cy);
		}
		else {//left
			cx -= screenWidth/4;
			
			mCamera.setCenter(cx, cy);			
		}
	}

	void getScreenWidthHeight(){
		
		DisplayMetrics displayMetrics = new DisplayMetrics() ;
		((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
		
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
	}
	
	/**
	 * With destroy false, creates and uploads the background, sun ray, bubble, settings icon, weed
	 * and fish atlases, with asset paths resolved under gfx/. With destroy true, it instead
	 * detaches the background sprite and the sun rays and unloads only the background and sun ray
	 * atlases, leaving the others loaded.
	 */
	void AtlasesLoad(boolean destroy) {
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		if (destroy) {
			
			if (spriteBkg_back != null) {spriteBkg_back.detachSelf();spriteBkg_back = null;}
			
			if (particleSunRays != null) {particleSunRays.detachSelf();particleSunRays = null;}
			
			if (atlasBkg_back != null) {atlasBkg_back.unload();atlasBkg_back.clearTextureAtlasSources();atlasBkg_back = null;}
			
			if (atlasSunRay != null) {atlasSunRay.unload();atlasSunRay.clearTextureAtlasSources();atlasSunRay = null;}
						
			return;
		}
		
		// The 1024 by 1024 atlas receives the chosen image at its top-left corner. For example,
		// backPref "3" gives background 3 and loads background_4.jpg.
		this.atlasBkg_back = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		if (background == 0)
			this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_1.jpg", 0, 0);
		else
			if (background == 1)
				this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_2.jpg", 0, 0);
			else
				if (background == 2)
					this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_3.jpg", 0, 0);
				else
					if (background == 3)
						this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_4.jpg", 0, 0);
					else
						if (background == 4)
							this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_5.jpg", 0, 0);
						else	
							if (background == 5)
								this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_6.jpg", 0, 0);
							else	
								this.regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this, "background_7.jpg", 0, 0);		
		
		// An atlas must be loaded before its regions can be drawn; each atlas below follows the
		// same create, add, load sequence.
		this.atlasBkg_back.load();
		
		this.atlasSunRay = new BitmapTextureAtlas(this.getTextureManager(), 512,8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasSunRay, this, "sun_ray.png",0, 0);
		this.atlasSunRay.load();
		
		this.atlasBubble = new BitmapTextureAtlas(this.getTextureManager(), 100, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.regionBubble = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBubble, this, "bubble.png", 0, 0);
		this.atlasBubble.load();
		
		this.atlas_sett = new BitmapTextureAtlas(this.getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.region_sett = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas_sett, this, "widget_icon_settings.png", 0, 0);
		this.atlas_sett.load();
		
		this.atlas_weed0 = new BitmapTextureAtlas(this.getTextureManager(), 500, 500, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.region_weed0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas_weed0, this, "weed0.png", 0, 0);
		this.atlas_weed0.load();
		
		this.atlas_weed1 = new BitmapTextureAtlas(this.getTextureManager(), 400, 530, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.region_weed1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas_weed1, this, "weed1.png", 0, 0);
		this.atlas_weed1.load();
		
		// createTiledFromAsset splits each sheet into equal cells by columns and rows, so fish
		// sheets 1, 2, 4 and 5 each yield 20 animation frames.
		fish_texture_left[0] = new BitmapTextureAtlas(this.getTextureManager(), 754, 383,TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
		this.region_fish_left[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fish_texture_left[0], getAssets(), "fish_1_right.png", 0, 0, SPR_COLUMN, SPR_ROWS);
		fish_texture_left[0].load();
		
		fish_texture_left[1] = new BitmapTextureAtlas(this.getTextureManager(), 875, 379,TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
		this.region_fish_left[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fish_texture_left[1], getAssets(), "fish_2_right.png", 0, 0, SPR_COLUMN, SPR_ROWS);
		fish_texture_left[1].load();
		
		fish_texture_left[2] = new BitmapTextureAtlas(this.getTextureManager(), 576, 424,TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
		// The third sheet is laid out 4 columns by 5 rows, which still gives 20 frames.
		this.region_fish_left[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fish_texture_left[2], getAssets(), "fish_3_right.png", 0, 0, 4, 5);
		fish_texture_left[2].load();
		
		fish_texture_left[3] = new BitmapTextureAtlas(this.getTextureManager(), 810, 383,TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
		this.region_fish_left[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fish_texture_left[3], getAssets(), "fish_4_right.png", 0, 0, SPR_COLUMN, SPR_ROWS);
		fish_texture_left[3].load();
		
		fish_texture_left[4] = new BitmapTextureAtlas(this.getTextureManager(), 700, 367,TextureOptions.BILINEAR_PREMULTIPLYALPHA);			 
		this.region_fish_left[4] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(fish_texture_left[4], getAssets(), "fish_5_right.png", 0, 0, SPR_COLUMN, SPR_ROWS);
		fish_texture_left[4].load();	
		
	}
	
	/**
	 * Builds every scene and HUD entity from the already loaded atlases, or with destroy true
	 * tears them down. Building needs mScene to exist and all regions from AtlasesLoad. It reads
	 * screenWidth, screenHeight, the fish counts and the bubble settings at call time, so callers
	 * update those first and call it with true before false, which keeps entities from being
	 * duplicated.
	 */
	void LoadResources(boolean destroy) {

		// Teardown detaches sprites and emitters and drops their touch areas only; the texture
		// atlases stay loaded for the rebuild that follows.
		if (destroy) {
			
			if (spriteBkg_back != null) {spriteBkg_back.detachSelf();spriteBkg_back = null;}
			
			if (particleSunRays != null) {particleSunRays.detachSelf();particleSunRays = null;}
			
			if (particlebubble != null) {particlebubble.detachSelf();particlebubble = null;}
			
			// Touch areas are unregistered before detaching, so a removed fish no longer receives
			// touches and is no longer held by the scene's touch list.
			for (int i=0;i<fish_1_sprite.length;i++) {
				if (fish_1_sprite[i] != null) {mScene.unregisterTouchArea(fish_1_sprite[i]); fish_1_sprite[i].detachSelf(); fish_1_sprite[i] = null;}
			}
			for (int i=0;i<fish_2_sprite.length;i++) {
				if (fish_2_sprite[i] != null) {mScene.unregisterTouchArea(fish_2_sprite[i]); fish_2_sprite[i].detachSelf(); fish_2_sprite[i] = null;}
			}
			for (int i=0;i<fish_3_sprite.length;i++) {
				if (fish_3_sprite[i] != null) {mScene.unregisterTouchArea(fish_3_sprite[i]); fish_3_sprite[i].detachSelf(); fish_3_sprite[i] = null;}
			}
			for (int i=0;i<fish_4_sprite.length;i++) {
				if (fish_4_sprite[i] != null) {mScene.unregisterTouchArea(fish_4_sprite[i]); fish_4_sprite[i].detachSelf(); fish_4_sprite[i] = null;}
			}
			for (int i=0;i<fish_5_sprite.length;i++) {
				if (fish_5_sprite[i] != null) {mScene.unregisterTouchArea(fish_5_sprite[i]); fish_5_sprite[i].detachSelf(); fish_5_sprite[i] = null;}
			}
			
			if (sprite_weed0 != null) {sprite_weed0.detachSelf();sprite_weed0 = null;}
			if (sprite_weed1 != null) {sprite_weed1.detachSelf();sprite_weed1 = null;}
			
			// The settings button lives on the HUD, so its touch area is removed from the HUD
			// rather than from the scene.
			if (sprite_sett != null) {mhud.unregisterTouchArea(sprite_sett);sprite_sett.detachSelf();sprite_sett = null;}
			
			return;
		}
		
		float minScreenSize = screenWidth;
		
		if (screenWidth<screenHeight) {minScreenSize = screenWidth;} else {minScreenSize = screenHeight;}
		
		float backScaleCoef = 1.3f;
		
		// background fills the screen height and is wider than the screen to allow scrolling
		spriteBkg_back = new Sprite(0, 0, backScaleCoef*screenHeight,
				screenHeight,
				this.regionBkg_back, this.getVertexBufferObjectManager());
		// Z index 0 keeps the background behind the weeds (10), fish (50) and sun rays (150) once
		// sortChildren runs at the end. On a 1080 by 1920 screen, the sprite is 1.3*1920 = 2496
		// pixels wide.
		spriteBkg_back.setZIndex(0);
		mScene.attachChild(spriteBkg_back);
						
		mCamera.setBoundsEnabled(true);
		// The bounds span x from 0 to the background width and give y a zero-height range at
		// mid-screen, so the camera pans only sideways and stays over the background.
		mCamera.setBounds(0, screenHeight/2, spriteBkg_back.getWidth(),screenHeight/2 );
		
		// Each fish receives the background's size and the screen width. All fish start at
		// 150,150, are drawn above the weeds, take touches through the scene and change animation
		// frame every 200 ms.
		for (int i=0;i<fish1;i++) {
			fish_1_sprite[i] = new FishSprite(150, 150, region_fish_left[0],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(), screenWidth);
			fish_1_sprite[i].setZIndex(50);
			mScene.attachChild(fish_1_sprite[i]);		
			mScene.registerTouchArea(fish_1_sprite[i]);
			fish_1_sprite[i].animate(200);
		}
		for (int i=0;i<fish2;i++) {
			fish_2_sprite[i] = new FishSprite(150, 150, region_fish_left[1],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(), screenWidth);
			fish_2_sprite[i].setZIndex(50);
			mScene.attachChild(fish_2_sprite[i]);		
			mScene.registerTouchArea(fish_2_sprite[i]);
			fish_2_sprite[i].animate(200);
		}
		for (int i=0;i<fish3;i++) {
			fish_3_sprite[i] = new FishSprite(150, 150, region_fish_left[2],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(), screenWidth);
			fish_3_sprite[i].setZIndex(50);
			mScene.attachChild(fish_3_sprite[i]);		
			mScene.registerTouchArea(fish_3_sprite[i]);
			fish_3_sprite[i].animate(200);
		}
		for (int i=0;i<fish4;i++) {
			fish_4_sprite[i] = new FishSprite(150, 150, region_fish_left[3],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(), screenWidth);
			fish_4_sprite[i].setZIndex(50);
			mScene.attachChild(fish_4_sprite[i]);		
			mScene.registerTouchArea(fish_4_sprite[i]);
			fish_4_sprite[i].animate(200);
		}
		for (int i=0;i<fish5;i++) {
			fish_5_sprite[i] = new FishSprite(150, 150, region_fish_left[4],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(), screenWidth);
			fish_5_sprite[i].setZIndex(50);
			mScene.attachChild(fish_5_sprite[i]);		
			mScene.registerTouchArea(fish_5_sprite[i]);
			fish_5_sprite[i].animate(200);
		}
		
		// Bubbles go on the HUD so they stay fixed on screen while the camera pans; setHUD is
		// called again after attaching, as it is for the settings button.
		if (bubbleOnOff) {
			particlebubble = new ParticleBubble(true, screenWidth, screenHeight, this.regionBubble,this.getVertexBufferObjectManager(), bubbleQuantity);
			mhud.attachChild(particlebubble);
			mCamera.setHUD(mhud);
		}
		
		// Sun rays sit at Z index 150, above the fish and weeds.
		particleSunRays = new ParticleSunRays(screenWidth,screenHeight,regionSunRay,this.getVertexBufferObjectManager());
		particleSunRays.setZIndex(150);
		mScene.attachChild(particleSunRays);
		
		// calculate weeds sprite size
		
		float x = Utils.proportionalF(regionBkg_back.getWidth(), spriteBkg_back.getWidth(),950.0f); 		
		float y = Utils.proportionalF(regionBkg_back.getHeight(), spriteBkg_back.getHeight(),400.0f);		

		// Weed width and height come from Utils.proportionalF, applied to the background region
		// size, the on-screen background size and the weed texture size.
		float weedW = Utils.proportionalF(regionBkg_back.getWidth(), spriteBkg_back.getWidth(),region_weed1.getWidth()); 		
		float weedH = Utils.proportionalF(regionBkg_back.getHeight(), spriteBkg_back.getHeight(),region_weed1.getHeight());		
				
		// The weed sits at the left edge with its bottom on the screen's bottom edge, because y is
		// screenHeight minus the weed's height.
		sprite_weed1 = new Sprite(0, screenHeight - weedH, weedW, weedH, this.region_weed1, this.getVertexBufferObjectManager());
		sprite_weed1.setZIndex(10);
		mScene.attachChild(sprite_weed1);

		// The two-argument setup gives the shared shader instance the current size, so after a
		// rebuild for a new surface size the shader uses the new dimensions. Both weeds use this
		// one program.
		ShaderWavingGrass.getInstance().setup(screenWidth, screenHeight);
		sprite_weed1.setShaderProgram(ShaderWavingGrass.getInstance());
		
		x = Utils.proportionalF(regionBkg_back.getWidth(), spriteBkg_back.getWidth(),1400.0f); 		
		y = Utils.proportionalF(regionBkg_back.getHeight(), spriteBkg_back.getHeight(),400.0f);		
		
		weedW = Utils.proportionalF(regionBkg_back.getWidth(), spriteBkg_back.getWidth(),region_weed0.getWidth()); 		
		weedH = Utils.proportionalF(regionBkg_back.getHeight(), spriteBkg_back.getHeight(),region_weed0.getHeight());		
		
		sprite_weed0 = new Sprite(0, screenHeight - weedH, weedW, weedH, this.region_weed0, this.getVertexBufferObjectManager());
		sprite_weed0.setZIndex(10);
		mScene.attachChild(sprite_weed0);

		sprite_weed0.setShaderProgram(ShaderWavingGrass.getInstance());
		
		// The button is placed at a fraction of screen height from the top-left corner. On a
		// 1920-pixel-high screen that is 24,76, from 1920/80 and 1920/25 in integer division.
		sprite_sett = new Sprite(screenHeight/80, screenHeight/25 , region_sett.getWidth(), region_sett.getHeight(), this.region_sett, this.getVertexBufferObjectManager()) {
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				   
				// Only the down action opens the settings, while returning true marks every touch
				// on the button as handled.
				if (pSceneTouchEvent.isActionDown()) {
					 
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setClass(AquariumLiveWallpaper.this.getApplicationContext(), WallpaperPreference.class);
					// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an
					// application context inside a service, not from an activity.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					AquariumLiveWallpaper.this.getApplicationContext().startActivity(intent);	        	
				}
				
			return true;
			
		    }
			
			@Override
			protected void onManagedUpdate(final float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				// The button turns one degree per engine update regardless of elapsed time, so its
				// spin rate follows the frame rate. At 60 updates a second, a full turn takes 6
				// seconds.
				setRotation((getRotation() + 1) % 360);
			}
			
		};
		
		mhud.attachChild(sprite_sett);
		mhud.registerTouchArea(sprite_sett);
		mCamera.setHUD(mhud);
		
		// Applies the Z indexes set above; without this call, children would be drawn in attach
		// order.
		mScene.sortChildren();

		
	}
	
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		
		mEngine.registerUpdateHandler(new FPSLogger() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
					
			}

			@Override
			public void reset() {
				
			}
			
		});
		
		// The scene must exist before LoadResources runs, because it attaches everything to
		// mScene.
		this.mScene = new Scene();

		LoadResources(false);

		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);

	}
	

	@Override
	public void onSurfaceChanged(GLState pGlState, int pWidth, int pHeight) {
		
		// The scene is rebuilt only when the size actually changes, for example on rotation.
		// Same-size calls just reset the camera and HUD. Atlases are kept because
		// LoadResources(true) only detaches sprites and their touch areas.
		if ((screenWidth != pWidth) || (screenHeight != pHeight)) {
			screenWidth = pWidth;
			screenHeight = pHeight;
			LoadResources(true);
			LoadResources(false);
		}
		
		// Runs on every surface change: the viewport is matched to the new surface and the camera
		// is recentred on the middle of the screen, after which the bounds keep it over the
		// background.
		mCamera.setSurfaceSize(0,0,pWidth,pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);
		
		super.onSurfaceChanged(pGlState, pWidth, pHeight);
	}
	
	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		// Nothing is added here, because every entity was already attached in onCreateScene.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
		// All values are re-read whatever key changed, so one handler covers every setting. Only
		// the groups whose values differ from the stored statics are rebuilt.
		int bkg = Integer.parseInt(sharedPreferences.getString("backPref", "0"));
		
		int fish1Temp = mPrefs.getInt("fishPref_1", 2);
		int fish2Temp = mPrefs.getInt("fishPref_2", 2);
		int fish3Temp = mPrefs.getInt("fishPref_3", 2);
		int fish4Temp = mPrefs.getInt("fishPref_4", 2);
		int fish5Temp = mPrefs.getInt("fishPref_5", 2);

		boolean bubbleOnOffTemp = mPrefs.getBoolean("BubbleOnOffPref", true);
		int bubbleQuantityTemp = Integer.parseInt(mPrefs.getString("bubblePref", "1"));
		
		// The engine updates and draws the scene on its own thread while it holds its lock, so the
		// scene is changed here under the same lock.
		final EngineLock engineLock = mEngine.getEngineLock();
		engineLock.lock();
		try {
			if (background != bkg) {
			
				background = bkg;
			
				// A loaded atlas is not uploaded again, so the old background atlas is released and a
				// new one takes the newly chosen image at 0,0; the scene is then rebuilt so that the
				// background sprite draws the new region.
				if (atlasBkg_back != null) {atlasBkg_back.unload();atlasBkg_back.clearTextureAtlasSources();}
				atlasBkg_back = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				if (background == 0)	regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_1.jpg", 0, 0);
				else if (background == 1) regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_2.jpg", 0, 0);
				else if (background == 2) regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_3.jpg", 0, 0);
				else if (background == 3) regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_4.jpg", 0, 0);
				else if (background == 4) regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_5.jpg", 0, 0);
				else if (background == 5) regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_6.jpg", 0, 0);
				else regionBkg_back = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg_back, this,"background_7.jpg", 0, 0);
				atlasBkg_back.load();
				// The full rebuild also recreates the fish using the counts still stored in the
				// statics. If a count changed as well, its block below replaces those fish again.
				LoadResources(true);
				LoadResources(false);
			
			}
		
			// Changing a fish count removes every fish of that kind and creates the new number
			// from scratch. Fish of the other kinds stay as they are.
			if (fish1 != fish1Temp) {
				fish1 = fish1Temp;			
				for (int i=0;i<fish_1_sprite.length;i++) {
					if (fish_1_sprite[i] != null) {mScene.unregisterTouchArea(fish_1_sprite[i]); fish_1_sprite[i].detachSelf(); fish_1_sprite[i] = null;}
				}			
				for (int i=0;i<fish1;i++) {
					fish_1_sprite[i] = new FishSprite(150, 150, region_fish_left[0],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(),screenWidth);
					fish_1_sprite[i].setZIndex(50);				
					mScene.attachChild(fish_1_sprite[i]);		
					mScene.registerTouchArea(fish_1_sprite[i]);
					fish_1_sprite[i].animate(200);
				}
				mScene.sortChildren();
			}
		
			if (fish2 != fish2Temp) {
				fish2 = fish2Temp;
				for (int i=0;i<fish_2_sprite.length;i++) {
					if (fish_2_sprite[i] != null) {mScene.unregisterTouchArea(fish_2_sprite[i]); fish_2_sprite[i].detachSelf(); fish_2_sprite[i] = null;}
				}
				for (int i=0;i<fish2;i++) {
					fish_2_sprite[i] = new FishSprite(150, 150, region_fish_left[1],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(),screenWidth);
					fish_2_sprite[i].setZIndex(50);
					mScene.attachChild(fish_2_sprite[i]);		
					mScene.registerTouchArea(fish_2_sprite[i]);
					fish_2_sprite[i].animate(200);
				}
				mScene.sortChildren();
			}
	
			if (fish3 != fish3Temp) {
				fish3 = fish3Temp;
				for (int i=0;i<fish_3_sprite.length;i++) {
					if (fish_3_sprite[i] != null) {mScene.unregisterTouchArea(fish_3_sprite[i]); fish_3_sprite[i].detachSelf(); fish_3_sprite[i] = null;}
				}
				for (int i=0;i<fish3;i++) {
					fish_3_sprite[i] = new FishSprite(150, 150, region_fish_left[2],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(),screenWidth);
					fish_3_sprite[i].setZIndex(50);
					mScene.attachChild(fish_3_sprite[i]);		
					mScene.registerTouchArea(fish_3_sprite[i]);
					fish_3_sprite[i].animate(200);
				}
				mScene.sortChildren();
			}

			if (fish4 != fish4Temp) {
				fish4 = fish4Temp;
				for (int i=0;i<fish_4_sprite.length;i++) {
					if (fish_4_sprite[i] != null) {mScene.unregisterTouchArea(fish_4_sprite[i]); fish_4_sprite[i].detachSelf(); fish_4_sprite[i] = null;}
				}
				for (int i=0;i<fish4;i++) {
					fish_4_sprite[i] = new FishSprite(150, 150, region_fish_left[3],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(),screenWidth);
					fish_4_sprite[i].setZIndex(50);
					mScene.attachChild(fish_4_sprite[i]);		
					mScene.registerTouchArea(fish_4_sprite[i]);
					fish_4_sprite[i].animate(200);
				}
				mScene.sortChildren();
			}
	
			if (fish5 != fish5Temp) {
				fish5 = fish5Temp;
				for (int i=0;i<fish_5_sprite.length;i++) {
					if (fish_5_sprite[i] != null) {mScene.unregisterTouchArea(fish_5_sprite[i]); fish_5_sprite[i].detachSelf(); fish_5_sprite[i] = null;}
				}
				for (int i=0;i<fish5;i++) {
					fish_5_sprite[i] = new FishSprite(150, 150, region_fish_left[4],this.getVertexBufferObjectManager(),(int)spriteBkg_back.getWidth(),(int)spriteBkg_back.getHeight(),screenWidth);
					fish_5_sprite[i].setZIndex(50);
					mScene.attachChild(fish_5_sprite[i]);		
					mScene.registerTouchArea(fish_5_sprite[i]);
					fish_5_sprite[i].animate(200);
				}
				mScene.sortChildren();
			}
	
			// Either a toggle or a new quantity replaces the emitter. The old emitter is always
			// detached first, so two never sit on the HUD at once.
			if ((bubbleOnOff != bubbleOnOffTemp) || (bubbleQuantity != bubbleQuantityTemp)) {
				bubbleOnOff = bubbleOnOffTemp;
				bubbleQuantity = bubbleQuantityTemp;
				if (!bubbleOnOff) {
					if (particlebubble != null) {particlebubble.detachSelf();particlebubble = null;}
				}
				else {
					if (particlebubble != null) {particlebubble.detachSelf();particlebubble = null;}
					particlebubble = new ParticleBubble(true, screenWidth, screenHeight, this.regionBubble,this.getVertexBufferObjectManager(), bubbleQuantity);
					mhud.attachChild(particlebubble);
					mCamera.setHUD(mhud);
				}
			}
		} finally {
			// The lock is released in finally, so an exception during a rebuild, such as a failed
			// asset load, does not leave the engine's update thread blocked.
			engineLock.unlock();
		}
		
	}
	
}
