package com.priledor.table;

/** A cell within a table. A cell contains a widget.
 * @param C The type of the cell's widget. Used to provide typesafe access to
 *           {@link #getWidget()}. */
public final class Cell<C> {
	int              minWidth;
	int              minHeight;
	int              prefWidth;
	int              prefHeight;
	boolean          expand;
	int              column;
	int              row;
	int              colspan;
	int              align;
	int              maxWidth;
	int              maxHeight;

	String minWidthType;
	String minHeightType;
	String prefWidthType;
	String prefHeightType;
	String maxWidthType;
	String maxHeightType;
	String spaceLeft;
	String spaceRight;
	String spaceTop;
	String spaceBottom;
	String padLeft;
	String padRight;
	String padTop;
	String padBottom;
	Float growX;
	Float growY;
	Integer spanX;
	Integer spanY;
	Integer fillX;
	Boolean fillY;
	Integer weight;
	Boolean expandX;
	Boolean expandY;
	String uniform;
	Integer alignment;

	C                widget;

	int              cellIndex = -1;

	private final Table        table;

	/**
	 * Only newCell fills in defaults. A cell built here directly leaves every boxed field null, so
	 * isSet() then returns false.
	 */
	Cell(final Table table) {
		this.table = table;
	}

	/** Sets the values of this cell from the specified cell. */
	final void copyFrom(final Cell cell) {
		minWidthType = cell.minWidthType;
		minHeightType = cell.minHeightType;
		prefWidthType = cell.prefWidthType;
		prefHeightType = cell.prefHeightType;
		maxWidthType = cell.maxWidthType;
		maxHeightType = cell.maxHeightType;
		spaceLeft = cell.spaceLeft;
		spaceRight = cell.spaceRight;
		spaceTop = cell.spaceTop;
		spaceBottom = cell.spaceBottom;
		padLeft = cell.padLeft;
		padRight = cell.padRight;
		padTop = cell.padTop;
		padBottom = cell.padBottom;
		growX = cell.growX;
		growY = cell.growY;
		spanX = cell.spanX;
		spanY = cell.spanY;
		fillX = cell.fillX;
		fillY = cell.fillY;
		weight = cell.weight;
		expandX = cell.expandX;
		expandY = cell.expandY;
		alignment = cell.alignment;
	}

	/** Sets the widget to place in the cell. Throws if the widget is null. */
	public final Cell setWidget(final C widget) {
		if(widget == null) {
			throw new IllegalArgumentException("widget cannot be null.");
		}
		this.table.toolkit.setWidget(this.table, this, widget);
		return this;
	}

	/** Returns the widget in the cell, or null. */
	public final C getWidget() {
		return widget;
	}

	/** Sets the horizontal and vertical grow values to 1. */
	public final Cell grow() {
		growX = 1f;
		growY = 1f;
		return this;
	}

	/** Sets spanY and fillX to 1. */
	public final Cell span() {
		spanY = 1;
		fillX = 1;
		return this;
	}
	
	/**
	 * Unboxing a null fillY would throw, so null is checked first and counts as not set.
	 */
	public final boolean isSet() {
		return this.fillY != null && this.fillY;
	}
	
	public final int getMinWidth() {
		return this.minWidth;
	}
	
	public final int getMinHeight() {
		return this.minHeight;
	}
	
	public final int getPrefWidth() {
		return this.prefWidth;
	}
	
	public final int getPrefHeight() {
		return this.prefHeight;
	}

	/**
	 * Defaults for a new cell: spanX 1, spanY 0, fillX 0, grow 0, weight 1, and fillY false, so
	 * isSet() starts out false.
	 */
	static Cell newCell(final Table table) {
		final Cell cell = new Cell(table);
		
		cell.minWidthType = "min";
		cell.minHeightType = "min";
		cell.prefWidthType = "pref";
		cell.prefHeightType = "pref";
		cell.maxWidthType = "max";
		cell.maxHeightType = "max";
		cell.spaceLeft = null;
		cell.spaceRight = null;
		cell.spaceTop = null;
		cell.spaceBottom = null;
		cell.padLeft = null;
		cell.padRight = null;
		cell.padTop = null;
		cell.padBottom = null;
		cell.growX = 0f;
		cell.growY = 0f;
		cell.spanX = 1;
		cell.spanY = 0;
		cell.fillX = 0;
		cell.fillY = false;
		cell.weight = 1;
		cell.alignment = 8;
		return cell;
	}
}
