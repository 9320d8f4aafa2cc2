/*
 * JUnit 4 tests that fix how FieldComparator.compare reports differences between two maps whose
 * keys are paired through a field map. They cover field-map ordering, null target keys, one empty
 * side, a null field map, comparing numbers against strings and null against a value, checking
 * each FieldMismatch through its toString text.
 */
package com.tallarel.tools.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FieldComparatorTest {

  /** Builds an ordered map from alternating keys and values. */
  @SuppressWarnings("unchecked")
  private static <V> Map<String, V> map(Object... keysAndValues) {
    // LinkedHashMap keeps insertion order, which the field-map ordering test depends on; arguments
    // must come in key-value pairs, or the last read of i + 1 throws
    // ArrayIndexOutOfBoundsException.
    Map<String, V> map = new LinkedHashMap<String, V>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      map.put((String) keysAndValues[i], (V) keysAndValues[i + 1]);
    }
    return map;
  }

  @Test
  public void comparesMappedFieldsInFieldMapOrder() {
    // Traced: name differs, city maps to itself and differs, age 5 equals "5" as text, note is
    // null on both sides because remark is absent, and zip matches, leaving two mismatches.
    Map<String, String> fieldMap = map("name", "fullName", "city", null, "age", "years", "note", "remark", "zip", "code");
    Map<String, Object> source = map("name", "Ann", "city", "Oslo", "age", 5, "note", null, "zip", "1000");
    Map<String, Object> target = map("fullName", "Bob", "city", "Bergen", "years", "5", "code", "1000");

    List<FieldMismatch> result = FieldComparator.compare(fieldMap, source, target);

    assertEquals(2, result.size());
    assertEquals("'name'='Ann' ! 'fullName'='Bob'", result.get(0).toString());
    assertEquals("'city'='Oslo' ! 'city'='Bergen'", result.get(1).toString());
  }

  @Test
  public void reportsOneEmptySideAsWholeMapMismatch() {
    Map<String, String> fieldMap = map("a", null);
    Map<String, Object> filled = map("a", 1);

    // A null source counts as empty, so the comparison yields a single whole-map mismatch whose
    // toString is just its description.
    List<FieldMismatch> result = FieldComparator.compare(fieldMap, null, filled);
    assertEquals(1, result.size());
    assertEquals("Source is empty (whilst target is not)", result.get(0).getDescription());
    assertEquals("Source is empty (whilst target is not)", result.get(0).toString());

    result = FieldComparator.compare(fieldMap, filled, Collections.<String, Object>emptyMap());
    assertEquals(1, result.size());
    assertEquals("Target is empty (whilst source is not)", result.get(0).toString());

    // Null and an empty map both count as empty, so nothing is reported.
    assertTrue(FieldComparator.compare(fieldMap, null, Collections.<String, Object>emptyMap()).isEmpty());
  }

  @Test
  public void rejectsNullFieldMap() {
    try {
      FieldComparator.compare(null, map("a", 1), map("a", 1));
      // Runs only if no exception was thrown; AssertionError is not caught below, so the test
      // fails.
      throw new AssertionError("expected IllegalArgumentException");
    }
    catch (IllegalArgumentException e) {
      assertEquals("fieldMap may not be null", e.getMessage());
    }
  }

  @Test
  public void turnsTheOtherSideIntoStringOnlyAgainstAString() {
    Map<String, String> fieldMap = map("a", null, "b", null, "c", null);
    Map<String, Object> source = map("a", "7", "b", 8, "c", 5);
    Map<String, Object> target = map("a", 7, "b", "8", "c", 5L);

    List<FieldMismatch> result = FieldComparator.compare(fieldMap, source, target);

    // Integer 5 against Long 5 differs because neither side is a String, though both print as 5.
    assertEquals(1, result.size());
    assertEquals("'c'='5' ! 'c'='5'", result.get(0).toString());
  }

  @Test
  public void nullAgainstValueMismatchesEachWay() {
    Map<String, String> fieldMap = map("a", null, "b", null);
    Map<String, Object> source = map("a", null, "b", 2);
    Map<String, Object> target = map("a", 1);

    List<FieldMismatch> result = FieldComparator.compare(fieldMap, source, target);

    assertEquals(2, result.size());
    // A missing target key reads as null, shown as 'null' in the message.
    assertEquals("'a'='null' ! 'a'='1'", result.get(0).toString());
    assertEquals("'b'='2' ! 'b'='null'", result.get(1).toString());
  }
}
