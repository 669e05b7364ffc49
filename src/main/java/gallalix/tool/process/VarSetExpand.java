/*
 * Layers a local map of overrides over another variable set: a lookup checks the map first and
 * falls back to the wrapped set.
 */
package gallalix.tool.process;

import java.util.HashMap;
import java.util.Map;

import gallalix.tool.formula.exception.VariableSearchException;

public class VarSetExpand implements IVarSet {

	Map map;

    IVarSet varSet;

	public VarSetExpand(IVarSet var) {
		map = new HashMap();
		varSet = var;
    }
    
    public void setValue(String name, Object val) {
    	map.put(name, val);
    }
    
	public Object getValue(String name) throws VariableSearchException {
        Object var = map.get(name);
        
        // A null stored value also falls through, so setValue(name, null) cannot hide the wrapped
        // value.
        if (var == null)
            var = varSet.getValue(name);
        
        return var;
	}

	public static VarSetExpand devire(IVarSet var) {
        // Reuses an existing instance, so values set on the result land in the caller's own set.
        return var instanceof VarSetExpand ? (VarSetExpand) var : new VarSetExpand(var);
    }
}
