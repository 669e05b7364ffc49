package gallalix.project.single.module.proposal.base;

/**
 * Pay-out period of a draw mode, selected by its value.
 */
public class DrawPeriod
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
