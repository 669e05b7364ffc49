/*
 * Read-only, serializable view of an occupation's code, level and name.
 */
package gallalix.project.sfa.customer;

import java.io.Serializable;

public interface IOccupation extends Serializable {
	String getCode();
	String getLevel();
	String getName();
}
