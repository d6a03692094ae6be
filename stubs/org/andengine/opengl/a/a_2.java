// Part of the game engine stand-in (stubs/): the font.
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

public class a_2 {
	private static final float SIZE = 32f;

	private final c fontManager;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public a_2(c fontManager, Typeface typeface) {
		this.fontManager = fontManager;
		paint.setTypeface(typeface);
		paint.setTextSize(SIZE);
	}

	// Loads the font into its manager.
	public void b() {
		fontManager.a(this);
	}

	// The paint that texts measure with.
	public Paint a() {
		return paint;
	}
}
