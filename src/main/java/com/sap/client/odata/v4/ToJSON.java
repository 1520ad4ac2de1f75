/*
 * Turns entity and complex values, and lists of them, into JSON text through JsonValue, each with
 * a DataContext built from an options bit mask. Overloads without options pass 0, and the
 * java.util.List overloads copy the items into an EntityValueList or ComplexValueList before
 * delegating.
 */
package com.sap.client.odata.v4;

import com.sap.client.odata.v4.core.NullableObject;
import com.sap.client.odata.v4.core.ObjectFunction;
import com.sap.client.odata.v4.json.JsonValue;

import java.util.List;

public abstract class ToJSON {
  public static <C extends ComplexValue> String complexList(List<C> value) {
    return complexList(value, 0);
  }

  /**
   * The list's item type comes from element 0's data type, so later items are taken to share it;
   * an empty input uses ComplexValueList.empty.
   */
  public static <C extends ComplexValue> String complexList(
    List<C> value, int options)
  {
    ComplexValueList list = ComplexValueList.empty;

    if (value.size() != 0) {
      list = new ComplexValueList().withItemType(
        value.get(0).getDataType());

      for (C item: value) {
        list.add(item);
      }
    }

    return complexList(list, options);
  }

  public static <E extends EntityValue> String entityList(List<E> value) {
    return entityList(value, 0);
  }

  /**
   * Same copy as complexList: the item type comes from element 0, and EntityValueList.empty is
   * used when the input has no items.
   */
  public static <E extends EntityValue> String entityList(
    List<E> value, int options)
  {
    EntityValueList list = EntityValueList.empty;

    if (value.size() != 0) {
      list = new EntityValueList().withItemType(
        value.get(0).getDataType());

      for (E item: value) {
        list.add(item);
      }
    }

    return entityList(list, options);
  }

  /**
   * Example: options 0 becomes 0x1808 (0 | 8 | 0x800 | 0x1000), while options 1 or 3 pass through
   * unchanged.
   */
  private static DataContext dataContext(int options) {
    DataContext context = DataContext.forConversionToString();

    // Without bit 1 set, extra bind options 8, 0x800 and 0x1000 are added.
    context.setBindOptions(
      (options & 1) == 0 ?
        options | 8 | 0x800 | 0x1000 : options);

    return context;
  }

  public static String entity(EntityValue value) {
    return entity(value, 0);
  }

  public static String entity(EntityValue value, int options) {
    return NullableObject.toString(
      JsonValue.fromEntityValue(value, dataContext(options)));
  }

  public static String complex(ComplexValue value) {
    return complex(value, 0);
  }

  public static String complex(ComplexValue value, int options) {
    return NullableObject.toString(
      JsonValue.fromComplexValue(value, dataContext(options)));
  }

  public static String complexList(ComplexValueList value) {
    return complexList(value, 0);
  }

  public static String complexList(ComplexValueList value, int options) {
    return ObjectFunction.toString(
      JsonValue.fromComplexList(value, dataContext(options)));
  }

  public static String entityKey(EntityValue value) {
    return entityKey(value, 0);
  }

  /**
   * Forcing bit 1 skips the extra bind options that dataContext would add, e.g. options 0 becomes
   * 1 rather than 0x1808.
   */
  public static String entityKey(EntityValue value, int options) {
    return NullableObject.toString(
      JsonValue.fromEntityValue(
        value, dataContext(options | 1)));
  }

  public static String entityList(EntityValueList value) {
    return entityList(value, 0);
  }

  public static String entityList(EntityValueList value, int options) {
    return ObjectFunction.toString(
      JsonValue.fromEntityList(value, dataContext(options)));
  }
}
