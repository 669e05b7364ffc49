package gallalix.tool.formula.aries.arithmetic;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.List;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * An operator or function of the formula language. ArithmeticManager finds it by one of its signs.
 * Binary operators have a priority above 0 (higher binds tighter); functions have 0 and are
 * written sign(arg, ...). The operands come unevaluated, so an entry may evaluate them lazily.
 */
public abstract class Arithmetic implements Serializable
{
	private static final long serialVersionUID = 1L;

	public abstract List getSigns();

	public int getPriority()
	{
		return 0;
	}

	public boolean isFunction()
	{
		return getPriority() == 0;
	}

	public abstract LexValue calculate(IProcessor[] params, IVarSet vs) throws FormulaCalculateException;

	public String toString()
	{
		return (String) getSigns().get(0);
	}

	protected static List signs(String... s)
	{
		return Arrays.asList(s);
	}

	/**
	 * A value read from a var set, a map, a bean or an array as a LexValue: an IProcessor is
	 * evaluated with vs, Long and BigInteger become decimals, null is an error.
	 */
	public static LexValue toLexValue(Object o, IVarSet vs, String name) throws FormulaCalculateException
	{
		if (o instanceof IProcessor)
			o = ((IProcessor) o).getResult(vs);
		if (o == null)
			throw new FormulaCalculateException("no value: " + name);
		if (o instanceof LexValue)
			return (LexValue) o;
		if (o instanceof Long || o instanceof Short || o instanceof Byte)
			o = new BigDecimal(((Number) o).longValue());
		else if (o instanceof BigInteger)
			o = new BigDecimal((BigInteger) o);
		return new LexValue(o);
	}

	protected static LexValue value(IProcessor p, IVarSet vs) throws FormulaCalculateException
	{
		LexValue v = p.getResult(vs);
		if (v == null || v.getValue() == null)
			throw new FormulaCalculateException("no value: " + p);
		return v;
	}

	public static BigDecimal decimal(LexValue v) throws FormulaCalculateException
	{
		if (v.isDecimal())
			return v.getDecimalValue();
		if (v.isType(LexValue.TYPE_STRING))
		{
			try
			{
				return new BigDecimal(v.strValue().trim());
			}
			catch (NumberFormatException e)
			{
			}
		}
		throw new FormulaCalculateException("not a number: " + v.getValue());
	}

	/** The argument that beats every other one: order 1 for the greatest, -1 for the least. */
	protected static LexValue extreme(String name, int order, IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		if (p.length == 0)
			throw new FormulaCalculateException(name + " needs arguments");
		BigDecimal r = decimal(p[0], vs);
		for (int i = 1; i < p.length; i++)
		{
			BigDecimal d = decimal(p[i], vs);
			if (d.compareTo(r) * order > 0)
				r = d;
		}
		return new LexValue(r);
	}

	protected static BigDecimal decimal(IProcessor p, IVarSet vs) throws FormulaCalculateException
	{
		return decimal(value(p, vs));
	}

	public static boolean bool(LexValue v) throws FormulaCalculateException
	{
		if (v.isType(LexValue.TYPE_BOOLEAN))
			return ((Boolean) v.getValue()).booleanValue();
		return decimal(v).signum() != 0;
	}

	/**
	 * Decimals by value (20.0 equals 20), booleans by value, anything else by its text.
	 */
	public static boolean equal(LexValue a, LexValue b) throws FormulaCalculateException
	{
		if (a.isDecimal() && b.isDecimal())
			return a.getDecimalValue().compareTo(b.getDecimalValue()) == 0;
		if (a.isDecimal() || b.isDecimal())
		{
			try
			{
				return decimal(a).compareTo(decimal(b)) == 0;
			}
			catch (FormulaCalculateException e)
			{
				return false;
			}
		}
		return a.getValue().equals(b.getValue()) || a.strValue().equals(b.strValue());
	}

	/**
	 * Two texts compare as text, anything else as numbers.
	 */
	public static int compare(LexValue a, LexValue b) throws FormulaCalculateException
	{
		if (a.isType(LexValue.TYPE_STRING) && b.isType(LexValue.TYPE_STRING))
			return a.strValue().compareTo(b.strValue());
		return decimal(a).compareTo(decimal(b));
	}

	protected static LexValue result(boolean b)
	{
		return new LexValue(Boolean.valueOf(b));
	}
}
