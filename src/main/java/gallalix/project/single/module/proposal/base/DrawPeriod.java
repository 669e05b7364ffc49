package gallalix.project.single.module.proposal.base;

/**
 * Pay-out period of a draw mode, selected by its value.
 */
public class DrawPeriod
{
	String code;
	String desc;
	String value;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDesc()
	{
		return desc;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
