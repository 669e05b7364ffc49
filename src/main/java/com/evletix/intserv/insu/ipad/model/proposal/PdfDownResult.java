/*
 * Response returning a proposal id together with a PDF file path and a pdfFile string, each held
 * in a public field with matching accessors.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

import com.evletix.intserv.insu.ipad.plat.xmlservice.model.XmlResponse;

public class PdfDownResult extends XmlResponse {

    public String proposalId;
    public String pdfFilePath;
    /**
     * Kept apart from pdfFilePath, so one response can carry a path, this string, or both.
     */
    public String pdfFile;

    public String getProposalId() {
        return proposalId;
    }

    public void setProposalId(String proposalId) {
        this.proposalId = proposalId;
    }

    public String getPdfFilePath() {
        return pdfFilePath;
    }

    public void setPdfFilePath(String pdfFilePath) {
        this.pdfFilePath = pdfFilePath;
    }

    public String getPdfFile() {
        return pdfFile;
    }

    public void setPdfFile(String pdfFile) {
        this.pdfFile = pdfFile;
    }
}
