package gallalix.project.single.module.proposal.base;

import java.util.ArrayList;

/**
 * Pay-out (draw) mode of a product with its draw periods, selected by its value.
 */
public class DrawMode
{
	String value;
	ArrayList allDrawPeriod = new ArrayList();

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void addDrawPeriod(DrawPeriod period)
	{
		allDrawPeriod.add(period);
	}

	public ArrayList getAllDrawPeriod()
	{
		return allDrawPeriod;
	}
}
