/*
 * Runs a live wallpaper. createEngine sets up Prefs and AppRuntime, loadTextures rebuilds
 * TextureRegistry from the wallpaper xml, onPopulateScene builds the StarScene from
 * WallpaperSettings, and handleGameCreated finishes start-up. Each step hands on to the next
 * through the callback it receives, so the steps run in that order. Once the scene exists, the
 * service listens for preference changes and updates the scene in place. The root entity must be a
 * StarScene, since onPopulateScene and the preference listener both cast to it.
 */
package app.wallpaper.scene;

import android.content.SharedPreferences;

import app.core.AppRuntime;
import app.core.Prefs;
import app.scene.SceneCleanupTask;
import app.scene.SceneLayer;
import app.scene.StarScene;
import app.stars.StarMap;
import app.texture.BlankTextureRegion;
import app.texture.DuplicateRegionException;
import app.texture.TextureRegistry;
import app.util.error.ErrorThrower;
import app.wallpaper.BaseWallpaperEntity;
import app.wallpaper.WallpaperSettings;
import app.xml.XmlReaderHolder;

import e.a.e.f.f;
import e.a.f.d.a_2$a;
import e.a.f.d.a_2$b;
import e.a.f.d.a_2$c;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Live wallpaper base: loads the texture atlases described in the
 * wallpaper xml, builds the StarScene and reacts to changes of
 * the wallpaper's shared preferences.
 */
public abstract class WallpaperSceneBase extends e.a.f.d.a_2
		implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The Scene entity for this Wallpaper.
     */
    public BaseWallpaperEntity wallpaperScene;

    /**
     * Constructs a new WallpaperSceneBase given
     * a <code>Scene</code> instance.
     * 
     * @param wallpaperRoot The wallpaper scene.
     */
    public WallpaperSceneBase(BaseWallpaperEntity wallpaperRoot) {
        this.wallpaperScene = wallpaperRoot;
    }

    /**
     * Runs the process-wide set-up when Android asks for the wallpaper engine, then creates the
     * engine on its camera and renderer.
     */
	@Override
	public engine.core.Engine createEngine() {
		// Prefs and AppRuntime must be set up before the engine is made, because the engine takes
		// AppRuntime's camera and renderer.
		Prefs.init(getApplicationContext());
		AppRuntime.init(this);
		return new engine.core.Engine(AppRuntime.camera, AppRuntime.renderer);
	}

    /**
     * Loads the texture atlases and regions listed in the
     * wallpaper xml, then goes on with creating the scene.
     */
	public void loadTextures(e.a.f.a_2 loadTexturesCallback) {

		// Clean up old textures
		synchronized (TextureRegistry.class) {
			// While holding the registry's lock, calls k() on each atlas from an earlier load and
			// drops all three maps, so nothing from that load stays reachable by name.
			if(TextureRegistry.textures != null){
				Iterator<?> iterator = TextureRegistry.textures.entrySet().iterator();

				while (iterator.hasNext()) {
					@SuppressWarnings("rawtypes")
					Map.Entry pairs = (Map.Entry) iterator.next();
					e.a.e.f.h.c.a_2 currentTex = (e.a.e.f.h.c.a_2) pairs.getValue();
					currentTex.k();
				}

				TextureRegistry.textures = null;
			}

			if(TextureRegistry.regions != null){
				TextureRegistry.regions = null;
			}

			if(TextureRegistry.tiledRegions != null){
				TextureRegistry.tiledRegions = null;
			}
		}

		try {
			// Fresh, empty maps receive the atlases and regions of this load.
			if(TextureRegistry.textures == null){ TextureRegistry.textures = new HashMap<String, e.a.e.f.h.c.a_2>(); }
			if(TextureRegistry.regions == null){ TextureRegistry.regions = new HashMap<String, e.a.e.f.j.b_2>(); }
			if(TextureRegistry.tiledRegions == null){ TextureRegistry.tiledRegions = new HashMap<String, e.a.e.f.j.d_2>(); }

			final XmlReaderHolder readerHolder = Prefs
			.loadXmlAsset("xml/textures_xml/wallpaper.xml");
			
			final XmlPullParser parser = readerHolder.parser;

			int eventType = parser.getEventType();
			
			while(eventType != XmlPullParser.END_DOCUMENT){
				
				if(eventType == XmlPullParser.START_TAG){

					if(parser.getName().equals("atlas")){
						// Atlas attributes are read by position: width, height, pixel format
						// index, texture options code and name. For example, 1024, 1024, 0, 5,
						// main gives a 1024 by 1024 atlas with the first pixel format and the
						// options for code 5, stored under main.
						final int width = Integer.parseInt(parser.getAttributeValue(0));
						final int height = Integer.parseInt(parser.getAttributeValue(1));
						final int format = Integer.parseInt(parser.getAttributeValue(2));
						final f textureOptions = TextureRegistry.textureOptionsFor(Integer.parseInt(parser.getAttributeValue(3)));
						// A format index outside values() throws ArrayIndexOutOfBoundsException,
						// and a non-numeric attribute throws NumberFormatException. Neither is
						// caught below, so both leave loadTextures.
						final e.a.e.f.i.a_2 pixelFormat = e.a.e.f.i.a_2.values()[format];
						// The latest atlas start tag sets this name, and every region until the
						// next atlas tag goes into that atlas.
						TextureRegistry.atlasName = parser.getAttributeValue(4);

						final e.a.e.f.h.c.a_2 blankTexture = new e.a.e.f.h.c.a_2(
								AppRuntime.getEngine().m,
								width, height,
								pixelFormat,
								textureOptions
						);

						// The blank region is placed at 0, 0 over the whole atlas before any
						// region is added.
						final BlankTextureRegion emptyRegion = new BlankTextureRegion(width, height);
						e.a.e.f.h.c.b_2.b(blankTexture, emptyRegion, 0, 0);

						// Add the atlas to the TextureRegistry
						TextureRegistry.textures.put(TextureRegistry.atlasName, blankTexture);

					} else if(parser.getName().equals("region")){
						final String regionPath = parser.getAttributeValue(0);
						final String regionExtension = parser.getAttributeValue(1);
						// For example, path stars/big with extension png loads
						// textures/stars/big.png and registers it as big.
						final String filePath = "textures/" + regionPath + "." + regionExtension;
						final String[] split = regionPath.split("/");
						// Only the last path segment names the region, so stars/big and
						// planets/big clash and throw DuplicateRegionException.
						final String regionName = split[split.length - 1];
						final int x = Integer.parseInt(parser.getAttributeValue(2));
						final int y = Integer.parseInt(parser.getAttributeValue(3));
						// whether it is a tiled region
						final boolean tiledTexture = Boolean.parseBoolean(parser.getAttributeValue(4));
						// Columns and rows are read only for tiled regions. Boolean.parseBoolean
						// treats anything other than true, in any letter case, as false.
						int cols = 0;
						int rows = 0;

						if(tiledTexture){
							cols = Integer.parseInt(parser.getAttributeValue(5));
							rows = Integer.parseInt(parser.getAttributeValue(6));
						}
						if(tiledTexture){
							// Tiled and plain regions are checked in separate maps, so one name
							// may be used once in each map.
							if(TextureRegistry.tiledRegions.get(regionName) != null){
								throw new DuplicateRegionException(regionName);
							}

							TextureRegistry.tiledRegions.put(
									regionName, e.a.e.f.h.c.b_2.c(
											TextureRegistry.textures.get(TextureRegistry.atlasName),
											AppRuntime.appContext, filePath, x, y, cols, rows
									)
							);

						} else {
							if(TextureRegistry.regions.get(regionName) != null){
								throw new DuplicateRegionException(regionName);
							}

							TextureRegistry.regions.put(
									regionName, e.a.e.f.h.c.b_2.a(
											TextureRegistry.textures.get(TextureRegistry.atlasName),
											AppRuntime.appContext, filePath, x, y
									)
							);
						}
					}

				} else if(eventType == XmlPullParser.END_TAG){
					// At an atlas end tag, j() is called on the atlas named last, after all of its
					// regions have been added.
					if(parser.getName().equals("atlas")){
						TextureRegistry.textures.get(TextureRegistry.atlasName).j();
					}
				}

				eventType = parser.next();
			}

			try {
				// The stream is closed after a full parse, and both fields are cleared so the
				// holder keeps neither the stream nor the parser.
				readerHolder.stream.close();
				readerHolder.stream = null;
				readerHolder.parser = null;
			} catch (IOException closeError) {
				// A failed close is turned into an Error instead of being printed.
				ErrorThrower.throwError("XMLReaderHolder could not close InputStream!");
			}

		} catch (XmlPullParserException e) {
			// Parse and read failures are only printed. Scene creation still goes ahead with
			// whatever atlases and regions were registered before the failure.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// The callback must be an a_2$c whose this$0 is a WallpaperSceneBase; onPopulateScene is
		// called on it with the callback's val$b.
		final a_2$c createResourcesCallback = (a_2$c) loadTexturesCallback;
		try {
			e.a.g.e.a_2.a(createResourcesCallback.this$0.getClass().getSimpleName() + ".onCreateScene"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			((WallpaperSceneBase) createResourcesCallback.this$0).onPopulateScene(createResourcesCallback.val$b);
		} catch (Throwable failure) {
			// Any Throwable from onPopulateScene is handed to e.a.g.e.a_2.c with the class and
			// thread names, so it does not leave loadTextures.
			e.a.g.e.a_2.c("AndEngine",
					createResourcesCallback.this$0.getClass().getSimpleName() + ".onCreateScene failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", failure);
		}
    }

	public void onPopulateScene(e.a.f.b_2 pOnCreateSceneCallback) {

        // The cast throws ClassCastException when the root is not a StarScene, and a null root
        // fails at requireNonNull.
        final StarScene scene = (StarScene) this.wallpaperScene;
		Objects.requireNonNull(scene);
		// reload settings from shared prefs...
		WallpaperSettings.loadSettings();

		// Settings are reloaded just before this, so the choices below use current values. The
		// background layer is added and the background loaded before the root sprite layer is
		// added.
		scene.backgroundLayer = new e.a.c.a_2(0.0F, 0.0F); {
			scene.w(scene.backgroundLayer);
			
			if (!WallpaperSettings.backgroundChanging) {
				// With background changing off, the scene shows the background that
				// background_type picks.
				scene.backgroundIndex = WallpaperSettings.backgroundType;
			}

			scene.loadBackground();

			scene.starMap = new StarMap(); {

				scene.spritePool = new SceneLayer(scene);

				scene.rootSprite = new e.a.c.a_2(0.0F, 0.0F); {					
					scene.w(scene.rootSprite);
					// activeSprites stays null while particles are off, and
					// onSharedPreferenceChanged uses that null to decide whether to start or stop
					// them.
					if(WallpaperSettings.particlesMainEnabled){
						scene.activeSprites = new ArrayList<>();
                        scene.startRound();
					}
				}
			}
		}

		synchronized (Prefs.class) {
			// The listener is registered only after the scene fields above are set, so a change
			// cannot reach a half-built scene. Registration holds the Prefs.class lock.
			Prefs.prefs.registerOnSharedPreferenceChangeListener(this);
		}

		final BaseWallpaperEntity root = this.wallpaperScene; {
			final a_2$b createSceneCallback = (a_2$b) pOnCreateSceneCallback;
			final e.a.f.d.a_2 service = createSceneCallback.this$0;
			// The root is set on the service's engine field r before handleGameCreated runs.
			service.engine.r = root;

			try {
				e.a.g.e.a_2.a(service.getClass().getSimpleName() + ".onPopulateScene"
						+ " @(Thread: '" + Thread.currentThread().getName() + "')");
				((WallpaperSceneBase) createSceneCallback.this$0).handleGameCreated(root, createSceneCallback.val$b);
			} catch (Throwable failure) {
				// Failures in handleGameCreated are passed on with the thread name instead of
				// being thrown.
				e.a.g.e.a_2.c("AndEngine",
						createSceneCallback.this$0.getClass().getSimpleName() + ".onPopulateScene failed."
						+ " @(Thread: '" + Thread.currentThread().getName() + "')", failure);
			}
        }
	}
    
	public void handleGameCreated(e.a.c.c.b_2 entity, e.a.f.c_2 pOnPopulateSceneCallback) {
		// The callback must be an a_2$a; d() is called on its this$0 inside the guarded block, and
		// h() after it.
		final a_2$a populateCallback = (a_2$a) pOnPopulateSceneCallback;
		Objects.requireNonNull(populateCallback);
		try {
			e.a.g.e.a_2.a(populateCallback.this$0.getClass().getSimpleName() + ".onGameCreated"
					+ " @(Thread: '" + Thread.currentThread().getName() + "')");
			populateCallback.this$0.d();
		} catch (Throwable failure) {
			e.a.g.e.a_2.c("AndEngine",
					populateCallback.this$0.getClass().getSimpleName() + ".onGameCreated failed."
					+ " @(Thread: '" + Thread.currentThread().getName() + "')", failure);
		}
		// h() sits outside the try, so it runs even when d() failed, and anything it throws is not
		// caught here.
		populateCallback.this$0.h();
	}
    
    /**
     * Called on preference change.
     */
	@Override
	public void onSharedPreferenceChanged (SharedPreferences pPrefs, String pKey){

        // reload settings from shared prefs...
		StarScene wallpaperRootReference = (StarScene) this.wallpaperScene;
		Objects.requireNonNull(wallpaperRootReference);
		// Every change reloads all settings first, so the fields read below already hold the new
		// value.
		WallpaperSettings.loadSettings();

		// At most one of show_time, filling_options, background_changing and background_type
		// matches, and each updates only the part of the scene that the setting affects.
		if(pKey.equals("show_time")){
			wallpaperRootReference.resetTimer();
		}
		else if (pKey.equals("filling_options")) {
			// Both background sprites, the current one and the new one, are rescaled for the new
			// filling mode.
			wallpaperRootReference.applyScreenScale(wallpaperRootReference.backgroundSprite);
			wallpaperRootReference.applyScreenScale(wallpaperRootReference.newBackgroundSprite);
		} else if (pKey.equals("background_changing")) {
			wallpaperRootReference.refreshBackground();
		} else if (pKey.equals("background_type")) {
			wallpaperRootReference.refreshBackground();
		}
		if(pKey.equals("particles_main_enabled")){
			// Particles start only when they are enabled and no list exists, as in
			// onPopulateScene. Turning them off while a list exists queues a SceneCleanupTask on
			// the engine instead of changing the scene from this listener.
			if(WallpaperSettings.particlesMainEnabled == true && wallpaperRootReference.activeSprites == null){
				wallpaperRootReference.activeSprites = new ArrayList<>();
                wallpaperRootReference.startRound();
			} else if(WallpaperSettings.particlesMainEnabled == false && wallpaperRootReference.activeSprites != null){
				AppRuntime.queueOnEngine(new SceneCleanupTask(wallpaperRootReference));
			}
		}
	}
}
