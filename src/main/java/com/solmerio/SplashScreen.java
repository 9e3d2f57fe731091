/*
 * Shows a splash layout for about one second, then opens MainActivity when the device reports an
 * active network, or Internetcon when it does not. The wait runs on its own thread, which makes
 * the choice after the sleep. onPause finishes the splash, so it never stays behind the next
 * screen.
 */
package com.solmerio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class SplashScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Thread timerThread = new Thread(){
            public void run(){
                // The screen is chosen in the finally block, so it still happens if the sleep is
                // interrupted.
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }finally {
                    // onPause finishes the splash when the user leaves it, so then nothing opens.
                    if(isFinishing()) {
                        return;
                    }
                    if(isNetworkAvailable()) {
                        Intent mainActivityIntent = new Intent(SplashScreen.this, MainActivity.class);
                        startActivity(mainActivityIntent);
                    } else {
                        Intent internetconIntent = new Intent(SplashScreen.this,Internetcon.class);
                        startActivity(internetconIntent);
                    }
                }
            }
        };
        timerThread.start();
    }
    /**
     * Any active network counts, whether or not it is connected; only a null NetworkInfo means
     * none.
     */
    private boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE));
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    /**
     * Finishing here removes the splash from the back stack and makes isFinishing true for the
     * timer thread.
     */
    protected void onPause(){
        super.onPause();
        finish();
    }
}
