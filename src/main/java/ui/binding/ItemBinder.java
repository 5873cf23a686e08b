/*
 * Contract for list items: createHolder makes a holder, inflateView builds a view for it, bindView
 * fills it per item.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ItemBinder<Holder, Item> {

    Holder createHolder();

    View inflateView(LayoutInflater inflater, Holder holder, ViewGroup parent);

    void bindView(Holder holder, Item item, int position);
}
