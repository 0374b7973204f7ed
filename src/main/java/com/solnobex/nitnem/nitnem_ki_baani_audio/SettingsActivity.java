/*
 * Shows the current sleep timer choice and lets the user change it through a list dialog. The
 * picked row's position is saved under PREF_TIMER_POSITION in the "settings" preferences, where
 * MusicService reads and watches it.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Adapters.DialogAdapter;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Databases.TimerItemProvider;

/**
 * Settings screen with one row, the sleep timer; the chosen index into
 * TimerItemProvider.getTimerItems() is kept in SharedPreferences, where MusicService reads it.
 */
public class SettingsActivity extends Activity {

    public static final String PREFERENCES = "settings";
    /**
     * The saved value is an index, so reordering TimerItemProvider's list changes what an already
     * saved choice means.
     */
    public static final String PREF_TIMER_POSITION = "timer_position";

    private SharedPreferences preferences;
    private TextView tvTimerValue;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        tvTimerValue = findViewById(R.id.tvTimerValue);
        showTimer();

        findViewById(R.id.btnTimer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimerDialog();
            }
        });
    }

    private int getTimerPosition()
    {
        // With nothing saved yet, position 0 is used, the first timer entry.
        return preferences.getInt(PREF_TIMER_POSITION, 0);
    }

    private void showTimer()
    {
        // Called at start and after every pick, so the row always mirrors the stored choice.
        tvTimerValue.setText(TimerItemProvider.getTimerItems().get(getTimerPosition()).getText());
    }

    private void showTimerDialog()
    {
        // The current position tells DialogAdapter which row's radio button to check.
        DialogAdapter adapter = new DialogAdapter(this, TimerItemProvider.getTimerItems(), getTimerPosition());

        // A list dialog closes itself once a row is picked.
        new AlertDialog.Builder(this)
                .setTitle(R.string.sleep_timer)
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the picked row's position in the same list the adapter shows.
                        // apply updates the in-memory preferences at once and notifies listeners
                        // such as MusicService.
                        preferences.edit().putInt(PREF_TIMER_POSITION, which).apply();
                        // Reads the value back from preferences, which already hold the new
                        // position because apply updates memory immediately.
                        showTimer();
                    }
                })
                .show();
    }
}
