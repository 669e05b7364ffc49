/*
 * Maps ids to IProcessor formulas; adding under an existing id replaces the formula, and an
 * unknown id looks up as null.
 */
package gallalix.project.sfa.product.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import gallalix.tool.process.IProcessor;

public class RiskAmount implements Serializable
{
	private static final long serialVersionUID = 1L;
	Map riskMap;

	public RiskAmount()
	{
		riskMap = new HashMap();
	}

	public void addRiskAmount(String id, IProcessor formula)
	{
		riskMap.put(id, formula);
	}

	public IProcessor getRiskAmount(String id)
	{
		return (IProcessor)riskMap.get(id);
	}
}
