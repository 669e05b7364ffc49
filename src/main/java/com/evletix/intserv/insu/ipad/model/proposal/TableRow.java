/*
 * Row holding a single TableCell reference, with accessors.
 */
package com.evletix.intserv.insu.ipad.model.proposal;

public class TableRow {
	public TableCell cells;

	public TableCell getCells() {
		return cells;
	}

	public void setCells(TableCell cells) {
		this.cells = cells;
	}

}
