/*
 * Variable set behind one product's formulas. getValue returns fixed keys directly, from this and
 * the purchase figures. Other keys are looked up in turn in the buffer, the registered variables,
 * the product's additional values and the corporation's variable definition 1. Processor results
 * are evaluated with this set as context and buffered. create registers mapping, DS, IT and the
 * purchase detail processors. calculate dispatches to a named calculator.
 */
package gallalix.project.sfa.plan.product.calculate;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import gallalix.project.sfa.plan.expand.CalculaterNotFoundException;
import gallalix.project.sfa.plan.expand.CalculaterSet;
import gallalix.project.sfa.plan.expand.ICalculater;
import gallalix.project.sfa.plan.product.Product;
import gallalix.project.sfa.product.base.VariableDef;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class ProductVarSet implements IVarSet
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds definitions, either processors or plain values, that are evaluated on lookup.
	 */
	Map					varMap = new HashMap();
	/**
	 * Holds evaluated results. It is emptied only by clearBuffer, so clear leaves buffered results
	 * in place.
	 */
	Map					bufferMap = new HashMap();
	Map	mappingMap = new HashMap();
	
	Product	product;
	
	public ProductVarSet(Product p)
	{
		product = p;
	}
	
	public void create()
	{
		initMapping();
		initDataGroup();
		initInterest();
		initBuy();
	}
	
	public void clear()
	{
		// This also removes the entries added by create, so create must run again before they can
		// be looked up.
		varMap.clear();
	}
	
	private void initMapping()
	{
		VariableDef vd = product.getProductDefine().getCorporation().getVariableDef(1);
		mappingMap.putAll(vd.getVariableMap());

		// The mapping is stored as a plain map, not a processor, so getValue returns it as it is.
		varMap.put("mapping", mappingMap);
	}
	
	private void initDataGroup()
	{
		varMap.put("DS", new DataSet(product.getProductDefine().getDataGrabber()));
	}
	
	private void initInterest()
	{
		varMap.put("IT", new Interest(product.getProductDefine().getInterestDefine()));
	}
	
	private void initBuy()
	{
		IProcessor amount = product.getProductDefine().getPurchase().getAmount();
		IProcessor premium = product.getProductDefine().getPurchase().getPremium();
		IProcessor quantity = product.getProductDefine().getPurchase().getQuantity();
		
		// A missing purchase processor is not registered, so a lookup of that key falls through to
		// the later sources.
		if (amount != null)
			varMap.put("AMOUNT_DTL", amount);
		if (premium != null)
			varMap.put("PREMIUM_DTL", premium);
		if (quantity != null)
			varMap.put("QUANTITY_DTL", quantity);
	}
	
	public void setVar(String key, IProcessor value)
	{
		varMap.put(key, value);
	}

	public void setBufferValue(String key, Object value)
	{
		bufferMap.put(key, value);
	}

	public Object getBufferValue(String key)
	{
		return bufferMap.get(key);
	}

	public Object getValue(String key) throws VariableSearchException
	{
		Object v;

		// These keys skip the buffer and are rebuilt from the product's current purchase on every
		// call.
		if ("this".equals(key))
			v = this;
		else if ("AMOUNT".equals(key))
			v = new BigDecimal(getProduct().getBuy().getAmount());
		else if ("PREMIUM".equals(key))
			v = new BigDecimal(getProduct().getBuy().getPremium());
		else if ("QUANTITY".equals(key))
			v = new BigDecimal(getProduct().getBuy().getQuantity());
		else
		{
			v = bufferMap.get(key);

			if (v == null)
			{
				v = varMap.get(key);
				if (v == null)
					v = getProduct().getAdditional(key);

				// Evaluation uses this set as context, so a formula can look up other keys
				// recursively. Any exception is wrapped.
				if (v instanceof IProcessor)
				{
					Object nv;
					try
					{
						nv = ((IProcessor)v).getResult(this).getValue();
					}
					catch (Exception e)
					{
						throw new VariableSearchException("变量" + key + "计算失败，所需参数未能完全取到。", e);
					}

					// Plain values taken from varMap or the additional values are returned without
					// being buffered.
					bufferMap.put(key, nv);
					v = nv;
				}
				else if (v == null)
				{
					// This is the last source. An unknown key throws a VariableSearchException.
					IProcessor formula = product.getProductDefine().getCorporation().getVariableDef(1).getVariable(key);
					if (formula == null)
						throw new VariableSearchException("变量" + key + "取值失败，未找到该变量。");

					Object nv;
					try
					{
						nv = formula.getResult(this).getValue();
					}
					catch (FormulaCalculateException e)
					{
						// Only FormulaCalculateException is wrapped here, and other exceptions
						// propagate unchanged.
						throw new VariableSearchException("变量" + key + "计算失败，部分所需参数未能完全取到。", e);
					}

					bufferMap.put(key, nv);
					v = nv;
				}
			}
		}

		return v;
	}
	
	public void clearBuffer()
	{
		bufferMap.clear();
	}
	
	public Product getProduct()
	{
		return product;
	}
	
	public void setProduct(Product product)
	{
		this.product = product;
	}
	
	public Object calculate(String calculate)
	{
		return calculate(calculate, null);
	}

	public Object calculate(String calculate, Object data)
	{
		return calculate(calculate, this, data);
	}

	/**
	 * Returns null when no calculator is registered under that name. Otherwise it returns the
	 * calculator's result for this product, the given variable set and the data.
	 */
	public Object calculate(String calculate, IVarSet vs, Object data)
	{
		Object o = null;

		ICalculater c;
		try
		{
			c = CalculaterSet.getCalculater(calculate);
		}
		catch (CalculaterNotFoundException notfound)
		{
			return o;
		}

		o = c.calculate(product, vs, data);

		return o;
	}
}
