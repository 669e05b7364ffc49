/*
 * Empty class with no fields or methods, so it holds no state and has no behaviour.
 */
package gallalix.project.sfa.invest;

public class Family
{
}
