// Part of the game engine stand-in (stubs/): the frame-rate logger.
package org.andengine.c.g;

import android.util.Log;

import java.util.Locale;

public class c implements org.andengine.b.f {
	private int frames;
	private float seconds;

	@Override
	public void a(float elapsed) {
		frames++;
		seconds += elapsed;
		if (seconds >= 1f) {
			Log.d("AndEngine", String.format(Locale.US, "FPS: %.2f", frames / seconds));
			frames = 0;
			seconds = 0f;
		}
	}
}
