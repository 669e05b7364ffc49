/*
 * Grid of title cells and grid of body cells, each a list of row lists that grows on demand when a
 * cell is written. Writers place DataBlank cells by row and column, and readers get null for any
 * unset or out-of-range position. Height and width are read from how far the grids have grown.
 */
package gallalix.project.sfa.plan.filter.table;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A computed table: a grid of title rows and a grid of data rows, both growing as cells are set.
 * Empty cells are null.
 */
public class DataTable implements Serializable
{
	private static final long serialVersionUID = 1L;

	List title = new ArrayList();
	List body = new ArrayList();

	/**
	 * The cells under the span, other than the first, are marked TYPE_SPANNED.
	 */
	public void setTitleBlank(int row, int col, int rowspan, int colspan, String text)
	{
		// Spanned markers are written first and the anchor last. Example: rowspan 2, colspan 3 at
		// (0,0) marks (0,1),(0,2),(1,0),(1,1),(1,2) and then puts the title at (0,0). A later
		// overlapping span can overwrite earlier cells.
		for (int i = 0; i < rowspan; i++)
			for (int j = 0; j < colspan; j++)
				if (i > 0 || j > 0)
					set(title, row + i, col + j, new DataBlank(DataBlank.TYPE_SPANNED, 1, 1, "", null));

		set(title, row, col, new DataBlank(DataBlank.TYPE_TITLE, rowspan, colspan, text, "center"));
	}

	/**
	 * Single-cell body shortcut with no alignment.
	 */
	public void setBlank(int row, int col, String text)
	{
		setBlank(row, col, 1, 1, text, null);
	}

	public void setBlank(int row, int col, int rowspan, int colspan, String text, String align)
	{
		set(body, row, col, new DataBlank(DataBlank.TYPE_DATA, rowspan, colspan, text, align));
	}

	public DataBlank getTitleBlank(int row, int col)
	{
		return get(title, row, col);
	}

	public DataBlank getBlank(int row, int col)
	{
		return get(body, row, col);
	}

	/**
	 * Counts every title row created, including rows holding only spanned markers.
	 */
	public int getTitleHeight()
	{
		return title.size();
	}

	public int getMaxRow()
	{
		return body.size();
	}

	/**
	 * Rows can be ragged, so the width is the longest row of either grid, not the first row's
	 * length; it is 0 when both are empty.
	 */
	public int getMaxCol()
	{
		int max = 0;
		for (int i = 0; i < title.size(); i++)
			max = Math.max(max, ((List)title.get(i)).size());
		for (int i = 0; i < body.size(); i++)
			max = Math.max(max, ((List)body.get(i)).size());
		return max;
	}

	private static void set(List grid, int row, int col, DataBlank blank)
	{
		// Pads rows and columns with empty lists and nulls so the index exists. Example: set(grid,
		// 2, 1, b) on an empty grid adds rows 0 to 2 and makes row 2 [null, b]. Negative indexes
		// throw IndexOutOfBoundsException.
		while (grid.size() <= row)
			grid.add(new ArrayList());

		List line = (List)grid.get(row);
		while (line.size() <= col)
			line.add(null);

		line.set(col, blank);
	}

	/**
	 * Unlike set, any index outside the grown area, negative ones included, yields null instead of
	 * throwing.
	 */
	private static DataBlank get(List grid, int row, int col)
	{
		if (row < 0 || row >= grid.size())
			return null;

		List line = (List)grid.get(row);
		return col < 0 || col >= line.size() ? null : (DataBlank)line.get(col);
	}
}
