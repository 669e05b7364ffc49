/*
 * Describes a paper size as a name plus an integer width and height.
 */
package gallalix.tool.document.size;

public interface IPaper
{
	public int getHeight();
	
	public String getName();
	
	public int getWidth();
}
