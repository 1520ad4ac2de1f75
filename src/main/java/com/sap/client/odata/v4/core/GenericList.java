/*
 * Presents a ListBase as a java.util.List of typed elements. Every read goes through unwrap and
 * every write through wrap, both applied to the ListBase's untyped list. The base class passes
 * values through with an unchecked cast, while each nested subclass converts between a nullable
 * boxed Java value and the library's value object for one element type. Inherited AbstractList
 * methods such as iteration, contains and add(T) are built on get, size and add(int, T).
 */
package com.sap.client.odata.v4.core;

import com.sap.client.odata.v4.AnyList;
import com.sap.client.odata.v4.BinaryValue;
import com.sap.client.odata.v4.BooleanValue;
import com.sap.client.odata.v4.ByteValue;
import com.sap.client.odata.v4.CharValue;
import com.sap.client.odata.v4.DecimalValue;
import com.sap.client.odata.v4.DoubleValue;
import com.sap.client.odata.v4.FloatValue;
import com.sap.client.odata.v4.IntValue;
import com.sap.client.odata.v4.IntegerValue;
import com.sap.client.odata.v4.ListBase;
import com.sap.client.odata.v4.LongValue;
import com.sap.client.odata.v4.ShortValue;
import com.sap.client.odata.v4.StringValue;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.AbstractList;
import java.util.List;

public class GenericList<T> extends AbstractList<T> {

    /**
     * A ListBase given to the constructor is kept, not copied, and every operation goes through
     * its getUntypedList().
     */
    private ListBase myList;

    public GenericList(ListBase myList) {
        this.myList = myList;
    }

    /**
     * Copies the elements into a new AnyList sized to the input and wraps each one. Because wrap
     * is virtual, a subclass's override already applies here, even though the subclass constructor
     * has not yet run.
     */
    public GenericList(List<T> list) {

        AnyList anyList = new AnyList(list.size());

        for(T elem : list) {
            anyList.add(wrap(elem));
        }

        this.myList = anyList;
    }

    public AnyList toAnyList() {
        // Returns the backing list itself when it is already an AnyList, and otherwise the result
        // of AnyList.share on it.
        return myList instanceof AnyList ? (AnyList)myList : AnyList.share(myList);
    }

    @Override
    public void add(int i, T t) {
        // AbstractList.add(T) calls this method with i equal to size(), so appending also goes
        // through insertAt.
        myList.getUntypedList().insertAt(i, wrap(t));
    }

    public T get(int i) {
        return unwrap(myList.getUntypedList().get(i));
    }

    public T remove(int i) {
        // The old element is read before removeAt because it has to be returned to the caller; set
        // reads it the same way before replacing it.
        T previousValue = get(i);
        myList.getUntypedList().removeAt(i);
        return previousValue;
    }

    public T set(int i, T t) {
        T previousValue = get(i);
        myList.getUntypedList().set(i, wrap(t));
        return previousValue;
    }

    public int size() {
        return myList.getUntypedList().length();
    }

    protected T unwrap(Object anyValue) {
        // Unchecked cast, so an element of the wrong type surfaces as a ClassCastException only
        // where the caller uses the result.
        return (T)anyValue;
    }

    protected Object wrap(T t) {
        // The default passes the element through unchanged; subclasses override wrap and unwrap as
        // a pair so that values written can be read back.
        return t;
    }

    /**
     * Stores Double elements as DoubleValue objects made by ofNullable and reads them back with
     * toNullable; the other nested classes follow the same pattern for their own types.
     */
    public static class OfDouble extends GenericList<Double> {

        public OfDouble(ListBase myList) {
            super(myList);
        }

        public OfDouble(List<Double> list) {
            super(list);
        }

        @Override
        public Object wrap(final Double value) {
            // A null Double is passed to ofNullable as it is, with no unboxing here.
            return DoubleValue.ofNullable(value);
        }

        /**
         * Overrides unwrap(Object) with a covariant Double return type, so get hands back a Double
         * without a cast at the call site.
         */
        public Double unwrap(final Object anyValue) {
            return DoubleValue.toNullable(anyValue);
        }

    }

    public static class OfFloat extends GenericList<Float> {

        public OfFloat(ListBase myList) {
            super(myList);
        }

        public OfFloat(List<Float> list) {
            super(list);
        }

        @Override
        public Object wrap(final Float value) {
            return FloatValue.ofNullable(value);
        }

        public Float unwrap(final Object anyValue) {
            return FloatValue.toNullable(anyValue);
        }

    }

    public static class OfDecimal extends GenericList<BigDecimal> {

        public OfDecimal(ListBase myList) {
            super(myList);
        }

        public OfDecimal(List<BigDecimal> list) {
            super(list);
        }

        @Override
        public Object wrap(final BigDecimal value) {
            return DecimalValue.ofNullable(value);
        }

        public BigDecimal unwrap(final Object anyValue) {
            return DecimalValue.toNullable(anyValue);
        }

    }

    public static class OfInteger extends GenericList<BigInteger> {

        public OfInteger(ListBase myList) {
            super(myList);
        }

        public OfInteger(List<BigInteger> list) {
            super(list);
        }

        @Override
        public Object wrap(final BigInteger value) {
            return IntegerValue.ofNullable(value);
        }

        public BigInteger unwrap(final Object anyValue) {
            return IntegerValue.toNullable(anyValue);
        }

    }

    public static class OfLong extends GenericList<Long> {

        public OfLong(ListBase myList) {
            super(myList);
        }

        public OfLong(List<Long> list) {
            super(list);
        }

        @Override
        public Object wrap(final Long value) {
            return LongValue.ofNullable(value);
        }

        public Long unwrap(final Object anyValue) {
            return LongValue.toNullable(anyValue);
        }

    }

    public static class OfInt extends GenericList<Integer> {

        public OfInt(ListBase myList) {
            super(myList);
        }

        public OfInt(List<Integer> list) {
            super(list);
        }

        @Override
        public Object wrap(final Integer value) {
            return IntValue.ofNullable(value);
        }

        public Integer unwrap(final Object anyValue) {
            return IntValue.toNullable(anyValue);
        }

    }

    public static class OfShort extends GenericList<Short> {

        public OfShort(ListBase myList) {
            super(myList);
        }

        public OfShort(List<Short> list) {
            super(list);
        }

        @Override
        public Object wrap(final Short value) {
            return ShortValue.ofNullable(value);
        }

        public Short unwrap(final Object anyValue) {
            return ShortValue.toNullable(anyValue);
        }

    }

    public static class OfByte extends GenericList<Byte> {

        public OfByte(ListBase myList) {
            super(myList);
        }

        public OfByte(List<Byte> list) {
            super(list);
        }

        @Override
        public Object wrap(final Byte value) {
            return ByteValue.ofNullable(value);
        }

        public Byte unwrap(final Object anyValue) {
            return ByteValue.toNullable(anyValue);
        }

    }

    public static class OfChar extends GenericList<Character> {

        public OfChar(ListBase myList) {
            super(myList);
        }

        public OfChar(List<Character> list) {
            super(list);
        }

        @Override
        public Object wrap(final Character value) {
            return CharValue.ofNullable(value);
        }

        public Character unwrap(final Object anyValue) {
            return CharValue.toNullable(anyValue);
        }

    }

    public static class OfBoolean extends GenericList<Boolean> {

        public OfBoolean(ListBase myList) {
            super(myList);
        }

        public OfBoolean(List<Boolean> list) {
            super(list);
        }

        @Override
        public Object wrap(final Boolean value) {
            return BooleanValue.ofNullable(value);
        }

        public Boolean unwrap(final Object anyValue) {
            return BooleanValue.toNullable(anyValue);
        }

    }

    /**
     * The element type is an array, so equals-based AbstractList methods such as contains and
     * indexOf compare array references, not contents.
     */
    public static class OfBinary extends GenericList<byte[]> {

        public OfBinary(ListBase myList) {
            super(myList);
        }

        public OfBinary(List<byte[]> list) {
            super(list);
        }

        @Override
        public Object wrap(final byte[] value) {
            return BinaryValue.ofNullable(value);
        }

        public byte[] unwrap(final Object anyValue) {
            return BinaryValue.toNullable(anyValue);
        }

    }

    public static class OfString extends GenericList<String> {

        public OfString(ListBase myList) {
            super(myList);
        }

        public OfString(List<String> list) {
            super(list);
        }

        @Override
        public Object wrap(final String value) {
            return StringValue.ofNullable(value);
        }

        public String unwrap(final Object anyValue) {
            return StringValue.toNullable(anyValue);
        }

    }
}
