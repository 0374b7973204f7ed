/*
 * Drives the real MainActivity, SettingsActivity and MusicService under Robolectric, with audio
 * faked through ShadowMediaPlayer media info. Row clicks only record intents; tap hands each
 * recorded service intent to a ServiceController by hand. Time passes only through idle, which
 * advances the main looper's clock so both the sleep timer's Handler delay and the shadow player's
 * completion can fire.
 */
package com.solnobex.nitnem.nitnem_ki_baani_audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solnobex.nitnem.nitnem_ki_baani_audio.Adapters.DialogAdapter;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Databases.SoundItemProvider;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Databases.TimerItemProvider;
import com.solnobex.nitnem.nitnem_ki_baani_audio.Services.MusicService;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The app from its start: the prayer list, MusicService that its rows start, and the sleep timer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AppTest {

    /**
     * JUnit makes a new instance per test method, so each test starts from a freshly created
     * activity.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * This resource URI is the key ShadowMediaPlayer uses for media info and reports as the data
     * source. That lets addAudio and assertPlaying match what MediaPlayer.create opened.
     */
    private static DataSource audio(int rawId) {
        return DataSource.toDataSource("android.resource://com.solnobex.nitnem.nitnem_ki_baani_audio/" + rawId);
    }

    /** Lets MediaPlayer.create open the raw audio, which lasts the given time. */
    private static void addAudio(int rawId, Duration length) {
        // The 0 is the preparation delay, so the player is ready at once.
        ShadowMediaPlayer.addMediaInfo(audio(rawId), new ShadowMediaPlayer.MediaInfo((int) length.toMillis(), 0));
    }

    /**
     * The holder is null for rows not laid out; the class's h2000dp qualifier gives a screen tall
     * enough for all eight rows.
     */
    private View row(int position) {
        return ((RecyclerView) main.findViewById(R.id.rvSounds)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a sound row and hands the intent it sends to the service, as the system would. */
    private ServiceController<MusicService> tap(ServiceController<MusicService> service, int position) {
        // The service is created only on the first tap. Later taps reuse it, as when a running
        // service receives another start.
        row(position).performClick();
        if (service == null) {
            service = Robolectric.buildService(MusicService.class).create();
        }
        // The row's position doubles as the startId.
        return service.withIntent(shadowOf(main).getNextStartedService()).startCommand(0, position);
    }

    private static MediaPlayer player(ServiceController<MusicService> service) {
        // Reads the private field, which is null once the service has released its player.
        return ReflectionHelpers.getField(service.get(), "mediaPlayer");
    }

    private static void assertPlaying(ServiceController<MusicService> service, int rawId, String title) {
        assertEquals(State.STARTED, shadowOf(player(service)).getState());
        assertEquals(audio(rawId), shadowOf(player(service)).getDataSource());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * All three hold only after stopPlaying has run completely.
     */
    private static void assertStopped(ServiceController<MusicService> service) {
        assertNull(player(service));
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    private static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private SettingsActivity openSettings() {
        row(0).performClick();
        // Row 0's click recorded the intent for SettingsActivity; the new activity is built from
        // that intent.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static AlertDialog openTimerDialog(SettingsActivity settings) {
        settings.findViewById(R.id.btnTimer).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickTimer(SettingsActivity settings, int position) {
        // Clicking a list item runs the dialog's listener with which equal to the position.
        openTimerDialog(settings).getListView().performItemClick(null, position, position);
    }

    private static boolean checked(View timerRow) {
        return ((RadioButton) timerRow.findViewById(R.id.rbTimer)).isChecked();
    }

    @Test
    public void listShowsSettingsThenPrayersAndRowsStartTheirJobs() {
        // Indexed by position % 5, so position 1 gets teal1 and position 5 wraps to index 0,
        // teal5.
        int[] colours = {R.color.teal5, R.color.teal1, R.color.teal2, R.color.teal3, R.color.teal4};
        String[] titles = {null, "Anand Sahib", "Jaap Sahib", "Kirtan Sohila", "Rehras Sahib",
                "Sukhmani Sahib", "Benti Chaupai", "Tav Prasad Savaiye"};
        // Row 0's item view is the settings button itself.
        assertSame(row(0), row(0).findViewById(R.id.btnSettings));
        for (int position = 1; position < titles.length; position++) {
            assertEquals(titles[position], ((TextView) row(position).findViewById(R.id.tvSoundName)).getText().toString());
            ImageView picture = row(position).findViewById(R.id.imgSound);
            assertEquals(SoundItemProvider.getSoundItems().get(position).getSmallBmpId(),
                    shadowOf(picture.getDrawable()).getCreatedFromResId());
            assertEquals(main.getColor(colours[position % 5]), ((ColorDrawable) row(position).getBackground()).getColor());
        }

        row(0).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(3).performClick();
        Intent intent = shadowOf(main).getNextStartedService();
        assertEquals(MusicService.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, intent.getIntExtra(MusicService.EXTRA_SOUND_ITEM, -1));
    }

    @Test
    public void tappedPrayerPlaysInTheForeground() {
        addAudio(R.raw.kirtansohila, Duration.ofMinutes(10));
        assertPlaying(tap(null, 3), R.raw.kirtansohila, "Kirtan Sohila");
    }

    @Test
    public void tapOnAnotherRowReleasesTheOldPlayerAndPlaysTheNewPrayer() {
        addAudio(R.raw.kirtansohila, Duration.ofMinutes(10));
        addAudio(R.raw.jaapsahib, Duration.ofMinutes(10));
        ServiceController<MusicService> service = tap(null, 3);
        MediaPlayer old = player(service);

        tap(service, 2);

        assertEquals(State.END, shadowOf(old).getState());
        assertPlaying(service, R.raw.jaapsahib, "Jaap Sahib");
    }

    @Test
    public void endOfTheAudioStopsTheService() {
        addAudio(R.raw.kirtansohila, Duration.ofSeconds(3));
        ServiceController<MusicService> service = tap(null, 3);
        MediaPlayer played = player(service);

        // With the default "No timer", only the 3-second audio ending stops playback, and release
        // leaves the old player in State.END.
        idle(Duration.ofSeconds(3));

        assertEquals(State.END, shadowOf(played).getState());
        assertStopped(service);
    }

    @Test
    public void chosenTimerIsShownCheckedAndStopsTheNextPrayer() {
        addAudio(R.raw.kirtansohila, Duration.ofHours(1));
        SettingsActivity settings = openSettings();
        TextView timerValue = settings.findViewById(R.id.tvTimerValue);
        assertEquals("No timer", timerValue.getText().toString());
        AlertDialog dialog = openTimerDialog(settings);
        // Thirteen timer choices; on first open, row 0 is checked.
        assertEquals(13, dialog.getListView().getAdapter().getCount());
        assertTrue(checked(dialog.getListView().getAdapter().getView(0, null, null)));

        // Position 3 is "5 minutes"; the list dialog closes itself after the click.
        dialog.getListView().performItemClick(null, 3, 3);

        assertFalse(dialog.isShowing());
        assertEquals("5 minutes", timerValue.getText().toString());
        ListAdapter choices = openTimerDialog(settings).getListView().getAdapter();
        assertTrue(checked(choices.getView(3, null, null)));
        assertFalse(checked(choices.getView(0, null, null)));
        ServiceController<MusicService> service = tap(null, 3);
        // One millisecond short of 5 minutes it still plays; the last millisecond stops it.
        idle(Duration.ofMinutes(5).minusMillis(1));
        assertPlaying(service, R.raw.kirtansohila, "Kirtan Sohila");
        idle(Duration.ofMillis(1));
        assertStopped(service);
    }

    @Test
    public void timerChosenWhilePlayingCountsFromThatMoment() {
        addAudio(R.raw.jaapsahib, Duration.ofHours(1));
        ServiceController<MusicService> service = tap(null, 2);
        // The timer is picked 2 minutes into playback. The stop comes 10 minutes after that pick,
        // 12 minutes after the tap.
        idle(Duration.ofMinutes(2));

        pickTimer(openSettings(), 1);

        idle(Duration.ofMinutes(10).minusMillis(1));
        assertPlaying(service, R.raw.jaapsahib, "Jaap Sahib");
        idle(Duration.ofMillis(1));
        assertStopped(service);
    }

    @Test
    public void noTimerChosenWhilePlayingLetsThePrayerPlayOn() {
        addAudio(R.raw.jaapsahib, Duration.ofHours(1));
        SettingsActivity settings = openSettings();
        pickTimer(settings, 3);
        ServiceController<MusicService> service = tap(null, 2);

        // A 5-minute timer was set before the tap. Switching to "No timer" cancels it, so playback
        // continues through the 30-minute wait within the 1-hour audio.
        pickTimer(settings, 0);

        idle(Duration.ofMinutes(30));
        assertPlaying(service, R.raw.jaapsahib, "Jaap Sahib");
    }

    @Test
    public void recycledTimerRowTakesTheCheckOfItsNewPosition() {
        DialogAdapter adapter = new DialogAdapter(main, TimerItemProvider.getTimerItems(), 2);
        View timerRow = adapter.getView(2, null, null);
        assertTrue(checked(timerRow));

        // getView reuses a passed-in row and resets both its check and its text for the new
        // position.
        assertSame(timerRow, adapter.getView(0, timerRow, null));
        assertFalse(checked(timerRow));
        assertEquals("No timer", ((TextView) timerRow.findViewById(R.id.tvTimer)).getText().toString());
    }
}
