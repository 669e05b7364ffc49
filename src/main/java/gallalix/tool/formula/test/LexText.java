/*
 * Validates formula text on construction and throws FormulaTranslateException when brackets are
 * unbalanced or a single quote is left unclosed.
 */
package gallalix.tool.formula.test;

import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.formula.exception.FormulaTranslateException;
import gallalix.tool.process.IProcessor;
import gallalix.tool.process.IVarSet;
import gallalix.tool.process.LexValue;

public class LexText implements IProcessor {

	public LexText (String text) throws Exception {
		// One depth counter serves all three bracket kinds, so kinds are not paired: "(]" ends at
		// zero and passes, and brackets inside quotes count too.
		int layer = 0;
		for (int i = 0, n = text.length(); i < n; i++) {
			char c = text.charAt(i);

			if (c == '(' || c == '[' || c == '{')
				layer++;
			else if (c == ')' || c == ']' || c == '}')
				layer--;

			// Checked inside the loop so that a closer before its opener fails: ")(" reaches -1 at
			// its first character even though it ends at zero.
			if (layer < 0)
                throw new FormulaTranslateException("");
		}
		if (layer != 0)
            throw new FormulaTranslateException("");

        // every opening quote needs a closing one
        int p1 = text.indexOf('\'');
        // Quotes pair left to right: in 'a'b' the first two pair and the third has no partner, so
        // it throws; text without quotes skips the loop.
        while (p1 >= 0) {
            int p2 = text.indexOf('\'', p1 + 1);
            if (p2 < 0)
                throw new FormulaTranslateException("");
            p1 = text.indexOf('\'', p2 + 1);
        }
	}

	public LexValue getResult(IVarSet p) throws FormulaCalculateException {
		return null;
	}
}
