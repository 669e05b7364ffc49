/*
 * Declares an empty class, the type of ProductDef's plug field.
 */
package gallalix.project.sfa.product;

public class ProductPlug
{
}
