/*
 * Counts the products in a plan that have no parent and returns the count as an Integer. Input
 * that is not a Plan gives 0.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class CountMain implements ICalculater
{
	@Override
	public String getName()
	{
		return "count_main";
	}

	@Override
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		int count = 0;

		if (obj instanceof Plan)
		{
			Plan p = (Plan) obj;

			for (int i = 0; i < p.getProductCount(); i ++)
			{
				Product pd = p.getProduct(i);
				// Products attached under another product have a parent and are not counted.
				if (pd.getParent() == null)
					count ++;
			}
		}
		
		return new Integer(count);
	}
}
