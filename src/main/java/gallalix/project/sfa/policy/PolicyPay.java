/*
 * Serializable type with no fields or methods beyond its serial version.
 */
package gallalix.project.sfa.policy;

import java.io.Serializable;

public class PolicyPay implements Serializable
{
	private static final long serialVersionUID = 1L;
}
