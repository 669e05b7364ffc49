/*
 * A document element for a filled rectangle: position and size go to the inherited setters, and
 * the colour stays black unless the second constructor or setColor replaces it.
 */
package gallalix.tool.document.element;

import gallalix.tool.vision.LexColor;

public class DocumentRect extends LexElement
{
	private static final long serialVersionUID = 1L;
	
	LexColor color = LexColor.BLACK;

	public DocumentRect(int x, int y, int w, int h)
	{
		super.setLocation(x, y);
		super.setSize(w, h);
	}
	
	public DocumentRect(int x, int y, int w, int h, LexColor color)
	{
		super.setLocation(x, y);
		super.setSize(w, h);
		setColor(color);
	}
	
	public LexColor getColor()
	{
		return color;
	}
	
	public void setColor(LexColor color)
	{
		this.color = color;
	}
}
