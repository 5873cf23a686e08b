package testing;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;

/** The texts a laid-out screen shows, with where each lies on the screen: two that overlap are views drawn on top of each other. */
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

    private static List<TextView> texts(View view, List<TextView> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && !area((TextView) view).isEmpty()) {
            texts.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    private static Rect area(TextView text) {
        Rect rect = new Rect();
        return text.getGlobalVisibleRect(rect) ? rect : new Rect();
    }
}
