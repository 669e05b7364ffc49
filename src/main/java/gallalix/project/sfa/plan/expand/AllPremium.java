/*
 * Sums purchased premiums and returns the total as a BigDecimal, registered under the name
 * "all_premium". Given a Plan, it adds every product's premium. Given a Product, it adds that
 * product's own premium plus the premiums of the products in its plan whose parent is that exact
 * instance. Any other input yields zero.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class AllPremium implements ICalculater
{
	public String getName() 
	{
		return "all_premium";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		double premium = 0;

		if (obj instanceof Plan)
		{
			Plan p = (Plan) obj;

			for (int i = 0; i < p.getProductCount(); i++)
			{
				Product product = p.getProduct(i);
				premium += product.getBuy().getPremium();
			}
		}
		else if (obj instanceof Product)
		{
			Product p = (Product) obj;

			Plan plan = p.getPlan();
			for (int i = 0; i < plan.getProductCount(); i++)
			{
				Product r = plan.getProduct(i);
				// Reference comparison, so only direct children of p count; products nested one
				// level deeper have a child as parent and are skipped.
				if (r.getParent() == p || r == p)
					premium += r.getBuy().getPremium();
			}
		}

		return LexValue.toBigDecimal(premium);
	}
}
