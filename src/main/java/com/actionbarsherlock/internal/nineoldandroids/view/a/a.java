package com.actionbarsherlock.internal.nineoldandroids.view.a;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.util.FloatMath;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Keeps alpha (d), scale (e, f) and translation (g, h) for one view and applies them as a
 * zero-length animation that stays in effect after it ends.
 */
public final class a extends Animation {
    public static final boolean a = Build.VERSION.SDK_INT < 11;
    /**
     * Holds one wrapper per view. Each wrapper reaches its view only through a WeakReference, so
     * the map entry does not keep the view alive.
     */
    private static final WeakHashMap<View, a> b;
    private final WeakReference<View> c;
    private float d;
    private float e;
    private float f;
    private float g;
    private float h;
    private final RectF i;
    private final RectF j;
    private final Matrix k;

    static {
        b = new WeakHashMap();
    }

    /**
     * Always returns the same instance for a view and attaches it to the view the first time.
     */
    public static a a(View view) {
        a wrap = (a) b.get(view);
        if (wrap != null) {
            return wrap;
        }
        wrap = new a(view);
        b.put(view, wrap);
        return wrap;
    }

    public final float a() {
        return this.d;
    }

    /**
     * e() must run before the field changes so the old bounds are captured. f() then invalidates
     * the old and new areas together.
     */
    public final void b(float value) {
        if (this.g != value) {
            e();
            this.g = value;
            f();
        }
    }

    public final float c() {
        return this.g;
    }

    public final void c(float value) {
        if (this.h != value) {
            e();
            this.h = value;
            f();
        }
    }

    public final float d() {
        return this.h;
    }

    private void e() {
        View view = (View) this.c.get();
        if (view != null) {
            a(this.i, view);
        }
    }

    /**
     * Redraws the union of the old and new bounds in parent coordinates, rounded outward so partly
     * covered pixels are included. Does nothing when the view is gone or has no parent.
     */
    private void f() {
        View view = (View) this.c.get();
        if (view != null) {
            View parent = (View) view.getParent();
            if (parent != null) {
                view.setAnimation(this);
                RectF rectF = this.j;
                a(rectF, view);
                rectF.union(this.i);
                parent.invalidate(
                        (int) FloatMath.floor(rectF.left),
                        (int) FloatMath.floor(rectF.top),
                        (int) FloatMath.ceil(rectF.right),
                        (int) FloatMath.ceil(rectF.bottom));
            }
        }
    }

    /**
     * Alpha does not move the bounds, so only the view itself is redrawn.
     */
    public final void a(float value) {
        if (this.d != value) {
            this.d = value;
            View view = (View) this.c.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Sets the vertical scale to 0. Does nothing if it is already 0.
     */
    public final void b() {
        if (this.f != 0.0f) {
            e();
            this.f = 0.0f;
            f();
        }
    }

    /**
     * Scales about the view centre, then translates. With width 100 and scaleX 1.5, deltaX is 50,
     * so a shift of -25 keeps the wider view centred.
     */
    private void a(Matrix matrix, View view) {
        float width = (float) view.getWidth();
        float height = (float) view.getHeight();
        float scaleX = this.e;
        float scaleY = this.f;
        // Both scales at 1 mean no scaling step is needed.
        if (scaleX != 1.0f || scaleY != 1.0f) {
            float deltaX = (scaleX * width) - width;
            float deltaY = (scaleY * height) - height;
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(-(deltaX / 2.0f), -(deltaY / 2.0f));
        }
        matrix.postTranslate(this.g, this.h);
    }

    /**
     * Computes the transformed bounds of the view in its parent's coordinates.
     */
    private void a(RectF rect, View view) {
        rect.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        Matrix matrix = this.k;
        matrix.reset();
        a(matrix, view);
        this.k.mapRect(rect);
        rect.offset((float) view.getLeft(), (float) view.getTop());
        // Keeps left <= right and top <= bottom before union and invalidate.
        if (rect.right < rect.left) {
            float right = rect.right;
            rect.right = rect.left;
            rect.left = right;
        }
        if (rect.bottom < rect.top) {
            float top = rect.top;
            rect.top = rect.bottom;
            rect.bottom = top;
        }
    }

    /**
     * Alpha and both scales start at 1, the identity. A duration of 0 with fill-after keeps the
     * transform applied at all times.
     */
    private a(View view) {
        this.d = 1.0f;
        this.e = 1.0f;
        this.f = 1.0f;
        this.i = new RectF();
        this.j = new RectF();
        this.k = new Matrix();
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.c = new WeakReference(view);
    }

    /**
     * interpolatedTime is ignored, so the current values are always applied.
     */
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = (View) this.c.get();
        if (view != null) {
            transformation.setAlpha(this.d);
            a(transformation.getMatrix(), view);
        }
    }

    /**
     * A no-op, so the base class reset does not run.
     */
    @Override
    public final void reset() {
    }
}
