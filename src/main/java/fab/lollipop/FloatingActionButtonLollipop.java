/*
 * Lollipop-and-later floating action button behaviour. x builds the background as a ripple
 * drawable around a shape drawable, optionally layered with a gradient border. F builds a
 * StateListAnimator that sets elevation and animates translation Z for each state set, and
 * installs it on w. s computes padding from x.c() and d0(), and several hooks are left empty or
 * return constants.
 */
package fab.lollipop;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.a_2;

import androidx.core.content.ContextCompat;
import ripple.RippleUtils;
import shadow.ShadowViewDelegate;
import shape.ArrayUtils2;
import shape.MaterialShapeDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import design.R;
import util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(21)
public class FloatingActionButtonLollipop extends a_2 {

    @Nullable
    public StateListAnimator stateListAnimator;

    public FloatingActionButtonLollipop(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public void A() {

    }

    @Override
    public void C() {
        h0();
    }

    @Override
    public boolean N() {
        return false;
    }

    @Override
    public void E(int[] stateSet) {

    }

    @Override
    public void F(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        // The animator is replaced only while w still carries the one this object last installed,
        // which starts out null; an animator set on w by other code is left in place.
        if (w.getStateListAnimator() == stateListAnimator) {
            stateListAnimator = createStateListAnimator(elevation, hoveredFocusedTranslationZ, pressedTranslationZ);
            w.setStateListAnimator(stateListAnimator);
        }
        // After the elevation values change, h0 runs only when b0 holds.
        if (b0()) {
            h0();
        }
    }

    @Override
    public float n() {
        // Reads the current elevation straight from w rather than from a stored value.
        return w.getElevation();
    }

    @Override
    public void X(@Nullable ColorStateList rippleColor) {
        // When c is already a RippleDrawable its colour is changed in place; otherwise the base
        // class handles it.
        if (c instanceof RippleDrawable) {
            ((RippleDrawable) c).setColor(RippleUtils.sanitizeColor(rippleColor));
        } else {
            super.X(rippleColor);
        }
    }

    @Override
    public void x(ColorStateList backgroundTint, @Nullable PorterDuff.Mode backgroundTintMode, ColorStateList rippleColor, int borderWidth) {
        // Create the shape drawable for the content
        b = l();
        b.setTintList(backgroundTint);
        // A null tint mode leaves the drawable's existing mode unchanged.
        if (backgroundTintMode != null) {
            b.setTintMode(backgroundTintMode);
        }
        // Initialize it with the view's context
        b.Z(w.getContext());

        Drawable content;
        if (borderWidth > 0) {
            d = createBorderDrawable(borderWidth, backgroundTint);
            // The border is the first layer, so it is drawn beneath the shape drawable.
            content = new LayerDrawable(new Drawable[] {DrawableUtils.wrap(d), DrawableUtils.wrap(b)});
        } else {
            // Clearing d when there is no border prevents a border from an earlier call from
            // lingering.
            d = null;
            content = b;
        }

        // With a null mask, a RippleDrawable bounds its ripple by its content layers. Both e and c
        // end up referring to the same ripple drawable.
        e = c = new RippleDrawable(RippleUtils.sanitizeColor(rippleColor), content, null);
    }

    @Override
    public void f0() {

    }

    @Override
    public boolean b0() {
        // True when x.c() holds or when d0() is false.
        return x.c() || !d0();
    }

    @NonNull
    public BorderDrawable createBorderDrawable(int borderWidth, ColorStateList backgroundTint) {
        final Context context = w.getContext();
        final BorderDrawable borderDrawable =
                new BorderDrawable(DrawableUtils.wrap(a));
        // The four gradient colours come from design resources, read through ContextCompat so the
        // context's theme applies.
        borderDrawable.setGradientColors(
                ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color),
                ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color),
                ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color),
                ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color));
        borderDrawable.setBorderWidth(borderWidth);
        borderDrawable.setBorderTint(backgroundTint);
        return borderDrawable;
    }

    @NonNull
    @Override
    public MaterialShapeDrawable l() {
        ArrayUtils2 shapeDrawable =
                DrawableUtils.wrap(a);
        // Wraps the result in ShadowDelegate so the drawable always reports itself as stateful.
        return new ShadowDelegate(shapeDrawable);
    }

    /**
     * A StateListAnimator plays the first entry whose state set matches, so the order of addState
     * calls decides priority; the final entry's state set is checked last.
     */
    @NonNull
    public final StateListAnimator createStateListAnimator(float elevation,
                                                      float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        final StateListAnimator stateListAnimator = new StateListAnimator();

        // Pressed translation Z
        stateListAnimator.addState(
                a_2.W,
                createElevationAnimator(elevation, pressedTranslationZ));

        // Hovered/focused translation Z
        stateListAnimator.addState(
                a_2.X,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        stateListAnimator.addState(
                a_2.Y,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        stateListAnimator.addState(
                a_2.Z,
                createElevationAnimator(elevation, hoveredFocusedTranslationZ));

        // Set the elevation, then animate Z back to 0.
        AnimatorSet set = new AnimatorSet();
        List<Animator> animators = new ArrayList<>();
        // Duration 0 makes the elevation change immediately, before the translation Z steps start.
        animators.add(
                ObjectAnimator.ofFloat(w, "elevation", elevation)
                        .setDuration(0));

        // An ObjectAnimator given one value animates from the property's value when it starts. The
        // sequence therefore runs 0+100+100 = 200 ms on API 24 and below, and 0+100 = 100 ms
        // above.
        if (Build.VERSION.SDK_INT <= 24) {
            // On API 24 and below, first animate Z from its current value.
            animators.add(
                    ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, w.getTranslationZ())
                            .setDuration(100));
        }

        animators.add(
                ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, 0f).setDuration(100));

        // playSequentially runs the steps in list order, each starting after the previous one
        // ends.
        set.playSequentially(animators.toArray(new Animator[]{}));
        set.setInterpolator(a_2.D);
        stateListAnimator.addState(a_2.a0, set);

        // Elevation and Z both 0.
        stateListAnimator.addState(
                a_2.b0,
                createElevationAnimator(0f, 0f));

        return stateListAnimator;
    }

    /**
     * Elevation jumps to its target instantly while translation Z animates over 100 ms alongside
     * it, sharing the a_2.D interpolator.
     */
    @NonNull
    public final Animator createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet set = new AnimatorSet();
        set.play(ObjectAnimator.ofFloat(w, "elevation", elevation).setDuration(0))
                .with(
                        ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, translationZ)
                                .setDuration(100));
        set.setInterpolator(a_2.D);
        return set;
    }

    /**
     * Reporting itself as stateful lets state changes from its view reach the drawable even when
     * its own contents would not need them.
     */
    public static class ShadowDelegate extends MaterialShapeDrawable {

        public ShadowDelegate(ArrayUtils2 shape) {
            super(shape);
        }

        @Override
        public boolean isStateful() {
            // Always report as stateful
            return true;
        }
    }

    @Override
    public void s(@NonNull Rect rect) {
        // There are three cases: x.c() defers to the base class, d0() false pads evenly, and
        // otherwise padding is zero.
        if (x.c()) {
            super.s(rect);
        } else if (!d0()) {
            // Integer division splits the difference equally per side. For example, k of 60 and a
            // size of 40 give 10 on every edge, and a difference of 21 truncates to 10.
            int minEdge = (k - w.getSizeDimension()) / 2;
            rect.set(minEdge, minEdge, minEdge, minEdge);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}
