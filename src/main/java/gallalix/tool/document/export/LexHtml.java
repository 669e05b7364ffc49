/*
 * Turns a document into an HTML page of absolutely positioned div blocks on a black background.
 * export stacks the pages from top to bottom and draws each one as a white div the size of its
 * paper. It then passes every element to translateElement with the page origin, and
 * translateElement recurses into panels. All positions and sizes go through scale before they
 * reach the markup, and write encodes the text as GBK and turns I/O errors into
 * DocumentExportException.
 */
package gallalix.tool.document.export;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;
import gallalix.tool.document.LexPage;
import gallalix.tool.document.element.DocumentImage;
import gallalix.tool.document.element.DocumentLine;
import gallalix.tool.document.element.DocumentPanel;
import gallalix.tool.document.element.DocumentRect;
import gallalix.tool.document.element.DocumentText;
import gallalix.tool.document.element.ILexElement;
import gallalix.tool.document.size.IPaper;
import gallalix.tool.vision.LexColor;

public class LexHtml implements IExporter
{
	/**
	 * Factor from document units to pixels: 100 units become round(100 × 0.39) = 39 px.
	 */
	static float scale = 0.39F;
	
	private static int scale(int v)
	{
		return Math.round(v * scale);
	}

	public void export(LexDocument doc, OutputStream os) throws DocumentExportException
	{
		DataOutputStream dos = new DataOutputStream(os);
		
		write(dos, "<html>");
		write(dos, "<body bgcolor='#000000'>");
		
		// Page origin in document units, so 20 units scale to round(7.8) = 8 px of margin.
		int x = 20, y = 20;
		
		int pageNum = doc.size();
		
		for (int i = 0; i < pageNum; i++)
		{
			LexPage page = doc.getPage(i);
			
			IPaper paper = page.getPaper();

			write(dos, divBegin(x, y, paper.getWidth(), paper.getHeight(), null, LexColor.WHITE));
			write(dos, divEnd());
			
			int eNum = page.getElementNum();
			
			for (int j = 0; j < eNum; j++)
			{
				ILexElement element = page.getElement(j);

				translateElement(dos, x, y, element);
			}

			// The next page starts 20 units below this one, so with a paper height of 2970 the
			// second page's top is at 20 + 2970 + 20 = 3010 units.
			y += paper.getHeight() + 20;
		}
		
		write(dos, "</body>");
		write(dos, "</html>");
	}
	
	private void write(DataOutputStream os, String text) throws DocumentExportException
	{
		try
		{
			os.write(text.getBytes("GBK"));
		}
		catch (IOException e)
		{
			throw new DocumentExportException("html文件写入异常", e);
		}
	}
	
	/**
	 * Replaces the five HTML-special characters with entities, so the text is shown as it is and
	 * not read as markup.
	 */
	private static String escape(String text)
	{
		StringBuffer sb = new StringBuffer();
		
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			
			if (c == '&')
				sb.append("&amp;");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '"')
				sb.append("&quot;");
			else if (c == '\'')
				sb.append("&#39;");
			else
				sb.append(c);
		}
		
		return sb.toString();
	}
	
	/**
	 * Builds an opening div at the scaled position and size, clipped to its own box, and a null
	 * colour leaves that style property out.
	 */
	private String divBegin(int x, int y, int width, int height, LexColor fore, LexColor bg)
	{
		String foreStr = fore == null? "" : new StringBuffer("color:").append(translate(fore)).append("; ").toString();
		String s = bg == null? "" : new StringBuffer("background-color:").append(translate(bg)).append("; ").toString();
		
		return new StringBuffer("<div style='position:absolute; left:").append(scale(x)).append("px; top:").append(scale(y)).append("px; width:").append(scale(width)).append("px; height:").append(scale(height)).append("px; clip:rect(0px ").append(scale(width)).append("px ").append(scale(height)).append("px 0px); ").append(foreStr).append(s).append("'>").toString();
	}
	
	private String divEnd()
	{
		return "</div>";
	}
	
	private void translateElement(DataOutputStream dos, int x, int y, ILexElement element) throws DocumentExportException
	{
		if (element instanceof DocumentRect)
		{
			DocumentRect dRect = (DocumentRect)element;
			
			write(dos, divBegin(x + dRect.getX(), y + dRect.getY(), dRect.getWidth(), dRect.getHeight(), null, dRect.getColor()));
			write(dos, divEnd());
		}
		else if (element instanceof DocumentLine)
		{
			DocumentLine dLine = (DocumentLine) element;

			// Only horizontal or vertical lines produce output, and a line at any other angle
			// writes nothing.
			if (dLine.getX1() == dLine.getX2() || dLine.getY1() == dLine.getY2())
			{
				// The flat side is given enough document units to scale to at least one pixel.
				int minSize = (int) Math.ceil(1 / scale);
				// Example: a line from (10, 50) to (110, 50) gives a box of 100 by 3 units, which
				// scales to 39 by 1 px.
				write(dos, divBegin(x + Math.min(dLine.getX1(), dLine.getX2()), y + Math.min(dLine.getY1(), dLine.getY2()), Math.max(Math.abs(dLine.getX2() - dLine.getX1()), minSize), Math.max(Math.abs(dLine.getY2() - dLine.getY1()), minSize), null, dLine.getColor()));
				write(dos, divEnd());
			}
		}
		else if (element instanceof DocumentImage)
		{
			// images are not exported to html
		}
		else if (element instanceof DocumentText)
		{
			DocumentText dText = (DocumentText)element;

			write(dos, divBegin(x + dText.getX(), y + dText.getY(), dText.getWidth(), dText.getHeight(), dText.getColor(), dText.getBgColor()));	//	设置前景色
			
			if (dText.getText() != null)
			{
				// The starting values are always overwritten below: any align other than centre or
				// right becomes left, and any vertical align other than middle or bottom becomes
				// top.
				String align = "center";
				
				if (dText.getAlign() == DocumentText.ALIGN_CENTER)
					align = "center";
				else if (dText.getAlign() == DocumentText.ALIGN_RIGHT)
					align = "right";
				else
					align = "left";
				
				String valign = "middle";
				
				if (dText.getVAlign() == DocumentText.ALIGN_MIDDLE)
					valign = "middle";
				else if (dText.getVAlign() == DocumentText.ALIGN_BOTTOM)
					valign = "bottom";
				else
					valign = "top";
		
				
				// Without a font, text uses the 宋体 family at 32 units, which scales to
				// round(12.48) = 12 px.
				String font = dText.getFont() == null? "宋体" : dText.getFont().getName();
				
				int size = (int) (dText.getFont() == null? 32 : dText.getFont().getSize());

				write(dos, new StringBuffer("<table style='font-family:").append(font).append("; font-size: ").append(scale(size)).append("px;' width='100%' height='100%'><tr><td align='").append(align).append("' valign='").append(valign).append("'>").toString());
				write(dos, escape(dText.getText()));
				write(dos, "</td></tr></table>");
			}
			
			write(dos, divEnd());
		}
		else if (element instanceof DocumentPanel)
		{
			// A panel draws nothing itself; its children are placed at the panel's origin plus the
			// current offset, so the offsets of nested panels add up.
			DocumentPanel dPanel = (DocumentPanel)element;
			
			int count = dPanel.getElementCount();
			
			for (int i = 0; i < count; i++)
				translateElement(dos, dPanel.getX() + x, dPanel.getY() + y, dPanel.getElement(i));
		}
	}
	
	/**
	 * Only the six named constants get their own colour, compared by identity, and any other
	 * colour or null comes out white.
	 */
	public String translate(LexColor color)
	{
		return color == LexColor.BLACK? "#000000" : color == LexColor.BLUE? "#0000FF" : color == LexColor.WHITE? "#FFFFFF" : color == LexColor.CYAN? "#00FFFF" : color == LexColor.GRAY? "#808080" : color == LexColor.DARK_GREEN? "#008000" : "#FFFFFF";
	}

	@Override
	public String getName()
	{
		return "html";
	}
}
