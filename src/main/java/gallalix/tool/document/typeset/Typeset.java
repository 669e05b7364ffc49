package gallalix.tool.document.typeset;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gallalix.tool.document.typeset.element.TypesetParagraph;
import gallalix.tool.document.typeset.element.TypesetPaper;

/**
 * A document template: paragraphs in order and the named papers they use. A paragraph without a
 * paper uses the default paper.
 */
public class Typeset
{
	List paragraphList = new ArrayList();

	Map paperMap = new HashMap();

	TypesetPaper defaultPaper;

	public void addParagraph(TypesetParagraph paragraph)
	{
		paragraphList.add(paragraph);
	}

	public int getParagraphNum()
	{
		return paragraphList.size();
	}

	public TypesetParagraph getParagraph(int index)
	{
		return (TypesetParagraph)paragraphList.get(index);
	}

	public void addPaper(TypesetPaper paper)
	{
		paperMap.put(paper.getName(), paper);
	}

	public TypesetPaper getPaper(String name)
	{
		return (TypesetPaper)paperMap.get(name);
	}

	public TypesetPaper getDefaultPaper()
	{
		return defaultPaper;
	}

	public void setDefaultPaper(TypesetPaper defaultPaper)
	{
		this.defaultPaper = defaultPaper;
	}
}
