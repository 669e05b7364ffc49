/*
 * Drives four service-centre screens under Robolectric, each opened from the main menu by fromMenu
 * after the login in logIn. Every test follows the same path: open a list, read its rows with the
 * rows and text helpers, then act on a search button or a row. The screen that action starts is
 * reached with next, and its rows are checked in turn. The commission test differs in one respect:
 * it waits for the screen to put its page list in the shared session under Commi_page_list before
 * it uses the year picker.
 */
package com.lanvibex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanvibex.AppTestSupport.fromMenu;
import static com.lanvibex.AppTestSupport.next;
import static com.lanvibex.AppTestSupport.rows;
import static com.lanvibex.AppTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.view.View;
import android.view.ViewGroup;

import com.evletix.einsu.util.Manager;
import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.adapt.CommissionDetailItem;
import com.lanvibex.adapt.CommissionItem;
import com.lanvibex.adapt.InsuranceItem;
import com.lanvibex.adapt.LoanBalanceDetailsViewItem;
import com.lanvibex.adapt.LoanBalanceViewItem;
import com.lanvibex.adapt.ProblemItem;
import com.lanvibex.widgets.CSelect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The service-centre jobs as the agent runs them from the main menu: problem items, commission, applications, loans. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest
{
	/**
	 * Runs before every test so each screen opens with a logged-in agent; the assertion message is
	 * the dialog text, so a refused login shows its reason.
	 */
	@Before
	public void logIn() throws Exception
	{
		AppTestSupport.login(null, "zhangwei", "abc123");
		assertTrue(AppTestSupport.dialogText(), AppTestSupport.loggedIn());
	}

	@Test
	public void problemItemsListThenSearchByStatusAndMonths() throws Exception
	{
		// fromMenu presses the menu button and returns the activity it started; the unfiltered
		// list must hold three items.
		ProblemListView list = fromMenu(R.id.problem_btn, ProblemListView.class);
		List<ProblemItem> shown = rows(list, R.id.listLayout, ProblemItem.class);
		assertEquals(3, shown.size());
		// The first row's four fields are joined with single spaces so one assertion checks them
		// all in order.
		assertEquals("P0000003 W4000002 陈明 2012-05-19", text(shown.get(0), R.id.txt_policycode) + " "
				+ text(shown.get(0), R.id.txt_sendcode) + " " + text(shown.get(0), R.id.txt_customername) + " "
				+ text(shown.get(0), R.id.txt_senddate));
		// The select button starts the search screen, which next finds as the activity started
		// from the list.
		list.findViewById(R.id.select).performClick();
		ProblemSearchView search = next(list, ProblemSearchView.class);
		// A month range from 2011-01 to 2012-12 and a status value together narrow the three items
		// down to one.
		AppTestSupport.type(search, R.id.problemsearchview_createDatestart, "2011-01");
		AppTestSupport.type(search, R.id.problemsearchview_createDateto, "2012-12");
		AppTestSupport.type(search, R.id.problemsearchview_categoryStatus, "已回复");
		search.findViewById(R.id.problemsearchview_search).performClick();
		// The search starts a new ProblemListView, reached from the search screen; the first list
		// object is not reused.
		shown = rows(next(search, ProblemListView.class), R.id.listLayout, ProblemItem.class);
		assertEquals(1, shown.size());
		assertEquals("W4000002 已回复", text(shown.get(0), R.id.txt_sendcode) + " " + text(shown.get(0), R.id.txt_status));
	}

	@Test
	public void commissionOfAYearThenOneMonthsBreakdown() throws Exception
	{
		CommissionView year = fromMenu(R.id.commission_btn, CommissionView.class);
		// The year picker is used only once the screen's background load has put Commi_page_list
		// in the session, with up to 20000 ms allowed.
		AppTestSupport.waitUntil(() -> Manager.getSession().get("Commi_page_list") != null, 20000);
		// CSelect keeps its option views in the field arr, read here by reflection; the option
		// whose text is 2012 is clicked to pick that year.
		CSelect picker = (CSelect) year.findViewById(R.id.spinner1);
		picker.performClick();
		for (View item : (View[]) ReflectionHelpers.getField(picker, "arr"))
		{
			if (text(item, R.id.cselect_text).equals("2012"))
				item.performClick();
		}
		// More than two children in yjlayout is taken as the sign that the chosen year's month
		// rows have been added.
		AppTestSupport.waitUntil(() -> ((ViewGroup) year.findViewById(R.id.yjlayout)).getChildCount() > 2, 20000);
		List<CommissionItem> months = rows(year, R.id.yjlayout, CommissionItem.class);
		// Four rows, with the total row last: row 3 is checked for its label and its sum only.
		assertEquals(4, months.size());
		assertEquals("8月 6530.00 5200.00 1300.00", text(months.get(0), R.id.month) + " " + text(months.get(0), R.id.money) + " "
				+ text(months.get(0), R.id.chuyongtext) + " " + text(months.get(0), R.id.xuyongtext));
		assertEquals("总计 18640.00", text(months.get(3), R.id.month) + " " + text(months.get(3), R.id.money));
		// Clicking the third month row starts CommissionDetailsView for that month, whose eight
		// detail rows are checked at both ends.
		months.get(2).getView().performClick();
		List<CommissionDetailItem> detail = rows(next(year, CommissionDetailsView.class), R.id.cdlayout, CommissionDetailItem.class);
		assertEquals(8, detail.size());
		assertEquals("首年佣金: 6800.00", text(detail.get(0), R.id.detailname) + " " + text(detail.get(0), R.id.detailtext));
		assertEquals("实发佣金: 8310.00", text(detail.get(7), R.id.detailname) + " " + text(detail.get(7), R.id.detailtext));
	}

	@Test
	public void applicationStatusListThenSearchWithinTenDays() throws Exception
	{
		InsuranceListView list = fromMenu(R.id.insurance_btn, InsuranceListView.class);
		List<InsuranceItem> shown = rows(list, R.id.listLayout, InsuranceItem.class);
		assertEquals(3, shown.size());
		// InsuranceItem exposes its text views as fields, so they are read directly here rather
		// than by id through text.
		assertEquals("000000000000006 陈明 核保通过", shown.get(0).insuredNoText.getText() + " " + shown.get(0).theApplicantText.getText() + " "
				+ shown.get(0).chargeStateText.getText());
		list.findViewById(R.id.search).performClick();
		InsuranceSearchView search = next(list, InsuranceSearchView.class);
		// 2012-10-01 to 2012-10-12 spans more than the ten days the search allows, so finishing
		// must show the warning and start nothing.
		AppTestSupport.type(search, R.id.insurancequery_fromdate, "2012-10-01");
		AppTestSupport.type(search, R.id.insurancequery_todate, "2012-10-12");
		search.findViewById(R.id.insurancequery_finish).performClick();
		// The expected warning ends with a space, and equality needs that space too.
		assertEquals("投保日期不得晚于当前日期且时间范围不得超过10天 ", AppTestSupport.dialogText());
		// No started activity proves the search was refused, not only warned about.
		assertEquals(null, shadowOf(search).getNextStartedActivity());
		// Moving the start to 2012-10-03 brings the range within ten days, and the number field
		// set to 5 leaves one row.
		AppTestSupport.type(search, R.id.insurancequery_fromdate, "2012-10-03");
		AppTestSupport.type(search, R.id.insuranceNoText, "5");
		search.findViewById(R.id.insurancequery_finish).performClick();
		shown = rows(next(search, InsuranceListView.class), R.id.listLayout, InsuranceItem.class);
		assertEquals(1, shown.size());
		assertEquals("000000000000005 2012-10-08", shown.get(0).insuredNoText.getText() + " " + shown.get(0).insuredDateText.getText());
	}

	@Test
	public void loanBalanceByHolderThenItsPolicies() throws Exception
	{
		// The loan balance screen is a search form whose results fill the same activity, so rows
		// reads from search itself.
		LoanBalanceView search = fromMenu(R.id.loanbalance_btn, LoanBalanceView.class);
		AppTestSupport.type(search, R.id.loanbalanceview_name, "王芳");
		search.findViewById(R.id.loanbalanceview_select).performClick();
		List<LoanBalanceViewItem> holders = rows(search, R.id.loanbalanceview_listLayout, LoanBalanceViewItem.class);
		assertEquals(1, holders.size());
		assertEquals("王芳 合计余额:￥7500.50", text(holders.get(0), R.id.txt_customername) + " " + text(holders.get(0), R.id.txt_fee));
		// Clicking the holder row starts the details screen; idle(200) gives its list time to fill
		// before the rows are read.
		holders.get(0).performClick();
		LoanBalanceDetailsView details = next(search, LoanBalanceDetailsView.class);
		AppTestSupport.idle(200);
		List<LoanBalanceDetailsViewItem> items = rows(details, R.id.loanbalancedetailsview_listLayout, LoanBalanceDetailsViewItem.class);
		assertEquals(2, items.size());
		assertEquals("P0000001 J5000002 可贷余额:￥2500.50", text(items.get(1), R.id.loanbalancedetailsviewitem_policyNo) + " "
				+ text(items.get(1), R.id.loanbalancedetailsviewitem_policyId) + " " + text(items.get(1), R.id.loanbalancedetailsviewitem_fee));
		// The total row sits inside the same list layout and is found by its own id; it is not
		// among the LoanBalanceDetailsViewItem rows.
		assertEquals("合计:￥7500.50", text(details.findViewById(R.id.loanbalancedetailsview_listLayout), R.id.totalloanbalance_item));
	}
}
