/*
 * Two-dimensional form of DecimalArray. Its dimensions come from two size processors, and element
 * definitions are held in a fixed 256 by 256 grid as LexValues or formulas. getResult builds and
 * keeps a BigDecimal matrix, evaluating only empty cells against the variable set. Setting a
 * formula empties its cell and forces a rebuild; setting a constant writes the cell at once.
 */
package gallalix.project.sfa.product.interest;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class DecimalArray2D implements IProcessor
{
	private static final long serialVersionUID = 1L;

	int length1;

	int length2;
	
	BigDecimal[][] valueArray;
	
	boolean inited = false;
	
	Map decimalMap = new HashMap();
	
	/**
	 * Fixed backing grid for element definitions, so both indices passed to set must be below 256;
	 * build reads only the length1 by length2 corner of it.
	 */
	Object[][] decimal = new Object[256][256];
	
	IProcessor size1;
	
	IProcessor size2;
	
	public DecimalArray2D(IProcessor size1, IProcessor size2)
	{
		this.size1 = size1;
		this.size2 = size2;
	}
	
	private void build(IVarSet varSet) throws InterestParseException
	{
		//数组未初始化
		if (valueArray == null)
		{
			//计算数组大小
			try
			{
				length1 = size1.getResult(varSet).intValue();
				length2 = size2.getResult(varSet).intValue();
			}
			catch (Exception e)
			{
				throw new InterestParseException("利益定义异常 - 利益数组大小计算失败", e);
			}
			
			valueArray = new BigDecimal[length1][length2];
		}
		
		// Walks the full computed size; a cell with no definition stays null in the result.
		for (int i = 0; i < length1; i++)
		{
			for (int j = 0; j < length2; j++)
			{
				//没有初始化的元素
				if (valueArray[i][j] == null)
				{
					Object obj = decimal[i][j];
					if (obj != null)
					{
						if (obj instanceof LexValue)
						{
							valueArray[i][j] = ((LexValue)obj).getDecimalValue();
						}
						else if (obj instanceof IProcessor)
						{
							IProcessor formula = (IProcessor)obj;
							try
							{
								valueArray[i][j] = formula.getResult(varSet).getDecimalValue();
							}
							catch (Exception e)
							{
								throw new InterestParseException("利益定义异常 - 利益计算失败", e);
							}
						}
					}
				}
			}
		}
		
		inited = true;
	}
	
	public void set(int index1, int index2, IProcessor formula)
	{
		decimal[index1][index2] = formula;
		valueArray[index1][index2] = null;
		inited = false;
	}

	public void set(int index1, int index2, LexValue value)
	{
		decimal[index1][index2] = value;
		valueArray[index1][index2] = (value).getDecimalValue();
	}

	@Override
	public LexValue getResult(IVarSet varSet) throws FormulaCalculateException
	{
		if (!inited)
			build(varSet);
		
		return new LexValue(valueArray);
	}
}
