package gallalix.project.sfa.product.append.coverage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.tool.process.IProcessor;

/**
 * One titled paragraph. Its content holds texts, formulas and tables in document order; a filter
 * replaces formulas by their values and tables by data tables. A condition, when set, decides
 * whether the paragraph is shown.
 */
public class CoverageParagraph implements Serializable
{
	private static final long serialVersionUID = 1L;

	String title;
	IProcessor condition;
	List contentList = new ArrayList();

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public IProcessor getCondition()
	{
		return condition;
	}

	public void setCondition(IProcessor condition)
	{
		this.condition = condition;
	}

	public void addContent(Object content)
	{
		contentList.add(content);
	}

	public Object getContent(int index)
	{
		return contentList.get(index);
	}

	public int size()
	{
		return contentList.size();
	}
}
