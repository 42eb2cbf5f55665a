/*
 * Builds a horizontal row of dot images, one per page, inside a LinearLayout inflated from
 * default_indicator, and marks the selected page by giving its dot the white drawable and every
 * other dot the grey one. createView must run first, because it stores the context and container
 * that setCount uses to create and attach the dots. setCount must run before selectPosition,
 * because it fills the dot list and count that selectPosition walks. A tint color other than 1 is
 * applied with SRC_IN on top of the chosen drawable.
 */
package br.com.eldaro.intro;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class DotIndicator implements DotIndicatorContract {

    /**
     * Last index passed to selectPosition; package-private and only written, never read here.
     */
    int position;

    private List<ImageView> dots;
    private Context context;
    private int count;
    // a color of 1 leaves the dots untinted
    int selectedColor = 1, unselectedColor = 1;
    private LinearLayout container;


    @Override
    public View createView(@NonNull Context context){
        this.context = context;
        container = (LinearLayout) View.inflate(context,R.layout.default_indicator,null);
        return container;

    }

    @Override
    public void setCount(int count){
        // A fresh list is built on each call, so index i in dots is the i-th ImageView added by
        // this call.
        dots = new ArrayList<>();
        this.count = count;
        // 1 leaves both kinds of dot untinted, so the white dot marks the selected page among the
        // grey ones.
        selectedColor = 1;
        unselectedColor = 1;
        for (int i = 0; i < count; i++){
            ImageView point = new ImageView(context);
            point.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.indicator_dot_grey));
            LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each dot is added with WRAP_CONTENT, so its size comes from the drawable itself.
            container.addView(point, parms);
            dots.add(point);
        }

        // Highlights the first dot. With a count of 0 no dots are made and the loop in
        // selectPosition does nothing.
        selectPosition(0);
    }

    @Override
    public void selectPosition(int position) {
        this.position = position;
        // The loop runs to count rather than dots.size(). For example, with count 3 and position
        // 1, dots 0 and 2 get grey and dot 1 gets white; a position of 5 leaves all three grey.
        for (int i = 0; i < count; i++){
            int resourceId = (i == position) ? R.drawable.indicator_dot_white : R.drawable.indicator_dot_grey;

            Drawable drawable = ContextCompat.getDrawable(context, resourceId);

            if (selectedColor != 1 && i == position){
                // mutate() gives this drawable its own state, so the color filter does not leak to
                // other drawables loaded from the same resource.
                drawable.mutate().setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            }

            if (unselectedColor != 1 && i != position){
                drawable.mutate().setColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN);
            }

            dots.get(i).setImageDrawable(drawable);

        }
    }
}
