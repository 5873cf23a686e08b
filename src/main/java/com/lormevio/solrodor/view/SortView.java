/*
 * Pairs a spinner of sort criteria with a SortOrderSwitcher and hands a SortOrder to the listener
 * when either one changes. criteriaList maps spinner positions to criteria; setFolder or
 * setSmartFolder fills it, and this must happen before the spinner reports a selection or
 * getSortOrder is called. When SORT_CUSTOM is the criterion, FeedbackHelper turns off the
 * direction switcher, since direction does not apply to it. setFolder also applies the folder's
 * stored sort order to both controls.
 */
package com.lormevio.solrodor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lanrilor.notebook.R;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.SortCriteria;
import com.lormevio.solrodor.model.SortDirection;
import com.lormevio.solrodor.model.SortOrder;
import com.lormevio.solrodor.model.UniId;

import app.data.SolrodorDataManager;
import feedback.FeedbackHelper;
import app.concurrency.SortCriteriaOptions;

import java.util.List;

public class SortView extends LinearLayout {

    public interface OnSortChangeListener {
        void onSortOrderChanged(SortOrder sortOrder);
    }

    public OnSortChangeListener onSortChangeListener = null;

    public Spinner criteriaSpinner;
    public SortOrderSwitcher orderSwitcher;

    public List<SortCriteria> criteriaList;

    /**
     * Inflates sort_view into this layout and connects both child views; the layout must hold the
     * spinner_sort and sort_order_switcher ids.
     */
    @SuppressWarnings("ConstantConditions")
    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.sort_view, this, true);

        criteriaSpinner = (Spinner)findViewById(R.id.spinner_sort);

        criteriaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes criteriaList, so the adapter labels must stay in the same
                // order as the list.
                SortCriteria criteria = criteriaList.get(position);
                FeedbackHelper.setEnabledState(orderSwitcher, criteria != SortCriteria.SORT_CUSTOM);
                if (onSortChangeListener != null) {
                    onSortChangeListener.onSortOrderChanged(
                                new SortOrder(criteria, orderSwitcher.getSortDirection()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        } );

        orderSwitcher = (SortOrderSwitcher)findViewById(R.id.sort_order_switcher);
        orderSwitcher.setOnChangeListener( new SortOrderSwitcher.OnOrderChangeListener() {
            @Override
            public void onOrderDirectionChanged(SortDirection newOrder) {
                // Combines the new direction with the criterion currently selected in the spinner.
                int selected = criteriaSpinner.getSelectedItemPosition();
                SortCriteria criteria = criteriaList.get(selected);

                if (onSortChangeListener != null) {
                    onSortChangeListener.onSortOrderChanged(new SortOrder(criteria, newOrder));
                }
            }
        } );
    }

    /**
     * Builds the order from the current controls, falling back to the first criterion when nothing
     * is selected (-1).
     */
    public SortOrder getSortOrder() {
        int position = criteriaSpinner.getSelectedItemPosition();
        if (position == -1) {
            position = 0;
        }
        SortCriteria selectedCriteria = criteriaList.get(position);
        return new SortOrder(selectedCriteria, orderSwitcher.getSortDirection());
    }

    /**
     * Passes the enabled state on to both child controls.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        criteriaSpinner.setEnabled(enabled);
        orderSwitcher.setEnabled(enabled);
    }

    /**
     * Loads the criteria for this folder, shows their labels, then selects the folder's stored
     * order; the adapter must be set before setSortOrder looks up the position.
     */
    public void setFolder(SolrodorDataManager dataManager, UniId folder) {
        criteriaList = SortCriteriaOptions.sortCriteriaFor(dataManager, folder);
        List<String> labels = SortCriteriaOptions.criteriaLabels(getContext(), criteriaList);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, labels);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        criteriaSpinner.setAdapter(adapter);

        setSortOrder(SortCriteriaOptions.sortOrderFor(folder));

    }

    /**
     * Replaces the criteria and labels for a folder class but does not call setSortOrder, so no
     * stored order is applied here.
     */
    public void setSmartFolder(FolderClass folderClass) {
        criteriaList = SortCriteriaOptions.criteriaForFolderClass(folderClass);
        List<String> labels = SortCriteriaOptions.criteriaLabels(getContext(), criteriaList);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        criteriaSpinner.setAdapter(adapter);
    }

    public void setSortOrder(SortOrder sortOrder) {
        SortCriteria criteria = sortOrder.getCriteria();
        SortDirection direction = sortOrder.getDirection();

        // indexOf gives -1 when the criterion is not in the current list.
        criteriaSpinner.setSelection(criteriaList.indexOf(criteria) );

        orderSwitcher.setOrderDirection(direction);

        // Same SORT_CUSTOM rule as for a spinner selection.
        FeedbackHelper.setEnabledState(orderSwitcher, criteria != SortCriteria.SORT_CUSTOM);
    }

    public void setOnChangeListener(OnSortChangeListener listener) {
        onSortChangeListener = listener;
    }
}
