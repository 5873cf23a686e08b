/*
 * Switches the note editor's bottom area between the formatting keyboard toolbar, the formatting
 * toolbox and the picker fragments (color, font, font size), driven by local broadcasts whose
 * actions are ToolbarState names. The host wires it up through setFragmentManager,
 * setControlsFragment, setKeyboardFragment and setEditorArea before any state change runs, because
 * those methods use these references directly. toolbarState records which panel is active, and
 * currentFragment holds the open picker. A picker selection applies its style through
 * ToolbarStyles and then closes the picker. Audio calls are forwarded to an AudioPlaybackPresenter
 * built in onAttach.
 */
package app.editor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.feedback.KeyboardUtils;
import com.lanrilor.notebook.R;
import com.sytevel.richtexteditor.span.attachment.AudioSpan;
import com.lormevio.solrodor.receiver.StateChangeReceiver;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity.ToolbarState;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorAreaFragment;

import editor.popup.ToolbarStyles;
import logging.Logger2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import notes.editor.AudioPlaybackPresenter;
import notes.editor.AudioPresenterFactory;
import ui.editor.PlaybackListener;
import ui.editor.RichEditorCallbacks;

import kotlin.Unit;

/**
 * onAttach hands this fragment to the audio presenter as its player controls; onStart3, onStop3
 * and onRelease are the PlaybackListener callbacks.
 */
public class EditorToolbarFragment extends Fragment implements PlaybackListener {

    /**
     * Boolean extras of a STATE_CHANGE_ENABLE_UNDO_REDO broadcast; a missing extra reads as false.
     */
    public static final String UNDO_EXTRA = "undo";
    public static final String REDO_EXTRA = "redo";

    /**
     * When this extra is true on a title-editing or search broadcast, the switch button is shown
     * again instead of opening the keyboard toolbar; when it is absent it counts as false.
     */
    public static final String HIDE_KEYBOARD_EXTRA = "hideKeyboardForEditText";

    /**
     * Fragment-manager tags: showFragment looks a fragment up by its tag before createFragment
     * builds one, and the picker result listener uses the tag to route a result bundle.
     */
    public static final String COLOR_PICKER_TAG = "fr_color_picker";
    public static final String SIZE_PICKER_TAG = "fr_size_picker";
    public static final String FONT_PICKER_TAG = "fr_font_picker";
    public static final String CONTROLS_TAG = "fr_controls";
    public static final String BOTTOM_BAR_TAG = "fr_bottom_bar";
    public static final String RECORD_BAR_TAG = "fr_record_bar";
    public static final String PLAY_BAR_TAG = "fr_play_bar";
    /**
     * display state in which sub container should not be changed
     */
    public boolean stateLocked = false;
    public MenuItem undoMenuItem;

    public MenuItem redoMenuItem;
    /**
     * Last undo and redo availability received by broadcast, passed on to the keyboard toolbar.
     */
    public boolean undoEnabled;
    public boolean redoEnabled;

    public FormattingToolboxFragment controlsFragment;
    public FormattingToolbarFragment keyboardFragment;
    public ImageButton switchButton;
    /**
     * Mirrors the switch button's visibility: false while title editing or search hides it.
     */
    public boolean switcherVisible;
    public EditorAreaFragment editorArea;
    public ToolbarStateReceiver stateReceiver;
    public LocalBroadcastManager localBroadcastManager;
    public AudioPlaybackPresenter audioSpanManager;
    /**
     * Starts as STATE_NOTHING and is restored from this value in onResume to reopen the matching
     * panel.
     */
    public ToolbarState toolbarState = ToolbarState.STATE_NOTHING;
    /**
     * The picker fragment placed in the controls placeholder by showFragment, or null when none is
     * open.
     */
    public Fragment currentFragment;
    public Fragment previousFragment;
    public ActionMode pendingAction;
    public FragmentManager fragmentManager;
    public volatile boolean stateSaved;

    /**
     * This is the delayed target of scheduleHideToolbox. It acts only if the state is still
     * STATE_TOOLBOX when it runs, so switching to the keyboard within the delay leaves the panels
     * alone. commitAllowingStateLoss lets it run after the activity state has been saved.
     */
    private void hideToolbox() {
        if (toolbarState == ToolbarState.STATE_TOOLBOX) {
            fragmentManager.beginTransaction()
                    .show(controlsFragment)
                    .commitAllowingStateLoss();
        }
    }

    public void showKeyboard() {
        // This returns without change while the display is locked or before the fragment is
        // attached, since requireActivity below would fail when detached.
        if (stateLocked || !isAdded()) return;
        toolbarState = ToolbarState.STATE_KEYBOARD;
        switchButton.setActivated(false);

        // Hides any open picker and the toolbox, then shows the keyboard toolbar in one
        // transaction.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.hide(controlsFragment);
        transaction.show(keyboardFragment)
                .commit();
        // Brings up the soft keyboard, then tells the edit text it is shown.
        updateSystemUi();
        editorArea.getEditText().onKeyboardShown();
    }

    public void removeAudioSpan(AudioSpan audioSpan) {
        keyboardFragment.disableToolbar();
        audioSpanManager.deleteAudioSpan(audioSpan);
    }

    @Override
    public void onStart3() {
        // commitNow runs the transaction synchronously, so both toolbars are already hidden when
        // toolbarState becomes STATE_NOTHING.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(keyboardFragment)
                .hide(controlsFragment)
                .commitNow();
        toolbarState = ToolbarState.STATE_NOTHING;
    }

    /**
     * Closes the open picker, if any, and schedules the delayed toolbox step. With no picker open,
     * only the scheduling happens.
     */
    public final void removeCurrentFragment() {
        if (currentFragment != null) {
            fragmentManager.beginTransaction()
                    .remove(currentFragment)
                    .commit();
            currentFragment = null;
        }
        scheduleHideToolbox();
    }

    public void setControlsFragment(FormattingToolboxFragment controlsFragment) {
        this.controlsFragment = controlsFragment;
        // Routes a result bundle back to the open picker, and only when the picker's type matches
        // the reporting tag. For example, a SIZE_PICKER_TAG result is ignored while the color
        // picker is open.
        this.controlsFragment.setResultListener(new PickerResultListener() {
            @Override
            public void onPickerResult(String fragmentTag, Bundle info) {
                if (SIZE_PICKER_TAG.equals(fragmentTag) && currentFragment instanceof FontSizeFragment) {
                    ((FontSizeFragment) currentFragment).restoreFromBundle(info);
                } else if (COLOR_PICKER_TAG.equals(fragmentTag) && currentFragment instanceof ColorPickerFragment) {
                    ((ColorPickerFragment) currentFragment).restoreSelection(info);
                }
            }
        });
    }

    public void setKeyboardFragment(FormattingToolbarFragment keyboardFragment) {
        this.keyboardFragment = keyboardFragment;
        this.keyboardFragment.setToolbarController(this);
        // The keyboard fragment's view must already exist, because the switch button is looked up
        // inside it.
        setSwitchButton((ImageButton) this.keyboardFragment.getView().findViewById(R.id.btn_switch_to_styles));
    }

    public void setStateLocked(boolean stateLocked) {
        this.stateLocked = stateLocked;
        // Flushes queued commits first so that the isHidden check in hidePreviousFragment sees the
        // current state.
        if (fragmentManager != null) {
            fragmentManager.executePendingTransactions();
        }
        hidePreviousFragment();
    }

    public void setUndoRedoItems(MenuItem undoMenuItem, MenuItem redoMenuItem) {
        this.undoMenuItem = undoMenuItem;
        this.redoMenuItem = redoMenuItem;
    }

    public void disableUndoRedo() {
        undoMenuItem.setEnabled(false);
        redoMenuItem.setEnabled(false);
    }

    public void playAudioSpan(AudioSpan audioSpan, long startTime) {
        audioSpanManager.startRecording(audioSpan, startTime);
        keyboardFragment.enableToolbar();
    }

    /**
     * Stops any current playback and disables the formatting toolbar while recording.
     */
    public void startRecordingMode() {
        audioSpanManager.stopCurrentPlayback(true);
        keyboardFragment.disableToolbar();
    }

    @Override
    public void onStop3() {
        // This finishes the pending action mode and clears it, so a second call does nothing.
        if (pendingAction != null) {
            audioSpanManager.updateRecordingUi(true);
            pendingAction.finish();
            pendingAction = null;
        }
    }

    /**
     * Returns true only in STATE_TOOLBOX. There, the first BACK closes an open picker (the else
     * branch), and a BACK with no picker hides a visible toolbox and resets the state to
     * STATE_NOTHING.
     */
    public boolean handleBack() {
        boolean backConsumed = false;
        switch (toolbarState) {
            case STATE_TOOLBOX:
                if (currentFragment == null && !controlsFragment.isHidden()) {
                    Logger2.info("Changing toolbar stateView via BACK");
                    switchButton.setActivated(false);
                    fragmentManager.beginTransaction()
                            .hide(controlsFragment)
                            .commit();
                    toolbarState = ToolbarState.STATE_NOTHING;
                } else {
                    removeCurrentFragment();
                }
                backConsumed = true;
                break;

            // Keyboard, search and picker states return false, leaving BACK to the host.
            case STATE_KEYBOARD:
                break;
            case STATE_SEARCHING:
                break;
        }
        return backConsumed;
    }

    @Override
    public void onAttach(@NonNull Context activity) {
        super.onAttach(activity);
        // The presenter is built on the hosting activity, and the attaching context must implement
        // RichEditorCallbacks or the cast throws ClassCastException.
        audioSpanManager = new AudioPresenterFactory().createPresenter(requireActivity(), getFragmentManager());
        audioSpanManager.setPlayerControls(this);
        audioSpanManager.setEditorCallbacks((RichEditorCallbacks) activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateReceiver = new ToolbarStateReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(requireActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the editor callbacks so the presenter no longer reaches the detached activity.
        audioSpanManager.setEditorCallbacks(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        Handler handler = new Handler();

        // This reopens the panel from the last state after a 200 ms delay. Both picker states fall
        // back to the plain toolbox, because pickers are not recreated here.
        switch (toolbarState) {
            case STATE_TOOLBOX:
            case STATE_COLOR_PICKER:
            case STATE_FONT_PICKER:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showToolbox();
                    }
                }, 200);
                break;
            case STATE_KEYBOARD:
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showKeyboard();
                        } catch (final IllegalStateException ise) {
                        }
                    }
                }, 200);
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set once state is saved and cleared when view state is restored.
        stateSaved = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Broadcasts are received only between onStart and onStop.
        stateReceiver.register(localBroadcastManager);
    }

    @Override
    public void onStop() {
        super.onStop();
        stateReceiver.unregister(localBroadcastManager);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        stateSaved = false;
    }

    /**
     * Maps a tag to a new picker or toolbox fragment. Any other tag yields null, so showFragment
     * needs either one of these four tags or an existing fragment under its tag.
     */
    public final Fragment createFragment(String tag) {
        Fragment fragment = null;
        if (CONTROLS_TAG.equals(tag)) {
            fragment = new FormattingToolboxFragment();
        } else if (COLOR_PICKER_TAG.equals(tag)) {
            fragment = new ColorPickerFragment();
        } else if (FONT_PICKER_TAG.equals(tag)) {
            fragment = new FontPickerFragment();
        } else if (SIZE_PICKER_TAG.equals(tag)) {
            fragment = new FontSizeFragment();
        }
        return fragment;
    }

    public void hidePreviousFragment() {
        // This acts only when a previous fragment exists and is still visible.
        if (previousFragment != null && !previousFragment.isHidden()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(previousFragment).commit();
        }

    }

    public void hideControls() {
        // Hides the open picker, if any, together with the toolbox, without changing toolbarState.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.hide(controlsFragment).commit();
    }

    public void setSwitchButton(ImageButton button) {
        switchButton = button;
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between the keyboard and the toolbox. Any state other than
                // STATE_KEYBOARD, including STATE_NOTHING, opens the keyboard.
                if (toolbarState == ToolbarState.STATE_KEYBOARD) {
                    showToolbox();
                } else {
                    showKeyboard();
                }
            }
        });
        switcherVisible = true;
    }

    public void showToolbox() {
        // Hides the soft keyboard first so the toolbox takes the keyboard's place, then drops any
        // open picker.
        onRelease();
        Logger2.info("Changing toolbar stateView from switcher");
        toolbarState = ToolbarState.STATE_TOOLBOX;
        switchButton.setActivated(true);
        removeCurrentFragment();
        scheduleHideToolbox();
    }

    public final void showFragment(final String tag, Bundle args) {
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // This reuses a fragment already registered under the tag before building a new one.
        if (fragment == null) {
            fragment = createFragment(tag);
        }
        fragment.setArguments(args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever occupies the placeholder, and the toolbox is hidden so that
        // only the picker shows.
        transaction.replace(R.id.placeholder_show_controls_fragment, fragment, tag);
        transaction.hide(controlsFragment)
                .show(fragment)
                .commit();
        // This is set before the asynchronous commit runs, which lets the broadcast handler cast
        // currentFragment immediately after calling this method.
        currentFragment = fragment;

    }

    public final void scheduleHideToolbox() {
        if (!stateLocked) {
            // This does nothing while the display is locked. Otherwise hideToolbox runs 1000 ms
            // later on the main looper.
            new Handler().postDelayed(this::hideToolbox, 1000);
        }
    }

    public void setEditorArea(EditorAreaFragment editorArea) {
        this.editorArea = editorArea;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void updateSystemUi() {
        KeyboardUtils.showKeyboard(requireActivity());
    }

    public void updateAudioSpan(AudioSpan audioSpan, long timeMark) {
        audioSpanManager.play(audioSpan, timeMark);
    }

    @Override
    public void onRelease() {
        KeyboardUtils.hideActivityKeyboard(requireActivity());
    }

    public void deleteAudio(AudioSpan span) {
        audioSpanManager.deleteAudioSpan(span);
    }

    public AudioPlaybackPresenter getAudioSpanManager() {
        return audioSpanManager;
    }

    public FormattingToolbarFragment getKeyboardFragment() {
        return keyboardFragment;
    }

    /**
     * Translates ToolbarState broadcasts into panel changes on the enclosing fragment.
     */
    public class ToolbarStateReceiver extends StateChangeReceiver {

        @Override
        public IntentFilter createIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            // This registers one action per ToolbarState value, using its string form, so any
            // state can be broadcast.
            for (ToolbarState state : ToolbarState.values()) {
                intentFilter.addAction(state.toString());
            }
            return intentFilter;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action string is parsed back into the ToolbarState it was registered from.
            ToolbarState state = EditorActivity.Companion.parseToolbarState(intent.getAction());

            switch (state) {
                case STATE_FONT_SIZE_PICKER:
                    // The current size travels in an int extra keyed by the state name, defaulting
                    // to 0.
                    final int size = intent.getIntExtra(state.toString(), 0);

                    Bundle b = new Bundle(1);
                    b.putInt(FontSizeFragment.Companion.getSizeArgKey(), size);
                    showFragment(SIZE_PICKER_TAG, b);

                    // currentFragment already holds the size picker, since showFragment set it
                    // synchronously.
                    final FontSizeFragment sizeFragment = (FontSizeFragment) currentFragment;

                    sizeFragment.setSizeChangedListener(newSizeSp -> onSizeSelected(sizeFragment, newSizeSp));

                    break;
                case STATE_COLOR_PICKER:
                    // The mode is read from an extra keyed by the action string and is passed to
                    // the picker as "id", together with the current color.
                    final int mode = intent.getIntExtra(intent.getAction(), 0);
                    final int color = intent.getIntExtra("color", 0);
                    Bundle bundle = new Bundle(2);
                    bundle.putInt("color", color);
                    bundle.putInt("id", mode);
                    showFragment(COLOR_PICKER_TAG, bundle);

                    final ColorPickerFragment picker = (ColorPickerFragment) currentFragment;
                    picker.setOnColorClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Applies the chosen color for the picker's mode, then closes the
                            // picker.
                            ToolbarStyles.applyColor(view.getContext(), picker.getMode(), position, id);
                            removeCurrentFragment();
                        }
                    });

                    break;
                case STATE_FONT_PICKER:
                    final String initialFont = intent.getStringExtra(state.toString());
                    bundle = new Bundle(1);
                    bundle.putString("extra_font", initialFont);
                    showFragment(FONT_PICKER_TAG, bundle);
                    final FontPickerFragment fontPicker = (FontPickerFragment) currentFragment;

                    fontPicker.setItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The font name comes from the adapter item at the clicked position.
                            String fontName = fontPicker.getFontPicker().getAdapter().getItem(position).toString();
                            ToolbarStyles.applyFontFace(view.getContext(), fontName, position);
                            removeCurrentFragment();
                        }
                    });
                    break;
                case STATE_SHOW_KEYBOARD_OR_CONTROL:
                    showKeyboard();
                    break;
                case STATE_CHANGE_ENABLE_UNDO_REDO:
                    undoEnabled = intent.getBooleanExtra(UNDO_EXTRA, false);
                    redoEnabled = intent.getBooleanExtra(REDO_EXTRA, false);
                    keyboardFragment.setUndoRedoState(undoEnabled, redoEnabled);
                    break;
                case STATE_REDACTING_TITLE:
                case STATE_SEARCHING:
                    // While the title is edited or a search runs, the switch button is hidden and
                    // the keyboard toolbar is forced open, unless HIDE_KEYBOARD_EXTRA is true,
                    // which restores the switch button instead.
                    if (!intent.getBooleanExtra(HIDE_KEYBOARD_EXTRA, false)) {
                        switchButton.setVisibility(View.GONE);
                        switcherVisible = false;
                        showKeyboard();
                    } else {
                        switchButton.setVisibility(View.VISIBLE);
                        switcherVisible = true;
                    }
            }
        }

        /**
         * Size-picker callback: applies the new size in sp, closes the picker, and returns Unit
         * for the Kotlin listener.
         */
        private Unit onSizeSelected(FontSizeFragment fontSizeFragment, Integer newSizeSp) {
            ToolbarStyles.applyFontSize(fontSizeFragment.getContext(), newSizeSp);
            removeCurrentFragment();
            return Unit.INSTANCE;

        }
    }

    /**
     * Receives a picker tag and the bundle that should be applied to the open picker.
     */
    public interface PickerResultListener {

        void onPickerResult(String fragmentTag, Bundle info);
    }

}
