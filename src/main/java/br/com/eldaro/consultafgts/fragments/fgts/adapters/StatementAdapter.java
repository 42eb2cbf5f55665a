/*
 * Adapter that shows statement Transaction rows through data binding, shading every second row
 * grey. The shade is chosen per view type when a holder is created. Binding only sets the
 * transaction variable, so a row's colour follows the parity of its position.
 */
package br.com.eldaro.consultafgts.fragments.fgts.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.fragments.statement.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used to display the statement parcels
 */
public class StatementAdapter extends RecyclerView.Adapter<StatementAdapter.StatementViewHolder> {

    /**
     * Accumulates across addStatements calls until clear empties it.
     */
    private List<Transaction> statements = new ArrayList<>();

    @Override
    public StatementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_statement_parcel, parent, false);

        // RecyclerView reuses a holder only for the same view type, so a background set at
        // creation stays right after recycling. Odd positions give type 1: position 1 is grey,
        // while positions 0 and 2 keep the layout's own background.
        if (1 == viewType) {
            int cor = ResourcesCompat.getColor(context.getResources(), R.color.material_grey100, context.getTheme());
            binding.getRoot().setBackgroundColor(cor);
        }

        return new StatementViewHolder(binding);
    }

    public void clear() {
        this.statements.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StatementViewHolder holder, int position) {
        // 5 is the generated data binding variable id
        holder.getBinding().setVariable(5, statements.get(position));
    }

    public void addStatements(@Nullable List<Transaction> statements) {
        // Null or empty input is ignored, leaving the list and the display untouched.
        if (statements != null && !statements.isEmpty()) {
            this.statements.addAll(statements);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position % 2 == 0 ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        return statements != null ? statements.size() : 0;
    }

    public static class StatementViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public StatementViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Runs before any transaction is set, so it only flushes the freshly inflated binding.
            this.binding.executePendingBindings();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
