/*
 * RecyclerView adapter that lists FgtsAccount items and narrows them with a text search.
 * allAccounts holds everything added, and filteredAccounts is what the list shows. The inner
 * AccountFilter replaces filteredAccounts by testing each account's company name against the
 * search text. Adding accounts reruns the filter with empty text, which shows the full list again.
 * Rows are bound through data binding, with the account set as the layout variable.
 */
package br.com.eldaro.consultafgts.fragments.fgts.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.fragments.statement.FgtsAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used to perform a simple search on the provided {@link RecyclerView}
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> implements Filterable {

    /**
     * Created once, lazily, by getFilter; the constructor calls getFilter so it exists from the
     * start.
     */
    private AccountFilter                filter;
    /**
     * Every account added so far, in insertion order; AccountFilter only reads it.
     */
    private List<FgtsAccount>            allAccounts      = new ArrayList<>();
    /**
     * The rows shown. After an empty-text filter this is the same list object as allAccounts, not
     * a copy, so clearing or adding to one affects both.
     */
    private List<FgtsAccount>            filteredAccounts = new ArrayList<>();

    public AccountAdapter() {
        getFilter();
    }


    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_account, parent, false);

        return new AccountViewHolder(view);
    }

    public FgtsAccount getAccount(int position) {
        // Positions index the filtered list, so a RecyclerView position maps to the row the user
        // sees, not to allAccounts.
        return filteredAccounts.get(position);
    }

    public void clear() {
        this.allAccounts.clear();
        this.filteredAccounts.clear();
        // Only makes sure the filter exists; no filtering runs here.
        getFilter();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AccountViewHolder holder, int position) {
        FgtsAccount account = filteredAccounts.get(position);
        // 2 is the generated data binding variable id
        holder.getBinding().setVariable(2, account);
        holder.getBinding().executePendingBindings();
    }

    public void addAccounts(List<FgtsAccount> accounts) {
        // A null or empty list changes nothing and skips the refresh.
        if (accounts != null && !accounts.isEmpty()) {
            this.allAccounts.addAll(accounts);
            // An empty constraint makes AccountFilter return allAccounts itself, so any earlier
            // search is dropped and every account shows. Filter.filter runs performFiltering off
            // the main thread and publishResults back on it.
            getFilter().filter("");
            notifyDataSetChanged();
        }
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new AccountFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return filteredAccounts != null ? filteredAccounts.size() : 0;
    }

    public static class AccountViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public AccountViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    private class AccountFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty search text returns allAccounts unchanged; with 3 accounts, for
            // example, the count is 3.
            if (constraint != null && constraint.length() > 0) {
                List<FgtsAccount> filteredList = new ArrayList<>();
                for (FgtsAccount account : allAccounts) {
                    // The match is a case-insensitive substring test on getCompany only. For
                    // example, "1,5" matches "11,50".
                    if (account.getCompany().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        filteredList.add(account);
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            } else {
                results.count = allAccounts.size();
                results.values = allAccounts;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread; values is either allAccounts or a new list built for this
            // search.
            filteredAccounts = (List<FgtsAccount>) results.values;
            notifyDataSetChanged();
        }
    }
}
