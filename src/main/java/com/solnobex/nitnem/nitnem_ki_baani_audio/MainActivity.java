/*
 * Shows the launcher list: a vertical RecyclerView filled by SoundsAdapter from
 * SoundItemProvider's items, with the shadow drawable handed to
 * SoundsAdapter.VerticalSpaceDecorator for the spacing between rows.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Adapters.SoundsAdapter;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Databases.SoundItemProvider;

/**
 * The launcher screen: the settings row and the list of prayers.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        RecyclerView rvSounds = findViewById(R.id.rvSounds);
        rvSounds.setLayoutManager(new LinearLayoutManager(this));
        // AppTest expects position 0 to be the settings button and each later row to start
        // MusicService with its own position as EXTRA_SOUND_ITEM. Because of that, this list and
        // MusicService must read the same SoundItemProvider order.
        rvSounds.setAdapter(new SoundsAdapter(this, SoundItemProvider.getSoundItems()));
        rvSounds.addItemDecoration(new SoundsAdapter.VerticalSpaceDecorator(
                ContextCompat.getDrawable(this, R.drawable.shadow)));
    }
}
