package gallalix.project.single.module.proposal;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's premium-rate table. Each row of its text is
 * <pre>age gender smoke payPeriod ensurePeriod rank rate</pre>
 * separated by blanks; age is one age or a range "from-to", the other keys are codes (gender "1"
 * or "2", smoke "1" smoker, "2" non-smoker, the pay period, ensure period and rank codes) or "*"
 * for any value. A line starting with # is a comment. The rate is the premium of unit of the
 * amount bought (unit defaults to 1: one piece, one rank, or one of the sum assured).
 */
public class RateTable
{
	double unit;
	List rows = new ArrayList();

	RateTable(String unit, String text)
	{
		this.unit = unit == null || unit.length() == 0 ? 1 : Double.parseDouble(unit);
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++)
		{
			String line = lines[i].trim();
			if (line.length() != 0 && !line.startsWith("#"))
			{
				String[] row = line.split("\\s+");
				if (row.length != 7)
				{
					throw new IllegalArgumentException("a rate row needs 7 columns: " + line);
				}
				rows.add(row);
			}
		}
	}

	public double getUnit()
	{
		return unit;
	}

	/**
	 * The rate of the first row matching the key (age, gender, smoke, payPeriod, ensurePeriod,
	 * rank), or 0 when no row does: the product is not offered for that combination. A null key
	 * part matches only "*".
	 */
	public double getRate(String[] key)
	{
		for (int i = 0; i < rows.size(); i++)
		{
			String[] row = (String[]) rows.get(i);
			boolean match = matchAge(row[0], Integer.parseInt(key[0]));
			for (int k = 1; match && k < 6; k++)
			{
				match = "*".equals(row[k]) || row[k].equals(key[k]);
			}
			if (match)
			{
				return Double.parseDouble(row[6]);
			}
		}
		return 0;
	}

	static boolean matchAge(String cell, int age)
	{
		if ("*".equals(cell))
		{
			return true;
		}
		int dash = cell.indexOf('-');
		if (dash < 0)
		{
			return Integer.parseInt(cell) == age;
		}
		return Integer.parseInt(cell.substring(0, dash)) <= age && age <= Integer.parseInt(cell.substring(dash + 1));
	}
}
