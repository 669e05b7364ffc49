/*
 * Builds an image element whose source path comes from a processor evaluated against the variable
 * set. Size and position come from the inherited numbers, with y offset by the current datum.
 * resetY is called after placement.
 */
package gallalix.tool.document.typeset.element;

import gallalix.tool.document.element.DocumentImage;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;

public class TypesetImage extends TypesetElement
{
	/**
	 * This field is reassigned on every build, so it only holds the most recent result.
	 */
	DocumentImage dImage = null;

	IProcessor imageSrc;

	public TypesetImage(IProcessor src)
	{
		super();

		imageSrc = src;
	}

	public ILexElement build(TypesetVarSet tvs) throws TypesetElementBuildException
	{
		Object obj;

		try
		{
			obj = imageSrc.getResult(tvs).getValue();
		}
		catch (FormulaCalculateException e)
		{
			// A failed calculation of the source is reported as a build exception that keeps the
			// cause.
			throw new TypesetElementBuildException("image is null", e);
		}

		// Only a String result makes a new image. Otherwise null is returned.
		dImage = null;
		if (obj instanceof String)
		{
			dImage = new DocumentImage((String)obj);

			try
			{
				dImage.setSize(getWidth().getValue(tvs), getHeight().getValue(tvs));
				// y is relative to the datum: a datum of 500 and a y of 20 place the image at 520.
				dImage.setLocation(getX().getValue(tvs), (tvs.getDatum() + getY().getValue(tvs)));
			}
			catch (FormulaCalculateException e)
			{
				throw new TypesetElementBuildException("formula exception - image size", e);
			}

			// resetY runs only after size and location are set, because it is handed the finished
			// image.
			resetY(tvs, dImage);
		}

		return dImage;
	}
}
