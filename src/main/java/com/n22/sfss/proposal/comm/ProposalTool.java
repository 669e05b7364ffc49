/*
 * Keeps the proposal being edited as one attribute of the request's HTTP session, so it survives
 * between requests of the same user.
 */
package com.n22.sfss.proposal.comm;

import javax.servlet.http.HttpServletRequest;

import gallalix.project.single.module.proposal.Proposal;

/**
 * The proposal being worked on, kept in the user's HTTP session.
 */
public class ProposalTool
{
	/**
	 * The attribute key that both methods share.
	 */
	static final String PRESENT_PROPOSAL = "presentProposal";

	public static Proposal getPresentProposal(HttpServletRequest request)
	{
		return (Proposal) request.getSession().getAttribute(PRESENT_PROPOSAL);
	}

	public static void setPresentProposal(HttpServletRequest request, Proposal proposal)
	{
		request.getSession().setAttribute(PRESENT_PROPOSAL, proposal);
	}
}
