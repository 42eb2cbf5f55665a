/*
 * Static adapters that fill an image view from a URL through Picasso, and a text view from a Date
 * through the app's date formatter.
 */
package br.com.eldaro.consultafgts.helpers;

import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.Date;

/**
 * Binding helpers called from the generated binding classes.
 */
public class ViewBinders {

    /**
     * A null or empty url leaves the view as it is.
     */
    public static void loadImage(ImageView view, String url) {
        if (url != null && !url.isEmpty()) {
            // Picasso fetches and decodes in the background and sets the bitmap later, so the view
            // keeps its old content until the load finishes.
            Picasso.with(view.getContext()).load(url).into(view);
        }
    }

    /**
     * dd/MM/yyyy, or an empty text for null.
     */
    public static void setDateText(TextView view, Date date) {
        view.setText(Formats.DateFormats.formatDate(date));
    }
}
