/*
 * Draws a whole document onto a canvas object whose type each implementation decides.
 */
package gallalix.tool.document.export;

import gallalix.tool.document.DocumentExportException;
import gallalix.tool.document.LexDocument;

public interface IPainter
{
	public String getName();
	
	public void paint(LexDocument doc, Object canvas) throws DocumentExportException;
}
