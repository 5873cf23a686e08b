package testing;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;

/**
 * The texts a laid-out screen shows, with where each lies on the screen: two that overlap are views drawn on top of each other;
 * and its controls, each of which shows a word or an image.
 */
public final class ScreenTexts {

    private ScreenTexts() {
    }

    /** Fails when two visible, non-empty texts under root share any part of the screen. */
    public static void assertNoneOverlap(View root) {
        List<TextView> texts = texts(root, new ArrayList<>());
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                Rect a = area(texts.get(i)), b = area(texts.get(j));
                if (Rect.intersects(a, b)) {
                    Assert.fail("\"" + texts.get(i).getText() + "\" " + a + " lies on \"" + texts.get(j).getText() + "\" " + b);
                }
            }
        }
    }

    /**
     * Fails when a visible image under root has no drawable, a visible button, switch or other clickable text shows no text and
     * no drawable, or a clickable group (a row, a tile) shows neither under it. A control that a user can tap counts even when,
     * showing nothing, it takes no room.
     */
    public static void assertControlsShow(View root) {
        List<String> blank = blank(root, new ArrayList<>());
        if (!blank.isEmpty()) Assert.fail("show neither a word nor an image: " + blank);
    }

    private static List<String> blank(View view, List<String> blank) {
        if (!view.isShown()) return blank;
        boolean control = view instanceof ImageView ? view.isClickable() || !area(view).isEmpty()
                : view.isClickable() && (view instanceof TextView && !(view instanceof EditText)
                        || view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0);
        if (control && !showsAnything(view)) blank.add(name(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) blank(((ViewGroup) view).getChildAt(i), blank);
        }
        return blank;
    }

    /** Whether the view, or a view under it, shows a word, an image or content of its own kind. */
    private static boolean showsAnything(View view) {
        if (!view.isShown()) return false;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 || hasDrawable(text.getCompoundDrawables()) || hasDrawable(text.getCompoundDrawablesRelative());
        }
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (showsAnything(((ViewGroup) view).getChildAt(i))) return true;
            return false;
        }
        return view.getClass() != View.class;
    }

    private static boolean hasDrawable(Drawable[] drawables) {
        for (Drawable drawable : drawables) if (drawable != null) return true;
        return false;
    }

    private static String name(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException generated) {
                // an id made at run time: named by its class and parent below
            }
        }
        String name = view.getClass().getSimpleName();
        return view.getParent() instanceof View ? name + " in " + name((View) view.getParent()) : name;
    }

    private static List<TextView> texts(View view, List<TextView> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && !area(view).isEmpty()) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static Rect area(View view) {
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect) ? rect : new Rect();
    }
}
