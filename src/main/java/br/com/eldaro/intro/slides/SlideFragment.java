/*
 * Full-screen intro slide showing a title, a description, an image and a background color.
 * newInstance stores the four values in the arguments bundle. onCreateView reads them back to fill
 * the inflated layout, so the fragment must be created through newInstance. The color and drawable
 * are resolved against the hosting activity's theme, so the fragment has to be attached when its
 * view is created.
 */
package br.com.eldaro.intro.slides;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.eldaro.intro.FullScreenFragment;
import br.com.eldaro.intro.ResourceIds;

public final class SlideFragment extends FullScreenFragment {

    /**
     * The image and color arrive as resource ids, not resolved values. They are turned into a
     * drawable and a color only in onCreateView.
     */
    public static Fragment newInstance(final String title, final String description, @DrawableRes final int image,
        @ColorRes final int backgroundColor) {
        final Bundle args = new Bundle();
        args.putString("KEY_TITLE", title);
        args.putString("KEY_DESCRIPTION", description);
        args.putInt("KEY_IMAGE", image);
        args.putInt("KEY_COLOR", backgroundColor);
        final Fragment fragment = new SlideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(ResourceIds.Layout.fragment_slide, container, false);
        final Bundle args = getArguments();
        final ViewGroup slideContainer = rootView.findViewById(ResourceIds.Id.slideContainer);
        final TextView title = rootView.findViewById(ResourceIds.Id.tvTitle);
        final TextView description = rootView.findViewById(ResourceIds.Id.tvDescription);
        final ImageView image = rootView.findViewById(ResourceIds.Id.imImage);

        // A fragment not built by newInstance has no arguments to read here.
        final int colorRes = args.getInt("KEY_COLOR");
        // Turns the color resource id into a color value. The activity theme lets ResourcesCompat
        // resolve colors that refer to theme attributes.
        final int color = ResourcesCompat.getColor(getResources(), colorRes, getActivity().getTheme());
        slideContainer.setBackgroundColor(color);
        title.setText(args.getString("KEY_TITLE"));
        description.setText(args.getString("KEY_DESCRIPTION"));
        image.setImageDrawable(ResourcesCompat.getDrawable(getResources(), args.getInt("KEY_IMAGE"),
            getActivity().getTheme()));

        return rootView;
    }
}
