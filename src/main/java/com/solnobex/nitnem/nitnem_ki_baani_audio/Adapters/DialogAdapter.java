/*
 * A list adapter that shows each TimerItem as a row with its text and a radio button, where only
 * the row at the position given to the constructor is checked. A row view is inflated from
 * item_timer only when no recycled view is passed in, and it is filled with data on every call.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Models.TimerItem;
import com.solnobex.nitnem.nitnem_ki_baani_audio.R;

import java.util.ArrayList;

public class DialogAdapter extends BaseAdapter {

    private static final String TAG = "DialogAdapterTAG";
    private Context mContext;
    private ArrayList<TimerItem> timerItems;
    /**
     * A value of -1 matches no row, since list positions start at 0, so nothing would be checked;
     * the constructor always overwrites it.
     */
    private int currentItemPosition = -1;

    public DialogAdapter(Context context, ArrayList<TimerItem> items, int position){
        this.mContext = context;
        this.timerItems = items;
        this.currentItemPosition = position;
    }


    @Override
    public int getCount() {
        return timerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return timerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TimerItem timerItem = timerItems.get(position);

        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_timer,parent,false);

        }

        TextView timerText = convertView.findViewById(R.id.tvTimer);

        timerText.setText(timerItem.getText());

        RadioButton radioButton = convertView.findViewById(R.id.rbTimer);

        // Both branches are needed because a recycled view may still hold the checked state of the
        // row it showed before.
        if(currentItemPosition == position){
            radioButton.setChecked(true);
        }else{
            radioButton.setChecked(false);
        }

        return convertView;
    }
}
