/*
 * Intro slide with only a title over a background color. newInstance saves both values as
 * arguments. onCreateView reads them back after inflating the title layout and resolves the color
 * with the hosting activity's theme.
 */
package br.com.eldaro.intro.slides;

import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.eldaro.intro.FullScreenFragment;
import br.com.eldaro.intro.ResourceIds;

public final class TitleSlideFragment extends FullScreenFragment {

    /**
     * Uses the same argument keys as SlideFragment for the title and the color.
     */
    public static Fragment newInstance(final String title, @ColorRes final int backgroundColor) {
        final Bundle args = new Bundle();
        args.putString("KEY_TITLE", title);
        args.putInt("KEY_COLOR", backgroundColor);
        final Fragment fragment = new TitleSlideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
        final LayoutInflater inflater,
        @Nullable final ViewGroup container,
        @Nullable final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(ResourceIds.Layout.fragment_slide_title, container, false);
        final Bundle args = getArguments();
        final ViewGroup slideContainer = rootView.findViewById(ResourceIds.Id.slideContainer);
        final TextView title = rootView.findViewById(ResourceIds.Id.tvTitle);

        // A fragment not built by newInstance has no arguments to read here.
        final int colorRes = args.getInt("KEY_COLOR");
        final int color = ResourcesCompat.getColor(getResources(), colorRes, getActivity().getTheme());
        slideContainer.setBackgroundColor(color);
        title.setText(args.getString("KEY_TITLE"));

        return rootView;
    }
}
