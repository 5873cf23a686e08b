/*
 * Builds AWInputField both from layout attributes and directly in code, inside a Material
 * Components theme wrapped around the test app's context. It checks that the content description
 * from the attributes and the text set in code both reach the view.
 */
package com.lanrilor.simplifiedenrollment.views;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testing.AppGraph;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AWInputFieldTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    public void fieldWithAContentDescriptionInItsLayoutInflates() {
        // The field is constructed inside a Material Components light theme laid over the graph's
        // context, not on the bare context.
        Context context = new ContextThemeWrapper(graph.context,
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        // The attribute set carries only android:contentDescription, so the check shows that the
        // two-argument constructor passes it through to the view.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.contentDescription, "Passcode").build();

        AWInputField field = new AWInputField(context, attrs);

        assertEquals("Passcode", field.getContentDescription().toString());
    }

    @Test
    public void fieldBuiltInCodeTakesInputModeAndText() {
        Context context = new ContextThemeWrapper(graph.context,
                com.google.android.material.R.style.Theme_MaterialComponents_Light);

        AWInputField field = new AWInputField(context);
        // The numeric input mode is set before the text, and the text read back must come out
        // unchanged.
        field.setInputMode(AWInputField.INPUT_MODE.NUMERIC);
        field.setText("1234");

        assertEquals("1234", field.getText().toString());
    }
}
