package com.solmerio;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown by SplashScreen when no network is active.
 */
public class Internetcon extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internetcon);
    }
}
