/*
 * Contract for translating formula source text into an executable processor.
 */
package gallalix.tool.formula;

import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.process.IProcessor;

public interface IFormulaEngine
{
	IProcessor getFormula(String code) throws FormulaTranslateException;
}
