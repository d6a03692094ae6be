// Part of the game engine stand-in (stubs/): the text.
package org.andengine.c.f;

import android.graphics.Paint;

public class b_2 extends org.andengine.c.i {
	private final org.andengine.opengl.a.a_2 font;
	private CharSequence text;

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, CharSequence text,
			org.andengine.opengl.d.e vertexBuffers) {
		super(x, y, 0f, 0f);
		this.font = font;
		a(text);
	}

	// Sets the text; the size is the font's measure of it.
	public void a(CharSequence text) {
		this.text = text;
		Paint paint = font.a();
		e(paint.measureText(text.toString()));
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float height = metrics.descent - metrics.ascent;
		f(height > 0f ? height : paint.getTextSize());
	}

	public void b(float x) {
		a(x, h());
	}
}
