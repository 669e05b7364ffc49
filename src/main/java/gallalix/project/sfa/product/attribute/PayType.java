/*
 * Serializable payment type entry: a fixed code plus description and period processors, the same
 * shape as InsureType.
 */
package gallalix.project.sfa.product.attribute;

import java.io.Serializable;

import gallalix.tool.process.IProcessor;

public class PayType implements Serializable
{
	private static final long serialVersionUID = 1L;

	String code;
	IProcessor desc;
	IProcessor period;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public IProcessor getDesc()
	{
		return desc;
	}

	public void setDesc(IProcessor desc)
	{
		this.desc = desc;
	}

	public IProcessor getPeriod()
	{
		return period;
	}

	public void setPeriod(IProcessor period)
	{
		this.period = period;
	}
}
