/*
 * Wraps one Proposal, loaded by id or taken as given, and saves it through the IProposalIO
 * registered in ProposalUtil.
 */
package gallalix.project.sfa.proposal;

public class ProposalManager
{
	Proposal proposal;

	public ProposalManager(Proposal p)
	{
		proposal = p;
	}

	public ProposalManager(String id) throws Exception
	{
		proposal = load(id);
	}

	public static Proposal load(String id) throws Exception
	{
		return ProposalUtil.getProposalIO().load(id);
	}

	public void save() throws Exception
	{
		ProposalUtil.getProposalIO().save(proposal);
	}

	public Proposal getProposal()
	{
		return proposal;
	}
}
