/*
 * Processor that returns the same LexValue, built once from a fixed integer, for any variable set.
 */
package gallalix.project.sfa.product.append.table;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class BlankSpan implements IProcessor
{
    private static final long serialVersionUID = 1L;

    LexValue value;

    public BlankSpan(int v)
    {
        value = new LexValue(v);
    }

    /**
     * The getter is ignored, so evaluation never depends on variables and always yields the
     * constructor's number.
     */
    public LexValue getResult(IVarSet getter) throws FormulaCalculateException
    {
        return value;
    }

}
