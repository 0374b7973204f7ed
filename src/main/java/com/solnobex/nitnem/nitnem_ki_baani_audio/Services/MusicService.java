/*
 * Plays one SoundItem as a foreground service. A start intent with ACTION_FOREGROUND picks the
 * item by the EXTRA_SOUND_ITEM index, posts the notification, replaces any current MediaPlayer and
 * arms the sleep timer. The timer is a single Runnable on a Handler. It is rearmed whenever the
 * shared "settings" preferences change PREF_TIMER_POSITION, even mid-playback. The audio ending
 * and the timer firing both go through stopPlaying, which tears down the player, the notification
 * and the service together.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Databases.SoundItemProvider;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Databases.TimerItemProvider;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Models.SoundItem;
import com.solnobex.nitnem.nitnem_ki_baani_audio.R;
import com.solnobex.nitnem.nitnem_ki_baani_audio.SettingsActivity;

/**
 * Plays the tapped sound once in the foreground, and stops it when the sleep timer chosen in
 * SettingsActivity runs out.
 */
public class MusicService extends Service
        implements MediaPlayer.OnCompletionListener, SharedPreferences.OnSharedPreferenceChangeListener
{

    public static final String ACTION_FOREGROUND = "com.example.action.FOREGROUND";
    public static final String EXTRA_SOUND_ITEM = "com.example.item.SOUNDITEM";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1;

    private MediaPlayer mediaPlayer;
    private SharedPreferences preferences;
    /**
     * Created with the service on the main thread, so the timer runs on the main looper, the same
     * thread as the preference callbacks.
     */
    private Handler handler = new Handler();
    /**
     * A single instance kept in a field, so removeCallbacks can cancel whichever countdown is
     * pending.
     */
    private Runnable sleepTimer = new Runnable() {
        @Override
        public void run() {
            stopPlaying();
        }
    };

    @Override
    public void onCreate()
    {
        super.onCreate();
        // The same file SettingsActivity writes, so a timer pick there reaches
        // onSharedPreferenceChanged while the service is alive.
        preferences = getSharedPreferences(SettingsActivity.PREFERENCES, MODE_PRIVATE);
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // Any other action only returns; nothing plays and the service does not enter the
        // foreground.
        if(ACTION_FOREGROUND.equals(intent.getAction()))
        {
            // A missing extra falls back to index 0. AppTest sends 3 for Kirtan Sohila, matching
            // that row's list position.
            SoundItem item = SoundItemProvider.getSoundItems().get(intent.getIntExtra(EXTRA_SOUND_ITEM, 0));
            // The notification shows the item's small picture and its title.
            startForeground(NOTIFICATION_ID, buildNotification(item));

            // A new tap replaces whatever is playing.
            releasePlayer();
            mediaPlayer = MediaPlayer.create(this, item.getSoundId());
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.start();
            // Must follow the creation of mediaPlayer, because startSleepTimer arms nothing while
            // the player is null. Each tap therefore restarts the countdown from zero.
            startSleepTimer();
        }
        return START_NOT_STICKY;
    }

    private Notification buildNotification(SoundItem item)
    {
        // Notification channels exist only from API 26. On older systems the channel id given to
        // NotificationCompat.Builder is ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(item.getSmallBmpId())
                .setContentTitle(item.getTitle())
                .build();
    }

    /**
     * Counts the chosen timer's duration from now; "No timer" (duration 0) only cancels.
     */
    private void startSleepTimer()
    {
        // Cancelling first keeps at most one countdown pending, whether the call comes from a new
        // tap or a new pick.
        handler.removeCallbacks(sleepTimer);
        // The stored value is a list position, not a duration; 0 is the first entry, "No timer" in
        // AppTest.
        int position = preferences.getInt(SettingsActivity.PREF_TIMER_POSITION, 0);
        // Durations are in milliseconds. For example, position 3 ("5 minutes") gives 300000, and
        // AppTest sees the stop exactly 5 minutes after the tap.
        int duration = TimerItemProvider.getTimerItems().get(position).getDuration();
        // When nothing is playing, a preference change only cancels. Choosing "No timer" (duration
        // 0) mid-playback also only cancels, so the sound plays to its end.
        if(mediaPlayer != null && duration > 0)
        {
            handler.postDelayed(sleepTimer, duration);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
        // Other keys are ignored. A new pick counts from the moment it is made, not from when
        // playback began.
        if(SettingsActivity.PREF_TIMER_POSITION.equals(key))
        {
            startSleepTimer();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        stopPlaying();
    }

    private void stopPlaying()
    {
        // Cancelled first so a pending timer cannot fire again after the stop.
        handler.removeCallbacks(sleepTimer);
        releasePlayer();
        stopForeground(true);
        // stopSelf leads to onDestroy, which repeats the cancel and release; both are harmless on
        // an already released player.
        stopSelf();
    }

    private void releasePlayer()
    {
        // The null check lets releasePlayer be called repeatedly, as the stop path and onDestroy
        // both do.
        if(mediaPlayer != null)
        {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy()
    {
        // Without unregistering, a destroyed service would still react to timer picks.
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        handler.removeCallbacks(sleepTimer);
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Started only, never bound.
        return null;
    }
}
