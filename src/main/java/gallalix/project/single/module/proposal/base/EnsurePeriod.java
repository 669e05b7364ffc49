package gallalix.project.single.module.proposal.base;

/**
 * Ensure (cover) period of a product, selected and keyed by its code.
 */
public class EnsurePeriod
{
	String code;
	String desc;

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
}
