/*
 * Static registry that maps calculator names to single shared ICalculater instances. The static
 * block registers the built-in calculators once, when the class loads. Every later lookup by that
 * name returns the same object, so a calculator must not keep state between calls.
 */
package gallalix.project.sfa.plan.expand;

import java.util.HashMap;
import java.util.Map;

public class CalculaterSet
{
	static Map calculaterMap = new HashMap();

	static
	{
		addCalculater(new AllPremium());
		addCalculater(new RiderAmount());
		addCalculater(new ShortAmount());
		addCalculater(new SearchAge());

		addCalculater(new RiskAmount());

		addCalculater(new PlanPremium());
		
		addCalculater(new ProductAmount());
		addCalculater(new ProductQuantity());
		addCalculater(new ProductCount());

		addCalculater(new CountMain());		//取得计划中主险数量
		addCalculater(new GroupPreimum());
	}

	public static ICalculater getCalculater(String name) throws CalculaterNotFoundException
	{
		ICalculater calculater = (ICalculater) calculaterMap.get(name);

		// An unknown name raises the checked exception instead of returning null, so callers
		// cannot silently get a missing calculator.
		if (calculater == null)
			throw new CalculaterNotFoundException(new StringBuffer("未找到的计算器：").append(name).toString());

		return calculater;
	}

	public static void addCalculater(ICalculater calculater)
	{
		// Keyed by getName(), so adding a second calculator with an existing name replaces the
		// earlier one.
		calculaterMap.put(calculater.getName(), calculater);
	}
}
