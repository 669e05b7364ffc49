/*
 * Compiles formula source into an expression tree and evaluates it. getFormula builds a new
 * instance per source. The Parser constructor tokenizes the whole string, parse() runs recursive
 * descent producing Constant, Variable, Operation and Index nodes, and getResult evaluates the
 * root against the caller's var set. Operators and functions are looked up by sign through
 * ArithmeticManager, which supplies their priority and whether they are functions. Runtime
 * exceptions in nodes are wrapped into FormulaCalculateException with the node's text.
 */
package gallalix.tool.formula.aries;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.arithmetic.Arithmetic;
import gallalix.tool.formula.aries.arithmetic.ArithmeticPoint;
import gallalix.tool.formula.aries.arithmetic.Constant;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * The formula engine: compiles formula text into a tree of processors and, as a processor itself,
 * evaluates it against a var set. Grammar, loosest first: binary operators by their Arithmetic's
 * priority (left-associative), unary minus, then postfix .name, .name(args) and [i] / [i,j]
 * on a primary: a number, a 'text' or "text", a function sign(args), a variable or (expression).
 */
public class FormulaAries implements IFormulaEngine, IProcessor
{
	private static final long serialVersionUID = 1L;

	/**
	 * Kept for error messages and toString.
	 */
	String code;
	IProcessor root;

	/**
	 * Has no root, so getResult fails on it; it is only useful as a factory through getFormula.
	 */
	public FormulaAries()
	{
	}

	public FormulaAries(String code) throws FormulaTranslateException
	{
		this.code = code;
		root = new Parser(code).parse();
	}

	public IProcessor getFormula(String code) throws FormulaTranslateException
	{
		return new FormulaAries(code);
	}

	public LexValue getResult(IVarSet vs) throws FormulaCalculateException
	{
		if (root == null)
			throw new FormulaCalculateException("no formula compiled");
		try
		{
			return root.getResult(vs);
		}
		catch (RuntimeException e)
		{
			throw new FormulaCalculateException("formula failed: " + code, e);
		}
	}

	public String toString()
	{
		return code;
	}

	/**
	 * Unknown signs give null instead of an exception; the parser uses this to end an expression
	 * or to report an unknown function.
	 */
	static Arithmetic arithmetic(String sign)
	{
		try
		{
			return ArithmeticManager.getArithmetic(sign);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	/**
	 * An operator or function applied to its operands.
	 */
	static class Operation implements IProcessor
	{
		private static final long serialVersionUID = 1L;

		Arithmetic arithmetic;
		IProcessor[] params;

		Operation(Arithmetic arithmetic, IProcessor... params)
		{
			this.arithmetic = arithmetic;
			// Functions take their arguments in order; operators always get exactly two operands,
			// and unary minus is built as one as well.
			this.params = params;
		}

		public LexValue getResult(IVarSet vs) throws FormulaCalculateException
		{
			try
			{
				return arithmetic.calculate(params, vs);
			}
			catch (RuntimeException e)
			{
				throw new FormulaCalculateException(this + " failed: " + e, e);
			}
		}

		public String toString()
		{
			String sign = arithmetic.toString();
			// Operators are printed infix without parentheses, so grouping from the source is not
			// visible in the text.
			if (!arithmetic.isFunction())
				return params[0] + sign + params[1];
			StringBuilder sb = new StringBuilder(sign).append('(');
			for (int i = 0; i < params.length; i++)
				sb.append(i > 0 ? "," : "").append(params[i]);
			return sb.append(')').toString();
		}
	}

	/**
	 * A name looked up in the var set.
	 */
	static class Variable implements IProcessor
	{
		private static final long serialVersionUID = 1L;

		String name;

		Variable(String name)
		{
			this.name = name;
		}

		public LexValue getResult(IVarSet vs) throws FormulaCalculateException
		{
			try
			{
				// A name missing from the var set surfaces as VariableSearchException and is
				// rewrapped with the name.
				return Arithmetic.toLexValue(vs.getValue(name), vs, name);
			}
			catch (VariableSearchException e)
			{
				throw new FormulaCalculateException("variable " + name + ": " + e.getMessage(), e);
			}
			catch (RuntimeException e)
			{
				throw new FormulaCalculateException("variable " + name + " failed: " + e, e);
			}
		}

		public String toString()
		{
			return name;
		}
	}

	/**
	 * target[i], target[i,j]: an element of an array or list, or a map entry by key.
	 */
	static class Index implements IProcessor
	{
		private static final long serialVersionUID = 1L;

		IProcessor target;
		IProcessor[] keys;

		Index(IProcessor target, IProcessor[] keys)
		{
			this.target = target;
			this.keys = keys;
		}

		public LexValue getResult(IVarSet vs) throws FormulaCalculateException
		{
			// Failures of the target propagate unchanged; only the indexing steps are wrapped with
			// this node's text.
			LexValue v = target.getResult(vs);
			try
			{
				// Keys are applied one after another, so a[i,j] is a[i][j].
				for (int i = 0; i < keys.length; i++)
				{
					Object o = v.getValue();
					LexValue k = keys[i].getResult(vs);
					Object e;
					if (o instanceof Map)
					{
						Map m = (Map) o;
						e = m.get(k.getValue());
						// When the decimal key itself is not in the map, its int value and then
						// its strValue form are tried. For example, a computed decimal 2 can still
						// find an entry stored under Integer 2.
						if (e == null && k.isDecimal())
						{
							e = m.get(Integer.valueOf(k.intValue()));
							if (e == null)
								e = m.get(k.strValue());
						}
					}
					else if (o instanceof List)
						e = ((List) o).get(Arithmetic.decimal(k).intValue());
					else if (o != null && o.getClass().isArray())
						e = Array.get(o, Arithmetic.decimal(k).intValue());
					else
						throw new FormulaCalculateException(target + " cannot be indexed");
					v = Arithmetic.toLexValue(e, vs, this.toString());
				}
			}
			catch (RuntimeException e)
			{
				throw new FormulaCalculateException(this + " failed: " + e, e);
			}
			return v;
		}

		public String toString()
		{
			StringBuilder sb = new StringBuilder().append(target).append('[');
			for (int i = 0; i < keys.length; i++)
				sb.append(i > 0 ? "," : "").append(keys[i]);
			return sb.append(']').toString();
		}
	}

	/**
	 * Recursive descent over the tokens of one formula.
	 */
	static class Parser
	{
		/**
		 * Each token is stored as {type, text, start position}; END closes the list so that
		 * lookahead never runs past it.
		 */
		static final int END = 0, NUMBER = 1, TEXT = 2, NAME = 3, SIGN = 4;
		/**
		 * Two-character signs are tried before single ones, so >= is not split into > and =.
		 */
		static final List<String> SIGNS2 = Arrays.asList("==", "!=", "<>", ">=", "<=", "&&", "||");
		/**
		 * '.' is a sign only when no digit follows it; .5 lexes as a number.
		 */
		static final String SIGNS1 = "+-*/%<>=!&|()[],.";

		String code;
		List<Object[]> tokens = new ArrayList<Object[]>(); // {type, text, position}
		int pos;

		Parser(String code) throws FormulaTranslateException
		{
			this.code = code;
			if (code == null)
				throw new FormulaTranslateException("formula is null");
			int i = 0, n = code.length();
			while (i < n)
			{
				char c = code.charAt(i);
				int start = i;
				if (Character.isWhitespace(c))
				{
					i++;
					continue;
				}
				// A number is digits with at most one fraction part; a dot without a following
				// digit is left for the sign branch. For example, 3.x lexes as 3, '.', x.
				if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(code.charAt(i + 1)))
				{
					while (i < n && Character.isDigit(code.charAt(i)))
						i++;
					if (i + 1 < n && code.charAt(i) == '.' && Character.isDigit(code.charAt(i + 1)))
					{
						i++;
						while (i < n && Character.isDigit(code.charAt(i)))
							i++;
					}
					add(NUMBER, code.substring(start, i), start);
				}
				else if (c == '\'' || c == '"')
				{
					// Text ends at the next quote of the same kind, with no escaping. For example,
					// 'it''s' lexes as the two texts it and s.
					int e = code.indexOf(c, i + 1);
					if (e < 0)
						throw error("unclosed text", start);
					add(TEXT, code.substring(i + 1, e), start);
					i = e + 1;
				}
				else if (Character.isJavaIdentifierStart(c))
				{
					// Names also reach expression(), which checks NAME tokens against
					// ArithmeticManager, so word operators can be used.
					while (i < n && Character.isJavaIdentifierPart(code.charAt(i)))
						i++;
					add(NAME, code.substring(start, i), start);
				}
				else if (i + 1 < n && SIGNS2.contains(code.substring(i, i + 2)))
				{
					add(SIGN, code.substring(i, i + 2), start);
					i += 2;
				}
				else if (SIGNS1.indexOf(c) >= 0)
				{
					add(SIGN, String.valueOf(c), start);
					i++;
				}
				else
					throw error("unexpected character '" + c + "'", start);
			}
			add(END, "", n);
		}

		private void add(int type, String text, int position)
		{
			tokens.add(new Object[] { type, text, position });
		}

		private FormulaTranslateException error(String msg, int position)
		{
			return new FormulaTranslateException(msg + " at " + position + " in: " + code);
		}

		private int type()
		{
			return (Integer) tokens.get(pos)[0];
		}

		private String text()
		{
			return (String) tokens.get(pos)[1];
		}

		private boolean is(String sign)
		{
			return type() == SIGN && text().equals(sign);
		}

		private void expect(String sign) throws FormulaTranslateException
		{
			if (!is(sign))
				throw error("'" + sign + "' expected", (Integer) tokens.get(pos)[2]);
			pos++;
		}

		IProcessor parse() throws FormulaTranslateException
		{
			// Priority 1 is the loosest level, so an operator with a lower priority is never
			// accepted. Leftover tokens, such as a stray ')', are an error.
			IProcessor p = expression(1);
			if (type() != END)
				throw error("unexpected '" + text() + "'", (Integer) tokens.get(pos)[2]);
			return p;
		}

		private IProcessor expression(int priority) throws FormulaTranslateException
		{
			IProcessor left = unary();
			// Precedence climbing: an operator binds only if its priority is at least the current
			// level, and its right side is parsed one level higher, which gives left
			// associativity. For example, 8-3-2 parses as (8-3)-2.
			while (type() == SIGN || type() == NAME)
			{
				Arithmetic a = arithmetic(text());
				// Stops at anything that is not a binary operator: unknown signs such as ')' or
				// ',', function names, and the member operator that postfix handles.
				if (a == null || a.isFunction() || a instanceof ArithmeticPoint || a.getPriority() < priority)
					break;
				pos++;
				left = new Operation(a, left, expression(a.getPriority() + 1));
			}
			return left;
		}

		private IProcessor unary() throws FormulaTranslateException
		{
			if (is("-"))
			{
				pos++;
				// Unary minus is 0 minus its operand, and postfix binds tighter. So -2*3 is
				// (0-2)*3, and -a.b is 0-(a.b).
				return new Operation(arithmetic("-"), new Constant(new LexValue(BigDecimal.ZERO)), unary());
			}
			return postfix(primary());
		}

		private IProcessor postfix(IProcessor p) throws FormulaTranslateException
		{
			while (true)
			{
				if (is("."))
				{
					pos++;
					if (type() != NAME)
						throw error("name expected after '.'", (Integer) tokens.get(pos)[2]);
					String name = text();
					pos++;
					// Call arguments are kept only when '(' directly follows the name; otherwise
					// the member gets null arguments.
					p = new Operation(arithmetic("."), p, new ArithmeticPoint.Member(name, is("(") ? arguments("(", ")") : null));
				}
				else if (is("["))
					p = new Index(p, arguments("[", "]"));
				else
					return p;
			}
		}

		private IProcessor[] arguments(String open, String close) throws FormulaTranslateException
		{
			expect(open);
			List<IProcessor> args = new ArrayList<IProcessor>();
			// An immediate close gives an empty list, as in f() or a[]; the latter returns the
			// target unchanged.
			if (!is(close))
			{
				args.add(expression(1));
				while (is(","))
				{
					pos++;
					args.add(expression(1));
				}
			}
			expect(close);
			return args.toArray(new IProcessor[args.size()]);
		}

		private IProcessor primary() throws FormulaTranslateException
		{
			int type = type();
			String text = text();
			int position = (Integer) tokens.get(pos)[2];
			if (type == NUMBER)
			{
				pos++;
				return new Constant(new LexValue(new BigDecimal(text)));
			}
			if (type == TEXT)
			{
				pos++;
				return new Constant(new LexValue(text));
			}
			if (type == NAME)
			{
				pos++;
				// A name is a function only when '(' follows; otherwise it is a variable, even if
				// it matches an operator sign.
				if (!is("("))
					return new Variable(text);
				Arithmetic a = arithmetic(text);
				if (a == null || !a.isFunction())
					throw error("unknown function " + text, position);
				return new Operation(a, arguments("(", ")"));
			}
			if (is("("))
			{
				pos++;
				IProcessor p = expression(1);
				expect(")");
				return p;
			}
			// The position is that of the offending token; END uses the formula length.
			throw error(type == END ? "unexpected end" : "unexpected '" + text + "'", position);
		}
	}
}
