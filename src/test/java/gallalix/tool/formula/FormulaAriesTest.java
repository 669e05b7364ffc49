/*
 * Checks FormulaAries translation and evaluation: precedence and unary minus, decimal division,
 * string concatenation and comparison, case and try, numeric functions, member access on beans,
 * maps and var sets, indexing, and which inputs fail at translation and which at evaluation. Most
 * checks go through eval, which turns decimal results into plain strings and returns other values
 * as they are. Var sets are either lambdas over a map built by vars or classes from the test
 * package.
 */
package gallalix.tool.formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.formula.test.FormulaTest;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;
import test.Simple1;

public class FormulaAriesTest
{
	static final FormulaAries FE = new FormulaAries();

	static Object eval(String f, IVarSet vs) throws Exception
	{
		LexValue v = FE.getFormula(f).getResult(vs);
		// stripTrailingZeros and toPlainString make 150.00 compare as "150"; Boolean and String
		// results are returned unchanged.
		return v.isDecimal() ? (Object) v.getDecimalValue().stripTrailingZeros().toPlainString() : v.getValue();
	}

	static IVarSet vars(Object... kv)
	{
		Map m = new HashMap();
		for (int i = 0; i < kv.length; i += 2)
			m.put(kv[i], kv[i + 1]);
		// Lookup goes straight to the map, so an unknown name gives null.
		return name -> m.get(name);
	}

	@Test
	public void simple1FormulasAndNestedProcessors() throws Exception
	{
		IVarSet vs = new Simple1().new Varset();
		assertEquals(151.0, FE.getFormula("(X*100+Y)/Y").getResult(vs).doubleValue(), 0);
		assertEquals(121.8, FE.getFormula("case(word=='earth',(X*100+Y)/25,0)+1").getResult(vs).doubleValue(), 0);
		// a variable bound to a formula is evaluated with the same var set; Formula compiles lazily
		IVarSet nested = vars("C", 2, "D", 3L, "A", new Formula("C+D"), "X", 30);
		// A evaluates to C + D = 5, and 30 × 5 = 150.
		assertEquals("150", eval("X*A", nested));
		// a formula's private variables come before the var set it is given
		IVarSet own = vars("C", 2, "D", 3L, "A", new Formula("C+D", vars("D", 10)), "X", 30);
		// The formula's own D = 10 wins over the set's D = 3: 2 + 10 = 12, and 12 × 30 = 360.
		assertEquals("360", eval("X*A", own));
	}

	@Test
	public void precedenceAndUnaryMinus() throws Exception
	{
		IVarSet vs = vars();
		assertEquals("7", eval("1+2*3", vs));
		assertEquals("9", eval("(1+2)*3", vs));
		assertEquals("3", eval("10-4-3", vs));
		assertEquals("1", eval("7%4-2", vs));
		assertEquals("-6", eval("-2*3", vs));
		// 2--3 reads as 2 - (-3).
		assertEquals("5", eval("2--3", vs));
		// Division gives 34 significant digits.
		assertEquals("0.3333333333333333333333333333333333", eval("1/3", vs));
		// 3 > 2 is true and 3 < 2 is false, so && gives false; || then takes 1 == 1.0 as true,
		// which shows && binds tighter and 1 equals 1.0 as a number.
		assertEquals(true, eval("1+2>2 && 3<2 || 1==1.0", vs));
		assertEquals(false, eval("1<>1 or 2>=3", vs));
	}

	@Test
	public void stringsConcatenateAndCompare() throws Exception
	{
		IVarSet vs = vars("N", "x");
		// Addition runs left to right: once a string appears it concatenates ('a' + 1 gives "a1"),
		// while 1 + 2 is summed to 3 before "a" joins.
		assertEquals("a12", eval("'a'+1+2", vs));
		assertEquals("3a", eval("1+2+\"a\"", vs));
		assertEquals(true, eval("N+'y'=='xy' && 'abc' startsWith 'ab' && 'b'>'a'", vs));
	}

	@Test
	public void caseTryAndFunctions() throws Exception
	{
		IVarSet vs = vars("X", 1, "W", "0018");
		assertEquals("b", eval("case(X>1,'a',X>0,'b','c')", vs));
		assertEquals("c", eval("case(X>5,'a','c')", vs));
		// With a non-boolean first argument, case compares W against each value in turn; the odd
		// trailing argument is the default.
		assertEquals("2", eval("case(W,'0001',1,'0018',2,9)", vs));
		assertEquals("9", eval("case(W,'0001',1,9)", vs));
		assertEquals("-5", eval("try(NOPE+1,-5)", vs));
		assertEquals("1", eval("try(X,2)", vs));
		// int truncates toward zero (-2.7 gives -2), and round(2.345, 2) gives 2.35.
		assertEquals("-2 2.35 3 -1", eval("int(-2.7)+' '+round(2.345,2)+' '+max(1,3,2)+' '+min(1,-1)", vs));
	}

	@Test
	public void pointOnBeansMapsAndVarSets() throws Exception
	{
		IVarSet vs = new FormulaTest();
		assertEquals("200", eval("ros.getMethod1().getMethod2()*2", vs));
		assertEquals("1000.66", eval("ros.MMA.sya", vs));
		assertEquals("100", eval("ros.getValue('LEX')", vs));
		assertEquals("el", eval("'hello'.substring(1,3)", vs));
		assertEquals("7", eval("try(ros.getValue('NONE').x,7)", vs));
	}

	@Test
	public void indexing() throws Exception
	{
		Map byKey = new HashMap();
		byKey.put(2, "two");
		Map plan = new HashMap();
		plan.put("NAME", "p0");
		IVarSet vs = vars("G", new BigDecimal[][] { { BigDecimal.ONE }, { new BigDecimal(3), BigDecimal.TEN } },
				"L", Arrays.asList("a", "b", "c"), "M", byKey, "PLAN", new Map[] { plan }, "I", 0);
		// Both G[1,0] and G[1][1] index the 2-D array; M[1+1] looks up Integer key 2; PLAN[I].NAME
		// reads a map entry through a dot.
		assertEquals("3 10 c two p0", eval("G[1,0]+' '+G[1][1]+' '+L[2]+' '+M[1+1]+' '+PLAN[I].NAME", vs));
	}

	@Test
	public void errors() throws Exception
	{
		// Each of these must fail while translating, before any evaluation.
		for (String f : new String[] { "(1+2", "'abc", "foo(1)", "1 2", "1+", "a.", "#", "" })
		{
			try
			{
				FE.getFormula(f);
				fail(f);
			}
			catch (FormulaTranslateException e)
			{
			}
		}
		IVarSet vs = new FormulaTest();
		// Each of these translates but must fail when evaluated against FormulaTest.
		for (String f : new String[] { "NOPE", "'a'*2", "1/0", "ros.noSuch()", "ros[0]", "case(2,1,1)" })
		{
			try
			{
				FE.getFormula(f).getResult(vs);
				fail(f);
			}
			catch (FormulaCalculateException e)
			{
			}
		}
	}
}
