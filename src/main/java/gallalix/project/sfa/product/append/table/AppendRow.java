/*
 * Ordered list of cells for one table row, with a type flag that separates title rows from data
 * rows.
 */
package gallalix.project.sfa.product.append.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppendRow implements Serializable
{
    private static final long serialVersionUID = 1L;

    public static final int TYPE_TITLE = 1;
	public static final int TYPE_DATA = 2;

	/**
	 * Every row starts as a data row; buildRow switches it to a title row only for type "title".
	 */
	int type = TYPE_DATA;
	List blankList = new ArrayList();
	
	public void addBlank(AppendBlank blank)
	{
		blankList.add(blank);
	}
	
	public AppendBlank getBlank(int index)
	{
		return (AppendBlank)blankList.get(index);
	}
	
	public int getSize()
	{
		return blankList.size();
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
