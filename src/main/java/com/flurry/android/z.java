package com.flurry.android;

import org.apache.avro.AvroRuntimeException;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.specific.SpecificRecordBuilderBase;

public final class z extends SpecificRecordBuilderBase<y> {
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
		// The shared SpecificData, as Avro's generated builders pass it: super(schema) alone looks
		// the record class up by name, which Avro refuses for untrusted packages.
		super(y.a, SpecificData.get());
	}

	/**
	 * Each setter passes the value to validate(fields()[i], ...) before storing it, then sets flag
	 * i. Slots 0 to 6 map to fields a to g in order, and build() must use the same slots.
	 */
	public final z a(CharSequence value) {
		this.validate(this.fields()[0], value);
		this.a = value;
		this.fieldSetFlags()[0] = true;
		return this;
	}

	public final z a(long value) {
		this.validate(this.fields()[1], Long.valueOf(value));
		this.b = value;
		this.fieldSetFlags()[1] = true;
		return this;
	}

	public final z b(long value) {
		this.validate(this.fields()[2], Long.valueOf(value));
		this.c = value;
		this.fieldSetFlags()[2] = true;
		return this;
	}

	public final z a(int value) {
		this.validate(this.fields()[3], Integer.valueOf(value));
		this.d = value;
		this.fieldSetFlags()[3] = true;
		return this;
	}

	public final z b(int value) {
		this.validate(this.fields()[4], Integer.valueOf(value));
		this.e = value;
		this.fieldSetFlags()[4] = true;
		return this;
	}

	public final z c(int value) {
		this.validate(this.fields()[5], Integer.valueOf(value));
		this.f = value;
		this.fieldSetFlags()[5] = true;
		return this;
	}

	public final z d(int value) {
		this.validate(this.fields()[6], Integer.valueOf(value));
		this.g = value;
		this.fieldSetFlags()[6] = true;
		return this;
	}

	@Override
	public final y build() {
		try {
			y data = new y();
			// An unflagged slot falls back to defaultValue(fields()[i]). A null there fails on
			// unboxing, and any exception is rethrown wrapped in AvroRuntimeException.
			data.b = this.fieldSetFlags()[0]?this.a:(CharSequence)this.defaultValue(this.fields()[0]);
			data.c = this.fieldSetFlags()[1]?this.b:((Long)this.defaultValue(this.fields()[1])).longValue();
			data.d = this.fieldSetFlags()[2]?this.c:((Long)this.defaultValue(this.fields()[2])).longValue();
			data.e = this.fieldSetFlags()[3]?this.d:((Integer)this.defaultValue(this.fields()[3])).intValue();
			data.f = this.fieldSetFlags()[4]?this.e:((Integer)this.defaultValue(this.fields()[4])).intValue();
			data.g = this.fieldSetFlags()[5]?this.f:((Integer)this.defaultValue(this.fields()[5])).intValue();
			data.h = this.fieldSetFlags()[6]?this.g:((Integer)this.defaultValue(this.fields()[6])).intValue();
			return data;
		} catch (Exception exception) {
			throw new AvroRuntimeException(exception);
		}
	}
}
