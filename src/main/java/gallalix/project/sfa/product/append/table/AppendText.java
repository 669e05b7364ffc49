/*
 * Holds a free text block that AppendTable places between tables in its result list.
 */
package gallalix.project.sfa.product.append.table;

public class AppendText
{
    String text;

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
