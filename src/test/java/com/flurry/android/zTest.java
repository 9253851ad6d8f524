/*
 * Checks z's chained calls and build against the field defaults that y.a.getField reports. Values
 * passed in become the built y's fields, and fields left unset must equal their reported default.
 * Building while a field with no default is unset must throw AvroRuntimeException with an
 * AvroMissingFieldException as its cause.
 */
package com.flurry.android;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.avro.AvroMissingFieldException;
import org.apache.avro.AvroRuntimeException;
import org.junit.jupiter.api.Test;

class zTest {

	@Test
	void buildsFromSetValuesAndTakesDefaultsForTheRest() {
		// The argument type picks the overload: a(String) fills b, a(long) fills c, and c(int)
		// fills g.
		final y record = new z((byte) 0).a("session").a(5L).c(3).build();
		assertEquals("session", record.b.toString());
		assertEquals(5L, record.c);
		assertEquals(3, record.g);
		assertEquals(y.a.getField("d").defaultVal(), record.d);
		assertEquals(y.a.getField("e").defaultVal(), record.e);
		assertEquals(y.a.getField("f").defaultVal(), record.f);
		assertEquals(y.a.getField("h").defaultVal(), record.h);
	}

	@Test
	void eachSetterFillsItsOwnField() {
		// The call order maps onto fields c to h: a(1L)→c, b(2L)→d, a(3)→e, b(4)→f, c(5)→g and
		// d(6)→h.
		final y record = new z((byte) 0).a("s").a(1L).b(2L).a(3).b(4).c(5).d(6).build();
		assertEquals(1L, record.c);
		assertEquals(2L, record.d);
		assertEquals(3, record.e);
		assertEquals(4, record.f);
		assertEquals(5, record.g);
		assertEquals(6, record.h);
	}

	@Test
	void unsetFieldWithoutDefaultIsWrappedInAvroRuntimeException() {
		// Setting only the string leaves, by this test's expectation, at least one field with no
		// default unset.
		final z builder = new z((byte) 0).a("session");
		final AvroRuntimeException failure = assertThrows(AvroRuntimeException.class, builder::build);
		assertInstanceOf(AvroMissingFieldException.class, failure.getCause());
	}
}
