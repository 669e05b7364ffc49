package gallalix.tool.document.typeset.environment;

import gallalix.tool.document.typeset.TypesetCoord;
import gallalix.tool.vision.LexFont;

/**
 * Measures text in document units: x is the width of the string, y the height of one line.
 */
public interface ITextDimension
{
	public TypesetCoord getSize(LexFont font, String text);
}
