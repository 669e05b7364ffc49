package gallalix.project.sfa.product.append.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A benefit table as defined: rows and loops of rows in document order, plus its attributes (desc,
 * condition, align, windage, width, border, text_foreword, text_peroration) in the additional map.
 */
public class BenefitTable implements Serializable
{
	private static final long serialVersionUID = 1L;

	List elementList = new ArrayList();
	Map additional;

	public void setAdditional(String name, Object value)
	{
		if (additional == null)
			additional = new HashMap();
		additional.put(name, value);
	}

	public Object getAdditional(String name)
	{
		return additional == null ? null : additional.get(name);
	}

	public void addRow(AppendRow row)
	{
		elementList.add(row);
	}

	public void addLoop(AppendLoop loop)
	{
		elementList.add(loop);
	}

	/**
	 * An AppendRow or an AppendLoop.
	 */
	public Object get(int index)
	{
		return elementList.get(index);
	}

	public int size()
	{
		return elementList.size();
	}
}
