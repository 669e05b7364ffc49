/*
 * Builds a rectangle element from the inherited x, y, width and height numbers and the color,
 * offsetting y by the current datum.
 */
package gallalix.tool.document.typeset.element;

import gallalix.tool.document.element.DocumentRect;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.formula.exception.FormulaCalculateException;

public class TypesetRect extends TypesetElement
{
	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		DocumentRect dRect;

		try
		{
			// The x and y fields are read directly, so they must be non-null; a y of 10 with a
			// datum of 200 gives a top of 210.
			dRect = new DocumentRect(this.x.getValue(tvs), tvs.getDatum() + this.y.getValue(tvs), width.getValue(tvs), height.getValue(tvs), getColor());

			// resetY receives the finished rectangle before it is returned.
			resetY(tvs, dRect);

			return dRect;
		}
		catch (FormulaCalculateException e)
		{
			throw new TypesetElementBuildException("formula exception - line position", e);
		}
	}
}
