/*
 * Binds a list of AppItem objects to RecyclerView rows, each showing a title, a description, an
 * icon and one button. onCreateViewHolder and onBindViewHolder delegate to inflateViewHolder and
 * bindViewHolder. The adapter is the click listener for every row's button. On a click, onClick
 * uses the RecyclerView from the constructor to find the clicked row, then passes its position and
 * the whole list to the OnItemClickListener. The list starts empty and is filled through setItems.
 */
package br.com.eldaro.res;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AppAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Starts empty and only grows through setItems. The whole list is also handed to the click
     * listener.
     */
    private List<AppItem> items;
    /**
     * Kept only so onClick can map a clicked button back to its row.
     */
    private RecyclerView recyclerView;
    /**
     * When null, clicks are ignored.
     */
    private OnItemClickListener listener;

    public AppAdapter(RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * The type is ignored, since every row uses the same layout. The view is not attached here
     * because RecyclerView adds it itself.
     */
    public AppViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R2.layout.list_item_store, parent, false);
        return new AppViewHolder(view);
    }

    public void bindViewHolder(AppViewHolder viewHolder, int position) {
        AppItem item = items.get(position);

        viewHolder.titleView.setText(item.getTitle());
        viewHolder.descriptionView.setText(item.getDescription());

        // Empty or null text shows the layout's own label, as on a new row.
        if (item.getButtonText() != null && !item.getButtonText().isEmpty()) {
            viewHolder.installButton.setText(item.getButtonText());
        } else {
            viewHolder.installButton.setText(R2.string.store_item_install);
        }

        // A null icon leaves the row without an image, as on a new row.
        viewHolder.iconView.setImageDrawable(item.getIcon());

        // All buttons share this listener and no position is stored on them. The row is looked up
        // at click time, so it stays correct after rows are recycled.
        viewHolder.installButton.setOnClickListener(this);
    }

    /**
     * Appends rather than replaces: calling this twice with two items each leaves four rows.
     * notifyDataSetChanged then redraws every row.
     */
    public void setItems(List<AppItem> newItems) {
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items is set in the constructor and never reassigned, so this is its size, which is 0
        // before setItems.
        return (this.items != null) ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates AppViewHolder instances.
        bindViewHolder((AppViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        if (v != null && listener != null) {
            // v is the install button; findContainingViewHolder walks up from it to the row that
            // holds it.
            RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(v);
            int position = viewHolder.getAdapterPosition();
            listener.onClick(v, position, items);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Finds the four child views once per inflated row, so binding does not search for them again.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView descriptionView;
        public ImageView iconView;
        public Button installButton;

        public AppViewHolder(View view) {
            super(view);

            this.titleView = view.findViewById(R2.id.store_app_title);
            this.descriptionView = view.findViewById(R2.id.store_app_description);
            this.iconView = view.findViewById(R2.id.store_app_icon);
            this.installButton = view.findViewById(R2.id.store_app_install);
        }

    }

    /**
     * StoreFragment implements this with T as AppItem, matching the list the adapter passes.
     */
    public interface OnItemClickListener<T> {
        void onClick(View view, int position, List<T> items);
    }

}
