/*
 * Loop step of a definition. from and to are processors for the loop's bounds, name labels it, and
 * detail holds the InterestValues added in order. This class only stores the bounds; it does not
 * evaluate them.
 */
package gallalix.project.sfa.product.interest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.tool.process.IProcessor;

public class InterestLoop implements Serializable
{
	List detail;

	IProcessor from;

	IProcessor to;

	String name;
	
	public InterestLoop(IProcessor from, IProcessor to, String name)
	{
		this.detail = new ArrayList();
		this.from = from;
		this.to = to;
		this.name = name;
	}

	public void addValue(InterestValue iValue)
	{
		detail.add(iValue);
	}

	public List getDetail()
	{
		return detail;
	}

	public IProcessor getFrom()
	{
		return from;
	}

	public IProcessor getTo()
	{
		return to;
	}

	public String getName()
	{
		return name;
	}
}
