/*
 * Connects data-binding layouts to their generated binding classes in two steps. getLayoutId turns
 * a root view's tag string into an R.layout ID, and getDataBinder turns that ID plus the inflated
 * view into the matching binding object by calling the class's static bind. The two switches share
 * no state but must name the same thirteen layouts. A layout listed only in the first yields an ID
 * that the second answers with null. The View[] overload covers bindings with several root views,
 * and none are listed. Nothing is stored between calls, so one instance serves any number of
 * lookups.
 */
package android.databinding;

import android.view.View;

import br.com.eldaro.consultafgts.app.R;
import br.com.eldaro.consultafgts.app.binding.FragmentCalcFinalSalaryBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentCalendarBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountDetailsBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountPaymentsBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountPendenciesBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsAccountsListBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentFgtsLoginBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentPisCheckBalanceBinding;
import br.com.eldaro.consultafgts.app.binding.FragmentPisCheckBalanceDetailsBinding;
import br.com.eldaro.consultafgts.app.binding.ListItemAccountBinding;
import br.com.eldaro.consultafgts.app.binding.ListItemNewsBinding;
import br.com.eldaro.consultafgts.app.binding.ListItemStatementParcelBinding;
import br.com.eldaro.consultafgts.app.binding.ListItemUserBinding;

/**
 * Links binding layouts by tag and by layout ID to their generated binding classes. getLayoutId
 * and getDataBinder must list the same layouts, or a tag that resolves could still bind to null.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 9;

    public DataBinderMapper() {
    }

    /**
     * Gets the layout ID from the specified tag, or 0 when the tag is not a known binding layout.
     */
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so null is turned into the
        // "unknown" result first.
        if (tag == null) {
            return 0;
        }
        // Tags have the form "layout/<name>_0". Only the _0 form is matched, so any other suffix
        // returns 0.
        switch(tag) {
            // String switches check the hash and then equals, so matching is exact and
            // case-sensitive: "layout/list_item_news_0" gives R.layout.list_item_news, while
            // "Layout/list_item_news_0" falls through to 0.
            case "layout/fragment_pis_check_balance_details_0":
                return R.layout.fragment_pis_check_balance_details;
            case "layout/fragment_calc_final_salary_0":
                return R.layout.fragment_calc_final_salary;
            case "layout/list_item_news_0":
                return R.layout.list_item_news;
            case "layout/list_item_user_0":
                return R.layout.list_item_user;
            case "layout/fragment_fgts_login_0":
                return R.layout.fragment_fgts_login;
            case "layout/list_item_statement_parcel_0":
                return R.layout.list_item_statement_parcel;
            case "layout/fragment_fgts_accounts_list_0":
                return R.layout.fragment_fgts_accounts_list;
            case "layout/fragment_pis_check_balance_0":
                return R.layout.fragment_pis_check_balance;
            case "layout/fragment_fgts_account_pendencies_0":
                return R.layout.fragment_fgts_account_pendencies;
            case "layout/fragment_fgts_account_details_0":
                return R.layout.fragment_fgts_account_details;
            case "layout/fragment_calendar_0":
                return R.layout.fragment_calendar;
            case "layout/list_item_account_0":
                return R.layout.list_item_account;
            case "layout/fragment_fgts_account_payments_0":
                return R.layout.fragment_fgts_account_payments;
        }
        // 0 is never a valid resource ID, so callers treat it as "not a binding layout".
        return 0;
    }

    /**
     * Case labels must be compile-time constants, so this needs R.layout fields that are static
     * final. Unlisted IDs return null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Meant to take the result of getLayoutId: an unknown tag's 0 matches no case and ends at
        // the null return below.
        switch(layoutId) {
            // Each case passes view and bindingComponent straight to the generated class's static
            // bind, which builds the binding over the already inflated view. Adding a layout means
            // adding a case here and its tag in getLayoutId.
            case  R.layout.fragment_calc_final_salary:
                return FragmentCalcFinalSalaryBinding.bind(view, bindingComponent);
            case  R.layout.fragment_calendar:
                return FragmentCalendarBinding.bind(view, bindingComponent);
            case  R.layout.fragment_fgts_account_details:
                return FragmentFgtsAccountDetailsBinding.bind(view, bindingComponent);
            case  R.layout.fragment_fgts_account_payments:
                return FragmentFgtsAccountPaymentsBinding.bind(view, bindingComponent);
            case  R.layout.fragment_fgts_account_pendencies:
                return FragmentFgtsAccountPendenciesBinding.bind(view, bindingComponent);
            case  R.layout.fragment_fgts_accounts_list:
                return FragmentFgtsAccountsListBinding.bind(view, bindingComponent);
            case  R.layout.fragment_fgts_login:
                return FragmentFgtsLoginBinding.bind(view, bindingComponent);
            case  R.layout.fragment_pis_check_balance:
                return FragmentPisCheckBalanceBinding.bind(view, bindingComponent);
            case  R.layout.fragment_pis_check_balance_details:
                return FragmentPisCheckBalanceDetailsBinding.bind(view, bindingComponent);
            case  R.layout.list_item_account:
                return ListItemAccountBinding.bind(view, bindingComponent);
            case  R.layout.list_item_news:
                return ListItemNewsBinding.bind(view, bindingComponent);
            case  R.layout.list_item_statement_parcel:
                return ListItemStatementParcelBinding.bind(view, bindingComponent);
            case  R.layout.list_item_user:
                return ListItemUserBinding.bind(view, bindingComponent);
        }
        // Null also covers IDs of layouts that have no binding class, so callers must check the
        // result before using it.
        return null;
    }

    /**
     * Always null: no layout here is bound from multiple root views.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Both views and bindingComponent are ignored.
        return null;
    }
}
