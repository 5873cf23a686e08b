/*
 * Placeholder fragment that only inflates the empty-selection settings layout, without attaching
 * it to the container, and holds no state.
 */
package app.settings.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.support.AppResources;

public class EmptySelectionFragment extends Fragment{

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layouts.awsdk_settings_empty_selection, container,false);
    }

}
