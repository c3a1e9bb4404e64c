/*
 * Loads one player image and wraps a single entity for it in a container that the wallpaper
 * service adds to its scene and parallax. loadTexture must run before createPlayer, which uses the
 * region it stores.
 */
package com.jalbelor.tamina.wwe.diva.wrestling.lwp;

import org.andengine.c.c_2;
import org.andengine.opengl.c.a.a.a_2;

/**
 * Игрок. Загружает собственную текстуру и создает спрайт.
 */
public class PlayerEntity {
	private final com.jalbelor.wallpaper.BaseWallpaperService context;
	private a_2 texture;
	private org.andengine.opengl.c.c.d textureRegion;
	private c_2 container;
	private org.andengine.c.d.e playerSprite;

	public PlayerEntity(com.jalbelor.wallpaper.BaseWallpaperService context) {
		this.context = context;
	}

	public void loadTexture() {
		int width = 522;
		int height = 800;
		texture = new a_2(context.G(), width, height, org.andengine.opengl.c.f.b);
		textureRegion = org.andengine.opengl.c.a.a.b.a(texture, context, "player.png", 0, 0);
		texture.i();
	}

	public void createPlayer(float x, float y) {
		container = new org.andengine.c.a_2();
		container.a_(x, y);
		playerSprite = new org.andengine.c.d.e(0, 0, textureRegion,
				context.F());
		container.b(playerSprite);
	}

	public c_2 getContainer() {
		return container;
	}
	
	/**
	 * container is set in createPlayer, so calling this earlier throws NullPointerException.
	 */
	public void setPosition(float x, float y) {
		container.a_(x, y);
	}
}
