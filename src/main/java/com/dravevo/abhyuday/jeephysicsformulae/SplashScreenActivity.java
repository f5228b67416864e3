/*
 * Shows a splash screen with animated dots and a status line for three seconds, then opens the
 * contents screen and finishes itself. A background thread builds each frame and posts it to the
 * UI thread every 400 ms, while a main-thread Handler fires the switch. The two share the
 * runTextUpdationThread flag, which the timer or onDestroy clears to end the loop. When the
 * connection check fails, nothing is started and the screen stays as it is behind a toast.
 */
package com.dravevo.abhyuday.jeephysicsformulae;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Both times are in milliseconds: frames land at 0, 400, up to 2800 ms, so about eight frames
     * show before the 3000 ms switch.
     */
    private int SPLASH_TIME_OUT = 3000;
    private int LOADING_DOT_TIME_GAP = 400;
    private boolean runTextUpdationThread = true;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        if (InternetConnectionManager.checkInternetConnection(this)) {
            AdManager.setLastAdShownTimeToCurrentTime();

            final TextView splashTextViewDots = findViewById(R.id.splashTextViewDots);
            final TextView splashTextViewFooter = findViewById(R.id.splashTextViewFooter);
            Thread textUpdationThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    String textDots = "";
                    String textFooter = "";
                    int thisCount = 0;
                    while (runTextUpdationThread) {
                        // There are six steps per cycle: the dots go one, two, three, twice over.
                        // The footer shows the connection text for steps 0 and 1, the
                        // secure-connection text for steps 2 to 4 and Ready at step 5. Once Ready
                        // is set the checks keep it, so only the dots go on cycling; at 400 ms per
                        // step, Ready appears about 2000 ms in.
                        int cycleStep = thisCount % 6;
                        if (cycleStep == 0) {
                            textDots = ".";
                            if (!textFooter.equals("Ready")) {
                                textFooter = "Checking Internet connection";
                            }
                        } else if (cycleStep == 1) {
                            textDots = "..";
                            if (!textFooter.equals("Ready")) {
                                textFooter = "Checking Internet connection";
                            }
                        } else if (cycleStep == 2) {
                            textDots = "...";
                            if (!textFooter.equals("Ready")) {
                                textFooter = "Establishing secure connection";
                            }
                        } else if (cycleStep == 3) {
                            textDots = ".";
                            if (!textFooter.equals("Ready")) {
                                textFooter = "Establishing secure connection";
                            }
                        } else if (cycleStep == 4) {
                            textDots = "..";
                            if (!textFooter.equals("Ready")) {
                                textFooter = "Establishing secure connection";
                            }
                        } else if (cycleStep == 5) {
                            textDots = "...";
                            if (!textFooter.equals("Ready")) {
                                textFooter = "Ready";
                            }
                        }

                        final String textDotsFinal = textDots;
                        final String textFooterFinal = textFooter;
                        // TextViews may only be changed on the UI thread, so each frame's final
                        // copies are posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                splashTextViewDots.setText(textDotsFinal);
                                splashTextViewFooter.setText(textFooterFinal);
                            }
                        });

                        // An interrupted sleep is ignored, and the loop simply goes on to the next
                        // frame.
                        try {
                            Thread.sleep(LOADING_DOT_TIME_GAP);
                        } catch (Exception e) {
                        }
                        thisCount++;
                    }
                }
            });
            textUpdationThread.start();

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // Clearing the flag lets the thread leave its loop after its current sleep;
                    // finish removes the splash, so Back from the contents screen does not return
                    // to it.
                    runTextUpdationThread = false;
                    Intent mainIntent = new Intent(getApplicationContext(), ContentsActivity.class);
                    startActivity(mainIntent);
                    finish();
                }
            }, SPLASH_TIME_OUT);
        } else {
            Toast.makeText(this, "No Internet", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated splash, after a rotation say, schedules its own timer, so this one's timer
        // and animation stop here.
        handler.removeCallbacksAndMessages(null);
        runTextUpdationThread = false;
    }
}
