/*
 * Result pack extending BasePack that carries one PolicyProblemParamWrapper. The field is null
 * until its setter runs, and the getter returns that same reference.
 */
package com.n22.tplife.service_center.domain.pack;

import com.n22.tplife.service_center.domain.PolicyProblemParamWrapper;
import com.n22.tplife.service_center.domain.pack.base.BasePack;

public class PolicyProblemResult extends BasePack{
    private static final long serialVersionUID = 1L;
    
    private PolicyProblemParamWrapper problemParamWrapper;

	public PolicyProblemParamWrapper getProblemParamWrapper() {
		return problemParamWrapper;
	}

	public void setProblemParamWrapper(PolicyProblemParamWrapper problemParamWrapper) {
		this.problemParamWrapper = problemParamWrapper;
	}
    
}
