/*
 * RecyclerView adapter that keeps News items in a list that only grows and binds each row through
 * data binding. NewsListFragment appends items one at a time with addNews and reads them back by
 * position with getNews. Each holder keeps the binding made from its row view, so onBindViewHolder
 * only sets the item and applies it.
 */
package br.com.eldaro.consultafgts.fragments.news.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.repository.model.News;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    /**
     * Grows only through addNews; nothing in this class removes items.
     */
    private List<News> news = new ArrayList<>();

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news, parent, false);

        /* fill view holder with binding */
        return new NewsViewHolder(view);
    }

    public News getNews(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        return news.get(position);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder holder, int position) {
        /* bind view holder & data */
        final News news = this.news.get(position);
        // executePendingBindings applies the item right away, so a recycled row does not show the
        // previous item until the next frame.
        holder.getBinding().setVariable(3, news);
        holder.getBinding().executePendingBindings();
    }

    public void addNews(@Nullable News news) {
        if (news != null) {
            this.news.add(news);

            // Only the new last position is announced; the third item added notifies position 2
            // and earlier rows are not rebound.
            notifyItemInserted(this.news.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return news != null ? news.size() : 0;
    }

    public static class NewsViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public NewsViewHolder(View view) {
            super(view);

            /* bind (auto bind of UI) */
            this.binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
