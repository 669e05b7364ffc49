package gallalix.tool.document.typeset;

import gallalix.tool.process.IVarSet;
import gallalix.tool.process.VarSetExpand;

/**
 * Variables of one build scope, with the layout cursor: datum is the top of the current row, Y
 * the lowest bottom edge reached so far and streamY the scope's position in the whole flow.
 */
public class TypesetVarSet extends VarSetExpand
{
	int datum, y, streamY;

	public TypesetVarSet(IVarSet parent)
	{
		super(parent);
	}

	/**
	 * A removed name falls through to the parent scope again.
	 */
	public void removeValue(String name)
	{
		setValue(name, null);
	}

	public int getDatum()
	{
		return datum;
	}

	public void setDatum(int datum)
	{
		this.datum = datum;
	}

	public int getY()
	{
		return y;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public int getStreamY()
	{
		return streamY;
	}

	public void setStreamY(int streamY)
	{
		this.streamY = streamY;
	}
}
