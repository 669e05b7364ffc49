/*
 * Holds a rectangular table of decimal cells, filled cell by cell through set and handed to
 * formulas whole as a LexValue.
 */
package gallalix.project.sfa.product.data;

import java.math.BigDecimal;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class ProductData implements IProcessor
{
    private static final long serialVersionUID = 1L;

	BigDecimal[][] values;
	
	public ProductData(int h, int w)
	{
		values = new BigDecimal[h][w];
	}
	
	public void set(int y, int x, int value)
	{
		values[y][x] = new BigDecimal(value);
	}
	
	/**
	 * The string must be a valid decimal literal, or BigDecimal throws NumberFormatException.
	 */
	public void set(int y, int x, String value)
	{
		values[y][x] = new BigDecimal(value);
	}
	
	public void set(int y, int x, BigDecimal value)
	{
		values[y][x] = value;
	}
    
    public LexValue getResult(IVarSet var) throws FormulaCalculateException
    {
    	return new LexValue(values);
    }

    /**
     * Rows are joined with newlines and cells with commas, so a 2 by 2 table of 1, 2, 3, 4 prints
     * as 1,2 then 3,4 on the next line; every cell must be set first, since each is printed with
     * toString.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < values.length; i++)
        {
            if (i != 0)
                sb.append("\n");

            for (int j = 0; j < values[0].length; j++)
            {
                if (j != 0)
                	sb.append(",");
                
                sb.append(values[i][j].toString());
            }
        }

        return sb.toString();
    }
}
