package gallalix.project.single.module.proposal.base;

/**
 * Pay period of a pay mode: the code keys the rate table, the value is what a caller selects it by.
 */
public class PayPeriod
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
