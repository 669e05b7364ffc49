/*
 * Adapts one named group of a data source into an IProcessor, so a formula evaluates to that
 * group's table.
 */
package gallalix.project.sfa.product.data;

import gallalix.project.sfa.product.data.source.IDataSource;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class DataGroup implements IProcessor
{
    private static final long serialVersionUID = 1L;

    LexValue result;
    IDataSource source;

    String groupName;

    DataGrabber dataGrabber;

    public DataGroup(DataGrabber dataGrabber, IDataSource source, String groupName)
    {
        this.dataGrabber = dataGrabber;
        this.source = source;

        this.groupName = groupName;
    }

    public LexValue getResult(IVarSet root) throws FormulaCalculateException
    {
        try{
            // Each call searches again and overwrites the cached result; any failure, including a
            // null search result, is wrapped in FormulaCalculateException.
            result = dataGrabber.search(root, source, groupName).getResult(root);
        }catch(Exception e){
            throw new FormulaCalculateException("查询险种数据失败", e);
        }

        return result;
    }
}
