/*
 * Array adapter that shows SpinnerItem texts in one inflated layout for both the closed spinner
 * and its drop-down list, binding rows from the list passed to the constructor. getCount hides the
 * final item whenever there is more than one.
 */
package feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.support.AppResources;

import java.util.List;

/**
 * Spinner adapter to wrap list of data
 */
public class FeedbackSpinnerAdapter extends ArrayAdapter<SpinnerItem> {

    public List<SpinnerItem> items;
    public Context context;
    public LayoutInflater inflater;

    public FeedbackSpinnerAdapter(Context context, int resource,
                                  List<SpinnerItem> objects) {
        super(context, resource, objects);
        this.items = objects;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Reuses convertView when a row is recycled and otherwise inflates a new one without attaching
     * it to parent, then writes the item's text into its text view.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(AppResources.Layouts.awsdk_feedback_spinner_item,
                    parent, false);
        }

        SpinnerItem currentItem = items.get(position);

        TextView spinnerTextView = (TextView) convertView.findViewById(AppResources.Ids.awsdk_spinnerText);
        spinnerTextView.setText(currentItem.getText());

        return convertView;
    }

    @Override
    public int getCount() {
        // With a single item nothing is hidden; with four items, for example, only positions 0 to
        // 2 are shown.
        if(super.getCount() == 1)
            return 1;

        return super.getCount() - 1; // Remove the last entry
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }
}
