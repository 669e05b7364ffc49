/*
 * One class serving as both an IDataParser and an IDataSource; search, build and getGroupNameList
 * each return null, and the constructor stores nothing from its map.
 */
package gallalix.project.sfa.product.data.source;

import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.data.IDataParser;
import gallalix.project.sfa.product.data.ProductData;
import gallalix.tool.process.IVarSet;

public class SourceDatabase implements IDataParser, IDataSource
{
	public SourceDatabase(Map map)
	{
		
	}

    public ProductData search(IVarSet root, String groupName) throws DataNotFoundException
    {
        return null;
    }

    public IDataSource build(Map map)
    {
        return null;
    }

    public List getGroupNameList()
    {
        return null;
    }
}
