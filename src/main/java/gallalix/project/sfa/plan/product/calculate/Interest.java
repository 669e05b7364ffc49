/*
 * Turns an interest definition into a map of named scalars and evaluated decimal arrays. getResult
 * first fills valueMap with the definition's stored values, wrapping type-3 entries in CachedProc
 * so results are memoized by their integer parameters. It then wraps that map as the returned
 * LexValue and calls build. build sizes each declared array and runs the assignment and loop
 * details through an InterestGrid layered over the caller's variables. It finally swaps each array
 * object in the map for its evaluated value. build reads the interest field, so it must run after
 * getResult has set it.
 */
package gallalix.project.sfa.plan.product.calculate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import gallalix.project.sfa.product.interest.DecimalArray;
import gallalix.project.sfa.product.interest.DecimalArray2D;
import gallalix.project.sfa.product.interest.InterestDef;
import gallalix.project.sfa.product.interest.InterestLoop;
import gallalix.project.sfa.product.interest.InterestValue;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class Interest implements IProcessor
{
	private static final long serialVersionUID = 1L;

	InterestGrid	grid;
	
	LexValue		interest;
	Map				valueMap;
	InterestDef		interestDef;
	
	public Interest(InterestDef i)
	{
		interestDef = i;
	}
	
	private void build(IVarSet vs) throws FormulaCalculateException
	{
		// A fresh grid on each call lets arrays and assigned scalars be read by later formulas
		// ahead of the caller's variables.
		grid = new InterestGrid(vs);
		// This is the same map as valueMap, so every put below changes the LexValue that getResult
		// returns.
		Map result = (Map)interest.getValue();

		List varNames = interestDef.getVariableList();
		if (varNames != null)
		{
			for (int i=0; i<varNames.size(); i++)
			{
				String name = (String)varNames.get(i);

				List arrayDef = interestDef.getArrayDef(name);
				if (arrayDef != null)
				{
					// One size expression gives a DecimalArray and two give a DecimalArray2D; any
					// other count is skipped.
					if (arrayDef.size() == 1)
					{
						IProcessor sizes = (IProcessor)arrayDef.get(0);
						DecimalArray a = new DecimalArray(sizes);
						grid.addVariable(name, a.getResult(vs));
						// The array object itself is stored so setValue can write cells into it
						// before it is evaluated.
						result.put(name, a);
					}
					else if (arrayDef.size() == 2)
					{
						IProcessor size1 = (IProcessor)arrayDef.get(0);
						IProcessor size2 = (IProcessor)arrayDef.get(1);
						DecimalArray2D a = new DecimalArray2D(size1, size2);
						grid.addVariable(name, a.getResult(vs));
						result.put(name, a);
					}
				}
			}

			setValue(result, grid, interestDef.getDetail());

			// Each put here replaces the value of an existing key, which is not a structural
			// change, so the keySet iterator does not fail.
			Iterator i = result.keySet().iterator();
			while (i.hasNext())
			{
				String name = (String)i.next();
				Object o = result.get(name);

				if (o instanceof DecimalArray)
				{
					DecimalArray a = (DecimalArray)o;
					result.put(name, a.getResult(grid).getValue());
				}
				else if (o instanceof DecimalArray2D)
				{
					DecimalArray2D a = (DecimalArray2D)o;
					result.put(name, a.getResult(grid).getValue());
				}
			}
		}
	}
	
	/**
	 * Each detail is either a value assignment or a loop, and other detail types are ignored.
	 * Loops recurse with their own detail list.
	 */
	private void setValue(Map result, IVarSet vs, List details) throws FormulaCalculateException
	{
		for (int i=0; i<details.size(); i++)
		{
			Object detail = details.get(i);
			
			if (detail instanceof InterestValue)
			{
				InterestValue value = (InterestValue)detail;

				String name = value.getName();
				List param = value.getArray();

				Object o = result.get(name);

				// With no index the name is a scalar, and it must not already be in the map. It is
				// also added to the grid so later formulas see it.
				if (param == null)
				{
					if (o != null)
						throw new FormulaCalculateException(name + " type error, VAR: " + o);

					LexValue v = value.getFormula().getResult(vs);
					grid.addVariable(name, v);
					result.put(name, v.getDecimalValue());
				}
				else if (param.size() == 1)
				{
					if (o == null)
						throw new FormulaCalculateException(name + " not found");
					
					if (!(o instanceof DecimalArray))
						throw new FormulaCalculateException(name + " type error");
					
					IProcessor p = (IProcessor)param.get(0);
					int index = p.getResult(vs).intValue();
					DecimalArray a = (DecimalArray)o;
					a.set(index, value.getFormula().getResult(vs));
				}
				else if (param.size() == 2)
				{
					if (o == null)
						throw new FormulaCalculateException(name + " not found");
					
					if (!(o instanceof DecimalArray2D))
						throw new FormulaCalculateException(name + " type error");
					
					IProcessor x = (IProcessor)param.get(0);
					IProcessor y = (IProcessor)param.get(1);
					int xi = x.getResult(vs).intValue();
					int yi = y.getResult(vs).intValue();
					DecimalArray2D a = (DecimalArray2D)o;
					a.set(xi, yi, value.getFormula().getResult(vs));
				}
			}
			else if (detail instanceof InterestLoop)
			{
				InterestLoop l = (InterestLoop)detail;

				// Both bounds are inclusive: from 1 to 3 runs the body with the loop variable set
				// to 1, 2 and 3. If from is greater than to, nothing runs.
				int from = l.getFrom().getResult(vs).intValue();
				int to = l.getTo().getResult(vs).intValue();
				String loop = l.getName();

				// One LoopVarSet is reused for every iteration. In a nested loop it wraps the
				// outer one, so an inner name shadows an outer one.
				LoopVarSet lvs = new LoopVarSet(vs, loop);

				for (int j=from; j<=to; j++)
				{
					lvs.setLoopValue(j);
					setValue(result, lvs, l.getDetail());
				}
			}
		}
	}

	public LexValue getResult(IVarSet vs) throws FormulaCalculateException
	{
		// The map is rebuilt on each call, so CachedProc caches last only for one evaluation.
		valueMap = new HashMap();
		List varNames = interestDef.getVariableList();
		if (varNames != null)
		{
			for (int i=0; i<varNames.size(); i++)
			{
				String name = (String)varNames.get(i);
				Object value = interestDef.getValue(name);
				if (value != null)
				{
					if (interestDef.getType(name) == 3)
					{
						String[] param = interestDef.getArrayParam(name);
						valueMap.put(name, new CachedProc((IProcessor)value, param));
					}
					else
					{
						valueMap.put(name, value);
					}
				}
			}
		}
		interest = new LexValue(valueMap);
		build(vs);

		return interest;
	}

	/**
	 * Memoizes a formula's results per combination of integer parameter values read from the
	 * variable set.
	 */
	public class CachedProc implements IProcessor
	{
		Map tmp;
		IProcessor formula;
		String[] param;

		@Override
		public LexValue getResult(IVarSet vs) throws FormulaCalculateException
		{
			if (param == null)
				return formula.getResult(vs);

			LexValue result = null;

			// cache key built from the integer values of the parameters
			long c = 0;
			try
			{
				for (int i=0; i<param.length; i++)
				{
					Integer api = (Integer)vs.getValue(param[i]);
					// For parameter values 2 and 35, c becomes 2, then 2 × 1000 + 35 = 2035.
					c = c * 1000 + api.intValue();
				}
			}
			catch (Exception e) // any failure reading the parameters turns caching off for good
			{
				e.printStackTrace();
				param = null;

				return formula.getResult(vs);
			}

			Long key = new Long(c);
			// A null result is not stored as a hit, so that formula is evaluated again on the next
			// call.
			if (null == (result = (LexValue)tmp.get(key)))
			{
				result = formula.getResult(vs);
				tmp.put(key, result);
			}

			return result;
		}

		public CachedProc(IProcessor formula, String[] param)
		{
			this.tmp = new HashMap();
			this.formula = formula;
			this.param = param;
		}
	}
}
