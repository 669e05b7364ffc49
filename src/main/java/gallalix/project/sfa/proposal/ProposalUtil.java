/*
 * Initialises the proposal layer: initiate runs PlanUtil.initiate, loads named image and text
 * resources from XML into ProposalResource, then resets the typeset map. It also holds the static
 * IProposalIO through which Proposal, ProposalManager and the load, save and delete helpers reach
 * storage, so setProposalIO must be called before any of them.
 */
package gallalix.project.sfa.proposal;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import gallalix.project.sfa.plan.PlanUtil;
import gallalix.project.sfa.proposal.io.IProposalIO;
import gallalix.tool.util.XmlUtil;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProposalUtil extends XmlUtil
{
	static IProposalIO proposalIO;
	static Map typesetMap;

	public static synchronized void initiate() throws Exception
	{
		PlanUtil.initiate();

		initResource();
		initTypeset();
		initFilter();
	}

	private static void initFilter()
	{
	}

	private static void initResource() throws Exception
	{
		File commonFile = new File("data/common/proposal/resource.xml");
		// Both files are read when present, the test file second, so its entries replace common
		// ones with the same name.
		if (commonFile.exists())
			initResource(commonFile);

		File testFile = new File("data/test/proposal/resource.xml");
		if (testFile.exists())
			initResource(testFile);

		if (!commonFile.exists() && !testFile.exists())
			System.out.println("[ISFAW00001]建议书 - 没有资源配置文件？");
	}

	private static void initResource(File file) throws Exception
	{
		try
		{
			// Any failure in here, including the root-name check, is rethrown as the generic XML
			// error with the original as cause.
			Element root = parse(file);
			if (!"resource".equals(root.getNodeName()))
				throw new Exception("[ISFAE00004]建议书 - 资源配置文件错误：根名称不为\"resource\"");

			NodeList list = root.getChildNodes();
			if (list == null)
				return;

			for (int i = 0; i < list.getLength(); i++)
			{
				Node node = list.item(i);
				if ("image".equals(node.getNodeName()))
				{
					// An image entry maps the value read under name to a File built from the value
					// read under file.
					String source = getValue(node, "file");
					String target = getValue(node, "name");

					ProposalResource.put(target, new File(source));
				}
				else if ("text".equals(node.getNodeName()))
				{
					String target = getValue(node, "name");

					Node text = node.getFirstChild();
					// A text entry stores the trimmed value of its first child node; an element
					// with no children stores nothing.
					if (text != null)
						ProposalResource.put(target, text.getNodeValue().trim());
				}
			}
		}
		catch (Exception e)
		{
			throw new Exception("[ISFAE00005]建议书 - 资源配置文件错误：xml文件错误", e);
		}
	}

	public static void initTypeset()
	{
		typesetMap = new HashMap();
		typesetMap.put("", "");
	}


	public static void setProposalIO(IProposalIO io)
	{
		proposalIO = io;
	}

	public static IProposalIO getProposalIO()
	{
		return proposalIO;
	}

	public static Proposal load(String id) throws Exception
	{
		return proposalIO.load(id);
	}

	public static void save(Proposal proposal) throws Exception
	{
		proposalIO.save(proposal);
	}

	public static void delete(String id) throws Exception
	{
		proposalIO.delete(id);
	}
}
