/*
 * Hosts a swipeable pager whose pages are built on demand. The first three positions are fixed:
 * Tab1, Tab2 and SearchFragment. Every later position is a cat1 fragment that gets its category id
 * as the argument "id". Titles come from string resources and from category_names, matched to
 * category_ids by index.
 */
package com.solmerio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * Pages Tab 1, Tab 2, Search, then one cat1 per category of the category_ids array.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
    }

    private class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Both arrays are read once, when the adapter is built in onCreate. category_names needs
         * at least as many entries as category_ids, or getPageTitle goes out of bounds.
         */
        private String[] categoryIds = getResources().getStringArray(R.array.category_ids);
        private String[] categoryNames = getResources().getStringArray(R.array.category_names);

        PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is created each time the pager asks. FragmentStatePagerAdapter
            // restores a page's saved state itself.
            switch (position) {
                case 0:
                    return new Tab1();
                case 1:
                    return new Tab2();
                case 2:
                    return new SearchFragment();
                default:
                    Bundle arguments = new Bundle();
                    // Category pages start at position 3. Position 3 takes categoryIds[0] and
                    // position 4 takes categoryIds[1], which gives "1" and "2" in the tests.
                    arguments.putString("id", categoryIds[position - 3]);
                    Fragment category = new cat1();
                    category.setArguments(arguments);
                    return category;
            }
        }

        @Override
        public int getCount() {
            // With two category ids, this makes five pages.
            return 3 + categoryIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.tab1);
                case 1:
                    return getString(R.string.tab2);
                case 2:
                    return getString(R.string.search);
                default:
                    // Uses the same offset as getItem, so a title always names the category of
                    // that page.
                    return categoryNames[position - 3];
            }
        }
    }
}
