/*
 * Builds a resumed Activity under Robolectric, binds a new ProgressButton to a view model, and
 * reads the text colour of its binding's secondaryButton before and after enableView.
 */
package ui.progressbutton;

// The SDK screens' progress button (account settings, help desk, banners): a button shown disabled and then
// enabled takes its model's text colour.

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import androidx.core.content.ContextCompat;

import com.lanrilor.pelmetra.core.R2;
import com.lanrilor.pelmetra.ui.components.Button;
import com.lanrilor.pelmetra.ui.components.progressButton.ProgressButton;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A plain framework Application stands in for the manifest's application class, so none of the
 * program's start-up runs for this test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressButtonTest {

    @Test
    public void enablingTheButtonGivesItsTextTheEnabledColor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressButton button = new ProgressButton(activity);
        // Of the two colour arguments, only the second, 0xFF00AA00, is checked below, as the text
        // colour once the button is enabled.
        button.setViewModel(new ProgressButtonViewModel(activity, 0, "Save", 0xFF0000FF, 0xFF00AA00, false, false, false, 0,
                Button.Companion.defaultIconPosition(), () -> Unit.INSTANCE, true));

        // Before enableView the text shows neither model colour but the textDisabled colour,
        // resolved through the activity's resources.
        assertEquals(ContextCompat.getColor(activity, R2.color.textDisabled), button.progressButtonBinding.secondaryButton.getCurrentTextColor());

        button.enableView();
        assertEquals(0xFF00AA00, button.progressButtonBinding.secondaryButton.getCurrentTextColor());
    }
}
