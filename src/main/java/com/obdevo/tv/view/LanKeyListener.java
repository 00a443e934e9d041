package com.obdevo.tv.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

class LanKeyListener implements android.view.View.OnKeyListener {
    LanKeyListener(LanActivity lanactivity, ListView listview) {
        activity = lanactivity;
        listView = listview;
    }

    /**
     * Handles key-down only: menu, up and down. Other keys and key-ups pass on.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handle = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            activity.dismissPopupMenu();
            handle = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Moving up from position 0 or -1 wraps to the last item. For example, with 5
            // items, 0 goes to 4.
            int position = listView.getSelectedItemPosition();
            if (position > 0) {
                position--;
            } else {
                // Uses the adapter item count, not the visible child count.
                position = listView.getCount() - 1;
            }
            listView.setSelection(position);
            handle = true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            int position1 = listView.getSelectedItemPosition();
            int position2 = listView.getCount() - 1;
            // Moving down from the last item wraps to 0. A -1 selection also moves to 0.
            if (position1 < position2) {
                position1++;
            } else {
                position1 = 0;
            }
            listView.setSelection(position1);
            handle = true;
        }
        return handle;
    }

    final LanActivity activity;
    final ListView listView;
}
