/*
 * Counts how many products in a plan have a definition id equal to the parameter and returns the
 * count as an Integer.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.tool.process.IVarSet;

public class ProductCount implements ICalculater
{
	public String getName() 
	{
		return "product_count";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		int count = 0;

		if (obj instanceof Plan)
		{
			Plan p = (Plan) obj;

			for (int i = 0; i < p.getProductCount(); i++)
			{
				Product pd = p.getProduct(i);

				// Several products that share one definition each add one to the count.
				if (pd.getProductDefine().getId().equals(param))
					count ++;
			}
		}
		else if (obj instanceof Product)
		{
			Product p = (Product) obj;
		}
		
		return new Integer(count);
	}
}
