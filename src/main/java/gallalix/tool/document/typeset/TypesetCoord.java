package gallalix.tool.document.typeset;

/**
 * A measured size in document units: x is the width, y the height.
 */
public class TypesetCoord
{
	public int x, y;

	public TypesetCoord(int x, int y)
	{
		this.x = x;
		this.y = y;
	}
}
