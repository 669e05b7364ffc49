/*
 * Rank input item that adds nothing to InputItem beyond its own serial version.
 */
package gallalix.project.sfa.product.attribute;

public class RankDef extends InputItem
{
    private static final long serialVersionUID = 1L;

}
