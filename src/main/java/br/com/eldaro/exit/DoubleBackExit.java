package br.com.eldaro.exit;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

/**
 * Finishes the activity only when this is called twice within two seconds.
 */
public class DoubleBackExit {

    /**
     * Static, so the two-second window is shared by every instance and every activity, not kept
     * per screen.
     */
    private static boolean pending = false;

    public void handleBackPress(Activity activity, String message){
        if(pending){//called once already within the delay...will exit the activity
            activity.finish();
        }else{//toast info...set the boolean to true and reset it after the delay.
            pending = true;
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            // The Handler binds to the calling thread's looper, so call this from the UI thread.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            pending = false;//delay is over, the next call shows the toast again.
                        }
                    }, 2000);
        }
    }



}
