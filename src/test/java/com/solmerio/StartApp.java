package com.solmerio;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric, its host here (mvn -B -q test -Dtest=StartApp): with the
 * stand-in photo server up, it launches SplashScreen, follows it to the screen it opens, and prints
 * MainActivity's page titles and the photos that its first pages' grids show.
 */
public class StartApp extends ServerTestCase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent next = nextScreen(Robolectric.buildActivity(SplashScreen.class).setup());
        Activity screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        System.out.println("SplashScreen opened " + screen.getClass().getSimpleName());
        MainActivity main = (MainActivity) screen;
        ViewPager pager = main.findViewById(R.id.pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Page " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        waitFor(() -> !main.getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            GridView grid = page.getView().findViewById(R.id.gridView);
            System.out.println(page.getClass().getSimpleName() + " shows " + shownPhotos(grid));
        }
    }
}
