/*
 * Sums risk amounts across a plan. For each product, the product definition supplies a formula for
 * the risk type named by the parameter, and that formula is evaluated against the product's own
 * variable set. Products with no formula for that type add nothing. A formula that throws is
 * printed and skipped, so the other products still contribute. The result is a BigDecimal.
 */
package gallalix.project.sfa.plan.expand;

import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.ProductDef;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class RiskAmount implements ICalculater
{
	public String getName() 
	{
		return "risk_amount";
	}
	
	public Object calculate(Object obj, IVarSet vs, Object param)
	{
		double riskAmount = 0;

		if (obj instanceof Plan)
		{
			String type = (String) param;
			Plan p = (Plan) obj;

			for (int i = 0; i < p.getProductCount(); i++)
			{
				Product product = p.getProduct(i);
				ProductDef pDef = product.getProductDefine();

				// A null formula means this product's definition has no risk amount for the
				// requested type.
				IProcessor formula = pDef.getRiskAmount(type);
				if (formula != null)
				{
					try
					{
						// The formula reads the product's own variables, not the vs argument.
						riskAmount += formula.getResult(product.getVarSet()).doubleValue();
					}
					catch (Exception e)
					{
						e.printStackTrace();
						System.out.println(new StringBuffer("SFAWarn:").append(pDef.getName()).append("的风险保额(").append(type).append(")计算异常。").toString());
					}
				}
			}
		}

		return LexValue.toBigDecimal(riskAmount);
	}
}
