package com.solmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;

import stub.PhotoServer;

/**
 * Runs each test against the stand-in photo server, with Datafetch's lists empty and a new Picasso.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

    static final String UPLOADS = "http://www.photoapp.example/uploads/";
    PhotoServer server;

    @Before
    public void startServer() throws Exception {
        for (ArrayList<String> list : Arrays.asList(Datafetch.s_img, Datafetch.p_id, Datafetch.charcter_length,
                Datafetch.charcter_length2, Datafetch.s_img1, Datafetch.p_id1, Datafetch.charcter_length1,
                Datafetch.charcter_length21)) {
            list.clear();
        }
        server = new PhotoServer();
        // Robolectric ends a test's background loopers, Picasso's dispatcher among them: start a new one.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the splash to open its next screen, leaves the splash and returns that screen's intent. */
    static Intent nextScreen(ActivityController<SplashScreen> splash) throws InterruptedException {
        waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null);
        splash.pause();
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Waits for the grid's adapter and returns the photo URLs that it shows. */
    static List<String> shownPhotos(GridView grid) throws InterruptedException {
        waitFor(() -> grid.getAdapter() != null);
        ListAdapter adapter = grid.getAdapter();
        List<String> photos = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            photos.add(((ImageItem) adapter.getItem(i)).getImage());
        }
        return photos;
    }

    /** Taps the cell at position and checks that DetailsActivity gets that row. */
    static void assertTapOpensDetails(Activity activity, GridView grid, int position, String pId, String photo,
            String length, String length2) {
        grid.performItemClick(null, position, position);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(pId, details.getStringExtra("p_id"));
        assertEquals(UPLOADS + photo, details.getStringExtra("sample_photo"));
        assertEquals(length, details.getStringExtra("charcter_length"));
        assertEquals(length2, details.getStringExtra("charcter_length2"));
    }
}
