package com.flurry.android;

public final class z extends com.flurry.a.a.a.d.f_2<y> {
	private CharSequence a;
	private long b;
	private long c;
	private int d;
	private int e;
	private int f;
	private int g;

	/**
	 * The byte argument is ignored; it only lets package code reach the private constructor.
	 */
	z(byte ignored) {
		this();
	}

	private z() {
		super(y.a);
	}

	/**
	 * Each setter passes the value to this.a(d()[i], ...) before storing it, then sets flag i.
	 * Slots 0 to 6 map to fields a to g in order, and a() must use the same slots.
	 */
	public final z a(CharSequence value) {
		this.a(this.d()[0], value);
		this.a = value;
		this.e()[0] = true;
		return this;
	}

	public final z a(long value) {
		this.a(this.d()[1], Long.valueOf(value));
		this.b = value;
		this.e()[1] = true;
		return this;
	}

	public final z b(long value) {
		this.a(this.d()[2], Long.valueOf(value));
		this.c = value;
		this.e()[2] = true;
		return this;
	}

	public final z a(int value) {
		this.a(this.d()[3], Integer.valueOf(value));
		this.d = value;
		this.e()[3] = true;
		return this;
	}

	public final z b(int value) {
		this.a(this.d()[4], Integer.valueOf(value));
		this.e = value;
		this.e()[4] = true;
		return this;
	}

	public final z c(int value) {
		this.a(this.d()[5], Integer.valueOf(value));
		this.f = value;
		this.e()[5] = true;
		return this;
	}

	public final z d(int value) {
		this.a(this.d()[6], Integer.valueOf(value));
		this.g = value;
		this.e()[6] = true;
		return this;
	}

	public final y a() {
		try {
			y data = new y();
			// An unflagged slot falls back to this.a(d()[i]). A null there fails on unboxing, and
			// any exception is rethrown wrapped in a_2.
			data.b = this.e()[0]?this.a:(CharSequence)this.a(this.d()[0]);
			data.c = this.e()[1]?this.b:((Long)this.a(this.d()[1])).longValue();
			data.d = this.e()[2]?this.c:((Long)this.a(this.d()[2])).longValue();
			data.e = this.e()[3]?this.d:((Integer)this.a(this.d()[3])).intValue();
			data.f = this.e()[4]?this.e:((Integer)this.a(this.d()[4])).intValue();
			data.g = this.e()[5]?this.f:((Integer)this.a(this.d()[5])).intValue();
			data.h = this.e()[6]?this.g:((Integer)this.a(this.d()[6])).intValue();
			return data;
		} catch (Exception exception) {
			throw new com.flurry.a.a.a.a_2(exception);
		}
	}
}
