/*
 * Shows the settings header categories as views stacked in a vertical container. The views are
 * built once per attachment and handed to the activity, which must implement
 * HeaderCategoriesListener. Click handling is then routed to the parent fragment named in the
 * arguments. onViewCreated first loads the headers, which also finds the parent, and then
 * refreshes, which attaches listeners and places the views. onDetach clears the views and
 * listeners so the next attachment rebuilds them.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lanrilor.login.ui.settings.model.CustomHeader;
import com.lanrilor.login.ui.settings.views.VelneVikCategoryView;

import app.settings.ui2.HeaderCategoriesListener;
import app.settings.ui2.TitleResProvider;
import app.support.AppResources;
import velnevik.VelneVikBuilder;

import androidx.annotation.StringRes;
import androidx.annotation.Nullable;

import viewutil.ViewGroupUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsListFragment extends Fragment implements TitleResProvider
{

    public static final String TAG = "SettingsListFragment";
    public LinearLayout headerContainer;
    public HeaderCategoriesListener listProvider;

    /**
     * Filled only while empty, and emptied on detach, so the views survive view recreation under
     * the retained instance.
     */
    public final List<VelneVikCategoryView> headerViews = new ArrayList<>(2);
    public CustomHeader.OnHeaderClickListener parentHeaderListener;

    @Override
    @StringRes
    public int getTitleResId()
    {
        return AppResources.StringRes.awsdk_settings;
    }

    public final void attachCallbacks()
    {
        // Without a parent listener the headers are left as they are; headers that already have a
        // listener keep it.
        if (null == parentHeaderListener) return;

        for (VelneVikCategoryView categoryView : headerViews)
            for (CustomHeader header : categoryView.getCustomHeaderList())
                if(null == header.getListener())
                    header.setListener(parentHeaderListener);
    }

    public final void findParentFragment()
    {
        if (getArguments() == null)
            return;

        // The parent is looked up in the activity's fragment manager, not the parent's child
        // manager, using the tag from the arguments.
        Fragment fragment = requireActivity().getSupportFragmentManager().findFragmentByTag(getArguments().getString(SettingsFragment.PARENT_FRAG_TAG_KEY));

        if (fragment != null && fragment instanceof CustomHeader.OnHeaderClickListener) {
            parentHeaderListener = (CustomHeader.OnHeaderClickListener) fragment;
        }
    }

    public final void addViewsToContainer()
    {
        for (VelneVikCategoryView view : headerViews)
        {
            // A view can still belong to the container of a previous view hierarchy, and adding a
            // child that has a parent throws IllegalStateException, so it is detached first.
            if (view.getParent() != null)
                ((ViewGroup) view.getParent()).removeView(view);
            // Positions follow the current child count, so with an empty container the views get
            // 0, 1, 2 in list order.
            view.setPosition(headerContainer.getChildCount());
            headerContainer.addView(view);
        }
        int numItems = headerContainer.getChildCount();
        ViewGroupUtils.updateChildCount(headerContainer, numItems);
    }

    public final void loadHeaders(Context context)
    {
        // Requires onAttach to have set listProvider; building happens only once until onDetach
        // clears the list.
        if (headerViews.size() == 0)
        {
            headerViews.addAll(VelneVikBuilder.buildHeaders(context));
            listProvider.showHeaderCategories(headerViews);
            findParentFragment();
        }
    }

    public void refreshHeaders()
    {
        attachCallbacks();
        addViewsToContainer();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // An activity that does not implement HeaderCategoriesListener stops attachment with a
        // RuntimeException.
        if (activity instanceof HeaderCategoriesListener)
        {
            listProvider = (HeaderCategoriesListener) activity;
        }
        else
        {
            throw new RuntimeException(TAG + ": Activity needs to implement " + "ISettingsListProvider");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(AppResources.Layouts.awsdk_fragment_settings_list, container, false);
        headerContainer = (LinearLayout) rootView.findViewById(AppResources.Ids.header_category_list);
        setRetainInstance(true);
        return rootView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        parentHeaderListener = null;
        listProvider = null;
        headerViews.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The headers must be loaded, and the parent found, before refreshHeaders attaches
        // listeners and adds the views.
        loadHeaders(getContext());
        refreshHeaders();
    }
}
