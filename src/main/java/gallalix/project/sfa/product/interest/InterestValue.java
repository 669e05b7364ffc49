/*
 * A value step holding a name, an array definition list that may be null, and a formula; all three
 * are set in the constructor and read through getters.
 */
package gallalix.project.sfa.product.interest;

import java.io.Serializable;
import java.util.List;

import gallalix.tool.process.IProcessor;

/*
 * 利益规制，由 Array对象（或null） + Formula构成
 */
public class InterestValue implements Serializable
{
	String name;
	
	List array;
	
	IProcessor formula;
	
	public InterestValue(String name, List array, IProcessor formula)
	{
		this.name = name;
		this.array = array;
		this.formula = formula;
	}
	
	public String getName()
	{
		return name;
	}
	
	public List getArray()
	{
		return array;
	}
	
	public IProcessor getFormula()
	{
		return formula;
	}
}
