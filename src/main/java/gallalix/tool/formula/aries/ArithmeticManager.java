/*
 * Keeps a process-wide registry of operators and functions and resolves a sign string to its
 * handler. Each handler is an Arithmetic that lists the signs it serves. The list is filled lazily
 * with the built-in handlers on the first call to either public method, so added handlers always
 * come after the built-ins. Lookup scans in insertion order and returns the first match, so when
 * two handlers share a sign the earlier one wins and a later addition cannot override a built-in.
 */
package gallalix.tool.formula.aries;

import java.util.ArrayList;
import java.util.List;

import gallalix.tool.formula.aries.arithmetic.Arithmetic;
import gallalix.tool.formula.aries.arithmetic.ArithmeticAdd;
import gallalix.tool.formula.aries.arithmetic.ArithmeticAnd;
import gallalix.tool.formula.aries.arithmetic.ArithmeticDivide;
import gallalix.tool.formula.aries.arithmetic.ArithmeticEqual;
import gallalix.tool.formula.aries.arithmetic.ArithmeticGreater;
import gallalix.tool.formula.aries.arithmetic.ArithmeticGreaterEqual;
import gallalix.tool.formula.aries.arithmetic.ArithmeticInequality;
import gallalix.tool.formula.aries.arithmetic.ArithmeticLess;
import gallalix.tool.formula.aries.arithmetic.ArithmeticLessEqual;
import gallalix.tool.formula.aries.arithmetic.ArithmeticMod;
import gallalix.tool.formula.aries.arithmetic.ArithmeticMultiply;
import gallalix.tool.formula.aries.arithmetic.ArithmeticOr;
import gallalix.tool.formula.aries.arithmetic.ArithmeticPoint;
import gallalix.tool.formula.aries.arithmetic.ArithmeticStartsWith;
import gallalix.tool.formula.aries.arithmetic.ArithmeticSubtract;
import gallalix.tool.formula.aries.arithmetic.FunctionCase;
import gallalix.tool.formula.aries.arithmetic.FunctionInt;
import gallalix.tool.formula.aries.arithmetic.FunctionMax;
import gallalix.tool.formula.aries.arithmetic.FunctionMin;
import gallalix.tool.formula.aries.arithmetic.FunctionRound;
import gallalix.tool.formula.aries.arithmetic.FunctionTry;

public class ArithmeticManager
{
	/**
	 * Raw list of Arithmetic objects; null means not yet built, which both public methods check
	 * before use.
	 */
	static List ArithmeticList = null;
	
	/**
	 * Replaces the list outright, so it must only run while the list is still null or earlier
	 * additions would be lost.
	 */
	private static void build()
	{
		ArithmeticList = new ArrayList();

		ArithmeticList.add(new ArithmeticAdd());
		ArithmeticList.add(new ArithmeticAnd());
		ArithmeticList.add(new ArithmeticOr());
		ArithmeticList.add(new ArithmeticSubtract());
		ArithmeticList.add(new ArithmeticMultiply());
		ArithmeticList.add(new ArithmeticDivide());
		ArithmeticList.add(new ArithmeticPoint());
		ArithmeticList.add(new ArithmeticMod());
		
		ArithmeticList.add(new ArithmeticGreater());
		ArithmeticList.add(new ArithmeticGreaterEqual());
		ArithmeticList.add(new ArithmeticLess());
		ArithmeticList.add(new ArithmeticLessEqual());
		ArithmeticList.add(new ArithmeticEqual());
		ArithmeticList.add(new ArithmeticInequality());

		ArithmeticList.add(new ArithmeticStartsWith());

		ArithmeticList.add(new FunctionCase());
		ArithmeticList.add(new FunctionTry());
		ArithmeticList.add(new FunctionInt());
		ArithmeticList.add(new FunctionRound());
		ArithmeticList.add(new FunctionMax());
		ArithmeticList.add(new FunctionMin());
	}
	
	public static void addArithmetic(Arithmetic fa)
	{
		// Building first keeps the built-ins ahead of fa in search order and avoids adding to a
		// null list.
		if (ArithmeticList == null)
			build();
		
		// No duplicate check, so the same handler or sign can be registered more than once.
		ArithmeticList.add(fa);
	}
	
	public static Arithmetic getArithmetic(String sign) throws Exception
	{
		if (ArithmeticList == null)
			build();
		
		for (int i = 0; i < ArithmeticList.size(); i++)
		{
			Arithmetic fa = (Arithmetic) ArithmeticList.get(i);
			List fs = fa.getSigns();
			// indexOf compares with equals, so a sign matches only if it exactly equals one of the
			// listed signs.
			if (fs.indexOf(sign) >= 0)
				return fa;
		}
		
		// Reached when no handler lists the sign; callers get null rather than an exception.
		return null;
	}
}
