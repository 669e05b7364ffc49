/*
 * Leaf of a formula tree that returns the one LexValue it was built with, whatever var set is
 * passed.
 */
package gallalix.tool.formula.aries.arithmetic;

import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * A fixed value; the var set is not consulted.
 */
public class Constant implements IProcessor
{
	private static final long serialVersionUID = 1L;

	LexValue value;

	public Constant(LexValue value)
	{
		this.value = value;
	}

	public LexValue getResult(IVarSet v)
	{
		return value;
	}

	public String toString()
	{
		// Text values print in single quotes, so a text 'x' is told apart from a name x; a null
		// value prints as null.
		return value == null ? "null" : value.isType(LexValue.TYPE_STRING) ? "'" + value.strValue() + "'" : value.strValue();
	}
}
