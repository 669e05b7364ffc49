/*
 * Keeps a list of distinct data sources plus a default one, and forwards each search either to the
 * default or to a source the caller names.
 */
package gallalix.project.sfa.product.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.project.sfa.product.data.source.IDataSource;
import gallalix.tool.process.IVarSet;

public class DataGrabber implements Serializable
{
    private static final long serialVersionUID = 1L;

	List sourceList = null;
    IDataSource defaultSource;

    public DataGrabber()
    {
    }

    public DataGrabber(IDataSource database)
    {
        defaultSource = database;
    }

    /**
     * The first source added becomes the default unless the constructor already set one; a source
     * already in the list by equals is not added again.
     */
    public void addSource(IDataSource source)
    {
        if (defaultSource == null)
            defaultSource = source;

        if (sourceList == null)
            sourceList = new ArrayList();

        if (sourceList.indexOf(source) < 0)
            sourceList.add(source);
    }

    public List getSourceList()
    {
        return sourceList;
    }

    /**
     * Needs a default source from the constructor or addSource, otherwise the call fails on null.
     */
    public ProductData search(IVarSet root, String groupName) throws Exception
    {
        return defaultSource.search(root, groupName);
    }

    public ProductData search(IVarSet root, IDataSource source, String groupName) throws Exception
    {
        return source.search(root, groupName);
    }
}
