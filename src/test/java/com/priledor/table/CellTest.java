/*
 * Checks that Cell.setWidget stores the widget it is given, and that a null widget throws
 * IllegalArgumentException.
 */
package com.priledor.table;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CellTest {

	@Test
	void setWidgetPutsTheWidgetIntoTheCell() {
		final Cell<String> cell = Cell.newCell(new Table());
		final String widget = "button";
		cell.setWidget(widget);
		assertSame(widget, cell.getWidget());
	}

	@Test
	void setWidgetRefusesNull() {
		final Cell<String> cell = Cell.newCell(new Table());
		assertThrows(IllegalArgumentException.class, () -> cell.setWidget(null));
		// The rejected call leaves the new cell without a widget.
		assertNull(cell.getWidget());
	}
}
