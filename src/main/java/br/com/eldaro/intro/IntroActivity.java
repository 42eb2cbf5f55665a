/*
 * Shows a sequence of intro slides in a ViewPager, with a dot indicator and skip, next and done
 * buttons. Slides are added through addTitleSlide and addImageSlide, which append fragments to the
 * pager's adapter. Each page change goes to pageListener, which moves the indicator and shows done
 * on the last page or skip and next on the others. Skip and done finish the activity, and next
 * moves one page forward or finishes after the last page. The indicator is built in both onCreate
 * and onPostCreate, so its dot count is read from the adapter twice.
 */
package br.com.eldaro.intro;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import br.com.eldaro.intro.slides.SlideFragment;
import br.com.eldaro.intro.slides.TitleSlideFragment;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {

    private ViewPager pager;

    private ImageButton skipButton, nextButton, doneButton;

    private SlidesAdapter adapter;

    private DotIndicatorContract indicator;

    /**
     * Stays at -1 until updateIndicator first reports a page.
     */
    private int currentPage = -1;

    /**
     * Page index relative to the current one; with item 2 shown, an offset of 1 gives 3.
     */
    private int offsetPosition(int offset) {
        return pager.getCurrentItem() + offset;
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener(){

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            updateIndicator(position);

            // With 4 slides, position 3 is the last one, so only done shows; positions 0 to 2 show
            // skip and next.
            if (position == (adapter.getCount() - 1)){
                doneButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
            } else {
                nextButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private void setupStatusBar(){

        // A transparent status bar takes effect only when the window draws the system bar
        // backgrounds, which is why the flag is added first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //Window provides access to the overall AppWindow which is the "Window" here.
            Window window = getWindow();
            //Set the flags
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //Make the status bar transparent
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    private void updateIndicator(int position){
        this.currentPage = position;
        indicator.selectPosition(position);
    }

    /**
     * Runs from both onCreate and onPostCreate with the same indicator; each run replaces the view
     * in indicator_container with a new one from createView. The dots match the slides only if the
     * slides were added before onPostCreate.
     */
    private void setupIndicator(){
        if (indicator == null){
            indicator = new DotIndicator();
        }

        // Clearing the container first keeps the second run from stacking a second indicator view
        // on the first.
        FrameLayout indicatorContainer = findViewById(R.id.indicator_container);
        indicatorContainer.removeAllViews();
        indicatorContainer.addView(indicator.createView(this));
        // The count is read from the adapter at call time, so slides added later get no dots until
        // the next run.
        indicator.setCount(adapter.getCount());
        indicator.selectPosition(0);

    }


    /**
     * With 3 slides and item 2 shown, nextPage is 3, which is not below 3, so the activity
     * finishes.
     */
    public void goToNextPage(){

        //what is the next page?
        int nextPage = offsetPosition(1);
        //If there is a next Page

        if (nextPage < adapter.getCount()){
            pager.setCurrentItem(nextPage);

        }else {
            //else complete the intro
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // Skip and done both end the intro; the two ifs match different ids, so each click runs at
        // most one branch.
        if (v.getId() == R.id.btn_skip || v.getId() == R.id.btn_done) {
            finish();
        }

        if (v.getId() == R.id.btn_next) {
            goToNextPage();
        }
    }

    /**
     * Serves the slide fragments in the order they were added; getItem hands back the stored
     * instance for each position.
     */
    private class SlidesAdapter extends FragmentPagerAdapter{

        private final List<Fragment> fragments = new ArrayList<>();

        public SlidesAdapter(FragmentManager fragmentManager){
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment){
            fragments.add(fragment);

            // Tells the pager that the count has changed, so a slide added after the adapter is
            // set is shown.
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Lets the content lay out behind the status bar, which setupStatusBar then makes
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }


        setContentView(R.layout.activity_slide);

        pager = findViewById(R.id.view_pager);
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        doneButton = findViewById(R.id.btn_done);

        // The adapter is new and empty here, so the indicator built at the end of onCreate has no
        // dots.
        adapter = new SlidesAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(pageListener);

        setupStatusBar();
        skipButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        // Needs the pager, buttons and adapter from the lines above; setupIndicator reads
        // adapter.getCount().
        setupIndicator();
    }

    /**
     * Appends a slide built by TitleSlideFragment.newInstance; bgColor is a color resource id, not
     * a color value.
     */
    protected void addTitleSlide(String title, @ColorRes int bgColor){
        adapter.addFragment(TitleSlideFragment.newInstance(title, bgColor));
    }

    /**
     * Appends a slide with title, description and image, built by SlideFragment.newInstance; image
     * and bgColor are resource ids.
     */
    protected void addImageSlide(String title,String description,@DrawableRes int image,@ColorRes int bgColor){
        adapter.addFragment(SlideFragment.newInstance(title,description,image,bgColor));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState){
        super.onPostCreate(savedInstanceState);
        // Rebuilds the indicator so its dots match the slides added by this point.
        setupIndicator();

    }
}
