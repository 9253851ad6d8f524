package com.priledor.table;

/** A table of cells. Its toolkit places the widgets into the cells. */
public final class Table {

	final Toolkit toolkit = new Toolkit();

	/** Places widgets into the cells of a table. */
	static final class Toolkit {

		/** Puts the widget into the cell. */
		<C> void setWidget(final Table table, final Cell<C> cell, final C widget) {
			cell.widget = widget;
		}
	}
}
