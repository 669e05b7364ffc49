/*
 * Contract for named calculators: getName supplies the registry key, and calculate evaluates a
 * target object with optional variables and a free-form parameter.
 */
package gallalix.project.sfa.plan.expand;

import java.io.Serializable;

import gallalix.tool.process.IVarSet;

public interface ICalculater extends Serializable
{
	public String getName();
	
	public Object calculate(Object obj, IVarSet vs, Object param);
}
