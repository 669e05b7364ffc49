/*
 * Serializable payment mode entry: a fixed code plus a description kept as a processor, so the
 * text can be worked out later instead of fixed.
 */
package gallalix.project.sfa.product.attribute;

import java.io.Serializable;

import gallalix.tool.process.IProcessor;

public class PayMode implements Serializable
{
	private static final long serialVersionUID = 1L;

	String code;
	IProcessor desc;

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
}
