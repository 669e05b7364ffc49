/*
 * Resolves named variables and calculations against one plan for formulas and rules. getValue
 * answers "this", "AMOUNT_<type>" sums and a rider count directly, and evaluates any other name as
 * a formula from the corporation's variable definition 2. The corporation comes from the first
 * product and is looked up lazily, because the plan may still be empty when this object is
 * created. calculate delegates to a named calculator from CalculaterSet, passing the plan.
 */
package gallalix.project.sfa.plan;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.plan.expand.CalculaterNotFoundException;
import gallalix.project.sfa.plan.expand.CalculaterSet;
import gallalix.project.sfa.plan.expand.ICalculater;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.base.Corporation;
import gallalix.project.sfa.product.base.VariableDef;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class PlanVarSet implements IVarSet
{
	Plan plan;

	/**
	 * Stays null while the plan is empty; getValue retries initMapping on each call until it is
	 * set.
	 */
	Corporation corporation;

	Map mappingMap;
	Map varMap;

	public PlanVarSet(Plan plan)
	{
		this.varMap = new HashMap();
		this.mappingMap = new HashMap();
		this.plan = plan;

		initMapping();
	}

	private void initMapping()
	{
		if (!plan.isEmpty())
		{
			// Uses the first product's definition as the source of the corporation and its
			// variable definitions.
			this.corporation = plan.getProduct(0).getProductDefine().getCorporation();

			VariableDef varDef = corporation.getVariableDef(2);

			mappingMap.putAll(varDef.getVariableMap());

			varMap.put("mapping", mappingMap);
		}
	}

	public BigDecimal getRiskAmount(String type)
	{
		// Gives null when no calculator named risk_amount is registered.
		return (BigDecimal) calculate("risk_amount", this, type);
	}

	/**
	 * Sums buy amounts of products whose definition lists the type, e.g. two matching products of
	 * 100 and 50 give 150.
	 */
	public double getAmount(String type)
	{
		double total = 0;
		for (int i = 0; i < plan.getProductCount(); i++)
		{
			Product product = plan.getProduct(i);

			List typeList = product.getProductDefine().getProductType();
			if (typeList != null && typeList.indexOf(type) >= 0)
			{
				total += product.getBuy().getAmount();
			}
		}

		return total;
	}

	@Override
	public Object getValue(String name) throws VariableSearchException
	{
		if (corporation == null)
			initMapping();

		// The default of this is what a "this" lookup returns.
		Object value = this;

		if("this".equals(name))
		{

		}
		else if (name.startsWith("AMOUNT_"))
		{
			// substring(7) removes the "AMOUNT_" prefix, so "AMOUNT_LIFE" sums the products of
			// type LIFE.
			value = new Double(getAmount(name.substring(7)));
		}
		else
		{
			if ("NUMBER_RIDER_SHORT".equals(name))
			{
				int c = 0;
				for (int i = 0; i < plan.getProductCount(); i++)
				{
					Product product = plan.getProduct(i);
					// Counts riders (products with a parent) with an insurance period of 1.
					if (product.getParent() != null && product.getInsure().getPeriod() == 1)
						c++;
				}
				return new Integer(c);
			}
			else if(corporation!=null)
			{
				IProcessor formula = corporation.getVariableDef(2).getVariable(name);
				if (formula != null)
				{
					try
					{
						value = formula.getResult(this).getValue();
					}
					catch (FormulaCalculateException e)
					{
						throw new VariableSearchException(new StringBuffer("变量").append(name).append("计算失败，部分所需参数未能完全取到。").toString(), e);
					}
				}
				else
				{
					// An unknown name gives null; only a failing formula raises
					// VariableSearchException.
					value = null;
				}
			}
			else
			{
				value = null;
			}
		}

		return value;
	}

	public Object calculate(String name)
	{
		return calculate(name, null);
	}

	public Object calculate(String name, Object inObj)
	{
		return calculate(name, this, inObj);
	}

	public Object calculate(String name, IVarSet vs, Object inObj)
	{
		Object o = null;

		ICalculater c;
		try
		{
			c = CalculaterSet.getCalculater(name);
		}
		catch (CalculaterNotFoundException e)
		{
			// A missing calculator gives null instead of an exception.
			return o;
		}

		// vs may differ from this, so a calculator can read variables from another set while still
		// receiving this plan.
		o = c.calculate(plan, vs, inObj);

		return o;
	}

	public Plan getPlan()
	{
		return plan;
	}
}
