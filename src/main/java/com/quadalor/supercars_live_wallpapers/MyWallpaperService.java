/*
 * Live wallpaper service whose scene is a StarScene handed to WallpaperSceneBase.
 */
package com.quadalor.supercars_live_wallpapers;

import app.wallpaper.scene.WallpaperSceneBase;
import app.scene.StarScene;

public class MyWallpaperService extends WallpaperSceneBase {
    public MyWallpaperService() {
        super(new StarScene());
    }
}
