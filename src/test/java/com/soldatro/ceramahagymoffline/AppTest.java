/*
 * Robolectric tests that launch the app as a launcher would and check the 42-row list, the header
 * image and the collapsing title. They tap rows with synthetic touches to open PlayerMP3Activity
 * and drive the player against a shadowed MediaPlayer. The helpers share one pattern: change the
 * UI, then idle the main looper so posted layout and callbacks run before asserting.
 */
package com.soldatro.ceramahagymoffline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.design.widget.*;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest's launcher entry is not MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout; idling runs it, so a holder exists for an off-screen
        // position instead of null.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // getX and getY are relative to the list, so this hits one pixel inside the row's left
        // edge at half its height, e.g. y 250 for a row at 200 with height 100.
        float x = row.getX() + 1, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 10 ms after the down, well short of a long press, so the detector reports a
        // tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void listsTheLecturesUnderTheBackdropAndACollapsingTitle() throws Exception {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(42, list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals("1", text(first.findViewById(R.id.title)));
        assertEquals("Ceramah AA Gym Offline", text(first.findViewById(R.id.genre)));
        assertEquals("42", text(row(list, 41).findViewById(R.id.title)));

        ImageView backdrop = activity.findViewById(R.id.backdrop);
        // Waits up to 500 rounds of 20 ms, about 10 s, idling each time so work posted back to the
        // main thread can set the image.
        for (int i = 0; i < 500 && backdrop.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(backdrop.getDrawable());

        CollapsingToolbarLayout bar = activity.findViewById(R.id.collapsing_toolbar);
        AppBarLayout appBar = activity.findViewById(R.id.appbar);
        // Expanded, the bar shows a single space; collapsed without animation, it shows the app
        // name.
        assertEquals(" ", bar.getTitle());
        appBar.setExpanded(false, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.app_name), bar.getTitle());
        appBar.setExpanded(true, false);
        shadowOf(getMainLooper()).idle();
        assertEquals(" ", bar.getTitle());
    }

    @Test
    public void theFirstTapOpensThePlayerWhenItsAdClosesALaterTapAtOnce() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        tap(list, 2);
        // The first tap shows the stub ad, whose close is posted to the main looper, so nothing
        // starts until the looper is idled.
        assertNull(shadow.getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(PlayerMP3Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3", intent.getStringExtra("JUDUL"));
        // The stub's ad is no longer loaded after show, and this tap is expected to start the
        // player without idling.
        tap(list, 4);
        assertEquals("5", shadow.getNextStartedActivity().getStringExtra("JUDUL"));
    }

    private ActivityController<PlayerMP3Activity> player(String judul) {
        Intent intent = new Intent(app, PlayerMP3Activity.class).putExtra("JUDUL", judul);
        return Robolectric.buildActivity(PlayerMP3Activity.class, intent).setup();
    }

    @Test
    public void thePlayerPlaysTheLecturesMp3AndItsButtonPausesAndResumes() throws Exception {
        // The device knows only the media at assets/3.mp3's offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        long offset = app.getAssets().openFd("3.mp3").getStartOffset();
        // Duration 1000 ms and no preparation delay, so prepare finishes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("at " + offset), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<PlayerMP3Activity> controller = player("3");
        PlayerMP3Activity activity = controller.get();
        // Read by reflection, so renaming the field breaks this test.
        MediaPlayer mediaPlayer = ReflectionHelpers.getField(activity, "mediaPlayer");
        View button = activity.findViewById(R.id.play_pause);
        assertEquals("3", text(activity.findViewById(R.id.judul)));
        assertTrue(mediaPlayer.isPlaying());
        button.performClick();
        assertFalse(mediaPlayer.isPlaying());
        assertEquals(activity.getString(R.string.play), text(button));
        button.performClick();
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(activity.getString(R.string.pause), text(button));
        controller.destroy();
        // release moves the shadow player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
    }

    @Test
    public void thePlayerOfATitleWithNoMp3StaysOpenWithTheTitle() {
        // No asset 43.mp3 exists for this title, so openFd throws before any player is made, and
        // destroy then goes through the null check in onDestroy.
        ActivityController<PlayerMP3Activity> controller = player("43");
        assertEquals("43", text(controller.get().findViewById(R.id.judul)));
        assertFalse(controller.get().findViewById(R.id.play_pause).isEnabled());
        controller.destroy();
    }
}
