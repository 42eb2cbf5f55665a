/*
 * Gives fragments shared helpers: error alerts, one reusable progress dialog whose cancel pops the
 * back stack, title and toolbar-icon setters, and back and forward navigation passed on to the
 * host activity when it implements Callback.
 */
package br.com.eldaro.consultafgts.fragments;

import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import br.com.eldaro.exit.Callback;
import br.com.eldaro.consultafgts.app.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class BaseFragment extends Fragment {

	private SweetAlertDialog progressDialog;

	@Nullable
	protected Callback getHostListener() {
		// Null when the fragment is detached or the activity does not implement Callback, which
		// makes navigateBack and navigateForward do nothing.
		return (getActivity() instanceof Callback) ? (Callback) getActivity() : null;
	}

	public void setTitle(int title) {
		if(getActivity() != null)getActivity().setTitle(title);
	}

	public void showMessage(String title, String message){
		showAlert(title, message, null);
	}

	public void showAlert(String title, String message, DialogInterface.OnDismissListener dismiss){
		final SweetAlertDialog alert = new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
										.setTitleText(title)
										.setContentText(message);
		alert.setOnDismissListener(dismiss);
		alert.show();
	}

	/**
	 * Does nothing while the fragment has no view; the dialog is built once on first use and kept,
	 * and the isShowing checks stop a second show or a needless dismiss.
	 */
	public void setLoading(boolean isLoading) {
		if(getView() != null) {
			if (isLoading) {
				if (progressDialog == null) {
					progressDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
					progressDialog.setTitleText(getString(R.string.dialog_loading));
					progressDialog.setCancelable(true);
					progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener () {
						@Override
						public void onCancel(DialogInterface dialog) {
							// Cancelling the loading dialog leaves this screen by popping the
							// fragment back stack.
							getFragmentManager().popBackStack();
						}
					});
				}
				if (!progressDialog.isShowing())
					progressDialog.show();
			}else{
				if(progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}
	}

	/**
	 * Back maps to the host's onSecondary and forward, below, to its onDismiss.
	 */
	protected void navigateBack() {
		Callback host = getHostListener();
		if (host != null) {
			host.onSecondary();
		}
	}

	protected void setNavigationIcon(@DrawableRes int icon){
		// Needs an attached activity; if its layout has no toolbar with this id, nothing changes.
		Toolbar toolbar = getActivity().findViewById(R.id.app_toolbar);
		if (toolbar != null) {
			toolbar.setNavigationIcon(icon);
		}
	}

	protected void navigateForward() {
		Callback host = getHostListener();
		if (host != null) {
			host.onDismiss();
		}
	}

}
