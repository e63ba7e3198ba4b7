package com.example.mygongjuxiang;

import android.content.Context;

import java.util.ArrayList;

/**
 * Shows each note as one text row. updateList swaps in the list that undo and redo replace.
 */
public class NotesAdapter extends LapHistoryAdapter {

    public NotesAdapter(Context context, ArrayList<String> notes) {
        super(context, notes);
    }

    public void updateList(ArrayList<String> notes) {
        lapHistory = notes;
    }
}
