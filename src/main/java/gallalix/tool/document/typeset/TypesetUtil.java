/*
 * Holds process-wide static settings for the typesetter. parseTypeset delegates to whatever parser
 * was last set, so setTypesetParser must be called first. The text measurer is passed straight to
 * TypesetText rather than kept here, and the formula engine is created lazily.
 */
package gallalix.tool.document.typeset;

import gallalix.tool.document.typeset.element.TypesetText;
import gallalix.tool.document.typeset.environment.ITextDimension;
import gallalix.tool.document.typeset.parser.ParserXml;
import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.FormulaAries;

/**
 * Global settings of the typesetter: the template parser, the text measurer and the formula
 * engine.
 */
public class TypesetUtil
{
	static ParserXml typesetParser;

	static IFormulaEngine formulaEngine;

	public static void setTypesetParser(ParserXml parser)
	{
		typesetParser = parser;
	}

	public static void setTextDimension(ITextDimension td)
	{
		TypesetText.setTextDimension(td);
	}

	public static Typeset parseTypeset(String path) throws TypesetException
	{
		// Fails with a TypesetException instead of a NullPointerException when no parser has been
		// set.
		if (typesetParser == null)
			throw new TypesetException("typeset parser is not set");

		return typesetParser.parse(path);
	}

	public static IFormulaEngine getFormulaEngine()
	{
		// Created on the first call and reused afterwards.
		if (formulaEngine == null)
			formulaEngine = new FormulaAries();

		return formulaEngine;
	}
}
