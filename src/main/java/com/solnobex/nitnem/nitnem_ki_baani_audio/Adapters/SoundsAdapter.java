/*
 * A RecyclerView adapter that lists sound items below a settings row and turns taps into a service
 * start or an activity start. Position 0 is always the settings layout, whose button opens
 * SettingsActivity. Every other position shows the soundItems entry at that same index, with its
 * title, small image and a background colour chosen by position. Tapping one of these rows sends
 * MusicService an ACTION_FOREGROUND intent carrying that index. The nested decorator draws a
 * shadow drawable under each visible row.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Models.SoundItem;
import com.solnobex.nitnem.nitnem_ki_baani_audio.R;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Services.MusicService;
import com.solnobex.nitnem.nitnem_ki_baani_audio.SettingsActivity;

import java.util.ArrayList;

public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.SoundHolder>
{

    private static final String TAG = "SoundsAdapterTAG";
    /**
     * These are the two types returned by getItemViewType; onCreateViewHolder inflates the
     * settings layout for any type other than VIEW_TYPE_SOUND.
     */
    private static int VIEW_TYPE_SETTINGS = 0;
    private static int VIEW_TYPE_SOUND = 1;

    private Context mContext;
    private ArrayList<SoundItem> soundItems;

    /**
     * These colour resource ids are given to sound rows in turn, by row position.
     */
    private int[] colorId = new int[]{R.color.teal5, R.color.teal1, R.color.teal2, R.color.teal3, R.color.teal4 };




    public SoundsAdapter(Context context, ArrayList<SoundItem> items)
    {
        this.mContext = context;
        this.soundItems = items;
    }



    @Override
    public SoundHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v;
        if(viewType == VIEW_TYPE_SOUND)
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
        }
        else
        {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_settings, parent,false);

            // The click listener is attached only once, when the row is created, because
            // onBindViewHolder never binds anything to the settings row.
            LinearLayout btnSettings = v.findViewById(R.id.btnSettings);

            btnSettings.setOnClickListener(new SettingsItemClickListener());

        }

        return new SoundHolder(v);
    }

    // The first row is the settings entry; all others are sounds.
    @Override
    public int getItemViewType(int position)
    {
        return position == 0 ? VIEW_TYPE_SETTINGS : VIEW_TYPE_SOUND;
    }

    @Override
    public void onBindViewHolder(SoundHolder holder, int position)
    {
        // The settings row has no data to bind, so soundItems entry 0 is never shown, because its
        // slot is taken by the settings row.
        if(getItemViewType(position) != VIEW_TYPE_SETTINGS )
        {
            // The row position is used directly as the list index, so row 3 shows
            // soundItems.get(3).
            SoundItem item = soundItems.get(position);
            holder.tvSoundName.setText(item.getTitle());
            holder.imgSound.setImageResource(item.getSmallBmpId());
            // position%colorId.length cycles over all five colours, so for example row 5 uses colorId[0].
            holder.setBackgroundColor(colorId[position%colorId.length]);
            // A new listener is set on every bind so that a recycled row sends the position it now
            // shows, not the one it showed before.
            holder.root.setOnClickListener(new SoundItemClickListener(position));
        }


    }

    @Override
    public int getItemCount()
    {
        return soundItems.size();
    }


    class SoundHolder extends RecyclerView.ViewHolder
    {
        View root;
        ImageView imgSound;
        TextView tvSoundName;

        public SoundHolder(View itemView)
        {
            super(itemView);
            root = itemView;
            tvSoundName = itemView.findViewById(R.id.tvSoundName);
            imgSound = itemView.findViewById(R.id.imgSound);
        }


        /**
         * Looks up the CardView on each call and resolves the colour resource id to a colour value
         * through the adapter's context.
         */
        public void setBackgroundColor(int colorId)
        {
            CardView colorLayout = itemView.findViewById(R.id.color_layout_item_sound);
            colorLayout.setBackgroundColor(ContextCompat.getColor(mContext, colorId));

        }
    }


    private class SoundItemClickListener implements View.OnClickListener
    {
        int position;
        public SoundItemClickListener(int position)
        {
            this.position = position;
        }


        @Override
        public void onClick(View v){

            // The intent carries the tapped row's position, which is also the sound's index in the
            // list this adapter was given.
            Intent foregroundIntent = new Intent(MusicService.ACTION_FOREGROUND);
            foregroundIntent.putExtra(MusicService.EXTRA_SOUND_ITEM, position);
            foregroundIntent.setClass(mContext, MusicService.class);
            mContext.startService(foregroundIntent);

        }

    }

    private class SettingsItemClickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            Intent settingIntent = new Intent(mContext, SettingsActivity.class);
            mContext.startActivity(settingIntent);

        }
    }

    public static class VerticalSpaceDecorator extends RecyclerView.ItemDecoration
    {
        Drawable shadowDrawable;
        private int itemSpacing;
        private Context mContext;

        public VerticalSpaceDecorator(Drawable shadow)
        {
            // mutate() gives this decorator its own copy of the drawable's shared state, so the
            // bounds and drawing here stay separate from other users of the same resource.
            shadowDrawable = shadow.mutate();
        }

        // Draws the shadow drawable below each visible child.
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
        {
            for(int position = 0; position < parent.getChildCount(); position++)
            {
                View item = parent.getChildAt(position);

                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)item.getLayoutParams();
                // The shadow starts just below the row's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, a row ending at 300 px with a 4 px
                // margin and a 6 px shadow gets a shadow from 304 to 310.
                int top = item.getBottom() + lp.bottomMargin;
                int bottom = top + shadowDrawable.getIntrinsicHeight();

                // Horizontally the shadow spans the list's width minus its left and right padding,
                // so it lines up with the padded content area.
                shadowDrawable.setBounds(parent.getPaddingLeft(), top,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
                shadowDrawable.draw(c);
            }
        }

    }



}
