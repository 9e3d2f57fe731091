/*
 * Checks each photo grid screen end to end against PhotoServer. Tab1, Tab2, a cat1 page and
 * SearchFragment are each hosted in a plain FragmentActivity. The test waits for the grid's
 * adapter, compares its image URLs, and checks that tapping a cell starts DetailsActivity with
 * that row's extras. ServerTestCase empties Datafetch and starts a new server before each test, so
 * every test begins with a real request.
 */
package com.solmerio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListsTest extends ServerTestCase {

    @Test
    public void tab1ShowsTab1PhotosAndTapOpensDetails() throws Exception {
        Tab1 tab = new Tab1();
        // commitNow attaches the fragment at once, so getView is ready on the next line.
        Activity activity = host(tab);
        GridView grid = tab.getView().findViewById(R.id.gridView);
        assertEquals(Arrays.asList(UPLOADS + "red.png", UPLOADS + "green.png"), shownPhotos(grid));
        // Waits until the first cell has a drawable, which shows the image itself was fetched
        // through /uploads and not just its URL.
        waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        // Cell 1 is the green row, so the intent must carry p_id 2 and the limits 12 and 24.
        assertTapOpensDetails(activity, grid, 1, "2", "green.png", "12", "24");
    }

    @Test
    public void tab2ShowsTab2PhotosAndTapOpensDetails() throws Exception {
        Tab2 tab = new Tab2();
        Activity activity = host(tab);
        GridView grid = tab.getView().findViewById(R.id.gridView);
        assertEquals(Arrays.asList(UPLOADS + "blue.png", UPLOADS + "yellow.png"), shownPhotos(grid));
        // Tab2 must load its grid without showing a dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertTapOpensDetails(activity, grid, 0, "3", "blue.png", "8", "16");
    }

    @Test
    public void categoryShowsOnlyItsPhotosAndTapOpensDetails() throws Exception {
        cat1 category = new cat1();
        Bundle arguments = new Bundle();
        // Category id "2" must give only the green and blue rows, in that order.
        arguments.putString("id", "2");
        category.setArguments(arguments);
        Activity activity = host(category);
        GridView grid = category.getView().findViewById(R.id.gridView);
        assertEquals(Arrays.asList(UPLOADS + "green.png", UPLOADS + "blue.png"), shownPhotos(grid));
        assertTapOpensDetails(activity, grid, 1, "3", "blue.png", "8", "16");
    }

    @Test
    public void searchShowsMatchesAndTapOpensDetails() throws Exception {
        SearchFragment search = new SearchFragment();
        Activity activity = host(search);
        GridView grid = search.getView().findViewById(R.id.gridViewf);
        ((EditText) search.getView().findViewById(R.id.find)).setText("rose");
        // The search runs only on this click, after the text is set.
        search.getView().findViewById(R.id.ser).performClick();
        assertEquals(Arrays.asList(UPLOADS + "red.png", UPLOADS + "purple.png"), shownPhotos(grid));
        assertTapOpensDetails(activity, grid, 1, "5", "purple.png", "5", "9");
    }

    @Test
    public void tabsReuseFetchedRowsWithoutRequest() throws Exception {
        // The first pass fetches and fills Datafetch, and then the server is stopped. On the
        // second pass any new request would get "" and an empty grid. Seeing the same photos again
        // therefore proves the rows came from the static lists.
        for (int i = 0; i < 2; i++) {
            Tab1 tab1 = new Tab1();
            Tab2 tab2 = new Tab2();
            host(tab1);
            host(tab2);
            assertEquals(Arrays.asList(UPLOADS + "red.png", UPLOADS + "green.png"),
                    shownPhotos(tab1.getView().findViewById(R.id.gridView)));
            assertEquals(Arrays.asList(UPLOADS + "blue.png", UPLOADS + "yellow.png"),
                    shownPhotos(tab2.getView().findViewById(R.id.gridView)));
            server.stop();
        }
    }

    @Test
    public void emptySearchOnlyToastsAndNewSearchReplacesLast() throws Exception {
        SearchFragment search = new SearchFragment();
        host(search);
        GridView grid = search.getView().findViewById(R.id.gridViewf);
        EditText find = search.getView().findViewById(R.id.find);
        search.getView().findViewById(R.id.ser).performClick();
        // An empty search only shows this toast. No dialog opens and no adapter is set.
        assertEquals(" Please Enter the text ", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(grid.getAdapter());

        find.setText("rose");
        search.getView().findViewById(R.id.ser).performClick();
        assertEquals(2, shownPhotos(grid).size());
        // The adapter from the first search stays in place while the second request runs. The test
        // therefore waits for a different adapter object before reading it.
        Object first = grid.getAdapter();
        find.setText("sea");
        search.getView().findViewById(R.id.ser).performClick();
        waitFor(() -> grid.getAdapter() != first);
        assertEquals(Collections.singletonList(UPLOADS + "blue.png"), shownPhotos(grid));
    }

    @Test
    public void unreachableServerGivesEmptyTextAndEmptyGrid() throws Exception {
        // With nothing listening, CallServices must return "" rather than throw.
        server.stop();
        assertEquals("", new Google().CallServices(null, "http://www.photoapp.example/Android/jsn.php", "tab1",
                new ArrayList<String>(), new ArrayList<String>()));
        Fragment tab = new Tab1();
        host(tab);
        // Tab1 must still set an adapter, with no items, rather than crash or leave the grid
        // unset.
        assertEquals(Collections.emptyList(), shownPhotos(tab.getView().findViewById(R.id.gridView)));
    }
}
