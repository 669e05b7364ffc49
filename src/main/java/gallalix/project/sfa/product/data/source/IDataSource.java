/*
 * A data source returns a group's table for the current variable set, or throws
 * DataNotFoundException, and can list its group names.
 */
package gallalix.project.sfa.product.data.source;

import java.io.Serializable;
import java.util.List;

import gallalix.project.sfa.product.data.ProductData;
import gallalix.tool.process.IVarSet;

public interface IDataSource extends Serializable
{
	ProductData search(IVarSet var, String groupName) throws DataNotFoundException;

    List getGroupNameList();
}
