package br.com.eldaro.intro;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Callers use this order: createView, then setCount, then selectPosition, as
 * IntroActivity.setupIndicator does. DotIndicator needs the context and container from createView
 * before it can build dots.
 */
public interface DotIndicatorContract {

    /**
     * Creates and returns the view that will be added to the slide indicator holder.
     *
     * @param context, the context of the activity hosting this indicator
     * @return a view which will be used for this indicator
     */
    View createView(@NonNull Context context);

    /**
     * Sets the amount of pages available.
     *
     * @param count the number of pages
     */
    void setCount(int count);

    /**
     * Selects the current slide position and highlights the indicator accordingly.
     *
     * @param position the selected slide
     */
    void selectPosition(int position);

}
