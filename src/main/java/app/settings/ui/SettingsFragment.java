/*
 * Hosts the settings screen as a container of child fragments: a header list, plus a detail pane
 * when the device counts as a tablet. Header clicks reach it through CustomHeaderListener and
 * either launch an external app or swap the shown child fragment. Every shown child goes on the
 * child back stack under its own class name as both tag and entry name, which lets handleBack and
 * restoreCurrentFragment find fragments by entry name and set the action bar title. The instance
 * is retained across configuration changes, and a flag saved in onSaveInstanceState tells
 * onViewCreated whether to build fresh children or restore from the back stack.
 */
package app.settings.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lanrilor.login.ui.settings.model.CustomHeader;
import com.lanrilor.util.DeviceUtil;

import app.codec.StringDecryptor;

import app.settings.ui2.AvailableAppsFragment;
import app.settings.ui2.CustomHeaderListener;
import app.settings.ui2.EmptySelectionFragment;
import app.settings.ui2.TitleResProvider;
import app.support.AppResources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import codec.CharKeyB;
import app.codec.CharKeyD;
import app.codec.XorConstantsC;
import codec.CharKeyA;

public class SettingsFragment extends Fragment implements CustomHeaderListener
{
    public static final String TAG = "SettingsFragment";
    public static final String PARENT_FRAG_TAG_KEY = "parent_frag_tag";

    public final String orientationChangedKey = "is_orientation_changed";
    /**
     * A lazily created shared instance; getInstance returns the same object on every call until
     * this field is reset.
     */
    public static SettingsFragment instance;
    /**
     * Recomputed in each onViewCreated from isTablet, so it follows the current device type after
     * recreation.
     */
    public boolean isTwoPane;
    /**
     * The child fragment most recently shown through showFragment or restored from the back stack,
     * or null after a reset.
     */
    public Fragment currentFragment;

    public static synchronized SettingsFragment getInstance()
    {
        if (instance == null)
        {
            instance = new SettingsFragment();
        }
        return instance;
    }

    @Override
    public void onHeaderClick(@NonNull CustomHeader header)
    {
        // One header tag is special-cased to open an external app; every other tag names a
        // fragment class to show.
        if (AvailableAppsFragment.class.getName().equals(header.getFragmentTag()))
            launchVmWorkspace();
        else
            replaceFragment(header.getFragmentTag());
    }

    @Override
    public void onHeaderSelected(@NonNull String tag)
    {
    }


    public final void launchVmWorkspace()
    {
        try
        {
            Context context = getContext();
            // The class and method names are decoded at runtime. The method is invoked on the
            // current context, and its result must be a PackageManager, given the cast below.
            Class<?> targetClass = Class.forName(
                    StringDecryptor.decrypt("",
                            (char) (CharKeyB.key() ^ 0xfa185645),
                            (char) (CharKeyA.seed() ^ 0x3b45282c),
                            (char) (CharKeyB.key() ^ 0xfa185659)));
            Method accessor = targetClass.getMethod(
                    StringDecryptor.decrypt("",
                            (char) (CharKeyA.seed() ^ 0x3b4528f7),
                            (char) (CharKeyD.mask() ^ 0x16e3ba1f),
                            (char) (XorConstantsC.offset() ^ 0xbd6167f9)));
            Object originalServiceObject;
            try
            {
                // Reflection wraps anything the target throws, so the cause is rethrown to surface
                // the real exception.
                originalServiceObject = accessor.invoke(context);
            }
            catch (InvocationTargetException e)
            {
                throw e.getCause();
            }
            // A null launch intent means the package has no launchable activity on this device, so
            // the in-app list of available apps is shown instead.
            Intent intent = ((PackageManager) originalServiceObject).getLaunchIntentForPackage("com.lanrilor.vmworkspace");
            if (intent != null)
                startActivity(intent);
            else
                replaceFragment(AvailableAppsFragment.class.getName());
        }
        catch (Throwable throwable)
        {
            // Any failure, checked or not, propagates to the caller through rethrowUnchecked.
            throw rethrowUnchecked(throwable);
        }
    }

    public final void replaceFragment(String fragmentName)
    {
        // Asking for the fragment already on display does nothing, which avoids stacking duplicate
        // entries.
        if (currentFragment == null || TextUtils.isEmpty(currentFragment.getTag()) || !currentFragment.getTag().equals(fragmentName))
        {
            FragmentManager fragmentManager = getChildFragmentManager();
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name it clears
            // the whole child back stack. showFragment then adds exactly one entry.
            fragmentManager.popBackStack(null, 1);
            showFragment(fragmentName);
        }
    }

    /**
     * Show the initial fragments (for first time launch)
     */
    public final void showInitialFragments()
    {
        // These transactions are not added to the back stack, so the list and the empty-selection
        // placeholder stay when entries are popped.
        getChildFragmentManager()
                .beginTransaction()
                .replace(AppResources.Ids.awsdk_settings_list_container, createChildFragment(SettingsListFragment.class.getName()), SettingsListFragment.class.getName())
                .commit();

        if (isTwoPane)
        {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(AppResources.Ids.awsdk_settings_details_container, new EmptySelectionFragment(), EmptySelectionFragment.class.getName())
                    .commit();
        }
    }


    public boolean handleBack()
    {
        boolean popped = false;

        FragmentManager fm = getChildFragmentManager();

        int entryCount = fm.getBackStackEntryCount();

        // With one entry left in single pane, popping returns to the list, so the title is set
        // from the list fragment. In two-pane mode, or with no entries, nothing is popped and
        // false tells the caller to handle back itself.
        if (entryCount <= 1)
        {
            // This is the last entry
            if (entryCount == 1 && !isTwoPane)
            {
                currentFragment = null;
                updateTitle(fm.findFragmentByTag(SettingsListFragment.class.getName()));
                popped = fm.popBackStackImmediate();
            }
        }
        else
        {
            // pop back stack but set the title according to the next entry
            FragmentManager.BackStackEntry nextEntry = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2);
            String tag = nextEntry.getName();
            if (!isTwoPane)
                updateTitle(fm.findFragmentByTag(tag));
            popped = fm.popBackStackImmediate();
        }

        return popped;
    }

    public final Fragment createChildFragment(String entryName)
    {
        // The arguments carry this class's name, which SettingsListFragment uses to find this
        // fragment by tag in the activity's manager. That lookup succeeds only if this fragment
        // was added there under that tag.
        Bundle bundle = new Bundle(1);
        bundle.putString(PARENT_FRAG_TAG_KEY, this.getClass().getName());

        return Fragment.instantiate(requireActivity(), entryName, bundle);
    }

    public final boolean isTablet()
    {
        // Only the TABLET9 device type gives the two-pane layout; all other types are treated as
        // phones.
        DeviceUtil.DeviceType deviceType = DeviceUtil.getDeviceType(getContext());
        boolean isTablet = deviceType.equals(DeviceUtil.DeviceType.TABLET9);
        return isTablet;
    }

    public void refreshList()
    {
        // Does nothing unless the current child is the list fragment.
        if (currentFragment instanceof SettingsListFragment)
            ((SettingsListFragment) currentFragment).refreshHeaders();
    }

    /**
     * Restore the current detail fragment by looking at the back stack record
     * Reset the title according to the current detail fragment
     */
    public final void restoreCurrentFragment()
    {
        FragmentManager fragmentManager = getChildFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        // An empty back stack leaves currentFragment null, as set in onViewCreated.
        if (count > 0)
        {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(count - 1);
            currentFragment = fragmentManager.findFragmentByTag(entry.getName());
            if (!isTwoPane)
                updateTitle(currentFragment);
        }
    }

    /**
     * Update the title
     *
     * @param fragment the fragment that provides the title resource
     */
    public final void updateTitle(Fragment fragment)
    {
        // Fragments that do not implement TitleResProvider leave the title unchanged, as does
        // null.
        if (fragment != null && fragment instanceof TitleResProvider)
            setTitle(getString(((TitleResProvider) fragment).getTitleResId()));
    }

    /**
     * Sets the title to the provided value
     */
    public final void setTitle(CharSequence value)
    {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // An activity without a support action bar is skipped silently, but the cast fails if the
        // host is not an AppCompatActivity.
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setTitle(value);
    }


    public final void showFragment(@NonNull String fragmentName)
    {
        if (!TextUtils.isEmpty(fragmentName))
        {
            FragmentManager fm = getChildFragmentManager();
            // An existing fragment with this tag is reused; only when none exists is a new one
            // created with the parent-tag arguments.
            currentFragment = fm.findFragmentByTag(fragmentName);
            if (currentFragment == null)
            {
                currentFragment = createChildFragment(fragmentName);
            }

            // Two-pane puts the fragment in the details container and keeps the list visible;
            // single pane replaces the list itself and sets the title immediately.
            if (isTwoPane)
            {
                fm.beginTransaction()
                        .replace(AppResources.Ids.awsdk_settings_details_container, currentFragment, fragmentName)
                        .addToBackStack(fragmentName)
                        .commit();
            }
            else
            {
                updateTitle(currentFragment);
                fm.beginTransaction()
                        .replace(AppResources.Ids.awsdk_settings_list_container, currentFragment, fragmentName)
                        .addToBackStack(fragmentName)
                        .commit();
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Retaining keeps this object, with its fields, across configuration changes; only the
        // view is rebuilt.
        setRetainInstance(true);
        View rootView = inflater.inflate(AppResources.Layouts.awsdk_settings_fragment, container, false);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Marks the next onViewCreated as a recreation, so it restores from the back stack instead
        // of adding fresh children.
        outState.putBoolean(orientationChangedKey, true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        currentFragment = null;
        isTwoPane = isTablet();
        setTitle(getString(AppResources.StringRes.awsdk_settings));

        // A null state or a missing flag means first launch; getBoolean returns false when the key
        // is absent.
        if (savedInstanceState == null || !savedInstanceState.getBoolean(orientationChangedKey))
        {
            showInitialFragments(); //initial app launch case
        }
        else
        {
            restoreCurrentFragment(); //orientation change case
        }
    }

    /**
     * Rethrows any throwable without having to declare it
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // Because of type erasure this cast is unchecked and never fails, so any Throwable is
        // thrown unchanged. The RuntimeException return type exists only so callers can write
        // throw, and the method never returns normally.
        throw (T) thrown;
    }

}
