/*
 * Covers the screens outside the photo grids. SplashScreen must open MainActivity when a network
 * is active and Internetcon when none is. Internetcon shows its message, MainActivity's pager has
 * the expected titles and fragment types, and DetailsActivity loads its photo and caps its two
 * fields. nextScreen waits for the splash to start the next activity, pauses the splash and checks
 * that it finishes.
 */
package com.solmerio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensTest extends ServerTestCase {

    @Test
    public void splashOpensMainWithNetworkAndInternetconWithout() throws Exception {
        // Robolectric reports an active network by default, so no setup is needed for this first
        // case.
        assertEquals(MainActivity.class.getName(),
                nextScreen(Robolectric.buildActivity(SplashScreen.class).setup()).getComponent().getClassName());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network info is what sends the second splash to Internetcon.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(Internetcon.class.getName(),
                nextScreen(Robolectric.buildActivity(SplashScreen.class).setup()).getComponent().getClassName());
    }

    @Test
    public void internetconSaysThereIsNoInternet() {
        Internetcon screen = Robolectric.setupActivity(Internetcon.class);
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The layout's root view, the first child of the content frame, must be the TextView
        // holding the message.
        assertEquals("No internet connection", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void mainPagesAreTabsSearchAndCategories() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter();
        // The last two titles come from category_names, and the last two pages must both be cat1.
        String[] titles = {"Tab 1", "Tab 2", "Search", "Flowers", "Landscapes"};
        Class<?>[] kinds = {Tab1.class, Tab2.class, SearchFragment.class, cat1.class, cat1.class};
        assertEquals(titles.length, pages.getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pages.getPageTitle(i));
            assertEquals(kinds[i], pages.getItem(i).getClass());
        }
        // Page 3 maps to the first category id, "1", and page 4 to the second, "2".
        assertEquals("1", pages.getItem(3).getArguments().getString("id"));
        assertEquals("2", pages.getItem(4).getArguments().getString("id"));
    }

    @Test
    public void detailsShowsPhotoAndCapsFields() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("sample_photo", UPLOADS + "red.png")
                .putExtra("charcter_length", "10")
                .putExtra("charcter_length2", "20");
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // Picasso sets the photo asynchronously, so the test waits for the drawable before going
        // on.
        waitFor(() -> ((ImageView) details.findViewById(R.id.photo)).getDrawable() != null);
        EditText first = details.findViewById(R.id.editText1);
        EditText second = details.findViewById(R.id.editText2);
        // 26 letters go into each field. The filters keep 10 and 20 characters, matching the
        // extras "10" and "20".
        first.setText("abcdefghijklmnopqrstuvwxyz");
        second.setText("abcdefghijklmnopqrstuvwxyz");
        assertEquals(10, first.getText().length());
        assertEquals(20, second.getText().length());
    }
}
