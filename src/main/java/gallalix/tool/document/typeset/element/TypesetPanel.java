/*
 * Builds a DocumentPanel from the template children. The panel is placed at x and at datum plus y
 * in the parent scope, and each child is built in a child scope. Its size is the explicit width
 * and height if given, otherwise the right and bottom extent of its children. Afterwards resetY
 * lowers the parent scope's Y to the panel's bottom.
 */
package gallalix.tool.document.typeset.element;

import java.util.ArrayList;
import java.util.List;

import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.formula.exception.FormulaCalculateException;

/**
 * Builds its children once into a panel; the children are placed relative to the panel.
 */
public class TypesetPanel extends TypesetElement
{
	private static final long serialVersionUID = 1L;

	/**
	 * Holds the most recently built panel; each build replaces it.
	 */
	DocumentPanel dPanel;

	List elementList = new ArrayList();

	public TypesetPanel()
	{
		super();
	}

	public void add(ITypesetElement element)
	{
		elementList.add(element);
	}

	public int getElementNum()
	{
		return elementList.size();
	}

	public ITypesetElement getElement(int index)
	{
		return (ITypesetElement)elementList.get(index);
	}

	/**
	 * A child scope whose datum and Y start at the top of the panel.
	 */
	public TypesetVarSet newVarSet(TypesetVarSet tvs)
	{
		return new TypesetVarSet(tvs);
	}

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		try
		{
			dPanel = new DocumentPanel();
			dPanel.setX(getX() == null ? 0 : getX().getValue(tvs));
			// An unset y places the panel exactly at the parent's datum.
			dPanel.setY(tvs.getDatum() + (getY() == null ? 0 : getY().getValue(tvs)));

			TypesetVarSet tvs2 = newVarSet(tvs);
			// The child's stream position is the parent's plus the panel offset. For example,
			// stream 1000 and panel y 120 give 1120.
			tvs2.setStreamY(tvs.getStreamY() + dPanel.getY());

			int width = 0;
			int height = 0;

			for (int j = 0; j < getElementNum(); j++)
			{
				ILexElement ile = getElement(j).build(tvs2);

				if (ile != null)
				{
					dPanel.add(ile);

					width = Math.max(width, ile.getX() + ile.getWidth());
					height = Math.max(height, ile.getY() + ile.getHeight());
				}
			}

			// A datum advanced inside the child scope beyond the last child's bottom still
			// enlarges the panel.
			height = Math.max(height, tvs2.getDatum());

			// Explicit sizes are evaluated against the parent scope, not the child scope.
			dPanel.setWidth(getWidth() != null ? getWidth().getValue(tvs) : width);
			dPanel.setHeight(getHeight() != null ? getHeight().getValue(tvs) : height);
		}
		catch (FormulaCalculateException e)
		{
			throw new TypesetElementBuildException("formula exception - panel position", e);
		}

		resetY(tvs, dPanel);

		return dPanel;
	}
}
