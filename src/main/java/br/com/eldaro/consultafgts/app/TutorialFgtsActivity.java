/*
 * Builds a fixed onboarding sequence on top of IntroActivity: one title slide, then nine image
 * slides, each pairing a string-resource title and text with a drawable and a colour resource.
 */
package br.com.eldaro.consultafgts.app;

import android.os.Bundle;
import android.support.annotation.Nullable;

import br.com.eldaro.intro.IntroActivity;

public class TutorialFgtsActivity extends IntroActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The parent is set up first, and only then are the slides added on top of it.
        super.onCreate(savedInstanceState);

        // The opening slide has a title and a colour but no image or body text.
        addTitleSlide(getString(R.string.tutorial_step_0_title), R.color.tutorial_step_0);

        addImageSlide(getString(R.string.tutorial_step_1_title), getString(R.string.tutorial_step_1_text_1), R.drawable.im_tutorial_step_1, R.color.tutorial_step_1);
        addImageSlide(getString(R.string.tutorial_step_2_title), getString(R.string.tutorial_step_2_text_1), R.drawable.im_tutorial_step_2, R.color.tutorial_step_2);
        addImageSlide(getString(R.string.tutorial_step_3_title), getString(R.string.tutorial_step_3_text_1), R.drawable.im_tutorial_step_3, R.color.tutorial_step_3);
        // From here the background colours cycle back through tutorial_step_1 to tutorial_step_3
        // instead of using a colour per step. Step 7 reuses the step 2 image.
        addImageSlide(getString(R.string.tutorial_step_4_title), getString(R.string.tutorial_step_4_text_1), R.drawable.im_tutorial_step_4, R.color.tutorial_step_1);
        addImageSlide(getString(R.string.tutorial_step_5_title), getString(R.string.tutorial_step_5_text_1), R.drawable.im_tutorial_step_5, R.color.tutorial_step_2);
        addImageSlide(getString(R.string.tutorial_step_6_title), getString(R.string.tutorial_step_6_text_1), R.drawable.im_tutorial_step_6, R.color.tutorial_step_3);
        addImageSlide(getString(R.string.tutorial_step_7_title), getString(R.string.tutorial_step_7_text_1), R.drawable.im_tutorial_step_2, R.color.tutorial_step_1);
        addImageSlide(getString(R.string.tutorial_step_8_title), getString(R.string.tutorial_step_8_text_1), R.drawable.ic_warning_white, R.color.tutorial_step_2);

        // The closing slide is the only one with the tutorial_step_final colour. It shares the
        // warning icon with step 8.
        addImageSlide(getString(R.string.tutorial_step_final_title), getString(R.string.tutorial_step_final_text_1), R.drawable.ic_warning_white, R.color.tutorial_step_final);
    }
}
