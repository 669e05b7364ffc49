/*
 * Collects rules and evaluates them against a variable set, returning the rules that catch.
 * check(def, insured) uses the definition's level-1 rules plus the corporation's level-1 rules
 * against the insured's variables. check(product) uses all of the product's own rules plus the
 * corporation's level-1 and level-2 rules, except those whose ids the definition skips.
 * check(plan) uses the corporation's level-3 rules against the plan's variables.
 */
package gallalix.project.sfa.plan;

import java.util.ArrayList;
import java.util.List;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.base.Corporation;
import gallalix.project.sfa.product.rule.Rule;
import gallalix.tool.process.IVarSet;

public class RuleUtil
{
	public static List check(ProductDef productDef, Customer insured)
	{
		List list = new ArrayList();

		List ruleList = productDef.getRuleList();
		for (int i = 0; i < ruleList.size(); i++)
		{
			Rule rule = (Rule) ruleList.get(i);
			// Only level-1 rules of the definition apply to a plain insured check.
			if(rule.getLevel()==1)
				list.add(rule);
		}

		Corporation corporation = productDef.getCorporation();
		if(corporation!=null)
		{
			if(corporation.getRuleList(1)!=null)
				list.addAll(corporation.getRuleList(1));
		}

		return check(list, insured.getVarSet());
	}

	public static List check(Product product)
	{
		List list = new ArrayList();

		List ruleList = product.getProductDefine().getRuleList();
		for (int i = 0; ruleList != null && i < ruleList.size(); i++)
		{
			Rule rule = (Rule) ruleList.get(i);
			list.add(rule);
		}

		Corporation corporation = product.getProductDefine().getCorporation();
		if (corporation != null)
		{
			List idList = product.getProductDefine().getRuleSkippedIdList();

			List clist = corporation.getRuleList(1);
			if (clist != null)
			{
				for (int i = 0; i < clist.size(); i++)
				{
					Rule rule = (Rule) clist.get(i);
					// The skip list filters only corporation rules; the product's own rules are
					// always included.
					if (idList == null || idList.indexOf(rule.getId()) < 0)
						list.add(rule);
				}
			}

			clist = corporation.getRuleList(2);
			if (clist != null)
			{
				for (int i = 0; i < clist.size(); i++)
				{
					Rule rule = (Rule) clist.get(i);
					if (idList == null || idList.indexOf(rule.getId()) < 0)
						list.add(rule);
				}
			}
		}

		return check(list, product.getVarSet());
	}

	public static List check(Plan plan)
	{
		if(plan==null || plan.isEmpty())
			return null;

		// The corporation is taken from the first product's definition.
		Product product = plan.getProduct(0);
		Corporation corporation = product.getProductDefine().getCorporation();

		if(corporation!=null)
			if(corporation.getRuleList(3)!=null)
				return check(corporation.getRuleList(3), plan.getVarSet());

		return null;
	}

	private static List check(List list, IVarSet varSet)
	{
		List result = null;

		if(list!=null)
		{
			for (int i = 0; i < list.size(); i++)
			{
				Rule rule = (Rule) list.get(i);
				boolean catched;
				try
				{
					catched = rule.isCatched(varSet);
				}
				catch (Exception e)
				{
					// A rule whose evaluation throws is treated as caught, so it appears in the
					// result.
					catched = true;
					e.printStackTrace();
				}
				if (catched)
				{
					if (result == null)
						result = new ArrayList();

					result.add(rule);
				}
			}

			// Null, not an empty list, means no rule was caught.
			return result;
		}

		return result;
	}
}
