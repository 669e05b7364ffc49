/*
 * Builds a product from an inline XML definition whose rates are a text table, prices it for one
 * insured through a Proposal plan, and checks that the first matching row sets the fee as rate ×
 * number ÷ unit. The fee helper parses a fresh product on each call, picks the only pay period and
 * ensure period, and sets the rank only when asked.
 */
package gallalix.project.single.module.proposal;

import static org.junit.Assert.assertEquals;

import gallalix.project.single.module.customer.Customer;
import gallalix.project.single.module.proposal.base.EnsurePeriod;
import gallalix.project.single.module.proposal.base.PayMode;
import gallalix.project.single.module.proposal.base.PayPeriod;
import gallalix.project.single.module.proposal.base.ProductExt;
import gallalix.project.single.module.proposal.base.Rank;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

/**
 * Premiums of a product bought by sum assured ("number"), rates per 1000 of it.
 */
public class ProductFeeTest
{
	/**
	 * Rows are tried in order: `*` matches any value and 20-30 is an age range, so a male
	 * non-smoker (gender 1, smoke 2) hits 1.2 before the wildcard 1.8, and age 31 matches only the
	 * row that needs rank 01.
	 */
	static final String XML = "<product id='9001' code='9001' name='n' amountDescr='number' actualAmount='50000'>"
			+ "<payMode code='1' value='1'><payPeriod code='5' value='5'/></payMode><ensurePeriod code='10'/><rank code='01'/>"
			+ "<rates unit='1000'>\n# age gender smoke payPeriod ensurePeriod rank rate\n"
			+ "20-30 1 2 5 10 * 1.2\n 20-30 * * 5 10 * 1.8\n 31 * * 5 10 01 2.5\n</rates></product>";

	static double fee(int age, String gender, String smoke, boolean rank) throws Exception
	{
		Product product = new Product(DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(XML.getBytes("UTF-8"))).getDocumentElement());
		Customer insured = new Customer();
		insured.setAge(age);
		insured.setGenderCode(gender);
		insured.setSmokeFlag(smoke);
		// The insured's age, gender and smoke flag are set before the plan is added, so they are
		// present when the rates are looked up.
		ProductExt ext = new Proposal().addPlan(insured).createRiderProductExt(product, null);
		ext.setPayPeriod((PayPeriod) ((PayMode) product.getAllPayMode().get(0)).getAllPayPeriod().get(0));
		ext.setEnsurePeriod((EnsurePeriod) product.getAllEnsurePeriod().get(0));
		if (rank)
		{
			ext.setRank((Rank) product.getRankList().get(0));
		}
		// Number is the product's actualAmount of 50000, so each rate is charged 50 times.
		ext.setNumber(Double.parseDouble(product.getActualAmount()));
		return ext.getCalculater().getActualFee();
	}

	@Test
	public void firstMatchingRowTimesAmountOverUnit() throws Exception
	{
		assertEquals(60.0, fee(25, "1", "2", false), 1e-9); // exact row: 1.2 * 50000 / 1000
		// The wildcard row applies: 1.8 × 50000 / 1000 = 90.
		assertEquals(90.0, fee(30, "2", "1", false), 1e-9); // wildcard row
		// 2.5 × 50000 / 1000 = 125.
		assertEquals(125.0, fee(31, "1", "2", true), 1e-9); // single age, rank 01
		assertEquals(0.0, fee(31, "1", "2", false), 1e-9); // no rank chosen: no row, not offered
		assertEquals(0.0, fee(19, "1", "2", false), 1e-9); // below the age range
	}
}
