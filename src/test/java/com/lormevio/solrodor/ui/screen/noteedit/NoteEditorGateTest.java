/*
 * Drives the note editor under Robolectric. Every test except the last overrides the class-level
 * plain Application with InjectingApp. Each of these opens a stored note through openNote and
 * works on the editor's live Editable, selection and toolbar buttons. The main looper is idled so
 * that work posted to it runs before the asserts. The tests cover saving on back, undo and redo,
 * input rules, checklist taps, paste, alignment, text sizes and layout. The last test runs under
 * plain Application and gets NoteEditViewModel from the graph's injector map. It checks policy
 * flags, title state and the event sent when the note is deleted.
 */
package com.lormevio.solrodor.ui.screen.noteedit;

// Note editor: a stored note opened, edited and saved; policy gates of its tools, title state,
// close when its note is deleted.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.data.SolrodorDataManager;

import com.lanrilor.notebook.R;

import com.lormevio.solrodor.backstack.BackStackHelper;
import com.lormevio.solrodor.model.FolderClass;
import com.lormevio.solrodor.model.NBNote;
import com.lormevio.solrodor.model.Policy;
import com.lormevio.solrodor.model.SyncStatus;
import com.lormevio.solrodor.model.UniId;
import com.lormevio.solrodor.model.inline.NoteId;
import com.lormevio.solrodor.ui.screen.noteeditor.EditingEntity;
import com.lormevio.solrodor.ui.screen.noteeditor.EditorActivity;
import com.sytevel.richtexteditor.span.AlignmentSpan;
import com.sytevel.richtexteditor.span.FontSizeSpan;
import com.sytevel.richtexteditor.span.TextAlignment;
import com.sytevel.richtexteditor.span.list.CheckListSpan;
import com.sytevel.richtexteditor.span.list.marker.CheckMarkSpan;

import dagger.android.AndroidInjector;

import java.time.Duration;
import java.util.Map;

import javax.inject.Provider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import testing.AppGraph;
import testing.InjectingApp;

/**
 * only the policies test runs under this plain Application; the others set InjectingApp themselves
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteEditorGateTest {

    @Rule
    public final AppGraph graph = new AppGraph();

    @Test
    @Config(application = InjectingApp.class)
    public void storedNoteOpensInTheEditorAndItsEditIsSaved() {
        // the account's default sticky-note folder; its id becomes a server UniId for graph.note
        long folderId = graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        long noteId = graph.note(UniId.Companion.fromServerId(folderId), "Minutes", "hello", false);
        // setup takes the activity through create, start and resume, with an intent naming the
        // note to open
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(graph.context, noteId, false, EditingEntity.RegularNote)).setup().get();
        // lets the posted note load finish before the text is read
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello", editor.getMEditorFragment().getEditText().getText().toString());

        // edits the shown Editable directly, not through key events
        editor.getMEditorFragment().getEditText().getText().append(" world");
        // back press saves and closes the editor; storage is read only once isFinishing holds
        editor.onBackPressed();
        AppGraph.await(editor::isFinishing);
        NBNote saved = graph.data.getNoteById(noteId);
        assertEquals("hello world", saved.getBody().getPlainText());
        // both the plain text and the stored markup carry the edit
        assertTrue(saved.getBody().getData().contains(">hello world</div>"));
    }

    @Test
    @Config(application = InjectingApp.class)
    public void toolbarUndoTakesBackTypedTextAndRedoTypesItAgain() {
        EditorActivity editor = openNote("hello");
        Editable text = editor.getMEditorFragment().getEditText().getText();
        Selection.setSelection(text, text.length());
        // inserts one character at a time at the end, with the cursor placed there first
        for (char c : "big".toCharArray()) {
            text.insert(text.length(), String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();

        // the undo button turns enabled once there is typed text to take back
        assertTrue(editor.findViewById(R.id.btn_undo).isEnabled());
        editor.findViewById(R.id.btn_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        text = editor.getMEditorFragment().getEditText().getText();
        // a single undo removed all three characters, so the typed "big" was one history step
        assertEquals("hello", text.toString());
        editor.findViewById(R.id.btn_redo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        text = editor.getMEditorFragment().getEditText().getText();
        assertEquals("hellobig", text.toString());
        // redo puts the cursor at 8, the end of the restored text (5 + 3)
        assertEquals(8, Selection.getSelectionStart(text));

        // a style's undo takes it back and selects the text it covered
        Selection.setSelection(text, 5, 8);
        editor.findViewById(R.id.btn_switch_to_styles).performClick();
        editor.findViewById(R.id.btn_bold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // bold adds exactly one StyleSpan
        assertEquals(1, text.getSpans(0, text.length(), android.text.style.StyleSpan.class).length);
        editor.findViewById(R.id.btn_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        text = editor.getMEditorFragment().getEditText().getText();
        assertEquals(0, text.getSpans(0, text.length(), android.text.style.StyleSpan.class).length);
        // the undo also brings back the 5 to 8 selection the bold covered
        assertEquals(5, Selection.getSelectionStart(text));
        assertEquals(8, Selection.getSelectionEnd(text));

        // and so does an alignment's
        editor.findViewById(R.id.btn_align_center).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        text = editor.getMEditorFragment().getEditText().getText();
        assertEquals(5, Selection.getSelectionStart(text));
        assertEquals(8, Selection.getSelectionEnd(text));
    }

    @Test
    @Config(application = InjectingApp.class)
    public void historyReportsRedoOnlyAfterAnUndoAndNoDragWithoutOne() {
        EditorActivity editor = openNote("hello");
        // the fragment's history, queried directly for its redo and drag flags
        BackStackHelper history = editor.getMEditorFragment().getBackStack();
        Editable text = editor.getMEditorFragment().getEditText().getText();
        Selection.setSelection(text, text.length());
        text.insert(text.length(), "s");
        shadowOf(Looper.getMainLooper()).idle();
        // typing alone leaves nothing to redo and starts no drag
        assertFalse(history.isRedoAvailable());
        assertFalse(history.isDragActive());

        editor.findViewById(R.id.btn_undo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // after an undo there is something to redo, and still no drag
        assertTrue(history.isRedoAvailable());
        assertFalse(history.isDragActive());
    }

    @Test
    @Config(application = InjectingApp.class)
    public void twoSpacesAfterAPeriodAddNoSecondPeriod() {
        EditorActivity editor = openNote("one");
        Editable text = editor.getMEditorFragment().getEditText().getText();
        Selection.setSelection(text, text.length());
        // " two.  " is typed one character at a time after "one"
        for (char c : " two.  ".toCharArray()) {
            text.insert(text.length(), String.valueOf(c));
        }
        // the text comes out exactly as typed; the second space after "two." adds no period
        assertEquals("one two.  ", text.toString());
    }

    @Test
    @Config(application = InjectingApp.class)
    public void selectingInvisibleMarksAtTheEndMovesPastThem() {
        EditorActivity editor = openNote("hello");
        Editable text = editor.getMEditorFragment().getEditText().getText();
        // three NUL characters at the end take "hello" from length 5 to 8
        text.append("\0\0\0");
        Selection.setSelection(text, 5, 8);
        // a selection from 5 to 8 covers only the appended characters, and its start is moved to
        // 8, past them
        assertEquals(8, Selection.getSelectionStart(text));
    }

    @Test
    @Config(application = InjectingApp.class)
    public void tapOnTheBoxOfACheckedItemClearsIt() {
        // the body is markup for one checked checklist item, "milk"
        EditorActivity editor = openNote("</p><ul style=\"list-style-type:image;list-style-checkbox-state:on\"><li>milk</li></ul><p>");
        Editable text = editor.getMEditorFragment().getEditText().getText();
        CheckMarkSpan mark = text.getSpans(0, text.length(), CheckMarkSpan.class)[0];
        // one draw, at x 0 between top 0 and bottom 100, makes the span record the box it drew;
        // getDrawArea reads that box for the tap
        mark.draw(new Canvas(), text, 1, 2, 0, 0, 100, 100, new Paint());
        Rect box = mark.getDrawArea();
        // ACTION_UP at the box's centre; true means the span handled the tap
        assertTrue(mark.onClick(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0)));
        // the item's CheckListSpan now reports unchecked
        assertFalse(text.getSpans(0, text.length(), CheckListSpan.class)[0].isChecked());
    }

    @Test
    @Config(application = InjectingApp.class)
    public void textPastedOverTheStartOfBoldTextStaysPlain() {
        EditorActivity editor = openNote("hello world");
        Editable text = editor.getMEditorFragment().getEditText().getText();
        // "hello", characters 0 to 5, is made bold
        Selection.setSelection(text, 0, 5);
        editor.findViewById(R.id.btn_switch_to_styles).performClick();
        editor.findViewById(R.id.btn_bold).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // copies "wo", characters 6 to 8
        Selection.setSelection(text, 6, 8);
        editor.getMEditorFragment().getEditText().onTextContextMenuItem(android.R.id.copy);
        Selection.setSelection(text, 0, 2);
        // pastes over "he", characters 0 to 2: "wo" + "llo world" gives "wollo world"
        editor.getMEditorFragment().getEditText().onTextContextMenuItem(android.R.id.paste);
        assertEquals("wollo world", text.toString());
        // the bold span now starts at 2, so the pasted "wo" is plain and the bold "llo" keeps its
        // style
        assertEquals(2, text.getSpanStart(text.getSpans(0, text.length(), android.text.style.StyleSpan.class)[0]));
    }

    @Test
    @Config(application = InjectingApp.class)
    public void pastedLinesEachGetAnAlignmentAsTypedOnesDo() {
        EditorActivity editor = openNote("hello");
        Editable text = editor.getMEditorFragment().getEditText().getText();
        // "helloone\ntwo\n" splits at its two newlines into three paragraphs, and one
        // AlignmentSpan is expected per paragraph
        text.insert(text.length(), "one\ntwo\n");
        assertEquals(3, text.getSpans(0, text.length(), AlignmentSpan.class).length);
    }

    @Test
    @Config(application = InjectingApp.class)
    public void toolbarSwitchOpensTheStylesThatCentreAndSizeTheSelection() {
        EditorActivity editor = openNote("hello world");
        Spannable text = editor.getMEditorFragment().getEditText().getText();
        // the restore button is hidden for a regular stored note
        assertEquals(View.GONE, editor.findViewById(R.id.restoreButton).getVisibility());
        Selection.setSelection(text, 0, 5);

        editor.findViewById(R.id.btn_switch_to_styles).performClick();
        editor.findViewById(R.id.btn_align_center).performClick();
        RecyclerView sizes = openSizes(editor);
        // the third row (index 2) is 16 pt and comes up checked as the selection's current size
        RadioButton size16 = sizes.getChildAt(2).findViewById(R.id.radioButton);
        assertEquals("16 pt", size16.getText().toString());
        assertTrue(size16.isChecked());
        // the fifth row (index 4); the asserts below show it sets 24
        sizes.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(TextAlignment.CENTER, text.getSpans(0, 0, AlignmentSpan.class)[0].getTextAlignment());
        // only "hello", characters 0 to 5, gets the size
        assertEquals(24, text.getSpans(0, 5, FontSizeSpan.class)[0].getSize());
        // "world", characters 6 to 11, keeps no size span
        assertEquals(0, text.getSpans(6, 11, FontSizeSpan.class).length);
    }

    @Test
    @Config(application = InjectingApp.class)
    public void sizeStepOnAWordInsideSizedTextLeavesTheTextAroundIt() {
        EditorActivity editor = openNote("hello world");
        Spannable text = editor.getMEditorFragment().getEditText().getText();
        Selection.setSelection(text, 0, 11);
        editor.findViewById(R.id.btn_switch_to_styles).performClick();
        RecyclerView sizes = openSizes(editor);
        // the whole text, characters 0 to 11, is set to 24
        sizes.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // one step up on "wo" alone
        Selection.setSelection(text, 6, 8);
        // one step up takes "wo" from 24 to 25
        editor.findViewById(R.id.btn_text_size_increase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, text.getSpans(0, 6, FontSizeSpan.class)[0].getSize());
        assertEquals(25, text.getSpans(6, 8, FontSizeSpan.class)[0].getSize());
        // the old span is split in three: 0 to 6 stays 24, 6 to 8 becomes 25, and 8 to 11 gets
        // exactly one span of 24 again
        assertEquals(1, text.getSpans(8, 11, FontSizeSpan.class).length);
        assertEquals(24, text.getSpans(8, 11, FontSizeSpan.class)[0].getSize());
    }

    @Test
    @Config(application = InjectingApp.class)
    public void tappedTextShowsToolbarAndStylesThatTheTextLeavesUncovered() {
        EditorActivity editor = openNote("hello");
        View text = editor.getMEditorFragment().getEditText();
        // a down and up at (1, 1) acts as a tap inside the text
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.btn_switch_to_styles).performClick();
        // also runs tasks posted up to one second ahead, which a plain idle would leave queued
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // every control of the toolbar and the styles has a size to show and tap; the text sits beside them, not under
        assertShown(editor.findViewById(R.id.bottomBarLayout));
        assertShown(editor.findViewById(R.id.placeholder_editor_style_controls));
        // the text's container has a height, so it has room on screen
        assertTrue(((View) text.getParent()).getHeight() > 0);
        View area = editor.findViewById(R.id.fragment_editor_area);
        // the editor area's bounds in its parent's coordinates, compared with each sibling's;
        // Rect.intersects ignores rects that only share an edge
        Rect areaRect = new Rect(area.getLeft(), area.getTop(), area.getRight(), area.getBottom());
        ViewGroup screen = (ViewGroup) area.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View v = screen.getChildAt(i);
            assertTrue(v == area || !Rect.intersects(areaRect, new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom())));
        }
    }

    /**
     * recurses into groups and checks only leaf views for positive width and height, so a group
     * with no children passes
     */
    private static void assertShown(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertShown(((ViewGroup) view).getChildAt(i));
        } else {
            assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    @Test
    public void toolsFollowPoliciesAndEditorClosesWhenItsNoteIsDeleted() throws Exception {
        // the console's profile: no gallery, no voice recordings, the camera allowed
        graph.policies(new Policy.Gallery(false), new Policy.Microphone(false), new Policy.Camera(true));
        SolrodorDataManager data = graph.data;
        long folderId = data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        // notes made straight through the data manager; the second one exists only to be deleted
        // without closing the editor
        long noteId = data.createNote(folderId, "Minutes", false, false);
        long otherId = data.createNote(folderId, "Other", false, false);

        // the view model that the editor's own subcomponent makes for it
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class).get();
        Map<Class<?>, Provider<AndroidInjector.Factory<Object>>> screens = graph.get("mapOfClassOfAndProviderOfAndroidInjectorFactoryOf");
        // the activity's subcomponent, made through the injector factory map, yields the view
        // model through its create0 method, called by reflection
        NoteEditViewModel vm = ReflectionHelpers.callInstanceMethod(screens.get(EditorActivity.class).get().create(editor), "create0");
        // a no-op observer keeps this combined value active so that it is worked out once the
        // policies arrive
        vm.getCameraOrGalleryAllowed().observeForever(allowed -> { });
        await(vm.getPoliciesLoaded());
        // camera allowed and gallery denied still make "camera or gallery" true; the microphone is
        // denied, as set above
        assertTrue(vm.getCameraAllowed().getValue());
        assertFalse(vm.getGalleryAllowed().getValue());
        assertTrue(vm.getCameraOrGalleryAllowed().getValue());
        assertFalse(vm.getMicrophoneAllowed().getValue());

        vm.loadNote(new NoteId(noteId));
        // the title is loaded asynchronously and is read only once it has a value
        await(vm.getTitle());
        assertEquals("Minutes", vm.getTitle().getValue());
        // marks the title dirty; after the change is handled the dirty flag reads false again
        vm.markTitleDirty();
        vm.onTitleChanged("Minutes 2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Minutes 2", vm.getTitle().getValue());
        assertFalse(vm.getTitleDirty().getValue());

        // another note deleted, or this one changed, leaves the editor open
        delete(data.getNoteById(otherId));
        // stores this note unchanged, which must not count as its removal
        data.storeNote(data.getNoteById(noteId), false);
        // the expected result here is null, so there is nothing to poll for; a fixed 200 ms sleep
        // and an idle give any event time to arrive
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.getNoteGoneEvent().getValue());
        delete(data.getNoteById(noteId));
        // deleting this note does set the event
        await(vm.getNoteGoneEvent());
    }

    /**
     * deletion here marks the note DELETED and stores it again
     */
    private void delete(NBNote note) {
        note.setSyncStatus(SyncStatus.DELETED);
        graph.data.storeNote(note, false);
    }

    /**
     * polls up to 250 times at 20 ms, about 5 seconds, idling the main looper each time, and fails
     * if the value is still null
     */
    private static void await(LiveData<?> value) throws InterruptedException {
        for (int i = 0; i < 250 && value.getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(value.getValue());
    }

    /**
     * stores a note with the given body in the default folder and opens it, returning only after
     * the main looper has idled so that the body is loaded
     */
    private EditorActivity openNote(String body) {
        long folderId = graph.data.getDefaultFolder(graph.account(), FolderClass.StickyNote).getId();
        long noteId = graph.note(UniId.Companion.fromServerId(folderId), "Minutes", body, false);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class,
                EditorActivity.Companion.createIntent(graph.context, noteId, false, EditingEntity.RegularNote)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    // the size button's list, laid out so that its rows exist
    private static RecyclerView openSizes(EditorActivity editor) {
        editor.findViewById(R.id.btn_text_size).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the size list is the first child of the controls placeholder
        RecyclerView sizes = (RecyclerView) ((ViewGroup) editor.findViewById(R.id.placeholder_show_controls_fragment)).getChildAt(0);
        // measures 480 wide exactly and at most 800 high; the layout that follows makes the
        // RecyclerView create its rows, so getChildAt finds them
        sizes.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        sizes.layout(0, 0, 480, sizes.getMeasuredHeight());
        return sizes;
    }
}
