/*
 * Builds a line segment from two endpoints, each given as a number string or a formula string
 * through TypesetNumber. The first point becomes the element's origin, offset vertically by the
 * datum. The second point is stored as width and height differences, which may be negative.
 */
package gallalix.tool.document.typeset.element;

import gallalix.tool.document.element.DocumentLine;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetNumber;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.formula.exception.FormulaCalculateException;

public class TypesetLine extends TypesetElement
{
	TypesetNumber x1, y1, x2, y2;

	public TypesetLine(String x1, String y1, String x2, String y2)
	{
		super();

		this.x1 = new TypesetNumber(x1);
		this.y1 = new TypesetNumber(y1);
		this.x2 = new TypesetNumber(x2);
		this.y2 = new TypesetNumber(y2);
	}

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		DocumentLine dLine;

		try
		{
			dLine = new DocumentLine();
			dLine.setX(x1.getValue(tvs));
			// Only the start point is shifted by the datum; the end point is kept as an offset
			// from it.
			dLine.setY(tvs.getDatum() + y1.getValue(tvs));
			dLine.setWidth(x2.getValue(tvs) - x1.getValue(tvs));
			// Width and height are differences: from (10,20) to (110,5) gives a width of 100 and a
			// height of -15.
			dLine.setHeight(y2.getValue(tvs) - y1.getValue(tvs));
			dLine.setColor(getColor());
		}
		catch (FormulaCalculateException e)
		{
			throw new TypesetElementBuildException("formula exception - line position", e);
		}

		resetY(tvs, dLine);

		return dLine;
	}
}
