/*
 * A serializable formula step that evaluates against a variable set, yielding a LexValue or
 * throwing FormulaCalculateException.
 */
package gallalix.tool.process;

import java.io.Serializable;

import gallalix.tool.formula.exception.FormulaCalculateException;

public interface IProcessor extends Serializable {

	public LexValue getResult(IVarSet v) throws FormulaCalculateException;

}
