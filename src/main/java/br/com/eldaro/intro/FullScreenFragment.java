/*
 * Hides the host activity's system bars for as long as this fragment exists. onCreate applies the
 * full-screen flags and, above API 10, puts a listener on the decor view that reapplies them
 * whenever the status bar comes back. onDestroy takes the listener off and then restores visible
 * bars. Above API 10 the flags go through setSystemUiVisibility, with navigation hiding and
 * immersive-sticky added from KitKat; at API 10 and below the window's FLAG_FULLSCREEN is used
 * instead. The fragment is also a Runnable that reapplies the flags, and onStop removes any
 * pending post of it from the handler.
 */
package br.com.eldaro.intro;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

public class FullScreenFragment extends Fragment implements Runnable{

    /**
     * Created when the fragment is constructed, so it is bound to the Looper of the constructing
     * thread.
     */
    private Handler handler = new Handler();

    public static boolean supportsImmersive(){
        // KitKat is the first level with SYSTEM_UI_FLAG_IMMERSIVE_STICKY.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
    }


    /**
     * The listener API exists from Honeycomb on; every caller checks for a level above
     * GINGERBREAD_MR1 before calling.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void addVisibilityListener(){
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(
                new View.OnSystemUiVisibilityChangeListener() {
                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // go full screen again once the system bars come back
                        if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0){
                            enableImmersive();
                        }
                    }
                }
        );

    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeVisibilityListener() {
        getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
    }


    public void applyImmersiveFlags(Activity activity) {
        // Above GINGERBREAD_MR1 means Honeycomb or later, where system UI visibility flags exist.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN;
            if(supportsImmersive()){
                // From KitKat the flags also hide the navigation bar, and sticky immersive mode
                // lets a swipe show the bars only briefly.
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }

            activity.getWindow().getDecorView().setSystemUiVisibility(flags);

        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void enableImmersive(){
        applyImmersiveFlags(getActivity());
    }


    public void clearImmersiveFlags(Activity activity) {

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Clears every flag set in applyImmersiveFlags, bringing the system bars back.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else {
            // FLAG_FORCE_NOT_FULLSCREEN overrides the FLAG_FULLSCREEN set by applyImmersiveFlags,
            // so the status bar shows again.
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // getActivity() is set by the time onCreate runs, so the flags reach the host window right
        // away.
        enableImmersive();

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            addVisibilityListener();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        // The listener is removed before the bars are restored; otherwise clearing the flags would
        // fire it and enableImmersive would hide the bars again.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
            removeVisibilityListener();
        }
        clearImmersiveFlags(getActivity());

    }

    @Override
    public void onStop(){
        // Drops pending posts of this Runnable so none can reach enableImmersive once the fragment
        // has stopped.
        handler.removeCallbacks(this);
        super.onStop();
    }

    @Override
    public void run() {
        enableImmersive();
    }
}
