package gallalix.tool.document.typeset;

import java.io.OutputStream;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;
import gallalix.tool.document.LexPage;
import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.DocumentReset;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.element.LexElement;
import gallalix.tool.document.export.IExporter;
import gallalix.tool.document.export.LexHtml;
import gallalix.tool.document.export.LexJpg;
import gallalix.tool.document.export.LexPdf;
import gallalix.tool.document.export.LexPng;
import gallalix.tool.document.typeset.element.TypesetParagraph;
import gallalix.tool.document.typeset.element.TypesetPaper;
import gallalix.tool.formula.exception.FormulaCalculateException;
import gallalix.tool.process.IVarSet;

/**
 * Builds a template with a set of variables into pages, and exports them.
 *
 * Each visible paragraph starts a new page. Its elements are laid out in one flow whose y = 0 is
 * the top margin of the first page; an element that would cross the bottom margin goes to a new
 * page (a panel is split by its children), and a new-page reset starts one.
 */
public class TypesetDocument
{
	static final IExporter[] EXPORTERS = {new LexHtml(), new LexPng(), new LexJpg(), new LexPdf()};

	Typeset typeset;

	LexDocument document;

	// layout state of the paragraph being built
	IVarSet varSet;
	TypesetPaper paper;
	LexPage page;
	int offset;

	public TypesetDocument(Typeset typeset)
	{
		this.typeset = typeset;
	}

	public void build(IVarSet vs) throws TypesetException
	{
		document = new LexDocument();
		varSet = vs;

		for (int i = 0; i < typeset.getParagraphNum(); i++)
		{
			TypesetParagraph tp = typeset.getParagraph(i);

			try
			{
				if (tp.getVisible() != null && !tp.getVisible().getResult(vs).booleanValue())
					continue;
			}
			catch (FormulaCalculateException e)
			{
				throw new TypesetException("formula exception - paragraph visible", e);
			}

			paper = tp.getTypesetPaper() != null ? tp.getTypesetPaper() : typeset.getDefaultPaper();
			if (paper == null)
				throw new TypesetException("paragraph " + i + " has no paper");

			newPage(0);

			TypesetVarSet tvs = new TypesetVarSet(vs);

			for (int j = 0; j < tp.getElementNum(); j++)
			{
				ILexElement e = tp.getElement(j).build(tvs);

				if (e != null)
					place(e);
			}
		}
	}

	public LexDocument getDocument()
	{
		return document;
	}

	/**
	 * Opens a page whose top margin shows the flow from streamY on, and draws the paper's own
	 * elements on it; they see the page number as PAGE.
	 */
	private void newPage(int streamY) throws TypesetException
	{
		page = new LexPage();
		page.setPaper(paper.getPaper());
		document.addPage(page);
		offset = streamY;

		TypesetVarSet tvs = new TypesetVarSet(varSet);
		tvs.setValue("PAGE", new Integer(document.size()));

		for (int i = 0; i < paper.getElementNum(); i++)
		{
			ILexElement e = paper.getElement(i).build(tvs);

			if (e != null)
				page.add(e);
		}
	}

	private void place(ILexElement e) throws TypesetException
	{
		if (e instanceof DocumentReset)
		{
			if (((DocumentReset)e).isNewPage())
				newPage(e.getY());

			return;
		}

		int top = paper.getTop();
		int y = e.getY() - offset + top;

		boolean over = y + e.getHeight() > paper.getPaper().getHeight() - paper.getBottom();

		// Only an element that starts below the top margin moves; a taller one stays and is cut.
		if ((over && y > top) || hasPageBreak(e))
		{
			if (e.canSplit() && e instanceof DocumentPanel)
			{
				DocumentPanel dp = (DocumentPanel)e;

				for (int i = 0; i < dp.getElementCount(); i++)
				{
					LexElement c = (LexElement)dp.getElement(i);
					c.setLocation(c.getX() + dp.getX(), c.getY() + dp.getY());
					place(c);
				}

				return;
			}

			newPage(e.getY());
			y = top;
		}

		((LexElement)e).setY(y);
		page.add(e);
	}

	private static boolean hasPageBreak(ILexElement e)
	{
		if (e instanceof DocumentReset)
			return ((DocumentReset)e).isNewPage();

		if (e instanceof DocumentPanel)
			for (int i = 0; i < ((DocumentPanel)e).getElementCount(); i++)
				if (hasPageBreak(((DocumentPanel)e).getElement(i)))
					return true;

		return false;
	}

	public void export(OutputStream os, String format) throws DocumentExportException
	{
		if (document == null)
			throw new DocumentExportException("document is not built");

		for (int i = 0; i < EXPORTERS.length; i++)
			if (EXPORTERS[i].getName().equalsIgnoreCase(format))
			{
				EXPORTERS[i].export(document, os);
				return;
			}

		throw new DocumentExportException("unknown format: " + format);
	}
}
