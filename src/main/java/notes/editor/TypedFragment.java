/*
 * Fragment base that keeps a typed host: onAttach sets it to the activity and onDetach puts back a
 * subclass-made default, so calls through host outside attachment reach the default. Static
 * helpers find, add or remove fragments using their class name as the tag, and the toast helpers
 * act only while the fragment is added.
 */
package notes.editor;

import timber.log.Timber;
import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.feedback.ToastUtils;

public abstract class TypedFragment<T> extends Fragment {

    public T host;
    public final T defaultHost;

    public abstract T createDefaultHost();

    public TypedFragment() {
        // createDefaultHost runs inside this constructor, before subclass field initializers, so
        // it must not read subclass fields.
        defaultHost = createDefaultHost();
        host = defaultHost;
    }

    public void showToast(int message) {
        // Toasts only while added, since requireActivity would throw otherwise.
        if (isAdded()) {
            ToastUtils.showCustomToastRes(requireActivity(), message);
        }
    }

    public void showToastMessage(String message) {
        if (isAdded()) {
            ToastUtils.showCustomToast(requireActivity(), message);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            host = (T) activity;
        } catch (ClassCastException e) {
            throw e;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = defaultHost;
    }

    public static <T extends Fragment> void removeFragment(FragmentManager fm, Class<T> fragmentClass) {
        T fragment = (T) fm.findFragmentByTag(fragmentClass.getName());
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commit();
        }
    }

    public static <T extends Fragment> T getOrAddFragment(Bundle savedInstanceState, FragmentManager fm, Class<T> fragmentClass) {
        // Without saved state the fragment is always added new; after recreation the manager may
        // have restored one under the class-name tag, which is reused.
        if (savedInstanceState == null) {
            return addFragment(fm, fragmentClass);
        } else {
            Fragment fragment = fm.findFragmentByTag(fragmentClass.getName());
            if (fragment == null) {
                return addFragment(fm, fragmentClass);
            } else {
                return (T) fragment;
            }
        }
    }

    public static <T extends Fragment> T addFragment(FragmentManager fm, Class<T> fragmentClass) {
        T fragment = null;
        try {
            // newInstance needs a public no-argument constructor; if it fails the error is logged
            // and null is returned.
            fragment = fragmentClass.newInstance();
            // commit is asynchronous, so findFragment may not see the fragment until the
            // transaction runs.
            fm.beginTransaction()
                    .add(fragment, fragmentClass.getName())
                    .commit();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            Timber.e(e, "try to add fragment");
        }
        return fragment;
    }

    public static <T extends Fragment> T findFragment(FragmentManager fm, Class<T> fragmentClass) {
        return (T) fm.findFragmentByTag(fragmentClass.getName());
    }
}
