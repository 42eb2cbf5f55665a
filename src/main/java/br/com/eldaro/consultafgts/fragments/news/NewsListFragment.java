/*
 * News list that opens a tapped item's link in an in-app web view. A NewsPresenterImpl is bound to
 * this view by newInstance or, for a fragment rebuilt from saved state, by onActivityCreated,
 * which then asks it to refresh. Each News the presenter passes to showNews is appended to the
 * adapter. onStart and onStop switch the navigation icon and call navigateBack and
 * navigateForward, and the home action or onComplete pops the fragment off the back stack.
 */
package br.com.eldaro.consultafgts.fragments.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.callback.Callback;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.fragments.BaseFragment;
import br.com.eldaro.consultafgts.fragments.news.adapter.NewsAdapter;
import android.support.v7.widget.DividerItemDecoration;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.NewsContract;
import br.com.eldaro.consultafgts.presenters.NewsPresenterImpl;
import br.com.eldaro.consultafgts.repository.model.News;
import br.com.eldaro.ui.touch.RecyclerItemClickListener;
import br.com.eldaro.util.StringUtils;

import com.thefinestartist.finestwebview.FinestWebView;

public class NewsListFragment extends BaseFragment implements NewsContract.NewsView, Callback, RecyclerItemClickListener.OnItemClickListener {

    @NonNull
    private NewsAdapter adapter;
    @NonNull
    private NewsContract.NewsPresenter presenter;
    @NonNull
    private RecyclerView recyclerView;

    /**
     * presenter is only assigned through setPresenter. onActivityCreated makes the same one for a
     * fragment that the system rebuilt without this factory.
     */
    public static Fragment newInstance() {

        NewsListFragment fragment = new NewsListFragment();
        new NewsPresenterImpl(fragment, ServiceLocator.createNewsRepository());
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);

        return fragment;
    }

    @Override
    public void onItemClick(View childView, int position) {

        // The position from the touch listener indexes the adapter's list directly; items without
        // a link do nothing on tap.
        News news = adapter.getNews(position);

        if(StringUtils.isNotEmpty(news.getLink())) {
            new FinestWebView.Builder(getContext()).show(news.getLink());
        }
    }

    @Override
    public void setPresenter(NewsContract.NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNews(@Nullable News news) {
        // A null item is dropped by the adapter, so the presenter may pass one.
        adapter.addNews(news);
    }

    @Override
    public void onComplete() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This runs after onCreateView on each new view, also when the fragment returns from the
        // back stack, so every refresh starts with an empty adapter.
        if (presenter == null) new NewsPresenterImpl(this, ServiceLocator.createNewsRepository());
        presenter.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_news, container, false);

        RecyclerItemClickListener touchListener = new RecyclerItemClickListener(getContext(), this, null);
        // Touches that move farther than 50 are not reported as item clicks.
        touchListener.setMaxTapDistance(50);

        recyclerView = view.findViewById(android.R.id.list);
        recyclerView.addOnItemTouchListener(touchListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new view gets a new adapter, which the refresh in onActivityCreated fills.
        adapter = new NewsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onDestroy() {
        // stop runs only when the fragment is destroyed, not when its view is removed for the back
        // stack.
        presenter.stop();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The host is notified first; returning true marks the home item as handled so the
                // superclass is not asked.
                getHostListener().onPrimary();
                getFragmentManager().popBackStack();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onStart() {
        super.onStart();

        navigateBack();
        setNavigationIcon(R.drawable.ic_arrow_back);
    }

    @Override
    public void onStop() {
        super.onStop();

        navigateForward();
        // The menu icon is restored for the screen underneath, undoing the back arrow set in
        // onStart.
        setNavigationIcon(R.drawable.ic_menu);
    }
}
