/*
 * Supplies formula variables under three top-level names, PART, PROPOSAL and COMPANY, each
 * returning a whole map; any other name yields null. The constructor fills the maps with fixed
 * sample content: a company profile, part flags, and a proposal with an applicant and two plans of
 * three and two products. setValue writes only into the PART map, so it can add or override part
 * entries but not proposal or company data.
 */
package gallalix.project.sfa.proposal;

import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IVarSet;

public class ProposalVarSet implements IVarSet
{
	private static final long serialVersionUID = 1L;

	/**
	 * Returned whole when PART is requested, and the only map that setValue changes.
	 */
	Map partMap = new HashMap();
	Map proposalMap = new HashMap();
	Map companyMap = new HashMap();

	public ProposalVarSet()
	{
		//COMPANY
		companyMap.put("PROFILE", "公司简介。。。");

		//PART
		partMap.put("BLESS_WORD", new Integer(1));
		partMap.put("POLICY_PLAN", new Integer(1));

		//PROPOSAL
		Map applicant = new HashMap();
		applicant.put("NAME", "张三");
		applicant.put("GENDER_DESCR", "先生");

		proposalMap.put("APPLICANT", applicant);
		proposalMap.put("BLESS_WORD", "nihao");
		// PLAN_NUMBER 2 matches the length of the PLAN array, and each plan's PRODUCT_NUMBER
		// matches its PRODUCT array length, 3 and 2.
		proposalMap.put("PLAN_NUMBER", new Integer(2));

		//PROPOSAL.PLAN
		Map[] plan = new Map[2];
		// The array is stored before its slots are filled; the map holds the same array, so later
		// assignments show through it.
		proposalMap.put("PLAN", plan);
		plan[0] = new HashMap();
		plan[0].put("PRODUCT_NUMBER", new Integer(3));

		Map insured = new HashMap();
		insured.put("NAME", "张三");
		insured.put("GENDER", "男");
		insured.put("AGE", "30");
		plan[0].put("INSURANT", insured);

		//PRODUCT
		Map[] product = new Map[3];
		product[0] = new HashMap();
		product[0].put("NAME", "P1234");
		product[0].put("ABBR_NAME", "P4");
		product[0].put("AMOUNT", "20000");
		product[0].put("PAY_PERIOD", "20年");
		product[0].put("ENSURE_PERIOD", "20年");
		product[0].put("PREMIUM", "3000");
		product[1] = new HashMap();
		product[1].put("NAME", "P1235");
		product[1].put("ABBR_NAME", "P5");
		product[1].put("AMOUNT", "10000");
		product[1].put("PAY_PERIOD", "20年");
		product[1].put("ENSURE_PERIOD", "20年");
		product[1].put("PREMIUM", "2000");
		product[2] = new HashMap();
		product[2].put("NAME", "P1236");
		product[2].put("ABBR_NAME", "P6");
		product[2].put("AMOUNT", "10000");
		product[2].put("PAY_PERIOD", "20年");
		product[2].put("ENSURE_PERIOD", "20年");
		product[2].put("PREMIUM", "1000");
		plan[0].put("PRODUCT", product);

		plan[1] = new HashMap();
		plan[1].put("PRODUCT_NUMBER", new Integer(2));

		insured = new HashMap();
		insured.put("NAME", "赵六");
		insured.put("GENDER", "女");
		insured.put("AGE", "25");
		plan[1].put("INSURANT", insured);

		// A new array is built so that plan 0's three-product array stays unchanged.
		product = new Map[2];
		product[0] = new HashMap();
		product[0].put("NAME", "P1234");
		product[0].put("ABBR_NAME", "P4");
		product[0].put("AMOUNT", "20000");
		product[0].put("PAY_PERIOD", "20年");
		product[0].put("ENSURE_PERIOD", "20年");
		product[0].put("PREMIUM", "3000");
		product[1] = new HashMap();
		product[1].put("NAME", "P1236");
		product[1].put("ABBR_NAME", "P6");
		product[1].put("AMOUNT", "10000");
		product[1].put("PAY_PERIOD", "20年");
		product[1].put("ENSURE_PERIOD", "20年");
		product[1].put("PREMIUM", "1000");
		plan[1].put("PRODUCT", product);
	}

	public void setValue(String name, Object value)
	{
		partMap.put(name, value);
	}

	@Override
	public Object getValue(String name) throws VariableSearchException
	{
		// Only an exact top-level name matches; a dotted path is not split here.
		if ("PART".equals(name))
			return partMap;
		else if ("PROPOSAL".equals(name))
			return proposalMap;
		else if ("COMPANY".equals(name))
			return companyMap;

		return null;
	}
}
