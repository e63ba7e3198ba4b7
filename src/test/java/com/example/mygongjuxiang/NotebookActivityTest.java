/*
 * Exercises the notebook screen: adding and saving notes, editing by tapping, deleting the checked
 * note, and undo and redo over the list. Notes are read back as the ListView adapter's items. A
 * second notebook screen opened from the same home shows the saved list, so saving also persists.
 * tap idles the looper before performItemClick so the list has laid out its rows.
 */
package com.example.mygongjuxiang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotebookActivityTest {
    private MainActivity home;
    private NotebookActivity notebook;

    @Before
    public void open() {
        home = Screens.home();
        notebook = Screens.open(home, R.id.notebook_button);
    }

    private void click(int id) {
        notebook.findViewById(id).performClick();
    }

    private EditText editor() {
        return notebook.findViewById(R.id.note_edit_text);
    }

    /**
     * Save stores whatever the editor holds at the moment of the click.
     */
    private void save(String text) {
        editor().setText(text);
        click(R.id.save_button);
    }

    private ListView list() {
        return notebook.findViewById(R.id.notes_list_view);
    }

    private void tap(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list()).performItemClick(position);
    }

    /**
     * Adapter items are collected in order, so comparing with Arrays.asList checks both content
     * and order.
     */
    private List<Object> shown() {
        ListAdapter adapter = list().getAdapter();
        List<Object> notes = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            notes.add(adapter.getItem(i));
        }
        return notes;
    }

    @Test
    public void savedNotesAreShownAndLoadedByTheNextScreen() {
        click(R.id.add_button);
        assertEquals(View.VISIBLE, editor().getVisibility());
        save("买菜");
        assertEquals(View.GONE, editor().getVisibility());
        click(R.id.add_button);
        save("开会");
        // New notes are appended at the end.
        assertEquals(Arrays.asList("买菜", "开会"), shown());
        click(R.id.add_button);
        // Empty text is refused with a toast, yet the next save still adds a third note, and
        // duplicate text is allowed.
        save("");
        assertEquals("笔记为空，无法保存", ShadowToast.getTextOfLatestToast());
        save("买菜");
        // A fresh screen from the same home lists all three in save order.
        notebook = Screens.open(home, R.id.notebook_button);
        assertEquals(Arrays.asList("买菜", "开会", "买菜"), shown());
    }

    @Test
    public void tappingANoteEditsItAndDeleteRemovesTheCheckedOne() {
        click(R.id.add_button);
        save("一");
        click(R.id.add_button);
        save("二");
        // Delete with nothing checked is refused.
        click(R.id.delete_button);
        assertEquals("请选择要删除的笔记", ShadowToast.getTextOfLatestToast());
        // Tapping a note loads it into the editor; saving then replaces it in place, so the list
        // becomes 壹 and 二 rather than growing.
        tap(0);
        assertEquals("一", editor().getText().toString());
        save("壹");
        assertEquals(Arrays.asList("壹", "二"), shown());
        // Tapping the second note checks it, and delete then removes it.
        tap(1);
        click(R.id.delete_button);
        assertEquals(Arrays.asList("壹"), shown());
        // After a delete nothing is checked, so a second delete is refused.
        click(R.id.delete_button);
        assertEquals("请选择要删除的笔记", ShadowToast.getTextOfLatestToast());
        // The deleted note is still in the editor; saving it no longer writes to its old position.
        click(R.id.save_button);
        assertEquals(Arrays.asList("壹", "二"), shown());
    }

    @Test
    public void undoAndRedoStepThroughTheListsStates() {
        // Undo with no history is refused.
        click(R.id.undo_button);
        assertEquals("没有可以撤销的操作", ShadowToast.getTextOfLatestToast());
        click(R.id.add_button);
        save("一");
        click(R.id.add_button);
        save("二");
        // Each save is one undo step: undo drops the second note, redo restores it, and a further
        // redo is refused.
        click(R.id.undo_button);
        assertEquals(Arrays.asList("一"), shown());
        click(R.id.redo_button);
        assertEquals(Arrays.asList("一", "二"), shown());
        click(R.id.redo_button);
        assertEquals("没有可以恢复的操作", ShadowToast.getTextOfLatestToast());
        // A note tapped before an undo is then neither deleted nor overwritten by its position.
        tap(1);
        // The undo returns the list to just 一; the later save appends the editor's 二 to give two
        // notes again.
        click(R.id.undo_button);
        click(R.id.delete_button);
        assertEquals("请选择要删除的笔记", ShadowToast.getTextOfLatestToast());
        click(R.id.save_button);
        assertEquals(Arrays.asList("一", "二"), shown());
    }
}
