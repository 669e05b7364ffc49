/*
 * Empty class with no fields or methods, so it adds nothing beyond Object.
 */
package gallalix.project.sfa.product.attribute;

public class Output
{

}
