/*
 * Member access: the left operand is evaluated to a plain object, while the right is a Member that
 * is never evaluated on its own. A Member without an argument list is read through property; one
 * with arguments goes through call, which evaluates them and then searches for a public method
 * whose parameters accept them after convert. Both paths run methods through invoke, and every
 * result passes through toLexValue, so a null result becomes a no value error and long, short,
 * byte or BigInteger results become decimals.
 */
package gallalix.tool.formula.aries.arithmetic;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.VariableSearchException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

/**
 * target.name or target.name(args): the second operand is always a Member. On a var set the name
 * is looked up, on a map it is the key, on any other object a getter, no-argument method or public
 * field; with arguments it is a public method of that name and arity.
 */
public class ArithmeticPoint extends Arithmetic
{
	private static final long serialVersionUID = 1L;

	static final List SIGNS = signs(".");

	public List getSigns()
	{
		return SIGNS;
	}

	public int getPriority()
	{
		// Priority 10, the highest here, so a.b + 1 applies the point before the addition.
		return 10;
	}

	public LexValue calculate(IProcessor[] p, IVarSet vs) throws FormulaCalculateException
	{
		Object target = value(p[0], vs).getValue();
		// The parser must place a Member on the right; anything else fails this cast with a
		// ClassCastException.
		Member m = (Member) p[1];
		try
		{
			// args is null only for a plain name; x.size() has an empty array and so goes to call,
			// which then finds a zero-parameter method. The joined path text names the failing
			// access in errors, as in no value: a.b.
			return toLexValue(m.args == null ? property(target, m.name) : call(target, m, vs), vs, p[0] + "." + m);
		}
		catch (VariableSearchException e)
		{
			// A failed var set lookup is wrapped so callers only ever see formula errors here.
			throw new FormulaCalculateException("no value: " + p[0] + "." + m, e);
		}
	}

	private static Object property(Object target, String name) throws VariableSearchException, FormulaCalculateException
	{
		if (target instanceof IVarSet)
			return ((IVarSet) target).getValue(name);
		if (target instanceof Map)
			return ((Map) target).get(name);

		// The name is capitalised for bean accessors: size gives getSize, then isSize, then size
		// itself, tried in that order; public inherited methods count too, so x.class returns
		// getClass().
		String cap = Character.toUpperCase(name.charAt(0)) + name.substring(1);
		Method[] ms = target.getClass().getMethods();
		for (String n : new String[] { "get" + cap, "is" + cap, name })
		{
			for (Method m : ms)
			{
				if (m.getName().equals(n) && m.getParameterTypes().length == 0)
					return invoke(m, target, new Object[0]);
			}
		}
		try
		{
			// getField sees public fields only, inherited ones included; any failure, a missing
			// field among them, becomes has no member.
			Field f = target.getClass().getField(name);
			return f.get(target);
		}
		catch (Exception e)
		{
			throw new FormulaCalculateException(target.getClass().getName() + " has no member " + name, e);
		}
	}

	private static Object call(Object target, Member member, IVarSet vs) throws FormulaCalculateException
	{
		LexValue[] args = new LexValue[member.args.length];
		// Arguments are evaluated once, before the search, so every candidate method is tried
		// against the same values.
		for (int i = 0; i < args.length; i++)
			args[i] = value(member.args[i], vs);

		// getMethods returns methods in no fixed order, so when two overloads of the same arity
		// both accept the arguments either may be chosen.
		for (Method m : target.getClass().getMethods())
		{
			Class[] types = m.getParameterTypes();
			if (!m.getName().equals(member.name) || types.length != args.length)
				continue;
			Object[] values = new Object[args.length];
			int i = 0;
			// Stops at the first argument that does not convert; only when all of them fit, with i
			// reaching the length, is the method invoked.
			while (i < args.length && (values[i] = convert(args[i], types[i])) != null)
				i++;
			if (i == args.length)
				return invoke(m, target, values);
		}
		throw new FormulaCalculateException(target.getClass().getName() + " has no method " + member);
	}

	/**
	 * The argument as the parameter type, or null if it does not fit.
	 */
	private static Object convert(LexValue v, Class t)
	{
		Object o = v.getValue();
		// A value already of the parameter type passes unchanged, which also covers parameters
		// declared as Object.
		if (t.isInstance(o))
			return o;
		if (t == String.class)
			return v.strValue();
		try
		{
			if (t == Boolean.TYPE || t == Boolean.class)
				return Boolean.valueOf(bool(v));
			// Numbers narrow without error: intValue drops the fraction and keeps the low bits, so
			// 2.9 passed to an int parameter becomes 2.
			BigDecimal d = decimal(v);
			if (t == Integer.TYPE || t == Integer.class)
				return Integer.valueOf(d.intValue());
			if (t == Long.TYPE || t == Long.class)
				return Long.valueOf(d.longValue());
			if (t == Double.TYPE || t == Double.class)
				return Double.valueOf(d.doubleValue());
			if (t == Float.TYPE || t == Float.class)
				return Float.valueOf(d.floatValue());
		}
		catch (FormulaCalculateException e)
		{
		}
		// Null means no fit, both for a failed conversion caught above and for parameter types not
		// listed, so such methods are skipped.
		return null;
	}

	private static Object invoke(Method m, Object target, Object[] args) throws FormulaCalculateException
	{
		try
		{
			try
			{
				// Opening access lets public methods of non-public classes be called; a refusal is
				// ignored, and the invoke below may then fail as not accessible.
				m.setAccessible(true);
			}
			catch (RuntimeException e)
			{
			}
			return m.invoke(target, args);
		}
		catch (InvocationTargetException e)
		{
			Throwable t = e.getTargetException();
			// The method's own exception becomes the cause; an Error is not an Exception, so for
			// one the wrapper is kept as the cause instead.
			throw new FormulaCalculateException(m.getName() + " failed: " + t, t instanceof Exception ? (Exception) t : e);
		}
		catch (IllegalAccessException e)
		{
			throw new FormulaCalculateException(m.getName() + " is not accessible", e);
		}
	}

	/**
	 * The right side of a point: a name, with its arguments when it is a call (args null when not).
	 */
	public static class Member implements IProcessor
	{
		private static final long serialVersionUID = 1L;

		String name;
		IProcessor[] args;

		public Member(String name, IProcessor[] args)
		{
			this.name = name;
			this.args = args;
		}

		public LexValue getResult(IVarSet vs) throws FormulaCalculateException
		{
			// A Member only has a meaning under a point; evaluated alone it always fails.
			throw new FormulaCalculateException("member " + this + " without a target");
		}

		public String toString()
		{
			if (args == null)
				return name;
			// Arguments print through their own toString, so a text argument shows quoted, as in
			// f('x').
			StringBuilder sb = new StringBuilder(name).append('(');
			for (int i = 0; i < args.length; i++)
				sb.append(i > 0 ? "," : "").append(args[i]);
			return sb.append(')').toString();
		}
	}
}
