/*
 * Formula node that yields a one-dimensional BigDecimal array whose length is computed by another
 * processor. Elements are registered with set as constant LexValues or as formulas. On first use,
 * getResult builds the array, evaluating only slots that are still empty against the variable set.
 * The built array is kept, so later calls reuse the stored values until a formula is set again.
 */
package gallalix.project.sfa.product.interest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class DecimalArray implements IProcessor
{
	private static final long serialVersionUID = 1L;

	int length;
	
	BigDecimal[] valueArray;
	
	/**
	 * False until build fills the array; setting a formula clears it to force a rebuild on the
	 * next getResult.
	 */
	boolean inited = false;
	
	List decimalList = new ArrayList();
	
	IProcessor size;
	
	public DecimalArray(IProcessor size)
	{
		this.size = size;
	}
	
	private void build(IVarSet varSet) throws InterestParseException
	{
		//数组未初始化
		if (valueArray == null)
		{
			//计算数组大小
			try
			{
				length = size.getResult(varSet).intValue();
			}
			catch (Exception e)
			{
				throw new InterestParseException("利益定义异常 - 利益数组大小计算失败", e);
			}
			
			valueArray = new BigDecimal[length];
		}
		
		// Slots past the end of decimalList stay null. Slots that already hold a value keep it, so
		// only cleared or not yet evaluated entries are computed.
		for (int i = 0; i < decimalList.size(); i++)
		{
			//没有初始化的元素
			if (valueArray[i] == null)
			{
				Object obj = decimalList.get(i);
				if (obj != null)
				{
					if (obj instanceof LexValue)
					{
						valueArray[i] = ((LexValue)obj).getDecimalValue();
					}
					else if (obj instanceof IProcessor)
					{
						IProcessor formula = (IProcessor)obj;
						try
						{
							valueArray[i] = formula.getResult(varSet).getDecimalValue();
						}
						catch (Exception e)
						{
							throw new InterestParseException("利益定义异常 - 利益计算失败", e);
						}
					}
				}
			}
		}
		
		inited = true;
	}
	
	public void set(int index, IProcessor formula)
	{
		if (index >= decimalList.size())
		{
			// Pads with nulls up to index; for example, size 1 and index 3 add three nulls so slot
			// 3 exists.
			for (int i = decimalList.size(); i <= index; i++)
				decimalList.add(null);
		}
		
		decimalList.set(index, formula);
		
		valueArray[index] = null;
		inited = false;
	}

	public void set(int index, LexValue value)
	{
		if (index >= decimalList.size())
		{
			for (int i = decimalList.size(); i <= index; i++)
				decimalList.add(null);
		}
		
		decimalList.set(index, value);
		
		valueArray[index] = (value).getDecimalValue();
	}

	@Override
	public LexValue getResult(IVarSet varSet) throws FormulaCalculateException
	{
		if (!inited)
			build(varSet);
		
		return new LexValue(valueArray);
	}
}
