/*
 * Builds a data source from a map; implementations are registered by name in SourceSet.
 */
package gallalix.project.sfa.product.data;

import java.io.Serializable;
import java.util.Map;

import gallalix.project.sfa.product.data.source.IDataSource;

public interface IDataParser extends Serializable
{
	IDataSource build(Map map);
}
