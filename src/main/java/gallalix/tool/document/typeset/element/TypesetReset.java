/*
 * Moves the layout datum to the current y plus an optional skip amount. In new-page mode it also
 * returns a DocumentReset that marks a page break at that position. Otherwise it returns null and
 * sets y to the new datum.
 */
package gallalix.tool.document.typeset.element;

import gallalix.tool.document.element.DocumentReset;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetNumber;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.formula.exception.FormulaCalculateException;

public class TypesetReset implements ITypesetElement
{
	TypesetNumber skip;

	boolean newPage = false;

	public TypesetReset()
	{
	}

	public TypesetReset(TypesetNumber skip)
	{
		this.skip = skip;
	}

	public TypesetReset(TypesetNumber skip, boolean newPage)
	{
		this.skip = skip;
		this.newPage = newPage;
	}

	public TypesetReset(boolean newPage)
	{
		this.newPage = newPage;
	}

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		// Page-break path: a y of 800 with a skip of 40 sets the datum to 840 and places the
		// marker at 0,840.
		if(newPage)
		{
			int y = tvs.getY();

			int v = 0;
			try
			{
				v = skip == null ? 0 : skip.getValue(tvs);
			}
			catch (FormulaCalculateException e)
			{
			}

			tvs.setDatum(y + v);

			DocumentReset dReset = new DocumentReset(true);

			dReset.setLocation(0, y + v);

			return dReset;
		}
		else
		{
			// Unlike the page-break path, this path leaves the datum unchanged when the skip
			// formula fails.
			int y = tvs.getY();

			try
			{
				int v = skip == null?0:skip.getValue(tvs);
				tvs.setDatum(y + v);
			}
			catch (FormulaCalculateException e)
			{
				e.printStackTrace();
			}

			// y catches up to the datum, so the next element starts from the new base.
			tvs.setY(tvs.getDatum());

			return null;
		}
	}
}
