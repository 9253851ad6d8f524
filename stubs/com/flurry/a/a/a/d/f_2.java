// Stands in for Avro's SpecificRecordBuilderBase as the Flurry SDK renames it; the work is done by
// org.apache.avro.specific.SpecificRecordBuilderBase.
package com.flurry.a.a.a.d;

import org.apache.avro.Schema;
import org.apache.avro.specific.SpecificData;
import org.apache.avro.specific.SpecificRecord;
import org.apache.avro.specific.SpecificRecordBuilderBase;

public abstract class f_2<T extends SpecificRecord> extends SpecificRecordBuilderBase<T> {

	/** Uses the shared SpecificData, as Avro's generated builders pass their model: super(schema) alone
	 * looks the record class up by name, which Avro 1.12 refuses for untrusted packages. */
	protected f_2(Schema schema) {
		super(schema, SpecificData.get());
	}

	/** Builds the record (Avro's build()). */
	public abstract T a();

	@Override
	public T build() {
		return a();
	}

	/** The schema's fields, in order. */
	protected final Schema.Field[] d() {
		return fields();
	}

	/** Which fields have been set, one flag per field. */
	protected final boolean[] e() {
		return fieldSetFlags();
	}

	/** Throws if the value does not fit the field. */
	protected final void a(Schema.Field field, Object value) {
		validate(field, value);
	}

	/** The field's default value; throws if it has none. */
	protected final Object a(Schema.Field field) throws java.io.IOException {
		return defaultValue(field);
	}
}
