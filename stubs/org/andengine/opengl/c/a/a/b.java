// Part of the game engine stand-in (stubs/): the texture region factory.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public final class b {
	private static String basePath = "";

	private b() {
	}

	public static void a(String path) {
		basePath = path;
	}

	public static org.andengine.opengl.c.c.b a(a_2 atlas, Context context, String name) {
		// The atlas is ignored and nothing is drawn; AndEngine instead loads the image into the
		// atlas as the region's texture.
		int[] size = size(context.getAssets(), name);
		return new org.andengine.opengl.c.c.b(size[0], size[1]);
	}

	public static org.andengine.opengl.c.c.e a(a_2 atlas, AssetManager assets, String name, int columns) {
		int[] size = size(assets, name);
		return new org.andengine.opengl.c.c.e(size[0], size[1], columns);
	}

	// Reads only the image bounds; a missing or unreadable asset fails here.
	private static int[] size(AssetManager assets, String name) {
		String path = basePath + name;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = assets.open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot open asset " + path, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + path);
		}
		return new int[] {options.outWidth, options.outHeight};
	}
}
