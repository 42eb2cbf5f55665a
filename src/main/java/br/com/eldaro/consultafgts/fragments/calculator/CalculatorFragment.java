/*
 * Salary calculator screen: reads gross salary, benefits, discounts and dependents from a
 * data-bound form, packs them into BalanceData and hands them to the presenter, which answers
 * through showResult. The form and the result panel swap with fade animations: form out and result
 * in on calculate, the reverse on clear. Calculate runs only from a button click, by which time
 * onCreateView has made the binding and made sure a presenter is set.
 */
package br.com.eldaro.consultafgts.fragments.calculator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.binding.FragmentCalcFinalSalaryBinding;
import br.com.eldaro.consultafgts.fragments.balance.model.BalanceData;
import br.com.eldaro.consultafgts.fragments.balance.model.BalanceReport;
import br.com.eldaro.consultafgts.mvp.CalculateContract;
import br.com.eldaro.consultafgts.presenters.CalculateListenerImpl;
import br.com.eldaro.util.CurrencyTextWatcher;

public class CalculatorFragment extends Fragment implements View.OnClickListener, CalculateContract.CalculateView {

	private FragmentCalcFinalSalaryBinding binding;
	private CalculateContract.CalculateListener presenter;

	/**
	 * The presenter is set here, or in onCreateView for an instance that the system rebuilt without
	 * this method.
	 */
	public static Fragment newInstance() {
		CalculatorFragment fragment = new CalculatorFragment();
		fragment.setPresenter(new CalculateListenerImpl(fragment));
		// Kept with its presenter when the activity is recreated.
		fragment.setRetainInstance(true);
		return fragment;
	}

	public void calculate(){
		double bruteSalary   = CurrencyTextWatcher.parseCurrency(binding.etBruteSalary.getText().toString());
		double benefits      = CurrencyTextWatcher.parseCurrency(binding.etBenefits.getText().toString());
		double discounts     = CurrencyTextWatcher.parseCurrency(binding.etDesconts.getText().toString());
		// An empty dependents field counts as zero; any other text goes to Integer.parseInt, which
		// throws NumberFormatException on text that is not a whole number.
		int dependents       = (binding.etDependentsNumber.getText().toString().isEmpty()) ? 0 :
				             Integer.parseInt(binding.etDependentsNumber.getText().toString());

		BalanceData data = new BalanceData();
		data.setGrossSalary(bruteSalary);
		data.setBonus(benefits);
		data.setDeduction(discounts);
		data.setDependents(dependents);

		presenter.onCalculate(data);
	}

	@Override
	public void setPresenter(CalculateContract.CalculateListener listener) {
		this.presenter = listener;
	}

	@Override
	public void showResult(@NonNull BalanceReport result) {
		// The report is bound first, so the result panel already holds the new values when it
		// fades in.
		binding.setViewModel(result);

		final Animation fadeIn  = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
		final Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);

		// The result fades in only when the form's fade-out ends, so the two animations run one
		// after the other rather than at once.
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				binding.calcResult.startAnimation(fadeIn);
				binding.calcResult.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		binding.calcForm.startAnimation(fadeOut);
		binding.calcForm.setVisibility(View.GONE);

	}

	/**
	 * Puts the fields back to the same start values that onCreateView sets, then fades the result
	 * out and the form back in, mirroring showResult.
	 */
	public void clear(){
		binding.etBenefits.setText("0");
		binding.etBruteSalary.setText("0");
		binding.etDesconts.setText("0");
		binding.etDependentsNumber.setText("");

		final Animation fadeIn  = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
		final Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}

			@Override
			public void onAnimationEnd(Animation animation) {
				binding.calcForm.startAnimation(fadeIn);
				binding.calcForm.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animation animation) {}
		});

		binding.calcResult.startAnimation(fadeOut);
		binding.calcResult.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		// Only the calculate and calculate-again buttons register this listener; any other id is
		// ignored.
		switch(v.getId()){
			case R.id.btCalc:calculate();break;
			case R.id.btCalcAgain: clear();break;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentCalcFinalSalaryBinding.inflate(inflater, container, false);
		if (presenter == null) setPresenter(new CalculateListenerImpl(this));
		// The watchers are attached before the initial text is set, so they also see those
		// starting values.
		CurrencyTextWatcher.attach(binding.etBenefits);
		CurrencyTextWatcher.attach(binding.etBruteSalary);
		CurrencyTextWatcher.attach(binding.etDesconts);
		binding.etBenefits.setText("0");
		binding.etBruteSalary.setText("0");
		binding.etDesconts.setText("0");
		// Dependents starts empty, which calculate reads as zero.
		binding.etDependentsNumber.setText("");

		binding.btCalc.setOnClickListener(this);
		binding.btCalcAgain.setOnClickListener(this);

		return binding.getRoot();
	}
}
