/*
 * Maps source keys to target keys, fills two sample records and prints each mismatch that
 * FieldComparator.compare returns for them; going by the tests, only the city field should be
 * reported.
 */
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.tallarel.tools.collections.FieldComparator;
import com.tallarel.tools.collections.FieldMismatch;

/**
 * Compares a customer record with its copy in another system and prints each mismatch.
 */
public class CompareExample {
  public static void main(String[] args) {
    Map<String, String> fieldMap = new LinkedHashMap<String, String>();
    fieldMap.put("name", "fullName");
    // A null target key compares the field under the same key in the target, so "Oslo" meets
    // "Bergen".
    fieldMap.put("city", null);
    fieldMap.put("age", "years");

    Map<String, Object> source = new HashMap<String, Object>();
    source.put("name", "Ann Berg");
    source.put("city", "Oslo");
    // Integer 42 against the target's String "42" matches, because a value compared with a String
    // is compared as its string form.
    source.put("age", 42);

    Map<String, Object> target = new HashMap<String, Object>();
    target.put("fullName", "Ann Berg");
    target.put("city", "Bergen");
    target.put("years", "42");

    for (FieldMismatch mismatch : FieldComparator.compare(fieldMap, source, target)) {
      System.out.println(mismatch);
    }
  }
}
