/*
 * Lets the user add, edit and delete text notes shown in a list, with undo and redo over those
 * changes, and opens the drawing screen on request. notesList feeds the adapter, editingNoteIndex
 * decides whether the next save adds or replaces a note, and each change first pushes a copy of
 * the list onto the undo stack. Save and delete write the list to preferences after changing it.
 * loadNotes runs once in onCreate, after the adapter is attached.
 */
package com.example.mygongjuxiang;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

/**
 * Notes are kept in a list and saved to SharedPreferences as a JSON array. Undo and redo keep full
 * snapshots of the list.
 */
public class NotebookActivity extends AppCompatActivity {

    private EditText noteEditText;
    private ListView notesListView;
    private Button saveButton, addButton, deleteButton, undoButton, redoButton, switchToDrawingModeButton;
    private ArrayList<String> notesList = new ArrayList<>();
    private NotesAdapter notesAdapter;
    /**
     * Preferences file that holds the notes under one of two keys.
     */
    private static final String NOTES_PREFS = "NotesPrefs";
    /**
     * Older key, read by loadNotes only when the JSON key is absent; nothing in this class writes
     * it.
     */
    private static final String NOTES_KEY = "notesList";
    /**
     * Key written by saveNotes and read first by loadNotes.
     */
    private static final String NOTES_JSON_KEY = "notesJson";
    /**
     * Each entry is a full copy of the list as it stood before one change.
     */
    private Stack<ArrayList<String>> undoStack = new Stack<>();
    /**
     * Filled only by undo, and cleared by any new save or delete.
     */
    private Stack<ArrayList<String>> redoStack = new Stack<>();
    /**
     * Any value other than -1 comes only from an item click, and every list change resets it.
     */
    private int editingNoteIndex = -1; // 用于标记正在编辑的笔记索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notebook);

        noteEditText = findViewById(R.id.note_edit_text);
        notesListView = findViewById(R.id.notes_list_view);
        saveButton = findViewById(R.id.save_button);
        addButton = findViewById(R.id.add_button);
        switchToDrawingModeButton = findViewById(R.id.switch_to_drawing_mode_button);
        deleteButton = findViewById(R.id.delete_button);
        undoButton = findViewById(R.id.undo_button);
        redoButton = findViewById(R.id.redo_button);

        // The adapter is built on this list object, so loadNotes appends into it rather than
        // replacing it.
        notesAdapter = new NotesAdapter(this, notesList);
        notesListView.setAdapter(notesAdapter);

        loadNotes();

        addButton.setOnClickListener(v -> {
            // Reveals the editor, which is hidden again after a successful save.
            noteEditText.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            editingNoteIndex = -1; // 标记为新增模式
        });

        saveButton.setOnClickListener(v -> {
            String note = noteEditText.getText().toString();
            // Empty text is rejected, but whitespace-only text is saved.
            if (!note.isEmpty()) {
                // The snapshot is taken before the change, so undo restores the prior list; this
                // call also clears redo.
                saveStateToUndoStack();
                if (editingNoteIndex == -1) {
                    notesList.add(note);
                } else {
                    // Replaces the note in place, keeping its position.
                    notesList.set(editingNoteIndex, note); // 更新已编辑的笔记
                    editingNoteIndex = -1; // 重置编辑模式
                }
                notesAdapter.notifyDataSetChanged();
                noteEditText.setText("");
                noteEditText.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                Toast.makeText(NotebookActivity.this, "笔记已保存", Toast.LENGTH_SHORT).show();
                // Persists after the in-memory change, so the stored notes match the list just
                // shown.
                saveNotes();
            } else {
                Toast.makeText(NotebookActivity.this, "笔记为空，无法保存", Toast.LENGTH_SHORT).show();
            }
        });

        deleteButton.setOnClickListener(v -> {
            // Delete acts on the list view's checked position, not on editingNoteIndex.
            int selectedItemPosition = notesListView.getCheckedItemPosition();
            if (selectedItemPosition != ListView.INVALID_POSITION) {
                saveStateToUndoStack();
                notesList.remove(selectedItemPosition);
                // The deleted note's position would otherwise stay checked for the next delete, or
                // be overwritten by the next save.
                notesListView.clearChoices();
                editingNoteIndex = -1;
                notesAdapter.notifyDataSetChanged();
                Toast.makeText(NotebookActivity.this, "笔记已删除", Toast.LENGTH_SHORT).show();
                saveNotes();
            } else {
                Toast.makeText(NotebookActivity.this, "请选择要删除的笔记", Toast.LENGTH_SHORT).show();
            }
        });

        undoButton.setOnClickListener(v -> {
            if (!undoStack.isEmpty()) {
                // The current list goes onto redo before it is replaced, so redo can bring it
                // back. Example: after adding "a" and then "b", undo holds [] and ["a"]; undo
                // pushes ["a","b"] to redo and shows ["a"].
                saveStateToRedoStack();
                notesList = undoStack.pop();
                // A position checked or being edited may hold another note or none in this list.
                notesListView.clearChoices();
                editingNoteIndex = -1;
                notesAdapter.updateList(notesList);
                notesAdapter.notifyDataSetChanged();
                Toast.makeText(NotebookActivity.this, "撤销成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NotebookActivity.this, "没有可以撤销的操作", Toast.LENGTH_SHORT).show();
            }
        });

        redoButton.setOnClickListener(v -> {
            if (!redoStack.isEmpty()) {
                // Pushed directly: saveStateToUndoStack would clear the redo stack before the pop.
                undoStack.push(new ArrayList<>(notesList));
                // Continuing the example: redo pushes ["a"] back onto undo and restores ["a","b"].
                notesList = redoStack.pop();
                // A position checked or being edited may hold another note or none in this list.
                notesListView.clearChoices();
                editingNoteIndex = -1;
                notesAdapter.updateList(notesList);
                notesAdapter.notifyDataSetChanged();
                Toast.makeText(NotebookActivity.this, "恢复成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(NotebookActivity.this, "没有可以恢复的操作", Toast.LENGTH_SHORT).show();
            }
        });

        notesListView.setOnItemClickListener((parent, view, position, id) -> {
            // The click position indexes notesList directly, because the adapter shows this list.
            editingNoteIndex = position; // 标记为编辑模式并记录索引
            noteEditText.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            noteEditText.setText(notesList.get(position));
        });

        switchToDrawingModeButton.setOnClickListener(v -> {
            // The drawing screen opens on top; its text-mode button finishes it and returns here.
            Intent intent = new Intent(NotebookActivity.this, DrawingActivity.class);
            startActivity(intent);
        });
    }

    private void saveStateToUndoStack() {
        // A copy is pushed because pushing notesList itself would let later edits change the saved
        // state.
        undoStack.push(new ArrayList<>(notesList));
        // A new change makes states undone before it unreachable.
        redoStack.clear();
    }

    private void saveStateToRedoStack() {
        // Redo is not cleared here; this is called only from undo.
        redoStack.push(new ArrayList<>(notesList));
    }

    private void saveNotes() {
        SharedPreferences sharedPreferences = getSharedPreferences(NOTES_PREFS, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A JSON array keeps the notes' order and duplicates, which a string set would lose.
        editor.putString(NOTES_JSON_KEY, new JSONArray(notesList).toString());
        editor.apply();
    }

    private void loadNotes() {
        SharedPreferences sharedPreferences = getSharedPreferences(NOTES_PREFS, MODE_PRIVATE);
        // Null when the JSON key has never been written.
        String notesJson = sharedPreferences.getString(NOTES_JSON_KEY, null);
        // Notes are appended to the same list the adapter was built with. Notes stored earlier as a
        // string set load in set iteration order.
        if (notesJson == null) {
            Set<String> noteSet = sharedPreferences.getStringSet(NOTES_KEY, new HashSet<>());
            notesList.addAll(noteSet);
        } else {
            try {
                // If the stored text does not parse, the catch shows a toast and the list keeps
                // only what was added before the failure.
                JSONArray notes = new JSONArray(notesJson);
                for (int i = 0; i < notes.length(); i++) {
                    notesList.add(notes.getString(i));
                }
            } catch (JSONException e) {
                Toast.makeText(this, "笔记读取失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Refreshes the view so the loaded notes appear.
        notesAdapter.notifyDataSetChanged();
    }
}
