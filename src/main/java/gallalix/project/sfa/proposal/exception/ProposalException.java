/*
 * Checked exception type for proposal errors, with a fixed serialization version.
 */
package gallalix.project.sfa.proposal.exception;

/**
 异常与错误基类
 
 */
public class ProposalException extends Exception 
{
	private static final long serialVersionUID = 1;
}
