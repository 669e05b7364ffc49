/*
 * Robolectric tests run the premium-rate trial. Each test logs in, fills the rate form by typing,
 * through the product list, through the age wheel dialog or with the smoking toggle, and then
 * reads the rate table screen the search opens. The table shows rates for the chosen age and for
 * the ages on either side. The tests change its pickers through private gallery fields read by
 * reflection and check the three rates after each change. An empty form must be refused with one
 * message naming every missing field, and an unknown product code must raise an error dialog on
 * the table screen.
 */
package com.lanvibex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.lanvibex.AppTestSupport.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvibex.AppTestSupport;
import com.lanvibex.R;
import com.lanvibex.activity.MainActivity;
import com.lanvibex.ware.WheelView;
import com.lanvibex.widgets.GalleryView;
import com.lanvibex.widgets.LButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The premium-rate trial as the agent runs it: product list, age wheel, rate table and its pickers. */
@RunWith(RobolectricTestRunner.class)
public class RateTrialJobTest
{
	@Before
	public void logIn() throws Exception
	{
		// the launcher first: its setScale gives every later screen its display metrics
		AppTestSupport.start();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.dialogText() != null, 20000));
		AppTestSupport.clickDialog(false);
		// Clearing the queued activities drops those started during start-up, so
		// getNextStartedActivity in the smoker test returns the one its search starts.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		AppTestSupport.login(null, "zhangwei", "abc123");
		assertTrue(AppTestSupport.dialogText(), AppTestSupport.loggedIn());
	}

	/** The three rates shown (previous age, age, next age). */
	static String rates(RateResultView r)
	{
		View v = r.getWindow().getDecorView();
		return text(v, R.id.rateresultview_ageprev_text2) + " " + text(v, R.id.rateresultview_age_text2) + " "
				+ text(v, R.id.rateresultview_agenext_text2);
	}

	/** Picks a label of one of the rate table's gallery pickers, as a fling onto it does. */
	static void pick(RateResultView r, String gallery, int position) throws Exception
	{
		((GalleryView) ReflectionHelpers.getField(r, gallery)).getGallery().setSelection(position);
		// The always-true condition with a zero timeout returns after a single check; it sits
		// between the selection and the caller's reading of the rates.
		AppTestSupport.waitUntil(() -> true, 0);
	}

	/** Opens the rate table for the product and occupation typed on the rate form. */
	static RateResultView search(RateView rate, String product) throws Exception
	{
		AppTestSupport.type(rate, R.id.ratesearchview_plans, product);
		// Occupation 180101 is typed for every search, so the product is the only input that
		// changes between them.
		AppTestSupport.type(rate, R.id.ratesearchview_occupationtext, "180101");
		rate.findViewById(R.id.rateview_search).performClick();
		final RateResultView result = AppTestSupport.next();
		// Rates arrive in the background, so the test waits up to 20 s until the chosen age's rate
		// text is filled.
		assertTrue(AppTestSupport.waitUntil(() -> text(result, R.id.rateresultview_age_text2).length() > 0, 20000));
		return result;
	}

	@Test
	public void productFromTheListAgeFromTheWheelThenPeriodsAndUnitsChangeTheRate() throws Exception
	{
		RateView rate = AppTestSupport.fromMenu(R.id.rate_btn, RateView.class);
		rate.findViewById(R.id.ratesearchview_plansSpinner).performClick();
		PlansListView plans = AppTestSupport.next();
		final ViewGroup list = (ViewGroup) plans.findViewById(R.id.planslistview_planslist);
		// The product list loads in the background and must reach its three products.
		assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3, 20000));
		assertEquals("1127终身寿险 1109定期寿险 1054住院医疗保险", text(list.getChildAt(0), R.id.product_item) + " "
				+ text(list.getChildAt(1), R.id.product_item) + " " + text(list.getChildAt(2), R.id.product_item));
		// Picking row 1 returns its code, 1109, to the rate form.
		list.getChildAt(1).findViewById(R.id.product_item).performClick();
		rate = AppTestSupport.next();
		assertEquals("1109", text(rate, R.id.ratesearchview_plans));

		rate.findViewById(R.id.ratesearchview_isSmoking).performClick();
		rate.findViewById(R.id.rateview_age).performClick();
		Dialog ages = ShadowDialog.getLatestDialog();
		// the wheel fills the dialog's width and starts at 30; a finger pushes it up ten items
		WheelView wheel = (WheelView) ages.findViewById(R.id.ageview_text);
		// The item height is read by reflection so the drag moves the wheel exactly ten items,
		// from 30 to the 40 asserted below.
		int item = ReflectionHelpers.getField(wheel, "itemHeight");
		AppTestSupport.drag(wheel, wheel.getHeight() / 2, wheel.getHeight() / 2 - item * 10);
		assertTrue(wheel.getWidth() > 0 && wheel.getWidth() == ((View) wheel.getParent()).getWidth());
		ages.findViewById(R.id.ageview_confirm).performClick();
		assertEquals("40岁", text(rate, R.id.rateview_age));
		RateResultView result = search(rate, "1109");
		View v = result.getWindow().getDecorView();
		assertEquals("39 40 41", text(v, R.id.rateresultview_ageprevtext) + " " + text(v, R.id.rateresultview_agetext) + " "
				+ text(v, R.id.rateresultview_agenexttext));
		// smoker, 10 years' pay, 20 years' cover (the last labels), 100 pieces
		assertEquals("100", text(v, R.id.fenshuText));
		// Rates for the previous age, the chosen age and the next age; at 39 and 40 they are equal
		// here.
		assertEquals("260.0 260.0 690.0", rates(result));
		// Position 0 of a gallery is its first label; the last labels were selected before.
		pick(result, "payPeriodGallery", 0);
		assertEquals("3400.0 3400.0 8800.0", rates(result));
		pick(result, "ensurePeriodGallery", 0);
		assertEquals("1800.0 1800.0 4500.0", rates(result));

		// The units text opens an input dialog. Its LButton is found by class and clicked.
		// Doubling from 100 to 200 units doubles each rate, for example 1800.0 to 3600.0.
		result.findViewById(R.id.fenshuText).performClick();
		Dialog units = ShadowDialog.getLatestDialog();
		((TextView) units.findViewById(R.id.input_eidt)).setText("200");
		AppTestSupport.find(units.getWindow().getDecorView(), LButton.class::isInstance).performClick();
		assertEquals("3600.0 3600.0 9000.0", rates(result));
	}

	@Test
	public void rankPickerChangesTheRate() throws Exception
	{
		RateResultView result = search(AppTestSupport.fromMenu(R.id.rate_btn, RateView.class), "1054");
		// Product 1054 gives the same rate at all three ages, both before and after the rank
		// change.
		assertEquals("480.0 480.0 480.0", rates(result));
		pick(result, "rankGallery", 0);
		assertEquals("150.0 150.0 150.0", rates(result));
	}

	@Test
	public void anEmptyFormIsRefusedAndAnUnknownProductReported() throws Exception
	{
		RateView rate = AppTestSupport.fromMenu(R.id.rate_btn, RateView.class);
		rate.findViewById(R.id.rateview_age).performClick();
		// Clear leaves no age. With no product or occupation typed either, one dialog lists all
		// three missing fields, one per line.
		ShadowDialog.getLatestDialog().findViewById(R.id.ageview_clear).performClick();
		rate.findViewById(R.id.rateview_search).performClick();
		assertEquals("请选择年龄\n请输入或选择一个职业代码\n请输入或选择一个险种代码", AppTestSupport.dialogText());
		AppTestSupport.clickDialog(true);
		rate.findViewById(R.id.rateview_age).performClick();
		// Confirming without moving the wheel sets the age the wheel starts at.
		ShadowDialog.getLatestDialog().findViewById(R.id.ageview_confirm).performClick();
		AppTestSupport.type(rate, R.id.ratesearchview_plans, "9999");
		AppTestSupport.type(rate, R.id.ratesearchview_occupationtext, "180101");
		rate.findViewById(R.id.rateview_search).performClick();
		// The unknown code still opens the result screen, and the error dialog appears there after
		// the background query.
		AppTestSupport.next();
		assertTrue(AppTestSupport.waitUntil(() -> AppTestSupport.dialogText() != null, 20000));
		assertEquals("产品代码错误：9999", AppTestSupport.dialogText());
	}

	@Test
	public void aSmokerChosenBeforeTheProductListIsStillSentAsASmoker() throws Exception
	{
		RateView rate = AppTestSupport.fromMenu(R.id.rate_btn, RateView.class);
		rate.findViewById(R.id.ratesearchview_isSmoking).performClick();
		rate.findViewById(R.id.ratesearchview_plansSpinner).performClick();
		PlansListView plans = AppTestSupport.next();
		final ViewGroup list = (ViewGroup) plans.findViewById(R.id.planslistview_planslist);
		assertTrue(AppTestSupport.waitUntil(() -> list.getChildCount() == 3, 20000));
		list.getChildAt(1).findViewById(R.id.product_item).performClick();
		rate = AppTestSupport.next();
		AppTestSupport.type(rate, R.id.ratesearchview_occupationtext, "180101");
		rate.findViewById(R.id.rateview_search).performClick();
		// The search sends the form's values as a bundle under RATE, and SMOKE must be "1" even
		// though smoking was chosen before the trip through the product list.
		assertEquals("1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getBundleExtra("RATE").getString("SMOKE"));
	}
}
