/*
 * Contract for template elements that turn themselves into a placed document element, using the
 * parent's variable set for formulas and position.
 */
package gallalix.tool.document.typeset.element;

import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.TypesetElementBuildException;
import gallalix.tool.document.typeset.TypesetVarSet;

public interface ITypesetElement
{
	ILexElement build(TypesetVarSet parentVarSet) throws TypesetElementBuildException;
}
