/*
 * PreferenceActivity base that adds AppCompat support by routing content views, menus, the
 * toolbar, the title and several lifecycle calls through a lazily created AppCompatDelegate, while
 * handing input events, activity results and session calls to an SDKBaseActivityDelegate as
 * SDKBaseActivity does. The AppCompat delegate must install its view factory and see onCreate
 * before the platform onCreate, and the SDK delegate is created right after, so every method using
 * it needs onCreate to have run. Unlike SDKBaseActivity, timeouts have no effect here and
 * onDestroy doesn't call the SDK delegate.
 */
package com.lanrilor.login;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

public class SDKBasePreferenceActivity extends PreferenceActivity implements SDKBaseActivityDelegate.TimeoutCallback {

    /**
     * Created anew in each onCreate, unlike SDKBaseActivity, which keeps a delegate already
     * assigned.
     */
    public SDKBaseActivityDelegate delegate;
    public void changePasscode()
    {
        delegate.changePasscode();
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        getAppCompatDelegate().addContentView(view, layoutparams);
    }

    public AppCompatDelegate getAppCompatDelegate()
    {
        // Created on first use and reused afterwards, so every call below shares one
        // AppCompatDelegate; no AppCompat callback is passed.
        if(appCompatDelegate == null)
            appCompatDelegate = AppCompatDelegate.create(this, null);
        return appCompatDelegate;
    }

    public ActionBar getSupportActionBar()
    {
        return getAppCompatDelegate().getSupportActionBar();
    }

    public boolean isInForeground()
    {
        // The delegate's isDeviceRooted returns its inForeground flag.
        return delegate.isDeviceRooted();
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent motionevent)
    {
        // Each input is reported as user activity first, then dispatched normally; the platform's
        // result is returned.
        delegate.onGenericMotion(motionevent);
        return super.dispatchGenericMotionEvent(motionevent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyevent)
    {
        delegate.onKey(keyevent);
        return super.dispatchKeyEvent(keyevent);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent keyevent)
    {
        delegate.onKeyShortcut(keyevent);
        return super.dispatchKeyShortcutEvent(keyevent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent)
    {
        delegate.onTouch(motionevent);
        return super.dispatchTouchEvent(motionevent);
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent motionevent)
    {
        delegate.onTrackball(motionevent);
        return super.dispatchTrackballEvent(motionevent);
    }

    @Deprecated
    public void lockSession()
    {
        delegate.lockSession();
    }

    public void logout()
    {
        delegate.logout();
    }

    public void setToolbar(@Nullable Toolbar toolbar)
    {
        // Passing null clears the support action bar.
        getAppCompatDelegate().setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater()
    {
        return getAppCompatDelegate().getMenuInflater();
    }

    public void startLauncherActivity()
    {
        delegate.startLauncher();
    }

    @Override
    public void invalidateOptionsMenu() {
        getAppCompatDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        getAppCompatDelegate().onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // installViewFactory must precede the platform onCreate so views inflated afterwards get
        // AppCompat widgets.
        getAppCompatDelegate().installViewFactory();
        getAppCompatDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Created after super.onCreate; initialize loads the session manager before any later
        // lifecycle call uses it.
        delegate = new SDKBaseActivityDelegate(this);
        delegate.initialize(savedInstanceState);
    }

    @Override
    public void onDestroy()
    {
        // Only AppCompat is torn down here; the SDK delegate has already unregistered in onStop.
        super.onDestroy();
        getAppCompatDelegate().onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        getAppCompatDelegate().onPostCreate(bundle);
    }

    @Override
    public void onPostResume()
    {
        super.onPostResume();
        getAppCompatDelegate().onPostResume();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // AppCompat stops before the SDK delegate removes its receiver and listeners.
        getAppCompatDelegate().onStop();
        delegate.onStop();
    }

    @Override
    public void onTimeOut(SDKBaseActivityDelegate delegate) {
        // No-Op
    }

    @Override
    public void onTitleChanged(CharSequence charsequence, int i)
    {
        super.onTitleChanged(charsequence, i);
        // Keeps the AppCompat action bar title in step with the platform title.
        getAppCompatDelegate().setTitle(charsequence);
    }

    @Override
    public void setContentView(@LayoutRes int i)
    {
        // All setContentView forms go through AppCompat so it owns the content view.
        getAppCompatDelegate().setContentView(i);
    }

    @Override
    public void setContentView(View view)
    {
        getAppCompatDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        getAppCompatDelegate().setContentView(view, layoutparams);
    }

    /**
     * Filled lazily by getAppCompatDelegate, so read it only through that method.
     */
    public AppCompatDelegate appCompatDelegate;
}
