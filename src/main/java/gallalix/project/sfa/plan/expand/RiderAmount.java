/*
 * Sums the purchased amounts of a product's riders and returns a BigDecimal. With no parameter, it
 * scans the product's plan for direct children. Otherwise, the parameter is a comma-separated list
 * of keys looked up through getRider, and keys with no rider are skipped.
 */
package gallalix.project.sfa.plan.expand;

import java.math.BigDecimal;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class RiderAmount implements ICalculater
{
	public String getName() 
	{
		return "rider_amount";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		if (obj instanceof Product)
		{
			double rAmt = 0;
			Product p = (Product) obj;
			String[] par = param == null ? null : ((String)param).split(",");
			if (par == null)
			{
				Plan plan = p.getPlan();
				for (int i = 0; i < plan.getProductCount(); i++)
				{
					Product r = plan.getProduct(i);
					if (r.getParent() == p)
						rAmt += r.getBuy().getAmount();
				}
			}
			else
			{
				for (int i = 0; i < par.length; i++)
				{
					Product r = p.getRider(par[i]);
					if (r != null)
						rAmt += r.getBuy().getAmount();
				}
			}

			// new BigDecimal(double) keeps the exact binary value of the sum, not a rounded
			// decimal.
			return new BigDecimal(rAmt);
		}
		
		// Input that is not a Product yields zero.
		return new BigDecimal(0);
	}
}
