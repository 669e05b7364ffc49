package gallalix.project.single.module.proposal.base;

/**
 * Rank (benefit level) of a rank product, selected and keyed by its code.
 */
public class Rank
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
