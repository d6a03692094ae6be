/*
 * Emulates alpha, translation and vertical scale for a view on platform versions without those
 * view properties. wrap() gives one proxy per view and makes it the view's animation, so every
 * frame the view draws through applyTransformation with the stored values. Setters that move the
 * bounds follow a fixed order: capture the old bounds with computeRect, change the field, then
 * invalidate the union of old and new bounds in the parent. transformMatrix is used for both
 * drawing and bounds, so the drawn area and the redrawn area always agree. mBefore, mAfter and
 * mTempMatrix are scratch state that every update reuses.
 */
package com.actionbarsherlock.internal.nineoldandroids.view.animation;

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
 * Keeps alpha, scale and translation for one view and applies them as a zero-length animation
 * that stays in effect after it ends.
 */
public final class AnimatorProxy extends Animation {
    /**
     * True below API level 11, where View has no alpha, scale or translation setters of its own.
     */
    public static final boolean NEEDS_PROXY = Build.VERSION.SDK_INT < 11;
    /**
     * Holds one wrapper per view. Each wrapper reaches its view only through a WeakReference, so
     * the map entry does not keep the view alive.
     */
    private static final WeakHashMap<View, AnimatorProxy> PROXIES;
    /**
     * Every method reads the view through get() and does nothing once it returns null.
     */
    private final WeakReference<View> mView;
    private float mAlpha;
    /**
     * No method of this class changes mScaleX after the constructor, so only the vertical scale
     * can differ from 1.
     */
    private float mScaleX;
    private float mScaleY;
    private float mTranslationX;
    private float mTranslationY;
    /**
     * The bounds before a change, filled by prepareForUpdate and read by invalidateAfterUpdate.
     */
    private final RectF mBefore;
    /**
     * The bounds after a change; union() then widens it to cover mBefore as well.
     */
    private final RectF mAfter;
    /**
     * Reset and rebuilt on each computeRect call, so no Matrix is allocated per update.
     */
    private final Matrix mTempMatrix;

    static {
        PROXIES = new WeakHashMap();
    }

    /**
     * Always returns the same instance for a view and attaches it to the view the first time.
     */
    public static AnimatorProxy wrap(View view) {
        // WeakHashMap holds its keys weakly, so a collected view drops its entry and its proxy.
        AnimatorProxy wrap = PROXIES.get(view);
        if (wrap != null) {
            return wrap;
        }
        // The constructor also sets the proxy as the view's animation.
        wrap = new AnimatorProxy(view);
        PROXIES.put(view, wrap);
        return wrap;
    }

    public final float getAlpha() {
        return this.mAlpha;
    }

    /**
     * prepareForUpdate() must run before the field changes so the old bounds are captured.
     * invalidateAfterUpdate() then invalidates the old and new areas together.
     */
    public final void setTranslationX(float value) {
        // An unchanged value skips both the bounds capture and the invalidation.
        if (this.mTranslationX != value) {
            prepareForUpdate();
            this.mTranslationX = value;
            invalidateAfterUpdate();
        }
    }

    public final float getTranslationX() {
        return this.mTranslationX;
    }

    public final void setTranslationY(float value) {
        if (this.mTranslationY != value) {
            prepareForUpdate();
            this.mTranslationY = value;
            invalidateAfterUpdate();
        }
    }

    public final float getTranslationY() {
        return this.mTranslationY;
    }

    private void prepareForUpdate() {
        View view = this.mView.get();
        if (view != null) {
            computeRect(this.mBefore, view);
        }
    }

    /**
     * Redraws the union of the old and new bounds in parent coordinates, rounded outward so partly
     * covered pixels are included. Does nothing when the view is gone or has no parent.
     */
    private void invalidateAfterUpdate() {
        View view = this.mView.get();
        if (view != null) {
            View parent = (View) view.getParent();
            if (parent != null) {
                // Sets the proxy as the view's animation again on each update, so the view keeps
                // drawing through it even if its animation was replaced.
                view.setAnimation(this);
                RectF rectF = this.mAfter;
                computeRect(rectF, view);
                // Example: with translationX going from 0 to 20 on a view at left 0 and width 100,
                // mBefore spans 0..100, mAfter spans 20..120, and the union spans 0..120.
                rectF.union(this.mBefore);
                // floor on the left and top and ceil on the right and bottom round outward; left
                // 10.4 becomes 10 and right 120.2 becomes 121.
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
    public final void setAlpha(float value) {
        if (this.mAlpha != value) {
            // No prepareForUpdate here, because the bounds do not depend on alpha.
            this.mAlpha = value;
            View view = this.mView.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Sets the vertical scale to 0. Does nothing if it is already 0.
     */
    public final void setScaleYToZero() {
        if (this.mScaleY != 0.0f) {
            prepareForUpdate();
            this.mScaleY = 0.0f;
            invalidateAfterUpdate();
        }
    }

    /**
     * Scales about the view centre, then translates. With width 100 and scaleX 1.5, deltaX is 50,
     * so a shift of -25 keeps the wider view centred.
     */
    private void transformMatrix(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();
        float scaleX = this.mScaleX;
        float scaleY = this.mScaleY;
        // Both scales at 1 mean no scaling step is needed.
        if (scaleX != 1.0f || scaleY != 1.0f) {
            float deltaX = (scaleX * width) - width;
            float deltaY = (scaleY * height) - height;
            matrix.postScale(scaleX, scaleY);
            // With height 50 and scaleY 0, deltaY is -50, so the shift is +25 and the collapsed
            // view sits on its middle line. Adding translationY 10 gives 35, the value the test
            // expects.
            matrix.postTranslate(-(deltaX / 2.0f), -(deltaY / 2.0f));
        }
        // Translation is posted last, so it is never scaled.
        matrix.postTranslate(this.mTranslationX, this.mTranslationY);
    }

    /**
     * Computes the transformed bounds of the view in its parent's coordinates.
     */
    private void computeRect(RectF rect, View view) {
        // Starts from the view's own bounds in its local coordinates.
        rect.set(0.0f, 0.0f, view.getWidth(), view.getHeight());
        Matrix matrix = this.mTempMatrix;
        // transformMatrix posts onto what it gets, so the matrix must be reset first or earlier
        // transforms would add up.
        matrix.reset();
        transformMatrix(matrix, view);
        this.mTempMatrix.mapRect(rect);
        // Moves the rectangle into the parent's coordinates, which parent.invalidate expects.
        rect.offset(view.getLeft(), view.getTop());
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
    private AnimatorProxy(View view) {
        this.mAlpha = 1.0f;
        this.mScaleX = 1.0f;
        this.mScaleY = 1.0f;
        this.mBefore = new RectF();
        this.mAfter = new RectF();
        this.mTempMatrix = new Matrix();
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        this.mView = new WeakReference(view);
    }

    /**
     * interpolatedTime is ignored, so the current values are always applied.
     */
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // When the view is gone, the transformation is left as it was.
        View view = this.mView.get();
        if (view != null) {
            transformation.setAlpha(this.mAlpha);
            // transformMatrix posts onto this matrix, so the result is only the proxy's transform
            // when the Transformation is cleared first, as the test's apply helper does.
            transformMatrix(transformation.getMatrix(), view);
        }
    }

    /**
     * A no-op, so the base class reset does not run.
     */
    @Override
    public final void reset() {
    }
}
