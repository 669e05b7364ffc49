/*
 * Holds loop bounds as processors, the loop variable name and an ordered list of rows. FilterTable
 * evaluates from and to, repeats the detail rows for each value inclusively, and yields no rows
 * when to is below from.
 */
package gallalix.project.sfa.product.append.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import gallalix.tool.process.IProcessor;

/**
 * Rows repeated for each value of the loop variable name, from from to to inclusive.
 */
public class AppendLoop implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Created empty in the constructor. getDetail returns this live list, so rows added through it
	 * join the loop.
	 */
	List detail;

	/**
	 * Evaluated only by the caller against a variable set; the value is truncated to int there.
	 */
	IProcessor from;

	IProcessor to;

	String name;

	public AppendLoop(IProcessor from, IProcessor to, String name)
	{
		this.detail = new ArrayList();
		this.from = from;
		this.to = to;
		this.name = name;
	}

	public void addElement(AppendRow row)
	{
		detail.add(row);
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
