/*
 * List adapter that shows each string from a lap-history list as one line of text, using the
 * platform's simple one-line item layout. It keeps the caller's list object rather than a copy, so
 * changes to that list appear once the adapter is notified.
 */
package com.example.mygongjuxiang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LapHistoryAdapter extends BaseAdapter {
    protected ArrayList<String> lapHistory;
    private Context context;

    public LapHistoryAdapter(Context context, ArrayList<String> lapHistory) {
        this.context = context;
        this.lapHistory = lapHistory;
    }

    @Override
    public int getCount() {
        return lapHistory.size();
    }

    @Override
    public Object getItem(int position) {
        return lapHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an entry's id changes when entries shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A row is inflated only when no recycled view is offered; a reused row simply gets its
        // text replaced.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }

        TextView lapEntry = convertView.findViewById(android.R.id.text1);
        lapEntry.setText(lapHistory.get(position));

        return convertView;
    }
}
