/*
 * Places an already built DocumentPanel, produced by evaluating the inherited value processor,
 * into the current layout. x defaults to 0 when absent, and y defaults to the current datum. An
 * optional title processor yields a second panel, which is stored on the first under the key
 * title. Formula failures and non-panel results both become build exceptions.
 */
package gallalix.tool.document.typeset.element;

import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;

public class TypesetInsert extends TypesetElement
{
	IProcessor title;

	public TypesetInsert()
	{
		super();
	}

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		DocumentPanel dPanel;

		try
		{
			dPanel = (DocumentPanel)getValue().getResult(tvs).getValue();

			if (getX() != null)
				dPanel.setX(getX().getValue(tvs));
			else
				dPanel.setX(0);
	
			if (getY() != null)
			{
				// y is relative: a datum of 300 and a y of 15 put the panel at 315.
				dPanel.setY(tvs.getDatum() + getY().getValue(tvs));
			}
			else
				dPanel.setY(tvs.getDatum());
	
			// resetY runs before the title is attached, so it sees only the main panel's
			// placement.
			resetY(tvs, dPanel);

			if (title != null)
			{
				DocumentPanel titlePanel = (DocumentPanel)title.getResult(tvs).getValue();
				titlePanel.setX(0);
				// The title is pinned to 0,0 rather than offset by the datum like the main panel.
				titlePanel.setY(0);

				dPanel.setAdditional("title", titlePanel);
			}
		}
		catch (FormulaCalculateException e)
		{
			throw new TypesetElementBuildException("formula exception - insert value", e);
		}
		catch (ClassCastException e)
		{
			// Raised when either the value result or the title result is not a DocumentPanel.
			throw new TypesetElementBuildException("the object is not a DocumentPanel", e);
		}

		return dPanel;
	}

	public IProcessor getTitle()
	{
		return title;
	}

	public void setTitle(IProcessor title)
	{
		this.title = title;
	}
}
