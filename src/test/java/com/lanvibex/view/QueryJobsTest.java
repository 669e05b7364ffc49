/*
 * Robolectric tests drive the app's look-up screens through the AppTestSupport helpers. Each test
 * opens a screen with fromMenu, follows every click to the screen it opens with next, and reads
 * the rows shown, flattened by shown into one string so that one assertEquals checks both order
 * and content. Results loaded in the background are awaited with waitUntil, polling a row count or
 * a Session key, before anything is read. Each date-range form is tried twice: a reversed range
 * must raise a dialog, which is confirmed before the valid search runs on the same form.
 */
package com.lanvibex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanvibex.AppTestSupport.fromMenu;
import static com.lanvibex.AppTestSupport.next;
import static com.lanvibex.AppTestSupport.rows;
import static com.lanvibex.AppTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evletix.einsu.util.Manager;
import com.evletix.einsu.util.Session;
import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.activity.MainActivity;
import com.lanvibex.adapt.BeneItem;
import com.lanvibex.adapt.ClaimItem;
import com.lanvibex.adapt.CodeViewItem;
import com.lanvibex.adapt.CustomerItem;
import com.lanvibex.adapt.DividendItem;
import com.lanvibex.adapt.PayInfoItem;
import com.lanvibex.adapt.PolicyItem;
import com.lanvibex.adapt.PreservationItem;
import com.lanvibex.adapt.RenewalItem;
import com.lanvibex.database.OccupationDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The look-up jobs as the agent runs them: occupation, clause, policy and its detail, customer, renewal. */
@RunWith(RobolectricTestRunner.class)
public class QueryJobsTest
{
	/** Starts the app from its launcher (first run: the start-up imports the occupations), declines the update, logs in. */
	@Before
	public void startAndLogIn() throws Exception
	{
		AppTestSupport.start();
		Robolectric.buildActivity(MainActivity.class).setup();
		// The dialog can appear after setup returns, so the test polls up to 20 s for it before it
		// can be answered.
		assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.dialogText() != null, 20000));
		AppTestSupport.clickDialog(false);
		// Manager gets a new Session before login, so the session keys the tests later wait on are
		// looked up in this object.
		Manager.setSession(new Session());
		AppTestSupport.login(null, "zhangwei", "abc123");
		// The dialog text is the failure message, so a refused login reports what the app showed.
		assertTrue(AppTestSupport.dialogText(), AppTestSupport.loggedIn());
	}

	/** The texts of the given views of each row, a row's texts joined by blanks, rows by "|". */
	static <T extends View> String shown(List<T> rows, int... ids)
	{
		StringBuilder sb = new StringBuilder();
		for (T row : rows)
		{
			// The separator goes before every row but the first, tested by the builder still being
			// empty; two rows with ids code and name give "010101 内勤|010102 外勤".
			sb.append(sb.length() == 0 ? "" : "|");
			for (int k = 0; k < ids.length; k++)
				sb.append(k == 0 ? "" : " ").append(text(row, ids[k]));
		}
		// An empty row list gives the empty string.
		return sb.toString();
	}

	@Test
	public void occupationByCodeAndByName() throws Exception
	{
		final OccupationDAO dao = new OccupationDAO(RuntimeEnvironment.getApplication());
		// The start-up import runs in the background, so the test polls the DAO until all 11
		// occupations are stored before opening the screen.
		assertTrue(AppTestSupport.waitUntil(() -> dao.findOccupationALL().size() == 11, 20000));
		OccupationView occ = fromMenu(R.id.occupation_btn, OccupationView.class);
		// Before any input, the common list holds 6 rows.
		assertEquals(6, rows(occ, R.id.codeselectbox_commonListLayout, CodeViewItem.class).size());
		AppTestSupport.type(occ, R.id.codeselectbox_input, "0101");
		// The expected rows include 140101, so the typed digits match anywhere in a code, not only
		// at its start.
		assertEquals("010101 内勤|010102 外勤|010103 机关团体负责人|140101 教师", listed(occ));
		AppTestSupport.type(occ, R.id.codeselectbox_input, "教师");
		// After a name is typed, the search button runs the name search.
		occ.findViewById(R.id.codeselectbox_searchnamebutton).performClick();
		assertEquals("140101 教师|140102 幼儿园教师", listed(occ));
		// picked for the rate form: the row goes back to it with its code
		RateView rate = fromMenu(R.id.rate_btn, RateView.class);
		rate.findViewById(R.id.ratesearchview_jobSpinner).performClick();
		occ = next(rate, OccupationView.class);
		// Clicking row 2 of the common list sends its code, 180201, back into the rate form's
		// occupation field.
		rows(occ, R.id.codeselectbox_commonListLayout, CodeViewItem.class).get(2).performClick();
		assertEquals("180201", text(next(occ, RateView.class), R.id.ratesearchview_occupationtext));
	}

	/** The rows the occupation result list shows. */
	static String listed(OccupationView occ) throws Exception
	{
		final ListView list = (ListView) occ.findViewById(R.id.codeselectbox_workListLayout);
		// The list can fill after the typing or click returns, so this waits up to 2 s. The wait's
		// result is not checked: an empty list yields "" and the caller's assertEquals fails.
		AppTestSupport.waitUntil(() -> list.getChildCount() > 0, 2000);
		List<View> rows = new ArrayList<View>();
		// Only the children the ListView has laid out are read, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(list.getChildAt(i));
		return shown(rows, R.id.codeselectbox_code, R.id.codeselectbox_name);
	}

	@Test
	public void clauseByNameAndCategoryOpensItsText() throws Exception
	{
		ClauseSearchView search = fromMenu(R.id.clause_btn, ClauseSearchView.class);
		AppTestSupport.type(search, R.id.clausesearchview_plansName, "寿险");
		search.findViewById(R.id.clausesearchview_search).performClick();
		ClauseView clauses = next(search, ClauseView.class);
		ViewGroup list = (ViewGroup) clauses.findViewById(R.id.clauseview_list);
		// The name search lists two clauses. Clicking the first loads an asset page named by the
		// clause's code, 1101, into the web view.
		assertEquals(2, list.getChildCount());
		assertEquals("1101定期寿险", text(list.getChildAt(0), R.id.clause_item));
		list.getChildAt(0).findViewById(R.id.clause_item).performClick();
		assertEquals("file:///android_asset/html/1101.html",
				shadowOf((android.webkit.WebView) clauses.findViewById(R.id.clauseview_webView)).getLastLoadedUrl());
		// The category button runs its own search from the same search view, and its ClauseView
		// lists three clauses.
		search.findViewById(R.id.clausesearchview_lifeStyleButton).performClick();
		list = (ViewGroup) next(search, ClauseView.class).findViewById(R.id.clauseview_list);
		assertEquals(3, list.getChildCount());
		assertEquals("1103两全保险(已停售)", text(list.getChildAt(2), R.id.clause_item));
	}

	@Test
	public void policyListThenSearchAndAReversedRangeIsRefused() throws Exception
	{
		PolicyListView list = fromMenu(R.id.policy_btn, PolicyListView.class);
		List<PolicyItem> rows = rows(list, R.id.listLayout, PolicyItem.class);
		// With no search, all three policies are shown in descending policy-number order.
		assertEquals("保单号码：P0000003 陈明 ￥1500.00|保单号码：P0000002 陈明 ￥2400.00|保单号码：P0000001 王芳 ￥3590.00",
				shown(rows, R.id.txt_policycode, R.id.txt_customername, R.id.txt_fee));
		list.findViewById(R.id.select).performClick();
		PolicySearchView search = next(list, PolicySearchView.class);
		// A start month later than the end month is refused with a dialog. Confirming it leaves
		// the form open for the next input.
		AppTestSupport.type(search, R.id.policysearch_startdate, "2012-06");
		AppTestSupport.type(search, R.id.policysearch_enddate, "2010-01");
		search.findViewById(R.id.policysearch_search).performClick();
		assertEquals("承保起始日期不能大于截止日期", AppTestSupport.dialogText());
		AppTestSupport.clickDialog(true);
		AppTestSupport.type(search, R.id.policysearch_startdate, "2012-01");
		AppTestSupport.type(search, R.id.policysearch_enddate, "2012-12");
		// P0000002 has the same applicant name, so the 2012 range is what leaves only P0000003.
		AppTestSupport.type(search, R.id.policysearch_applicantName, "陈明");
		search.findViewById(R.id.policysearch_search).performClick();
		rows = rows(next(search, PolicyListView.class), R.id.listLayout, PolicyItem.class);
		assertEquals("保单号码：P0000003 陈明", shown(rows, R.id.txt_policycode, R.id.txt_customername));
	}

	@Test
	public void policyDetailTilesAndTheDividendNotice() throws Exception
	{
		PolicyListView list = fromMenu(R.id.policy_btn, PolicyListView.class);
		List<PolicyItem> rows = rows(list, R.id.listLayout, PolicyItem.class);
		// The last row is P0000001, following the list order asserted in the previous test.
		rows.get(rows.size() - 1).performClick();
		final PolicyDetailView detail = next(list, PolicyDetailView.class);
		// The detail query runs in the background, so the test waits up to 20 s for its result
		// under this key before opening any tile.
		assertTrue(AppTestSupport.waitUntil(() -> Manager.getSession().get("sPolicyDetailQueryResult") != null, 20000));
		// Every tile is opened from the same detail view in turn, and next(detail, …) takes the
		// screen each one opens.
		detail.findViewById(R.id.btn_baseinfo).performClick();
		BaseInfoView base = next(detail, BaseInfoView.class);
		assertEquals("P0000001 T0000001", text(base, R.id.txt_applycode) + " " + text(base, R.id.txt_policynum));
		detail.findViewById(R.id.btn_insureinfo).performClick();
		InsureListView insures = next(detail, InsureListView.class);
		// The second insured row (index 1) is the accident cover of P0000001.
		rows(insures, R.id.insurelist, View.class).get(1).performClick();
		InsureInfoView insure = next(insures, InsureInfoView.class);
		assertEquals("意外伤害保险 王芳", text(insure, R.id.txt_productname) + " " + text(insure, R.id.txt_holdername));
		detail.findViewById(R.id.btn_custinfo).performClick();
		PolicyCustomerInfoView people = next(detail, PolicyCustomerInfoView.class);
		assertEquals("王芳 证件号码：310101197505120022", text(people, R.id.txt_holdername) + " " + text(people, R.id.txt_holderidcardnum));
		assertEquals(2, rows(people, R.id.lay_benes, BeneItem.class).size());
		detail.findViewById(R.id.btn_payinfo).performClick();
		PayInfoView pays = next(detail, PayInfoView.class);
		assertEquals(3, rows(pays, R.id.lay_pay, PayInfoItem.class).size());
		detail.findViewById(R.id.btn_maintaininfo).performClick();
		PreservationInfoView pres = next(detail, PreservationInfoView.class);
		assertEquals(2, rows(pres, R.id.lay_preservation, PreservationItem.class).size());
		detail.findViewById(R.id.btn_claiminfo).performClick();
		ClaimInfoView claims = next(detail, ClaimInfoView.class);
		assertEquals(1, rows(claims, R.id.lay_claim, ClaimItem.class).size());
		detail.findViewById(R.id.btn_divinfo).performClick();
		DividendInfoView div = next(detail, DividendInfoView.class);
		List<DividendItem> items = rows(div, R.id.lay_dividend, DividendItem.class);
		assertEquals("终身寿险 356.2 356.2|终身寿险 402.75 758.95", shown(items, R.id.txt_productname, R.id.txt_amount_11, R.id.txt_amount_14));
		// the notice is written where the app puts it, then handed to a PDF viewer
		File pdf = new File("/sdcard/D2011P0000001.pdf");
		// The parent folder is created first. Any file from an earlier run is deleted, so the
		// header check reads only what this click writes.
		pdf.getParentFile().mkdirs();
		pdf.delete();
		items.get(0).findViewById(R.id.lay_pdfview).performClick();
		// peek leaves the intent queued, so getNextStartedActivity below returns that same intent.
		assertTrue(AppTestSupport.waitUntil(() -> {
			Intent started = shadowOf(div).peekNextStartedActivity();
			return started != null && "application/pdf".equals(started.getType());
		}, 20000));
		Intent view = shadowOf(div).getNextStartedActivity();
		assertEquals("application/pdf " + Uri.fromFile(pdf), view.getType() + " " + view.getData());
		// The first four bytes, read as ISO-8859-1, must be the PDF header, so a file of another
		// kind fails.
		assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
	}

	@Test
	public void customerListDetailAndSearch() throws Exception
	{
		CustomerView list = fromMenu(R.id.customer_btn, CustomerView.class);
		List<CustomerItem> rows = rows(list, R.id.cclayout, CustomerItem.class);
		assertEquals("王芳 13911110001|陈明 13911110002|陈小雨 13911110003", shown(rows, R.id.name, R.id.phonenumber));
		// Row 1 is 陈明, the second customer in the order asserted above.
		rows.get(1).performClick();
		CustomerDetails details = next(list, CustomerDetails.class);
		// The customer detail loads in the background, and the tabs are opened only once
		// PersonDetail is in the session.
		assertTrue(AppTestSupport.waitUntil(() -> Manager.getSession().get("PersonDetail") != null, 20000));
		details.findViewById(R.id.t1).performClick();
		CustomerBaseInformation base = next(details, CustomerBaseInformation.class);
		assertEquals("陈明 310104198211030015", text(base, R.id.customerinformation_name) + " " + text(base, R.id.customerinfor_cardnum));
		details.findViewById(R.id.t2).performClick();
		assertEquals("上海明达软件公司", text(next(details, CustomerJobInformation.class), R.id.workunittext));

		// The search is opened from the first customer list, not from the detail screens.
		list.findViewById(R.id.select).performClick();
		CustomerQueryView query = next(list, CustomerQueryView.class);
		AppTestSupport.type(query, R.id.customerquery_fromdate, "1990-01");
		// A reversed birth range is refused in the same way as the policy search's range.
		AppTestSupport.type(query, R.id.customerquery_todate, "1970-01");
		query.findViewById(R.id.customerquery_finish).performClick();
		assertEquals("出生起始日期不能大于截止日期", AppTestSupport.dialogText());
		AppTestSupport.clickDialog(true);
		AppTestSupport.type(query, R.id.customerquery_fromdate, "1980-01");
		AppTestSupport.type(query, R.id.customerquery_todate, "2010-01");
		// The birth range and the name filter combine to leave the two customers named 陈 and drop
		// 王芳.
		AppTestSupport.type(query, R.id.customerquery_custname, "陈");
		query.findViewById(R.id.customerquery_finish).performClick();
		rows = rows(next(query, CustomerView.class), R.id.cclayout, CustomerItem.class);
		assertEquals("陈明|陈小雨", shown(rows, R.id.name));
	}

	@Test
	public void customerAndPoliciesFromAPolicyRow() throws Exception
	{
		PolicyListView list = fromMenu(R.id.policy_btn, PolicyListView.class);
		// Clicking the view returned by getCus on the first row (P0000003, 陈明) opens the
		// customer-and-policy screen for that customer.
		rows(list, R.id.listLayout, PolicyItem.class).get(0).getCus().performClick();
		PolicyAndCusMessageView hub = next(list, PolicyAndCusMessageView.class);
		hub.findViewById(R.id.btn_custinfo).performClick();
		final CustomerInforView customer = next(hub, CustomerInforView.class);
		// The customer view fills this layout in the background, and the name is read only after
		// the layout has a child.
		assertTrue(AppTestSupport.waitUntil(() -> ((ViewGroup) customer.findViewById(R.id.customerinfor_cclayout1)).getChildCount() > 0, 20000));
		assertEquals("陈明", text(customer, R.id.customerinformation_name));
		hub.findViewById(R.id.btn_policyinfo).performClick();
		PolicyInforView policies = next(hub, PolicyInforView.class);
		List<View> held = rows(policies, R.id.policyinforview_asholdermiddle, View.class);
		// In each row the label and name show the other party: the insured for policies he holds.
		// P0000003 appears in both lists because he both holds it and is insured under it.
		assertEquals("P0000002 被保人 陈小雨|P0000003 被保人 陈明",
				shown(held, R.id.aspolicyholderitem_policyNo, R.id.aspolicyholderitem_nameText, R.id.aspolicyholderitem_name));
		List<View> insured = rows(policies, R.id.policyinforview_asinsuredmiddle, View.class);
		assertEquals("P0000003 投保人 陈明",
				shown(insured, R.id.aspolicyholderitem_policyNo, R.id.aspolicyholderitem_nameText, R.id.aspolicyholderitem_name));
	}

	@Test
	public void aCustomersAgeGoesUpOnTheBirthdayNotDaysBefore()
	{
		// The birthday is set 40 years back and then 3 days forward, so the 40th birthday is three
		// days away and the age must still be 39. The date comes from the current clock.
		java.util.Calendar birthday = java.util.Calendar.getInstance();
		birthday.add(java.util.Calendar.YEAR, -40);
		birthday.add(java.util.Calendar.DAY_OF_MONTH, 3);
		assertEquals(39, new PolicyCustomerInfoView().getAge(birthday.getTime()));
	}

	@Test
	public void renewalListAndSearch() throws Exception
	{
		RenewalListView list = fromMenu(R.id.renewal_btn, RenewalListView.class);
		List<RenewalItem> rows = rows(list, R.id.listLayout, RenewalItem.class);
		// Rows are ordered by due date, earliest first, each with its overdue days.
		assertEquals("保单号码：P0000002 陈明 应缴日期：2012-09-01 逾期天数：30|保单号码：P0000001 王芳 应缴日期：2013-03-15 逾期天数：0"
				+ "|保单号码：P0000003 陈明 应缴日期：2013-05-20 逾期天数：0",
				shown(rows, R.id.txt_policycode, R.id.txt_customername, R.id.txt_paydate, R.id.txt_overdata));
		list.findViewById(R.id.select).performClick();
		RenewalSearchView search = next(list, RenewalSearchView.class);
		// The range takes in P0000001, due 2013-03-15, so the end month counts as a whole month.
		// P0000003, due in May, is left out.
		AppTestSupport.type(search, R.id.renewalsearchview_dueDateYearFrom, "2013-01");
		AppTestSupport.type(search, R.id.renewalsearchview_dueDateYearTo, "2013-03");
		search.findViewById(R.id.renewalsearchview_finish).performClick();
		rows = rows(next(search, RenewalListView.class), R.id.listLayout, RenewalItem.class);
		assertEquals("保单号码：P0000001 王芳", shown(rows, R.id.txt_policycode, R.id.txt_customername));
	}
}
