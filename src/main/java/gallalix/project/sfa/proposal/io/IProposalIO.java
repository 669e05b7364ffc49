/*
 * Storage contract for proposals keyed by a string id: save, load or delete one proposal, and
 * produce a fresh id with nextId.
 */
package gallalix.project.sfa.proposal.io;

import gallalix.project.sfa.proposal.Proposal;

public interface IProposalIO
{
	public void save(Proposal r) throws Exception;

	public String nextId() throws Exception;

	public Proposal load(String id) throws Exception;

	public void delete(String id) throws Exception;
}
