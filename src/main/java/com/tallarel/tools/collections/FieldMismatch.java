/*
 * Holds one mismatch reported by FieldComparator.compare: either the two keys and values that
 * differed, or only a text description when one whole map was empty. The toString method picks its
 * form by whether description is null.
 */
package com.tallarel.tools.collections;

public class FieldMismatch {
  private String sourceKey;
  private Object sourceVal;
  private String targetKey;
  private Object targetVal;
  private String description;

  /**
   * Used for per-field mismatches; description stays null, so toString prints the keys and values.
   */
  FieldMismatch(String sourceKey, Object sourceVal, String targetKey, Object targetVal) {
    this.sourceKey = sourceKey;
    this.sourceVal = sourceVal;
    this.targetKey = targetKey;
    this.targetVal = targetVal;
  }

  /**
   * Keys and values stay null here.
   */
  FieldMismatch(String description) {
    this.description = description;
  }

  public String getSourceKey() {
    return sourceKey;
  }

  public void setSourceKey(String sourceKey) {
    this.sourceKey = sourceKey;
  }

  public Object getSourceVal() {
    return sourceVal;
  }

  public void setSourceVal(Object sourceVal) {
    this.sourceVal = sourceVal;
  }

  public String getTargetKey() {
    return targetKey;
  }

  public void setTargetKey(String targetKey) {
    this.targetKey = targetKey;
  }

  public Object getTargetVal() {
    return targetVal;
  }

  public void setTargetVal(Object targetVal) {
    this.targetVal = targetVal;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  @Override
  public String toString() {
    // For example, source a=1 against target b=2 prints 'a'='1' ! 'b'='2'.
    return description == null ?
            String.format("'%s'='%s' ! '%s'='%s'", sourceKey, sourceVal, targetKey, targetVal) // compare source to target fields
            : description; // generic description
  }
}
