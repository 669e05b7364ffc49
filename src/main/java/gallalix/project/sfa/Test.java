/*
 * Prints the data tables of one product. After ProposalUtil.initiate it builds a proposal with one
 * plan, passing the same customer twice to Plan. It then loads product "00200001" from the "nci"
 * ProductManager and filters it with "table". Each returned DataTable is printed row by row.
 */
package gallalix.project.sfa;

import java.util.Date;
import java.util.List;

import gallalix.project.sfa.customer.Customer;
import gallalix.project.sfa.plan.Plan;
import gallalix.project.sfa.plan.filter.table.DataBlank;
import gallalix.project.sfa.plan.filter.table.DataTable;
import gallalix.project.sfa.product.ProductDef;
import gallalix.project.sfa.product.ProductManager;
import gallalix.project.sfa.proposal.Proposal;
import gallalix.project.sfa.proposal.ProposalUtil;

public class Test {
	public static void main(String[] args) throws Exception {
		ProposalUtil.initiate();
		
		// 20 * 365L forces long arithmetic; the product, 630,720,000,000 ms, would overflow int.
		// Because it ignores leap days, the birthday falls a few days after the exact twentieth
		// anniversary, so getAge reports 19.
		Customer applicant = new Customer(new Date(new Date().getTime() - 20 * 365L * 24 * 3600 * 1000));
		Proposal proposal = new Proposal(applicant);
		Plan plan = new Plan(applicant, applicant);
		proposal.addPlan(plan);
		
		ProductDef def = new ProductManager("nci").getProductDef("00200001");

		List datalist = (List)plan.newProduct(def).filtrate("table");
		for (int i = 0; i < datalist.size(); i++) {
			DataTable dt = (DataTable)datalist.get(i);

			int dr = dt.getMaxRow();
			int dc = dt.getMaxCol();

			for (int m = 0; m < dr; m++) {
				for (int n = 0; n < dc; n++) {
					DataBlank db = dt.getBlank(m, n);
					// Empty cells print nothing, so later cells in that row shift left.
					if (db != null) {
						String dv = db.getText();
						// Left-pads to width ten: "123" becomes seven spaces then "123". Longer
						// text is printed as is.
						for (int l = dv.length(); l < 10; l++)
							dv = " " + dv;
						System.out.print(dv + ",");
					}
				}
				System.out.println();
			}
		}
	}
}
