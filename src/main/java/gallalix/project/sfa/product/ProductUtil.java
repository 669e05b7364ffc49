/*
 * Holds the process-wide formula engine and product loader in static fields and sets them up
 * through initiate(). initiate is synchronized and runs its steps in order: engine, append
 * parsers, loader. It marks success only after all of them finish, so an exception leaves initMark
 * unmarked.
 */
package gallalix.project.sfa.product;

import java.util.List;

import gallalix.project.sfa.product.append.ParserSet;
import gallalix.project.sfa.product.append.coverage.AppendCoverage;
import gallalix.project.sfa.product.append.table.AppendTable;
import gallalix.project.sfa.product.exception.ProductParseException;
import gallalix.project.sfa.product.load.ILoader;
import gallalix.project.sfa.product.load.LoaderCommon;
import gallalix.tool.formula.Formula;
import gallalix.tool.formula.IFormulaEngine;
import gallalix.tool.formula.aries.FormulaAries;
import gallalix.tool.util.Initiation;

public class ProductUtil
{
	private static IFormulaEngine engine;
	private static ILoader loader;

	private static Initiation initMark = new Initiation();

	public static synchronized void initiate() throws Exception
	{
		if (initMark.needTry())
		{
			initFormulaEngine();
			initAppendParser();

			initLoader();

			initMark.success();
		}
	}

	private static void initAppendParser()
	{
		ParserSet.addAppendParser(new AppendTable());
		ParserSet.addAppendParser(new AppendCoverage());
	}

	private static void initFormulaEngine()
	{
		// Skipped when an engine was already set through setFormulaEngine; the Formula parser is
		// then left alone too.
		if (getFormulaEngine() == null)
		{
			setFormulaEngine(new FormulaAries());

			if (Formula.getFormulaParser() == null)
			{
				try
				{
					// Caches the Class in formulaAriesClass; a failed lookup becomes
					// NoClassDefFoundError, an Error rather than a checked exception.
					Formula.setFormulaParser(formulaAriesClass != null ? formulaAriesClass : (formulaAriesClass = Class.forName("gallalix.tool.formula.aries.FormulaAries")));
				}
				catch (ClassNotFoundException e)
				{
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
		}
	}

	static Class formulaAriesClass;
	
	private static void initLoader()
	{
		// A loader installed with setLoader before initiate is kept; otherwise a LoaderCommon
		// built with "data" is used.
		if (getLoader() == null)
			setLoader(new LoaderCommon("data"));
	}
	
	public static ILoader getLoader()
	{
		return loader;
	}

	public static void setLoader(ILoader loader)
	{
		ProductUtil.loader = loader;
	}

	/**
	 * Needs a loader set first, or this throws NullPointerException. A ProductParseException is
	 * printed and null is returned, which ProductManager's loop tolerates.
	 */
	public static List getCorporationList()
	{
		List cs = null;

		try
		{
			cs = getLoader().getCorporationList();
		}
		catch (ProductParseException e)
		{
			e.printStackTrace();
		}

		return cs;
	}

	public static void setFormulaEngine(IFormulaEngine engine)
	{
		ProductUtil.engine = engine;
	}

	public static IFormulaEngine getFormulaEngine()
	{
		return engine;
	}
}
