/*
 * Adjusts views for transition animations. Two recursive methods build matrices that map between a
 * view's own coordinates and its root's, and applyMatrix turns a matrix back into pivot,
 * translation, rotation and scale. The alpha methods keep a view's own alpha in a view tag, so a
 * transition alpha can be multiplied on top of it and read back later. The hidden setFrame method
 * and mViewFlags field are looked up once by reflection and cached in static fields; if a lookup
 * fails, the matching call does nothing.
 */
package androidx.transition;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * View helpers for transitions, using view tags and reflection on hidden View members.
 */
public class ViewUtilsBase {

    /**
     * Reflected hidden View#setFrame(int, int, int, int) method.
     */
    public static Method sSetFrameMethod;
    /**
     * Set after the first lookup even when it fails, so a failed lookup is not retried and
     * sSetFrameMethod stays null.
     */
    public static boolean sSetFrameMethodFetched;

    /**
     * Buffer for the nine matrix entries, created on the first non-identity applyMatrix call and
     * reused after that.
     */
    public float[] mMatrixValues;

    /**
     * Recurses to the topmost View ancestor first, so the pre-operations pile up from the root
     * down, and m ends up mapping this view's coordinates to the root's. Example: a view at left
     * 10, top 20, inside an untransformed root scrolled by (0, 5), starting from identity, gives a
     * translate of (10, 15).
     */
    public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix m) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View vp = (View) parent;
            transformMatrixToGlobal(vp, m);
            m.preTranslate(-vp.getScrollX(), -vp.getScrollY());
        }

        m.preTranslate(view.getLeft(), view.getTop());

        final Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            m.preConcat(vm);
        }
    }

    /**
     * Mirror of transformMatrixToGlobal, built with post-operations in the reverse order, so m
     * maps root coordinates into this view's coordinates.
     */
    public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix m) {
        final ViewParent parent = view.getParent();
        if (parent instanceof View) {
            final View vp = (View) parent;
            transformMatrixToLocal(vp, m);
            m.postTranslate(vp.getScrollX(), vp.getScrollY());
        }

        m.postTranslate(-view.getLeft(), -view.getTop());

        final Matrix vm = view.getMatrix();
        if (!vm.isIdentity()) {
            Matrix inverted = new Matrix();
            // A view matrix that cannot be inverted, such as one with zero scale, is skipped and
            // only the offsets are applied.
            if (vm.invert(inverted)) {
                m.postConcat(inverted);
            }
        }
    }

    @SuppressLint({"PrivateApi", "SoonBlockedPrivateApi"})
    public final void fetchSetFrameMethod() {
        if (!sSetFrameMethodFetched) {
            try {
                sSetFrameMethod = View.class.getDeclaredMethod("setFrame", int.class,
                        int.class, int.class, int.class);
                sSetFrameMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
                // No such method. Ignore
            }
            sSetFrameMethodFetched = true;
        }
    }

    /**
     * Calls the hidden setFrame. If the method was not found or access is denied, nothing happens;
     * an exception thrown inside setFrame is rethrown unchecked with its cause.
     */
    public void setFrame(@NonNull View view, int l, int t, int r, int b) {
        fetchSetFrameMethod();

        if (sSetFrameMethod != null) {
            try {
                sSetFrameMethod.invoke(view, l, t, r, b);
            } catch (IllegalAccessException e) {
                // Failed to invoke. Ignore
            } catch (InvocationTargetException e) {
                // Error in called method.
                throw new RuntimeException(e.getCause());
            }
        }
    }

    /**
     * The view gets the transition alpha times any saved alpha: with 0.5 saved, an alpha of 0.4
     * sets 0.2.
     */
    public void setTransitionAlpha(@NonNull View view, float alpha) {
        Float savedAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (savedAlpha != null) {
            view.setAlpha(savedAlpha * alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    /**
     * Inverse of setTransitionAlpha: an alpha of 0.2 with 0.5 saved reads back as 0.4.
     */
    public float getTransitionAlpha(@NonNull View view) {
        Float saveAlpha = (Float) view.getTag(R.id.save_non_transition_alpha);
        if (saveAlpha != null) {
            return view.getAlpha() / saveAlpha;
        } else {
            return view.getAlpha();
        }
    }

    public void saveNonTransitionAlpha(@NonNull View view) {
        // Only the first call stores a value, so later calls do not overwrite the original alpha
        // with one a transition has changed.
        if (view.getTag(R.id.save_non_transition_alpha) == null) {
            view.setTag(R.id.save_non_transition_alpha, view.getAlpha());
        }
    }

    public void clearSavedAlpha(@NonNull View view) {
        // While the view is not VISIBLE the saved alpha is kept, and setTransitionAlpha goes on
        // multiplying by it.
        if (view.getVisibility() == View.VISIBLE) {
            view.setTag(R.id.save_non_transition_alpha, null);
        }
    }

    public void applyMatrix(@NonNull View view, @Nullable Matrix m) {
        // Null or identity resets everything and puts the pivot at the centre; integer division
        // means a width of 101 gives a pivot of 50.
        if (m == null || m.isIdentity()) {
            view.setPivotX(view.getWidth() / 2);
            view.setPivotY(view.getHeight() / 2);
            view.setTranslationX(0);
            view.setTranslationY(0);
            view.setScaleX(1);
            view.setScaleY(1);
            view.setRotation(0);
        } else {
            float[] values = mMatrixValues;
            if (values == null) {
                values = mMatrixValues = new float[9];
            }
            m.getValues(values);

            // Treats the skew-Y entry as the sine of the rotation and takes the cosine's sign from
            // scale-X. Example: scale-X 2, scale-Y 3 and skew-Y 0 give rotation 0, scaleX 2 and
            // scaleY 3.
            final float sin = values[Matrix.MSKEW_Y];
            final float cos = (float) Math.sqrt(1 - sin * sin);
            final float signedCos = (values[Matrix.MSCALE_X] < 0) ? -cos : cos;
            final float rotation = (float) Math.toDegrees(Math.atan2(sin, signedCos));
            final float scaleX = values[Matrix.MSCALE_X] / signedCos;
            final float scaleY = values[Matrix.MSCALE_Y] / signedCos;
            final float translationX = values[Matrix.MTRANS_X];
            final float translationY = values[Matrix.MTRANS_Y];

            // A zero pivot makes rotation and scale act around the top-left corner.
            view.setPivotX(0);
            view.setPivotY(0);
            view.setTranslationX(translationX);
            view.setTranslationY(translationY);
            view.setRotation(rotation);
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        }
    }

    public static final String TAG = "ViewUtilsBase";

    public static Field sViewFlagsField;
    public static boolean sViewFlagsFieldFetched;

    public static final int VISIBILITY_MASK = 0xc;

    /**
     * Clears the bits under VISIBILITY_MASK in the hidden mViewFlags and ORs in viewFlags
     * unmasked. Example: a field of 0x1C and viewFlags 0x4 give (0x1C & ~0xC) | 0x4 = 0x14.
     */
    public void setViewFlags(@NonNull View view, int viewFlags) {
        if (!sViewFlagsFieldFetched) {
            try {
                sViewFlagsField = View.class.getDeclaredField("mViewFlags");
                sViewFlagsField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                // Ignored. We won't modify view flags without the field so we
                // won't do anything at all.
            }
            sViewFlagsFieldFetched = true;
        }

        if (sViewFlagsField != null) {
            try {
                int fieldValue = sViewFlagsField.getInt(view);
                sViewFlagsField.setInt(view, (fieldValue & ~VISIBILITY_MASK) | viewFlags);
            } catch (IllegalAccessException e) {
                // Ignored.
            }
        }
    }
}
