/*
 * Sums the purchased amounts of a product's short-period riders, those whose insurance period is
 * at most 1, and returns a BigDecimal. Riders are found either as direct children in the plan or
 * by the keys listed in the parameter.
 */
package gallalix.project.sfa.plan.expand;

import java.math.BigDecimal;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class ShortAmount implements ICalculater
{
	public String getName() 
	{
		return "short_amount";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		if (obj instanceof Product)
		{
			double rAmt = 0;
			Product p = (Product) obj;
			// A comma list such as "A,B" limits the sum to those riders, and keys without a rider
			// are skipped.
			String[] par = param == null ? null : ((String)param).split(",");
			if (par == null)
			{
				Plan plan = p.getPlan();
				for (int i = 0; i < plan.getProductCount(); i++)
				{
					Product r = plan.getProduct(i);
					// Example: riders with periods 1 and 20 and amounts 100 and 300 give 100; a
					// period of 0 also qualifies.
					if (r.getParent() == p && r.getInsure().getPeriod() <= 1)
						rAmt += r.getBuy().getAmount();
				}
			}
			else
			{
				for (int i = 0; i < par.length; i++)
				{
					Product r = p.getRider(par[i]);
					if (r != null && r.getInsure().getPeriod() <= 1)
						rAmt += r.getBuy().getAmount();
				}
			}
			return new BigDecimal(rAmt);
		}
		
		// Input that is not a Product yields zero.
		return new BigDecimal(0);
	}
}
