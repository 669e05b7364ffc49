/*
 * Test data source holding a rate, an 80-entry cash value column and an 80 by 3 dividend table in
 * static fields.
 */
package gallalix.project.sfa.product.data.source;

import java.math.BigDecimal;
import java.util.List;

import gallalix.project.sfa.product.data.ProductData;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IVarSet;

public class SourceTest implements IDataSource
{
	static BigDecimal testRate;
	static BigDecimal[] testCashValue;
	static BigDecimal[][] testDividend;
	
	static
	{
		testCashValue = new BigDecimal[80];
		testDividend = new BigDecimal[80][3];
	}
	
	/**
	 * Every construction rebuilds the shared static tables; each entry is its index times a fixed
	 * factor, so row 10 of the dividend table holds 10 times 0.02, 0.04 and 0.06.
	 */
	public SourceTest()
	{
		testRate = new BigDecimal(1.69);
		for(int i=0; i<80; i++)
		{
			testCashValue[i] = new BigDecimal(0.15).multiply(new BigDecimal(i));
			testDividend[i][0] = new BigDecimal(0.02).multiply(new BigDecimal(i));
			testDividend[i][1] = new BigDecimal(0.04).multiply(new BigDecimal(i));
			testDividend[i][2] = new BigDecimal(0.06).multiply(new BigDecimal(i));
		}
	}

	public ProductData search(IVarSet root, String groupName) throws DataNotFoundException
	{
		try
		{
			// A missing DATA_NAME variable surfaces as DataNotFoundException.
			String dataName = (String) root.getValue("DATA_NAME");
			return null;
		}
		catch(VariableSearchException e)
		{
			throw new DataNotFoundException("无法取得数据集名称。");
		}
	}
	
	public List getGroupNameList()
	{
		return null;
	}
}
