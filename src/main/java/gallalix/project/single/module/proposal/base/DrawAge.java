package gallalix.project.single.module.proposal.base;

/**
 * Age at which a product starts to pay out, selected by its value.
 */
public class DrawAge
{
	String value;

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
