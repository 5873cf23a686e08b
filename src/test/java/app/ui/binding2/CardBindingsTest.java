/*
 * Tests generated data-binding classes with an InfoCard built from neutral arguments: setting it
 * as the viewModel variable, a header title refreshing after a cardType change notification, and
 * the card notifying its expanded property when user interaction is switched on and off. The
 * context wraps the application in a Material Components theme, so views created or inflated with
 * it carry that theme.
 */
package app.ui.binding2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Observable;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.buildinfo2.BR;
import app.cards.InfoCard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardBindingsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light);

    /**
     * Only the card type varies; the rest are empty strings and collections, no-op callbacks,
     * zeros, flags or nulls.
     */
    private InfoCard card(String cardType) {
        return new InfoCard(context, cardType, System.currentTimeMillis(), 0, "", "", "Title", "", true,
                new LinkedHashMap<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null,
                () -> Unit.INSTANCE, link -> Unit.INSTANCE, 0L, false, () -> Unit.INSTANCE,
                "", "", true, null, null);
    }

    @Test
    public void imageLayoutTakesTheCardAsItsViewModelVariable() {
        // The binding is constructed directly, with a plain root view and one image view in its
        // bindings array, instead of being inflated.
        ImageLayoutInCardComponentBindingImpl binding = new ImageLayoutInCardComponentBindingImpl(null,
                new View(context), new Object[] {new AppCompatImageView(context)});
        InfoCard card = card("Alert");

        // setVariable returns true only for a variable id this binding declares, here
        // BR.viewModel.
        assertTrue(binding.setVariable(BR.viewModel, card));
        assertSame(card, binding.getViewModel());
    }

    @Test
    public void headerTitleFollowsACardTypeChange() {
        View root = LayoutInflater.from(context).inflate(com.lanrilor.pelmetra.core.R.layout.long_card_header, null);
        LongCardHeaderBindingImpl binding = new LongCardHeaderBindingImpl(null, root);
        InfoCard card = card("Alert");
        binding.setViewModel(card);
        // Applies the initial binding now rather than on a later frame.
        binding.executePendingBindings();

        // The test raises the BR.cardType notification itself after the change, flushes, and
        // expects the title to show the new type.
        card.setCardType("Approval");
        card.notifyPropertyChanged(BR.cardType);
        binding.executePendingBindings();

        assertEquals("Approval", binding.title.getText().toString());
    }

    @Test
    public void lockingAndUnlockingACardTellsItsViewsOfTheExpandedState() {
        InfoCard card = card("Alert");
        List<Integer> changed = new ArrayList<>();
        // Records every property id the card reports.
        card.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });

        // Both calls take null and each must report BR.expanded; the list is cleared between them
        // so the second check stands on its own.
        card.enableUserInteractionOnCard(null);
        assertTrue(changed.contains(BR.expanded));
        changed.clear();
        card.disableUserInteractionOnFullCardExceptHeaderIcon(null);
        assertTrue(changed.contains(BR.expanded));
    }
}
