/*
 * Exercises the sfa proposal engine on the shipped data: premiums, rules, the benefit table and
 * coverage filters, binary save and load, translation into a policy plan, and how the loader
 * handles bad product files and wildcard item names. init calls ProposalUtil.initiate once and
 * caches product 00200001 of corporation nci. Most tests build a Proposal for a 40-year-old male
 * applicant, add plans for insured people made by person, and buy main on each through buy. Two
 * tests write or copy their own data folders, load them with LoaderCommon, and take the
 * corporation at index 1 of its list.
 */
package gallalix.project.sfa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.BeforeClass;
import org.junit.Test;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.RuleUtil;
import gallalix.project.sfa.plan.filter.table.DataTable;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.policy.PolicyPlan;
import gallalix.project.sfa.policy.PolicyUtil;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.ProductManager;
import gallalix.project.sfa.product.append.coverage.Coverage;
import gallalix.project.sfa.product.attribute.PayDef;
import gallalix.project.sfa.product.attribute.RankDef;
import gallalix.project.sfa.product.base.Corporation;
import gallalix.project.sfa.product.load.LoaderCommon;
import gallalix.project.sfa.product.rule.Rule;
import gallalix.project.sfa.proposal.Proposal;
import gallalix.project.sfa.proposal.ProposalUtil;
import gallalix.project.sfa.proposal.io.ProposalIOBinary;

/**
 * Runs against the shipped data/sfa.xml (corporation nci, main 00200001 with rider 00300001).
 */
public class ProposalEngineTest
{
	/**
	 * Main product definition shared by every test, set once in init.
	 */
	static ProductDef main;

	@BeforeClass
	public static void init() throws Exception
	{
		ProposalUtil.initiate();
		main = new ProductManager("nci").getProductDef("00200001");
	}

	static Customer person(int age, int gender)
	{
		Calendar c = Calendar.getInstance();
		c.add(Calendar.YEAR, -age);
		// The birth date is age years and one more day back, so the birthday has just passed.
		c.add(Calendar.DATE, -1);
		Customer p = new Customer(c.getTime());
		p.setGenderCode(gender);
		return p;
	}

	static Product buy(Proposal proposal, Customer insured)
	{
		// Each call adds a new plan for the insured person, so one proposal can hold several
		// plans.
		return proposal.newPlan(insured).newProduct(main);
	}

	@Test
	public void premiumOfTwoInsured()
	{
		Proposal proposal = new Proposal(person(40, Customer.GENDER_MALE));
		Product a = buy(proposal, person(20, Customer.GENDER_MALE));
		Product b = buy(proposal, person(24, Customer.GENDER_FEMALE));
		// b switches to main's second pay option, the one priced by the rate row quoted below.
		b.setPay((PayDef)main.getPayList().get(1));

		// 00200001_rate.csv: "1,20,10,10.60" and "2,24,5,19.06" per 1000 of the default 100000
		assertEquals(1060.0, a.getBuy().getPremium(), 1e-9);
		// 19.06 per 1000 of 100000 gives 1906.
		assertEquals(1906.0, b.getBuy().getPremium(), 1e-9);
		// the auto rider covers the main amount at 1.2 per 1000
		Product rider = a.getRider("00300001");
		assertEquals(100000.0, rider.getBuy().getAmount(), 1e-9);
		// 1.2 per 1000 of 100000 gives 120.
		assertEquals(120.0, rider.getBuy().getPremium(), 1e-9);
		// a substandard rank charges 150%
		a.setRank((RankDef)main.getRankList().get(1));
		// 150% of 1060 gives 1590.
		assertEquals(1590.0, a.getBuy().getPremium(), 1e-9);
	}

	@Test
	public void rulesCatchWhatBreaksThem()
	{
		Proposal proposal = new Proposal(person(40, Customer.GENDER_MALE));
		// A null result means no rule was broken; for a 30-year-old insured, R001 is the first
		// rule caught.
		assertNull(RuleUtil.check(buy(proposal, person(20, Customer.GENDER_MALE))));
		List caught = RuleUtil.check(buy(proposal, person(30, Customer.GENDER_MALE)));
		assertEquals("R001", ((Rule)caught.get(0)).getId());

		// Plan 0 is the 20-year-old's plan from the first buy, whose product check passed.
		Plan plan = proposal.getPlan(0);
		assertNull(RuleUtil.check(plan));
		plan.getProduct(0).getBuy().setAmount(2000000);
		// Raising the amount to 2000000 breaks plan rule P001.
		assertEquals("P001", ((Rule)RuleUtil.check(plan).get(0)).getId());
	}

	@Test
	public void benefitTableAndHtml() throws Exception
	{
		Product p = buy(new Proposal(person(40, Customer.GENDER_MALE)), person(20, Customer.GENDER_MALE));
		// The table filter returns a list of tables, one here.
		List list = (List)p.filtrate("table");
		assertEquals(1, list.size());
		DataTable t = (DataTable)list.get(0);
		// There are two title rows and ten data rows, one per policy year.
		assertEquals(2, t.getTitleHeight());
		assertEquals(10, t.getMaxRow());
		assertEquals(6, t.getMaxCol());
		assertEquals("保险费", t.getTitleBlank(0, 2).getText());
		assertEquals(2, t.getTitleBlank(0, 2).getColspan());
		assertEquals(3, t.getTitleBlank(1, 0).getType());
		assertEquals("累计", t.getTitleBlank(1, 3).getText());
		// year 1 at age 21; cash value 2.86 per 1000 from 00200001_cv.csv
		String[] first = { "1", "21", "1060.00", "1060.00", "100000.00", "286.00" };
		for (int i = 0; i < first.length; i++)
			assertEquals(first[i], t.getBlank(0, i).getText());
		// Row 9 is year 10, with a cumulative premium of 10 × 1060 = 10600.
		assertEquals("10600.00", t.getBlank(9, 3).getText());

		// The same table rendered as HTML keeps the two-column title cell.
		String html = (String)p.filtrate("table.html");
		assertTrue(html.contains("<td colspan=\"2\" rowspan=\"1\" align=\"center\">保险费</td>"));
		assertTrue(html.contains("<td align=\"center\">21</td>"));
	}

	@Test
	public void coverageKeepsParagraphsWhoseConditionHolds() throws Exception
	{
		Product p = buy(new Proposal(person(40, Customer.GENDER_MALE)), person(20, Customer.GENDER_MALE));
		Coverage c = (Coverage)p.filtrate("coverage");
		// At standard rank only the death benefit paragraph holds; the substandard rank adds a
		// second paragraph.
		assertEquals(1, c.getParagraphCount());
		assertEquals("身故保险金", c.getParagraph(0).getTitle());
		assertEquals("基本保险金额：100000元", c.getParagraph(0).getContent(1));

		p.setRank((RankDef)main.getRankList().get(1));
		c = (Coverage)p.filtrate("coverage");
		assertEquals(2, c.getParagraphCount());
		assertEquals("本合同按次标准体承保，保险费按标准保险费的150%计收。", c.getParagraph(1).getContent(0));
	}

	@Test
	public void proposalSavedAndLoaded() throws Exception
	{
		// Binary IO is set for this test only and reset to null in finally.
		ProposalUtil.setProposalIO(new ProposalIOBinary());
		Proposal proposal = new Proposal(person(40, Customer.GENDER_MALE));
		buy(proposal, person(20, Customer.GENDER_MALE)).getBuy().setAmount(200000);
		// The file lands under save/proposal relative to the working directory; finally deletes it
		// and then both parent folders, which only succeeds if they are empty.
		File f = new File("save/proposal/" + proposal.getId() + ".psl");
		try
		{
			ProposalUtil.save(proposal);
			Proposal loaded = ProposalUtil.load(proposal.getId());
			Product p = loaded.getPlan(0).getProduct(0);
			assertEquals("00200001", p.getProductDefine().getId());
			// Doubling the amount to 200000 doubles the premium: 2 × 1060 = 2120.
			assertEquals(2120.0, p.getBuy().getPremium(), 1e-9);
			// Main plus its auto rider makes two products.
			assertEquals(2, loaded.getPlan(0).getProductCount());
		}
		finally
		{
			f.delete();
			f.getParentFile().delete();
			f.getParentFile().getParentFile().delete();
			ProposalUtil.setProposalIO(null);
		}
	}

	@Test
	public void planTranslatedIntoPolicy()
	{
		Plan plan = buy(new Proposal(person(40, Customer.GENDER_MALE)), person(20, Customer.GENDER_MALE)).getPlan();
		PolicyPlan pp = PolicyUtil.translatePlan(plan);
		assertEquals(2, pp.getProductCount());
		assertEquals(1060.0, pp.getProduct(0).getPremium(), 1e-9);
		assertEquals("10年交", pp.getProduct(0).getPayDesc());
		assertEquals(10, pp.getProduct(0).getInsurePeriod());
		assertEquals("year", pp.getProduct(0).getPayMode());
		// The rider is translated as well and points at main's policy product as its parent.
		assertTrue(pp.getProduct(1).getParent() == pp.getProduct(0));
	}

	@Test
	public void productThatDoesNotParseIsSkipped() throws Exception
	{
		File dir = Files.createTempDirectory("sfa").toFile();
		// The corporation lists two items: p.xml, and q?.xml, which matches q1.xml.
		write(new File(dir, "sfa.xml"), "<sfa><default/><corporation id=\"t\"><item src=\"p.xml\"/><item src=\"q?.xml\"/></corporation></sfa>");
		// unit_amount "many" is not a number, so "bad" fails to parse while "good" in the same
		// file still loads.
		write(new File(dir, "p.xml"), "<d><product id=\"bad\" unit_amount=\"many\"/><product id=\"good\" unit_amount=\"1000\"/></d>");
		// '?' in an item's name stands for any one character
		write(new File(dir, "q1.xml"), "<d><product id=\"other\" unit_amount=\"500\"/></d>");

		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.err is captured so the printed parse error can be checked, and it is restored in
		// finally.
		System.setErr(new PrintStream(out, true));
		List list;
		try
		{
			list = new LoaderCommon(dir.getPath()).getCorporationList();
		}
		finally
		{
			System.setErr(err);
			new File(dir, "sfa.xml").delete();
			new File(dir, "p.xml").delete();
			new File(dir, "q1.xml").delete();
			dir.delete();
		}
		// Index 1 holds corporation t, as its products show.
		Corporation c = (Corporation)list.get(1);
		assertNull(c.getProductDef("bad"));
		assertEquals(1000.0, c.getProductDef("good").getUnitAmount(), 1e-9);
		assertEquals(500.0, c.getProductDef("other").getUnitAmount(), 1e-9);
		assertTrue(out.toString().contains("ProductParseException"));
	}

	@Test
	public void shortRidersAreCountedWithoutTheMainProduct() throws Exception
	{
		// the shipped data, with the main product insured for one year as its rider is
		Path data = Paths.get("data");
		Path dir = Files.createTempDirectory("sfa");
		List<Path> files;
		try (Stream<Path> walk = Files.walk(data))
		{
			// Files.walk lists each directory before its contents, so copying in that order
			// creates folders first; the data root maps to dir itself.
			files = walk.collect(Collectors.toList());
		}
		for (Path f : files)
			Files.copy(f, dir.resolve(data.relativize(f).toString()), StandardCopyOption.REPLACE_EXISTING);
		Path mainXml = dir.resolve("nci/product/00200001.xml");
		// Changing insure item code 10 to 1 makes main run for one year.
		Files.write(mainXml, new String(Files.readAllBytes(mainXml), "UTF-8").replace("<item code=\"10\"/>", "<item code=\"1\"/>").getBytes("UTF-8"));
		try
		{
			Corporation c = (Corporation)new LoaderCommon(dir.toString()).getCorporationList().get(1);
			Plan plan = new Proposal(person(40, Customer.GENDER_MALE)).newPlan(person(20, Customer.GENDER_MALE));
			plan.newProduct(c.getProductDef("00200001"));
			assertEquals(1, plan.getProduct(0).getInsure().getPeriod());
			assertEquals(2, plan.getProductCount());
			// Only the rider counts as short, even though main now also runs one year.
			assertEquals(1, plan.getVarSet().getValue("NUMBER_RIDER_SHORT"));
		}
		finally
		{
			// Reversing the walk deletes files before their folders and dir last.
			Collections.reverse(files);
			for (Path f : files)
				Files.delete(dir.resolve(data.relativize(f).toString()));
		}
	}

	static void write(File f, String s) throws Exception
	{
		FileWriter w = new FileWriter(f);
		w.write(s);
		w.close();
	}
}
