/*
 * Builds a panel by repeating its child elements once for each counter value from the evaluated
 * from bound up to the to bound, inclusive. Each pass binds the counter under the loop's name in a
 * child variable set, builds every child into the panel, and tracks the furthest right and bottom
 * edges. These edges become the panel's size unless explicit width or height numbers are set. Any
 * exception is printed and makes the result null rather than a build exception.
 */
package gallalix.tool.document.typeset.element;

import java.io.Serializable;

import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;

public class TypesetLoop extends TypesetPanel implements Serializable
{
	private static final long serialVersionUID = 1L;

	int loopValue;

	IProcessor from, to, step;

	/**
	 * The name of the counter variable; the first two constructors turn a null name into I.
	 */
	String name;

	IVarSet varSet;

	public TypesetLoop(IProcessor from, IProcessor to, IProcessor step, String name)
	{
		super();

		this.from = from;
		this.to = to;
		this.step = step;
		this.name = name==null ? "I" : name;
	}

	public TypesetLoop(IProcessor from, IProcessor to, IProcessor step)
	{
		this(from, to, step, null);
	}

	public TypesetLoop(IVarSet varSet)
	{
		super();

		this.varSet = varSet;
	}

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		try
		{
			// A fresh panel is assigned to the inherited dPanel field on each build.
			dPanel = new DocumentPanel();

			if (getX() != null)
				dPanel.setX(getX().getValue(tvs));
			else
				dPanel.setX(0);
	
			if (getY() != null)
			{
				dPanel.setY(tvs.getDatum() + getY().getValue(tvs));
			}
			else
				dPanel.setY(tvs.getDatum());
	
			int width = 0;
			int height = 0;

            int f = from.getResult(tvs).intValue();
            int t = to.getResult(tvs).intValue();
            int s;

            // Without a step processor the counter advances by 1.
            if (step == null)
                s = 1;
            else
                s = step.getResult(tvs).intValue();

            // Children build against tvs2, not tvs, so the counter is bound and unbound there.
            TypesetVarSet tvs2 = newVarSet(tvs);

            // The child set's streamY is the parent's streamY plus this panel's y.
            tvs2.setStreamY(tvs.getStreamY() + dPanel.getY());

            // The upper bound is inclusive: from 1 to 3 with step 1 runs three passes with the
            // counter at 1, 2 and 3. If from exceeds to, no pass runs. The loop ends only when the
            // step moves i past to.
            for (int i = f; i <= t; i+=s)
            {
                tvs2.setValue(name, i);

                // The element count is read again on every pass.
                int num = getElementNum();
                for (int j = 0; j < num; j++)
                {
                    ITypesetElement iye = getElement(j);

                    {
                        ILexElement ile = iye.build(tvs2);

                        // Children that build to null, such as a reset that is not a new page, add
                        // nothing and do not affect the size.
                        if (ile != null)
                        {
                            dPanel.add(ile);

                            // The extents are right and bottom edges: a child at x 40 with width
                            // 60 raises width to 100.
                            if(ile.getX() + ile.getWidth() > width)
                                width = ile.getX() + ile.getWidth();

                            if(ile.getY() + ile.getHeight() > height)
                                height = ile.getY() + ile.getHeight();
                        }
                    }
                }

                // After the last pass the counter name is no longer bound in tvs2.
                tvs2.removeValue(name);
            }

            // The child set's final datum, which resets may move, serves as a minimum height.
            if (height < tvs2.getDatum())
                height = tvs2.getDatum();

            if (getWidth() != null)
                dPanel.setWidth(getWidth().getValue(tvs));
            else
                dPanel.setWidth(width);

            if (getHeight() != null)
                dPanel.setHeight(getHeight().getValue(tvs));
            else
                dPanel.setHeight(height);

			// resetY runs after the final width and height are set, so it sees the panel's full
			// size.
			resetY(tvs, dPanel);
		}
		catch(Exception e)
		{
			try
			{
				// Rethrowing into the inner catch only leads to the trace being printed; the
				// method then returns null, so callers get a missing element instead of an
				// exception.
				throw e;
			}
			catch(Exception e1)
			{
				e1.printStackTrace();
			}

			return null;
		}

		return dPanel;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
