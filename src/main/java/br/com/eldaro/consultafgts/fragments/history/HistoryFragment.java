/*
 * Shows stored users in a list and forwards user actions to a UsersContract presenter, which
 * answers through showUsers. The presenter is wired in newInstance or, for a fragment the system
 * rebuilt, in onCreate. The adapter is also made in onCreate and attached to the list in
 * onViewCreated. presenter.start runs in onStart, after both exist, and presenter.stop runs in
 * onStop.
 */
package br.com.eldaro.consultafgts.fragments.history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import br.com.eldaro.callback.Callback;
import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.injection.ServiceLocator;
import br.com.eldaro.consultafgts.mvp.UsersContract;
import br.com.eldaro.consultafgts.presenters.UserListPresenterImpl;
import br.com.eldaro.consultafgts.repository.model.User;

import java.util.List;

/**
 * Lists the stored users (name and NIS). A long press deletes one; the menu action clears them all.
 */
public class HistoryFragment extends ListFragment implements UsersContract.UsersView, Callback {

    /**
     * Menu.FIRST serves as the item ID that onOptionsItemSelected checks for.
     */
    private static final int MENU_CLEAR = Menu.FIRST;

    private UsersContract.UsersPresenter presenter;

    private ArrayAdapter<User> adapter;

    /**
     * The presenter hands itself in through setPresenter.
     */
    public static Fragment newInstance(@NonNull Context context) {
        HistoryFragment fragment = new HistoryFragment();
        // The presenter is set here before onCreate runs, so the null check in onCreate skips a
        // second wiring.
        new UserListPresenterImpl(fragment, ServiceLocator.createUserRepository(context));
        // Kept with its presenter when the activity is recreated.
        fragment.setRetainInstance(true);
        return fragment;
    }

    @Override
    public void setPresenter(UsersContract.UsersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showUsers(@Nullable List<User> users) {
        // Clearing first makes each call replace the whole list, and a null list leaves it empty,
        // which shows the history_empty text. This needs the adapter made in onCreate.
        adapter.clear();
        if (users != null) {
            adapter.addAll(users);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system rebuilt from its saved state skipped newInstance.
        if (presenter == null) new UserListPresenterImpl(this, ServiceLocator.createUserRepository(getContext()));
        setHasOptionsMenu(true);
        // simple_list_item_2 with text1 as the field ArrayAdapter fills from toString. getView
        // then overwrites text1 with the name and sets text2 to the NIS.
        adapter = new ArrayAdapter<User>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                final View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getNis());
                return row;
            }
        };
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyText(getString(R.string.history_empty));
        setListAdapter(adapter);
        getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
                // Deletion is keyed by NIS. Returning true consumes the long press, so no normal
                // item click follows.
                presenter.delete(adapter.getItem(position).getNis());
                return true;
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Added in code rather than from a menu resource; setHasOptionsMenu in onCreate is what
        // makes this run.
        menu.add(Menu.NONE, MENU_CLEAR, Menu.NONE, R.string.history_clear);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_CLEAR) {
            presenter.deleteAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onComplete() {
        // Back returns to the screen that opened the history.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreate and onViewCreated, so any showUsers call it leads to finds the
        // adapter already made.
        presenter.start();
    }

    @Override
    public void onStop() {
        // Stopped before super.onStop, mirroring the start after super.onStart.
        presenter.stop();
        super.onStop();
    }
}
