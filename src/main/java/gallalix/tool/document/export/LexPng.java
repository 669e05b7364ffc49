/*
 * Renders a LexDocument into one PNG. build first sizes an RGB image to the widest page and the
 * summed page heights plus gaps, and fills it grey. It then paints each page white and draws that
 * page's elements through draw, which dispatches on element type and recurses into panels.
 * Coordinates stay in document units throughout: one scale maps them to pixels, and a per-page
 * translate and clip keep each page's elements inside it. Each image file is read once per export
 * through a map shared by all pages.
 */
package gallalix.tool.document.export;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;
import gallalix.tool.document.LexPage;
import gallalix.tool.document.element.DocumentImage;
import gallalix.tool.document.element.DocumentLine;
import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.DocumentRect;
import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.typeset.environment.TextDimensionAwt;
import gallalix.tool.vision.LexColor;

/**
 * Draws all pages into one image, stacked top to bottom with a 20-unit grey gap, at 0.39 pixels
 * per unit (as LexHtml); an A4 page is 819 x 1158 pixels.
 */
public class LexPng implements IExporter
{
	static final float SCALE = 0.39F;

	static final int GAP = 20;

	public void export(LexDocument doc, OutputStream os) throws DocumentExportException
	{
		try
		{
			// An IOException from build or from writing, including an unreadable image, is wrapped
			// into DocumentExportException with its cause.
			ImageIO.write(build(doc), "PNG", os);
		}
		catch (IOException e)
		{
			throw new DocumentExportException("图片写入异常", e);
		}
	}

	public String getName()
	{
		return "png";
	}

	/**
	 * An RGB image (the JPG encoder writes nothing for images with alpha).
	 */
	protected BufferedImage build(LexDocument doc) throws IOException
	{
		// Starting width at 1 and clamping both sides to at least 1 gives an empty document a 1 x
		// 1 grey image, since BufferedImage rejects a zero size.
		int width = 1, height = 0;
		for (int i = 0; i < doc.size(); i++)
		{
			width = Math.max(width, doc.getPage(i).getPaper().getWidth());
			// The gap is added only between pages: two A4 pages give 2970 + 20 + 2970 = 5960
			// units, and round(5960 * 0.39) = 2324 pixels.
			height += doc.getPage(i).getPaper().getHeight() + (i > 0 ? GAP : 0);
		}

		BufferedImage image = new BufferedImage(Math.max(1, Math.round(width * SCALE)), Math.max(1, Math.round(height * SCALE)), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		// The grey fill runs before scaling, in pixels; every call after this works in document
		// units.
		g.scale(SCALE, SCALE);

		Map images = new HashMap();
		int y = 0;
		for (int i = 0; i < doc.size(); i++)
		{
			LexPage page = doc.getPage(i);

			g.setColor(Color.WHITE);
			g.fillRect(0, y, page.getPaper().getWidth(), page.getPaper().getHeight());
			// Translating lets elements use page-relative y; the clip cuts anything past the paper
			// edge. Both are undone before the next page so offsets never build up.
			g.translate(0, y);
			g.clipRect(0, 0, page.getPaper().getWidth(), page.getPaper().getHeight());
			for (int j = 0; j < page.getElementNum(); j++)
				draw(g, page.getElement(j), images);
			g.setClip(null);
			g.translate(0, -y);

			y += page.getPaper().getHeight() + GAP;
		}

		g.dispose();

		return image;
	}

	private void draw(Graphics2D g, ILexElement e, Map images) throws IOException
	{
		if (e instanceof DocumentRect)
		{
			g.setColor(color(((DocumentRect)e).getColor(), Color.BLACK));
			g.fillRect(e.getX(), e.getY(), e.getWidth(), e.getHeight());
		}
		else if (e instanceof DocumentLine)
		{
			DocumentLine l = (DocumentLine)e;
			g.setColor(color(l.getColor(), Color.BLACK));
			g.setStroke(new BasicStroke(3));
			g.drawLine(l.getX1(), l.getY1(), l.getX2(), l.getY2());
		}
		else if (e instanceof DocumentImage)
		{
			// An image that cannot be read fails the export, as LexPdf does.
			String key = ((DocumentImage)e).getImageFile().getAbsolutePath();
			// A file that fails to read is stored as null as well, so later elements naming it
			// throw without reading the file again.
			if (!images.containsKey(key))
				images.put(key, ImageIO.read(((DocumentImage)e).getImageFile()));

			if (images.get(key) == null)
				throw new IOException(new StringBuffer("image can't be read -- ").append(key).toString());
			g.drawImage((BufferedImage)images.get(key), e.getX(), e.getY(), e.getWidth(), e.getHeight(), null);
		}
		else if (e instanceof DocumentText)
			drawText(g, (DocumentText)e);
		else if (e instanceof DocumentPanel)
		{
			DocumentPanel p = (DocumentPanel)e;
			// Children are positioned relative to their panel, so the origin moves by the panel's
			// position while they draw and is restored after; nested panels add their offsets.
			g.translate(p.getX(), p.getY());
			for (int i = 0; i < p.getElementCount(); i++)
				draw(g, p.getElement(i), images);
			g.translate(-p.getX(), -p.getY());
		}
	}

	private void drawText(Graphics2D g, DocumentText t)
	{
		int x = t.getX(), y = t.getY(), w = t.getWidth(), h = t.getHeight();

		if (t.getBgColor() != null)
		{
			g.setColor(color(t.getBgColor(), Color.WHITE));
			g.fillRect(x, y, w, h);
		}

		if (t.getText() != null)
		{
			Font font = TextDimensionAwt.getFont(t.getFont());
			g.setFont(font);
			g.setColor(color(t.getColor(), Color.BLACK));
			FontMetrics fm = g.getFontMetrics();

			String[] lines = t.getText().split("\n");
			int lh = t.getLineHeight() > 0 ? t.getLineHeight() : fm.getHeight();
			int textHeight = lines.length * lh;
			// With h = 100 and two lines of lh 30, textHeight is 60, so top is 0 for TOP, 40 for
			// BOTTOM and 20 otherwise.
			int top = t.getVAlign() == DocumentText.ALIGN_TOP ? 0 : t.getVAlign() == DocumentText.ALIGN_BOTTOM ? h - textHeight : (h - textHeight) / 2;

			for (int i = 0; i < lines.length; i++)
			{
				int sw = fm.stringWidth(lines[i]);
				// Text wider than the box gets a negative offset when centred or right-aligned, so
				// it spills past the left edge.
				int dx = t.getAlign() == DocumentText.ALIGN_CENTER ? (w - sw) / 2 : t.getAlign() == DocumentText.ALIGN_RIGHT ? w - sw : 0;
				// The glyphs are centred on their line: baseline = line top + (lh - ascent - descent) / 2 + ascent.
				g.drawString(lines[i], x + dx, y + top + i * lh + (lh - fm.getAscent() - fm.getDescent()) / 2 + fm.getAscent());
			}
		}

		// A border below 0 is hidden; 0 draws a hairline.
		g.setColor(color(t.getBorderColor(), Color.BLACK));
		border(g, t.getTopBorder(), x, y, x + w, y);
		border(g, t.getBottomBorder(), x, y + h, x + w, y + h);
		border(g, t.getLeftBorder(), x, y, x, y + h);
		border(g, t.getRightBorder(), x + w, y, x + w, y + h);
	}

	private static void border(Graphics2D g, int width, int x1, int y1, int x2, int y2)
	{
		if (width >= 0)
		{
			// Widths are in document units, so a width of 5 strokes about 2 pixels.
			g.setStroke(new BasicStroke(Math.max(1, width)));
			g.drawLine(x1, y1, x2, y2);
		}
	}

	private static Color color(LexColor c, Color none)
	{
		// Alpha is not carried over; the fallback colour is used only when c is null.
		return c == null ? none : new Color(c.getRed(), c.getGreen(), c.getBlue());
	}
}
