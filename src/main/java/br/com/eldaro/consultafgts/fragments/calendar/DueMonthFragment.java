/*
 * Lets the user pick a month from a spinner and shows, with a fade-in, the date text that
 * monthName gives that month. The spinner position is read as a Calendar month constant, and each
 * selection replaces the text on screen. onComplete just leaves by popping the back stack.
 */
package br.com.eldaro.consultafgts.fragments.calendar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import br.com.eldaro.callback.Callback;
import br.com.eldaro.consultafgts.app.binding.FragmentCalendarBinding;
import br.com.eldaro.consultafgts.fragments.BaseFragment;

import java.util.Calendar;

public class DueMonthFragment extends BaseFragment implements
        AdapterView.OnItemSelectedListener, Callback {
    private FragmentCalendarBinding binding;

    /**
     * Each call starts the fade-in again, even when the container is already visible.
     */
    private void showMessage(String message) {
        binding.setPeriod(message);
        Animation fadeIn = AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_in);
        binding.containerPeriod.startAnimation(fadeIn);
        binding.containerPeriod.setVisibility(View.VISIBLE);
    }

    /**
     * Months share a date in groups. Position 3, Calendar.APRIL, falls in the March to May group
     * and gives "10 de ABRIL". Any position outside 0 to 11 falls to the default, which is the
     * same text as December.
     */
    private String monthName(int month) {
        String value;
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.FEBRUARY:
                value = "10 de MAR\u00c7O";
                break;
            case Calendar.MARCH:
            case Calendar.APRIL:
            case Calendar.MAY:
                value = "10 de ABRIL";
                break;
            case Calendar.JUNE:
            case Calendar.JULY:
            case Calendar.AUGUST:
                value = "12 de MAIO";
                break;
            case Calendar.SEPTEMBER:
            case Calendar.OCTOBER:
            case Calendar.NOVEMBER:
                value = "16 de JUNHO";
                break;
            case Calendar.DECEMBER:
                value = "14 de JULHO";
                break;
            default:
                value = "14 de JULHO";
        }
        return value;
    }

    public static Fragment newInstance() {
        return new DueMonthFragment();
    }

    @Override
    public void onComplete() {
        getFragmentManager().popBackStack();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCalendarBinding.inflate(inflater, container, false);

        // Starts with a zero count and empty text until the spinner reports a selection.
        binding.setMonthCount(0);
        binding.setPeriod("");
        binding.spMonths.setOnItemSelectedListener(this);
        return binding.getRoot();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the month, so the spinner's items must follow Calendar order,
        // starting with January at 0.
        showMessage(monthName(position));
    }

    /**
     * When the selection is cleared, the last text shown stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
