package com.tallarel.tools.collections;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Compare the values of the fields in two maps, provided that they should be mapped, returning
 * a list of mismatching fields.
 *
 */
public class FieldComparator {
  private static final Log LOG = LogFactory.getLog(FieldComparator.class);

  /**
   * Compare two maps according to a field mapping configuration.
   * @param fieldMap the field mapping, where the keys reference the source map and the values are the same
   *                  for the target map (a <code>null</code> value means the source key); may not be <code>null</code>
   * @param source the source field map, mapped by keys according to the keys of the fieldMap
   * @param target the target field map, mapped by keys according to the values of the fieldMap
   * @return a list of mismatches, empty if all fields have the same values
   */
  public static List<FieldMismatch> compare(Map<String, String> fieldMap,
                                            Map<String, Object> source, Map<String, Object> target) {

    // Only fieldMap is required; a null source or target is treated the same as an empty one.
    if (fieldMap == null) { throw new IllegalArgumentException("fieldMap may not be null"); }

    LOG.debug("Comparison field map: "+fieldMap);

    List<FieldMismatch> result = new ArrayList<FieldMismatch>();

    boolean emptySource = (source == null || source.isEmpty());
    boolean emptyTarget = (target == null || target.isEmpty());

    // If both maps are empty or null, the result stays empty and they count as equal.
    if (!emptySource && !emptyTarget) {
      for (Map.Entry<String, String> entry : fieldMap.entrySet()) {
        String sourceKey = entry.getKey();
        String targetKey = entry.getValue();
        // A null mapping value means the field has the same key in both maps.
        if (targetKey == null) { targetKey = sourceKey; }

        Object sourceVal = source.get(sourceKey);
        Object targetVal = target.get(targetKey);

        // The other side is turned into a String only when one side is already a String, so
        // Integer 5 and "5" match, but Integer 5 and Long 5 do not.
        if (sourceVal != null && targetVal instanceof String && !(sourceVal instanceof String)) {
          LOG.debug("Using string value of source field '"+sourceKey+"'='"+sourceVal+"' ("+sourceVal.getClass().getSimpleName()+")");
          sourceVal = sourceVal.toString();
        }
        if (targetVal != null && sourceVal instanceof String && !(targetVal instanceof String)) {
          LOG.debug("Using string value of target field '"+targetKey+"'='"+targetVal+"' ("+targetVal.getClass().getSimpleName()+")");
          targetVal = targetVal.toString();
        }

        // This guard skips building the class names when debug logging is off.
        if (LOG.isDebugEnabled()) {
          String sourceValClass = sourceVal != null ? sourceVal.getClass().getSimpleName() : "n/a";
          String targetValClass = targetVal != null ? targetVal.getClass().getSimpleName() : "n/a";
          LOG.debug("Compare '"+sourceKey+"'='"+sourceVal+"' ("+sourceValClass+") to '"+targetKey+"'='"+targetVal+"' ("+targetValClass+")");
        }

        // A missing key and an explicit null both read as null, so they match each other.
        if ((sourceVal == null && targetVal != null) || (sourceVal != null && !sourceVal.equals(targetVal))) {
          result.add(new FieldMismatch(sourceKey, sourceVal, targetKey, targetVal));
        }
      }
    }
    else if (emptySource && !emptyTarget) {
      // One summary entry is added in place of per-field mismatches.
      result.add(new FieldMismatch("Source is empty (whilst target is not)"));
    }
    else if (emptyTarget && !emptySource) {
      result.add(new FieldMismatch("Target is empty (whilst source is not)"));
    }

    LOG.debug("Comparison result (mismatches): "+result);

    return result;
  }
}
