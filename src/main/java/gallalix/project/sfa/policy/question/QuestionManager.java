/*
 * Declares an empty public class with no fields or methods.
 */
package gallalix.project.sfa.policy.question;

public class QuestionManager
{
}
