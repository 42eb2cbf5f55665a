/*
 * Adapter that shows a list of plain strings, one TextView per row, alternating between two
 * layouts so neighbouring rows look different. getItemViewType picks the layout and
 * onBindViewHolder only sets the text.
 */
package br.com.eldaro.consultafgts.fragments.fgts.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.eldaro.consultafgts.app.R;

import java.util.ArrayList;
import java.util.List;

public class PendencyAdapter extends RecyclerView.Adapter<PendencyAdapter.PendencyViewHolder> {

    /**
     * Nothing in this adapter removes items, so each addPendencies call appends after what is
     * already shown.
     */
    private List<String> pendencies = new ArrayList<>();

    @Override
    public PendencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        switch (viewType) {
            // Type 1 comes from even positions, so position 0 uses list_item_pendency_even and
            // position 1, with type 2, falls to the odd layout.
            case 1:
                view = inflater.inflate(R.layout.list_item_pendency_even, parent, false);
                break;
            default:
                view = inflater.inflate(R.layout.list_item_pendency_odd, parent, false);
                break;
        }

        return new PendencyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PendencyViewHolder holder, int position) {
        String pendency = pendencies.get(position);
        holder.getTextView().setText(pendency);
    }

    public void addPendencies(List<String> pendencies) {
        // The argument must not be null, as ArrayList.addAll throws on a null list.
        this.pendencies.addAll(pendencies);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 1 : 2;
    }

    @Override
    public int getItemCount() {
        return pendencies != null ? pendencies.size() : 0;
    }

    public static class PendencyViewHolder extends RecyclerView.ViewHolder {

        private TextView text;

        public PendencyViewHolder(View itemView) {
            super(itemView);

            // Both pendency layouts need a TextView with the platform id text1, or getTextView
            // returns null and setText fails in onBindViewHolder.
            this.text = itemView.findViewById(android.R.id.text1);
        }

        public TextView getTextView() {
            return text;
        }
    }
}
