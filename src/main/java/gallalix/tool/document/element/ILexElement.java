/*
 * The contract each document element meets: page-splitting flags plus its position and size.
 */
package gallalix.tool.document.element;

public interface ILexElement
{
	public boolean canSplit();	//能否分页
	
	public boolean canExtend();	//能否下一页展示
	
	public int getX();
	public int getY();
	public int getWidth();
	public int getHeight();
}
