/*
 * Stores each proposal as a Java-serialized object in a file named after its id with a .psl
 * suffix, under save/proposal relative to the working directory. save fills in a missing id from
 * nextId before writing, and load reads the same file back. Both build the file through
 * fileInside, which refuses ids whose canonical path leaves that directory.
 */
package gallalix.project.sfa.proposal.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Random;

import gallalix.project.sfa.proposal.Proposal;

public class ProposalIOBinary implements IProposalIO
{
	public void save(Proposal p) throws Exception
	{
		if (p == null)
			throw new Exception("can't save a proposal which is null.");

		// The id is set on the caller's object before the file name is built, so a new proposal
		// both gets a file and keeps its id.
		if (p.getId() == null)
			p.setId(nextId());

		String path = new StringBuffer("save").append(File.separator).append("proposal").toString();
		File pathDir = new File(path);
		if (!pathDir.exists())
			pathDir.mkdirs();

		FileOutputStream fileOut = new FileOutputStream(fileInside(pathDir, new StringBuffer().append(p.getId()).append(".psl").toString()));
		try
		{
			ObjectOutputStream out = new ObjectOutputStream(fileOut);

			out.writeObject(p);

			// Closing the object stream flushes it before the underlying file stream is closed in
			// finally.
			out.close();
		}
		finally
		{
			fileOut.close();
		}
	}

	public String nextId()
	{
		// The id is the current epoch millis, an underscore, then a random long that may be
		// negative; for example, millis 123 and random -42 give 123_-42.
		return new StringBuffer(String.valueOf(new Date().getTime())).append("_").append(new Random().nextLong()).toString();
	}

	public Proposal load(String id) throws Exception
	{
		String path = new StringBuffer("save").append(File.separator).append("proposal").toString();

		File file = fileInside(new File(path), new StringBuffer().append(id).append(".psl").toString());
		// Checked up front so a missing proposal reports its absolute path instead of a stream
		// error.
		if (!file.exists())
			throw new Exception(new StringBuffer("file not found -- ").append(file.getAbsolutePath()).toString());

		FileInputStream fileIn = new FileInputStream(file);
		Proposal p;
		try
		{
			ObjectInputStream in = new ObjectInputStream(fileIn);

			p = (Proposal)in.readObject();

			in.close();
		}
		finally
		{
			fileIn.close();
		}

		return p;
	}

	public void delete(String id) throws Exception
	{}

	private static File fileInside(File dir, String name) throws IOException
	{
		File file = new File(dir, name);
		String base = dir.getCanonicalPath();
		// A trailing separator keeps a sibling such as save/proposalX from passing the prefix
		// test.
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		// With base /w/save/proposal/, the id ../x resolves to /w/save/x.psl, fails the prefix
		// test and is rejected.
		if (!file.getCanonicalPath().startsWith(base))
			throw new IOException(new StringBuffer("invalid proposal id -- ").append(name).toString());
		return file;
	}
}
